/*
 * Holds the onboarding UI state: page titles and descriptions fixed at construction, plus mutable
 * flags, a button label resource and a doctor name.
 */
package app.intro.listeners

import androidx.annotation.StringRes
import app.base.ViewStateBase
import com.talroren.patient.R

public data class OnBoardingViewState(
  @JvmField var isScrolledToEnd: Boolean = false,
  var isShowSignInButton: Boolean = false,
  @StringRes
  @JvmField var actionButtonLabel: Int = R.string.next,
  @JvmField var doctorName: String = "",
  @JvmField val pagesTitle: List<CharSequence>,
  @JvmField val pagesDescription: List<CharSequence>
) : ViewStateBase()
