/*
 * Observer of EmptyViewState values, shared through the single INSTANCE rather than created per
 * subscription.
 */
package app.ui.empty;

import androidx.lifecycle.Observer;

public final class BarcodeScannerObserver implements Observer {
    public static final BarcodeScannerObserver INSTANCE = new BarcodeScannerObserver();

    @Override
    public final void onChanged(Object obj) {
        EmptyViewState emptyViewState = (EmptyViewState) obj;
    }
}
