package app.chooser;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.RecyclerView;

import b.q.Observer;

import com.talroren.networking.domain.model.ChooseDataType;
import com.talroren.networking.domain.model.ItemSelection;
import com.talroren.patient.R;
import com.talroren.patient.presentation.chooser.ChooseListFragment;
import com.talroren.patient.presentation.chooser.ChooseListFragment$onSetupObservers$1$1$itemsAdapter$1$1;
import com.talroren.patient.presentation.chooser.ChooseListFragment$onSetupObservers$1$1$mergeAdapter$1$1;
import com.talroren.patient.presentation.chooser.ChooseListViewModel;
import com.talroren.patient.presentation.chooser.model.OtherItem;

import patient.presentation.chooser.item.ItemChooserCell;
import patient.presentation.chooser.item.OtherItemChooserCell;

import app.ui.binding.RefreshListBinding;

import java.util.List;

/**
 * Rebuilds the chooser list adapters and related controls from each view state.
 */
public final class ChooseListObserver implements Observer {

    public final ChooseListFragment fragment;

    public final ChooseListViewModel viewModel;

    public ChooseListObserver(ChooseListFragment fragment, ChooseListViewModel viewModel) {
        this.fragment = fragment;
        this.viewModel = viewModel;
    }

    @Override
    public final void onChanged(Object t) {
        ChooseListFragment fragment = this.fragment;
        ChooseListViewModel viewModel = this.viewModel;
        ChooseListViewState state = (ChooseListViewState) t;
        // A null state leaves the screen unchanged.
        if (state != null) {
            Context context = fragment.requireContext();
            ChooseDataType dataType = state.dataType;
            List<ItemSelection> items = state.items;
            // A new items adapter is built on every update, so the list is fully rebound each
            // time.
            ItemChooserCell itemsAdapter = new ItemChooserCell(context, dataType, items);
            itemsAdapter.onItemClick = new ChooseListFragment$onSetupObservers$1$1$itemsAdapter$1$1(fragment, state);
            View inputSearch = ((RefreshListBinding) fragment.getBinding()).inputSearch;
            inputSearch.setVisibility(state.showSearch ? 0 : 8);
            View btnDone = ((RefreshListBinding) fragment.getBinding()).btnDone;
            // The done button is shown only together with the other item.
            btnDone.setVisibility(state.showOtherItem ? 0 : 8);
            ((RefreshListBinding) fragment.getBinding()).swipeRefresh
                    .setPadding(fragment.getResources().getDimensionPixelSize(R.dimen.size_16dp), 0,
                    fragment.getResources().getDimensionPixelSize(R.dimen.size_16dp),
                    state.showOtherItem ? fragment.getResources().getDimensionPixelSize(R.dimen.size_80dp) : 0);
            ((RefreshListBinding) fragment.getBinding()).tvTitle.setText(state.title);
            ((RefreshListBinding) fragment.getBinding()).etSearch.setHint(state.searchHint);
            // With the other item, it is added as a second adapter after the regular items.
            if (state.showOtherItem) {
                RecyclerView.Adapter[] adapters = new RecyclerView.Adapter[2];
                adapters[0] = itemsAdapter;
                Context otherContext = fragment.requireContext();
                OtherItem otherItem = state.otherItem;
                OtherItemChooserCell otherAdapter = new OtherItemChooserCell(otherContext, otherItem);
                // The other item's click goes to the view model, while regular items go through
                // the fragment.
                otherAdapter.onItemClick = new ChooseListFragment$onSetupObservers$1$1$mergeAdapter$1$1(viewModel);
                adapters[1] = otherAdapter;
                ConcatAdapter adapter = new ConcatAdapter(adapters);
                ((RefreshListBinding) fragment.getBinding()).rvItems.setAdapter(adapter);
            } else {
                ((RefreshListBinding) fragment.getBinding()).rvItems.setAdapter(itemsAdapter);
            }
        }
    }
}
