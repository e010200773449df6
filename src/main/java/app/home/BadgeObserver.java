/*
 * Applies each home holder view state to the tab bar. The my-card tab shows only when
 * isVisibleAnalyticsMyCard is true, and the profile tab badge takes profileBadge.
 */
package app.home;

import android.view.View;

import androidx.lifecycle.Observer;

import com.talroren.patient.presentation.home.HomeHolderFragment;
import com.raldavo.core.CoreFragment;

import app.ui.binding.TabBarBinding;

public final class BadgeObserver implements Observer<Object> {
    public final HomeHolderFragment fragment;

    @Override
    public final void onChanged(Object value) {
        HomeHolderViewState viewState = (HomeHolderViewState) value;
        // A null state leaves both the tab visibility and the badge as they were last set.
        if (viewState != null) {
            View tabMyCard = ((TabBarBinding) fragment.getBinding()).tabMyCard;
            tabMyCard.setVisibility(viewState.isVisibleAnalyticsMyCard ? View.VISIBLE : View.GONE);
            ((TabBarBinding) fragment.getBinding()).tabProfile.setBadge(viewState.profileBadge);
        }
    }

    public BadgeObserver(HomeHolderFragment fragment) {
        this.fragment = fragment;
    }
}
