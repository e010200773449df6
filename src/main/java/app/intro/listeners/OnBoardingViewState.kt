package app.intro.listeners

import androidx.annotation.StringRes
import app.base.ViewStateBase
import com.talroren.patient.R

/**
 * The pagesTitle and pagesDescription lists have no defaults and must be given on every
 * construction.
 */
public data class OnBoardingViewState(
  val isScrolledToEnd: Boolean = false,
  val isShowSignInButton: Boolean = false,
  @StringRes
  val actionButtonLabel: Int = R.string.next,
  val doctorName: String = "",
  val pagesTitle: List<CharSequence>,
  val pagesDescription: List<CharSequence>
) : ViewStateBase()
