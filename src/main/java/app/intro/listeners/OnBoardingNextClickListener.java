/*
 * Click handler for the onboarding button. It moves the pager forward one page with smooth
 * scrolling. On the last page, or once the view state reports the pages scrolled to the end, it
 * instead posts a navigation event to phone login through the view model's action events.
 */
package app.intro.listeners;

import android.view.View;

import androidx.lifecycle.MutableLiveData;
import androidx.navigation.ActionOnlyNavDirections;

import com.talroren.patient.R;
import com.talroren.patient.presentation.intro.OnBoardingFragment;
import com.raldavo.core.CoreExtensionsKt;
import com.raldavo.core.NullablesKt;

import app.ui.binding.OnboardingBinding;


import java.util.Objects;

public final class OnBoardingNextClickListener implements View.OnClickListener {

    public final OnBoardingFragment fragment;

    public OnBoardingNextClickListener(OnBoardingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        int defaultValue = OnBoardingFragment.defaultValue;
        // Worked example: with 3 pages and the pager on index 1, currentItem becomes 2, which is
        // below 3, so the pager moves to page 2. On index 2 it becomes 3, and navigation follows.
        int currentItem = ((OnboardingBinding) fragment.getBinding()).pager.getCurrentItem() + 1;
        int count = fragment.getAdapter().getCount();
        // Show the next page; after the last one, or once the pages were scrolled to the end, open phone login
        if (currentItem < count) {
            OnBoardingViewState value = fragment.getViewModel().viewState.getValue();
            // A missing view state counts as not scrolled to the end, because orFalse turns the
            // null Boolean into false.
            if (!NullablesKt.orFalse(value == null ? null : Boolean.valueOf(value.isScrolledToEnd))) {
                ((OnboardingBinding) fragment.getBinding()).pager.setCurrentItem(currentItem, true);
                return;
            }
        }
        MutableLiveData mutableLiveData = fragment.getViewModel().actionEvents;

        Objects.requireNonNull(OnBoardingFragmentCompanionHolder.Companion);
        ActionOnlyNavDirections phoneLoginAction =
                new ActionOnlyNavDirections(R.id.action_onBoardingFragment_to_phoneLoginFragment);

        // postValue hands the event to the main thread asynchronously, so observers receive it
        // after this click returns.
        mutableLiveData.postValue(CoreExtensionsKt.toEvent(phoneLoginAction));
    }
}
