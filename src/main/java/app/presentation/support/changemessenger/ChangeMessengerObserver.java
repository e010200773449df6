/*
 * Refreshes the messenger list in the change-messenger sheet from each new view state. It empties
 * the adapter's items and then adds the state's messengers.
 */
package app.presentation.support.changemessenger;

import android.util.Log;

import androidx.lifecycle.Observer;

import com.talroren.networking.domain.model.constant.Messenger;
import com.talroren.patient.presentation.support.change_messenger.ChangeMessengerBottomSheet;

import app.support.state.messenger.adapter.MessengerAdapter;

import java.util.List;

public final class ChangeMessengerObserver implements Observer<Object> {
    public final ChangeMessengerBottomSheet bottomSheet;

    public ChangeMessengerObserver(ChangeMessengerBottomSheet bottomSheet) {
        this.bottomSheet = bottomSheet;
    }

    @Override
    public final void onChanged(Object obj) {
        ChangeMessengerViewState viewState = (ChangeMessengerViewState) obj;
        int i = ChangeMessengerBottomSheet.DEFAULT_INDEX;
        if (viewState == null) {
            return;
        }
        // Clear the current items before adding the new list
        MessengerAdapter adapter = bottomSheet.getAdapter();
        List<Messenger> items = adapter.getItems();
        // The backing list is cleared in place and the adapter is notified at once, so the view
        // drops the old rows before the new ones arrive.
        if (items != null) {
            items.clear();
            adapter.notifyDataSetChanged();
        } else {
            // A null list is only logged. The new messengers are still added below.
            Log.e("CellAdapter", "clear() items is null");
        }
        bottomSheet.getAdapter().addItems(viewState.getMessengers());
    }
}
