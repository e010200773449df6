/*
 * Maps each progress state to the dashboard's swipe-refresh spinner, which spins only when the
 * state equals ProgressState.Loading.INSTANCE.
 */
package app.analytics2;

import b.q.w;

import com.talroren.patient.presentation.home.analytics.AnalyticsFragment;
import com.raldavo.core.CoreFragment;

import app.ui.binding.DashboardBinding;

import core.state.ProgressState;

import java.util.Objects;

public final class AnalyticsLoadingObserver implements w {
    public final AnalyticsFragment fragment;

    @Override
    public final void a(Object value) {
        ProgressState state = (ProgressState) value;
        // Objects.equals makes a null state count as not loading instead of throwing.
        boolean isLoading = Objects.equals(state, ProgressState.Loading.INSTANCE);
        ((DashboardBinding) fragment.getBinding()).swipeRefreshLayout.setRefreshing(isLoading);
    }

    public AnalyticsLoadingObserver(AnalyticsFragment fragment) {
        this.fragment = fragment;
    }
}
