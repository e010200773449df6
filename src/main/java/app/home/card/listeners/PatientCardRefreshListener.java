/*
 * Swipe-to-refresh callback on the patient card that calls refreshData on the fragment's view
 * model for each pull.
 */
package app.home.card.listeners;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.talroren.patient.presentation.home.card.PatientCardFragment;

public final class PatientCardRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final PatientCardFragment fragment;

    @Override
    public final void onRefresh() {
        fragment.getViewModel().refreshData();
    }

    public PatientCardRefreshListener(PatientCardFragment fragment) {
        this.fragment = fragment;
    }
}
