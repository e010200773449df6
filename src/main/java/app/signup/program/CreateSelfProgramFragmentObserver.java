/*
 * Applies CreateSelfProgramViewState emissions to the fragment. The stage list goes to the
 * adapter, the host's selection view scrolls to the total week count, and the fragment is told the
 * page is visible. The host is reached through a weak reference and may already be gone; in that
 * case only the scroll is skipped.
 */
package app.signup.program;

import androidx.lifecycle.Observer;

import com.talroren.patient.presentation.sign_up.program.CreateSelfProgramFragment;

import app.signup.state.AcquaintanceView;
import app.signup.state.ItemSelectionView;

import java.lang.ref.WeakReference;

public final class CreateSelfProgramFragmentObserver implements Observer<Object> {
    public final CreateSelfProgramFragment fragment;

    public CreateSelfProgramFragmentObserver(CreateSelfProgramFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        CreateSelfProgramFragment createSelfProgramFragment = this.fragment;
        CreateSelfProgramViewState createSelfProgramViewState = (CreateSelfProgramViewState) value;
        if (createSelfProgramViewState != null) {
            // The adapter receives the stage list only while it has no items. Later emissions just
            // redraw, so changes show only if they were made to the items it already holds.
            if (createSelfProgramFragment.getAdapter().getItemCount() == 0) {
                createSelfProgramFragment.getAdapter().setItems(createSelfProgramViewState.stages);
            } else {
                createSelfProgramFragment.getAdapter().notifyDataSetChanged();
            }
            WeakReference<AcquaintanceView> weakReference = createSelfProgramFragment.hostRef;
            ItemSelectionView selectionView = null;
            // A null reference, a cleared host or a host without a selection state all lead to no
            // scroll.
            AcquaintanceView acquaintanceView = weakReference == null ? null : weakReference.get();
            if (acquaintanceView != null) {
                selectionView = acquaintanceView.getSelectionState();
            }
            if (selectionView != null) {
                selectionView.scrollToItem(createSelfProgramViewState.totalWeeks);
            }
            // onPageVisible runs on every non-null emission, after the list and scroll updates.
            createSelfProgramFragment.onPageVisible();
        }
    }
}
