/*
 * Turns a swipe-to-refresh gesture into a reload by calling the chooser fragment's loadData; the
 * spinner itself is driven by the observed progress state.
 */
package app.chooser;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.talroren.patient.presentation.chooser.ChooseListFragment;

public final class ChooseListRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public final ChooseListFragment fragment;

    public ChooseListRefreshListener(ChooseListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh() {
        fragment.loadData();
    }
}
