package app.base;

import b.q.w;

import app.base.feedback.NavigationEvent;

import com.raldavo.core.CoreBottomSheet;
import com.raldavo.core.R$string;

import f.s.b.o;

public final class BottomSheetMessageObserver implements w {
    public final CoreBottomSheet bottomSheet;

    public BottomSheetMessageObserver(CoreBottomSheet coreBottomSheet) {
        this.bottomSheet = coreBottomSheet;
    }

    @Override
    public final void a(Object value) {
        CoreBottomSheet coreBottomSheet = this.bottomSheet;
        // The value must be a NavigationEvent; anything else throws ClassCastException.
        NavigationEvent navigationEvent = (NavigationEvent)value;
        o.f(coreBottomSheet, "this$0");
        // Routes the navigation event to the shared handler, with the bottom sheet as its host.
        R$string.handleNavigationEvent(coreBottomSheet, navigationEvent);
    }
}
