/*
 * Forwards each observed value, cast to a NavigationEvent, to the shared navigation handler for
 * the fragment given at construction.
 */
package app.base;

import androidx.lifecycle.Observer;

import app.base.feedback.NavigationEvent;

import com.raldavo.core.CoreFragment;
import com.raldavo.core.CoreExtensionsKt;

public final class FragmentMessageObserver implements Observer<Object> {
    public final CoreFragment fragment;

    public FragmentMessageObserver(CoreFragment coreFragment) {
        this.fragment = coreFragment;
    }

    @Override
    public final void onChanged(Object value) {
        CoreFragment coreFragment = this.fragment;
        // A value of any other type throws ClassCastException.
        NavigationEvent navigationEvent = (NavigationEvent)value;
        CoreExtensionsKt.handleNavigationEvent(coreFragment, navigationEvent);
    }

}
