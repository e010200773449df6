/*
 * Reacts to changes in the home holder's child back stack. An empty stack finishes the hosting
 * activity; otherwise the tab bar is synced to the last fragment in the child manager's fragment
 * list.
 */
package app.home;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.talroren.patient.presentation.home.HomeHolderFragment;
import com.talroren.patient.presentation.home.card.PatientCardFragment;
import com.talroren.patient.presentation.home.general.GeneralFragment;
import com.talroren.patient.presentation.home.profile.ProfileFragment;

import java.util.List;

public final class BackStackListener implements FragmentManager.OnBackStackChangedListener {
    public final HomeHolderFragment fragment;

    @Override
    public final void onBackStackChanged() {
        timber.log.Timber.d("Fragments Count: " + fragment.getChildFragmentManager().getBackStackEntryCount());
        // Zero entries finishes the activity rather than leaving the holder with no child on its
        // back stack.
        if (fragment.getChildFragmentManager().getBackStackEntryCount() == 0) {
            fragment.requireActivity().finish();
        } else {
            List<Fragment> fragments = fragment.getChildFragmentManager().getFragments();
            // The topmost child fragment decides which tab is selected
            Fragment top = fragments.get(fragments.size() - 1);
            // The three checks are independent, and a top fragment of any other type leaves the
            // current tab selection as it was.
            if (top instanceof GeneralFragment) {
                fragment.selectHomeTab();
            }
            if (top instanceof ProfileFragment) {
                fragment.selectProfileTab();
            }
            if (top instanceof PatientCardFragment) {
                fragment.selectMyCardTab();
            }
        }
    }

    public BackStackListener(HomeHolderFragment fragment) {
        this.fragment = fragment;
    }
}
