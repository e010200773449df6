package app.signup.program;

import b.q.w;

import com.talroren.patient.presentation.sign_up.program.CreateSelfProgramFragment;

import app.signup.state.AcquaintanceView;
import app.signup.state.ItemSelectionView;

import java.lang.ref.WeakReference;

/**
 * Fills the stage list on the first state and afterwards only asks the adapter to refresh, then
 * scrolls the selection view to totalWeeks.
 */
public final class CreateSelfProgramFragmentObserver implements w {
    public final CreateSelfProgramFragment fragment;

    public CreateSelfProgramFragmentObserver(CreateSelfProgramFragment fragment) {
        this.fragment = fragment;
    }

    @Override // b.q.w
    public final void a(Object value) {
        CreateSelfProgramFragment createSelfProgramFragment = this.fragment;
        CreateSelfProgramViewState createSelfProgramViewState = (CreateSelfProgramViewState) value;
        if (createSelfProgramViewState != null) {
            // An empty adapter takes the stage list; a non-empty one is only notified, on the
            // assumption that it holds the same list that was changed in place.
            if (createSelfProgramFragment.getAdapter().f() == 0) {
                createSelfProgramFragment.getAdapter().y(createSelfProgramViewState.stages);
            } else {
                createSelfProgramFragment.getAdapter().a.b();
            }
            // The view is held through a weak reference and may already be gone, so both the
            // reference and its result are checked for null.
            WeakReference<AcquaintanceView> weakReference = createSelfProgramFragment.acquaintanceViewRef;
            ItemSelectionView selectionView = null;
            AcquaintanceView acquaintanceView = weakReference == null ? null : weakReference.get();
            if (acquaintanceView != null) {
                selectionView = acquaintanceView.getSelectionState();
            }
            if (selectionView != null) {
                selectionView.scrollToItem(createSelfProgramViewState.totalWeeks);
            }
            createSelfProgramFragment.onPageVisible();
        }
    }
}
