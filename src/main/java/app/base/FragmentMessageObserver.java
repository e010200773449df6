package app.base;

import b.q.w;

import app.base.feedback.NavigationEvent;

import com.raldavo.core.CoreFragment;
import com.raldavo.core.R$string;

import f.s.b.o;

public final class FragmentMessageObserver implements w {
    public final CoreFragment fragment;

    public FragmentMessageObserver(CoreFragment coreFragment) {
        this.fragment = coreFragment;
    }

    @Override
    public final void a(Object value) {
        CoreFragment coreFragment = this.fragment;
        // The value must be a NavigationEvent; anything else throws ClassCastException.
        NavigationEvent navigationEvent = (NavigationEvent)value;
        o.f(coreFragment, "this$0");
        // Routes the navigation event to the shared handler, with the fragment as its host.
        R$string.handleNavigationEvent(coreFragment, navigationEvent);
    }

}
