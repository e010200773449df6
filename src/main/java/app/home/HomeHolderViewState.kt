/*
 * Holds the home screen's view flags: the analytics card is shown and no badge is set by default.
 */
package app.home

import app.base.ViewStateBase
import com.talroren.patient.presentation.util.view.HomeTabView

data class HomeHolderViewState(
    @JvmField var isVisibleAnalyticsMyCard: Boolean = true,
    @JvmField var profileBadge: HomeTabView.Badge? = null,
) : ViewStateBase()
