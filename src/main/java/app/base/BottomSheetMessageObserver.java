/*
 * Forwards each observed value, cast to a NavigationEvent, to the shared navigation handler for
 * the bottom sheet given at construction.
 */
package app.base;

import androidx.lifecycle.Observer;

import app.base.feedback.NavigationEvent;

import com.raldavo.core.CoreBottomSheet;
import com.raldavo.core.CoreExtensionsKt;

public final class BottomSheetMessageObserver implements Observer<Object> {
    public final CoreBottomSheet bottomSheet;

    public BottomSheetMessageObserver(CoreBottomSheet coreBottomSheet) {
        this.bottomSheet = coreBottomSheet;
    }

    @Override
    public final void onChanged(Object value) {
        CoreBottomSheet coreBottomSheet = this.bottomSheet;
        // A value of any other type throws ClassCastException here.
        NavigationEvent navigationEvent = (NavigationEvent)value;
        CoreExtensionsKt.handleNavigationEvent(coreBottomSheet, navigationEvent);
    }
}
