package app.home

import app.base.ViewStateBase
import com.talroren.patient.presentation.util.view.HomeTabView

/**
 * The analytics card is shown by default and no profile badge appears until one is set.
 */
data class HomeHolderViewState(
    var isVisibleAnalyticsMyCard: Boolean = true,
    var profileBadge: HomeTabView.Badge? = null,
) : ViewStateBase()
