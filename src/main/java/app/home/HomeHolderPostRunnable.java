/*
 * Runnable that hides the soft keyboard for the held home holder fragment through the shared core
 * extension when it runs.
 */
package app.home;

import com.raldavo.core.CoreExtensionsKt;
import com.talroren.patient.presentation.home.HomeHolderFragment;

public final class HomeHolderPostRunnable implements Runnable {
    public final HomeHolderFragment fragment;

    @Override
    public final void run() {
        CoreExtensionsKt.hideKeyboard(fragment);
    }

    public HomeHolderPostRunnable(HomeHolderFragment fragment) {
        this.fragment = fragment;
    }
}
