/*
 * Swipe-to-refresh callback on the analytics screen that hands a new
 * AnalyticsFragment$setupListeners$3$1, built from the fragment with null as its second argument,
 * to the object that i_2.b returns for that fragment.
 */
package app.analytics2;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import b.q.i_2;

import com.talroren.patient.presentation.home.analytics.AnalyticsFragment;
import com.talroren.patient.presentation.home.analytics.AnalyticsFragment$setupListeners$3$1;

public final class AnalyticsRefreshListener implements SwipeRefreshLayout.h_2 {
    public final AnalyticsFragment fragment;

    @Override
    public final void a() {
        i_2.b(fragment).h(new AnalyticsFragment$setupListeners$3$1(fragment, null));
    }

    public AnalyticsRefreshListener(AnalyticsFragment fragment) {
        this.fragment = fragment;
    }
}
