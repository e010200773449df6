/*
 * Rebuilds the chooser list each time a new view state arrives. It makes an item adapter over the
 * state's items, shows or hides the search field and action button, sets the title and hint, and
 * picks the recycler adapter. When the state has an input field, the items are followed by an
 * extra "other" row in a ConcatAdapter, and text typed there goes to the view model; otherwise the
 * item adapter is used alone. Item selections go to a handler built from the fragment and this
 * same state.
 */
package app.chooser;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.RecyclerView;

import androidx.lifecycle.Observer;

import com.talroren.networking.domain.model.ChooseDataType;
import com.talroren.networking.domain.model.ItemSelection;
import com.talroren.patient.R;
import com.talroren.patient.presentation.chooser.ChooseListFragment;
import com.talroren.patient.presentation.chooser.ChooseItemSelectionHandler;
import com.talroren.patient.presentation.chooser.ChooseOtherValueHandler;
import com.talroren.patient.presentation.chooser.ChooseListViewModel;
import com.talroren.patient.presentation.chooser.model.OtherItem;

import patient.presentation.chooser.item.ItemChooserCell;
import patient.presentation.chooser.item.OtherItemChooserCell;

import app.ui.binding.RefreshListBinding;

import java.util.List;

public final class ChooseListObserver implements Observer {

    public final ChooseListFragment fragment;

    public final ChooseListViewModel viewModel;

    public ChooseListObserver(ChooseListFragment fragment, ChooseListViewModel viewModel) {
        this.fragment = fragment;
        this.viewModel = viewModel;
    }

    @Override
    public final void onChanged(Object t) {
        ChooseListViewState state = (ChooseListViewState) t;
        // A null state leaves the current views unchanged.
        if (state != null) {
            Context context = fragment.requireContext();
            ChooseDataType dataType = state.getDataType();
            List<ItemSelection> items = state.getItems();
            ItemChooserCell itemsAdapter = new ItemChooserCell(context, dataType, items);
            // A new adapter and handler are made on every emission, so each handler only sees the
            // state it was built with.
            itemsAdapter.setItemSelectedListener(new ChooseItemSelectionHandler(fragment, state));
            View inputSearch = ((RefreshListBinding) fragment.getBinding()).inputLayout;
            inputSearch.setVisibility(state.getHasSearchField() ? View.VISIBLE : View.GONE);
            View btnDone = ((RefreshListBinding) fragment.getBinding()).actionButton;
            // Padding is then set to 16dp on the left and right and 0 on top, with 80dp at the
            // bottom only when the input field shows and 0 otherwise.
            btnDone.setVisibility(state.getHasInputField() ? View.VISIBLE : View.GONE);
            ((RefreshListBinding) fragment.getBinding()).refreshLayout
                    .setPadding(fragment.getResources().getDimensionPixelSize(R.dimen.size_16dp), 0,
                    fragment.getResources().getDimensionPixelSize(R.dimen.size_16dp),
                    state.getHasInputField() ? fragment.getResources().getDimensionPixelSize(R.dimen.size_80dp) : 0);
            ((RefreshListBinding) fragment.getBinding()).titleText.setText(state.getTitleResId());
            ((RefreshListBinding) fragment.getBinding()).inputField.setHint(state.getHintQueryResId());
            // ConcatAdapter shows its adapters in array order, so the other row always comes after
            // all the items.
            if (state.getHasInputField()) {
                RecyclerView.Adapter[] adapters = new RecyclerView.Adapter[2];
                adapters[0] = itemsAdapter;
                Context otherContext = fragment.requireContext();
                OtherItem otherItem = state.getOtherItem();
                OtherItemChooserCell otherAdapter = new OtherItemChooserCell(otherContext, otherItem);
                // Text typed in the other row goes to the view model, while item selections go
                // through the fragment's handler.
                otherAdapter.setOtherTextListener(new ChooseOtherValueHandler(viewModel));
                adapters[1] = otherAdapter;
                ConcatAdapter adapter = new ConcatAdapter(adapters);
                ((RefreshListBinding) fragment.getBinding()).recyclerView.setAdapter(adapter);
            } else {
                ((RefreshListBinding) fragment.getBinding()).recyclerView.setAdapter(itemsAdapter);
            }
        }
    }
}
