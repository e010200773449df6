/*
 * Returns the fragment's scroll view to the top when run, in one of two ways chosen by
 * useFullScroll.
 */
package app.ui.delivery;

import com.talroren.patient.presentation.sign_up.delivery.DeliveryFragment;
import com.raldavo.core.CoreFragment;

import app.ui.binding.ScrollableFormBinding;

public final class ScrollRunnable implements Runnable {
    public final boolean useFullScroll;
    public final DeliveryFragment fragment;

    @Override
    public final void run() {
        boolean z = this.useFullScroll;
        // fullScroll(FOCUS_UP) scrolls smoothly and also moves focus to the topmost focusable
        // view. scrollTo(0, 0) jumps instantly and leaves focus where it is.
        if (z) {
            // 33 = View.FOCUS_UP
            ((ScrollableFormBinding) fragment.getBinding()).scrollView.fullScroll(33);
            return;
        }
        ((ScrollableFormBinding) fragment.getBinding()).scrollView.scrollTo(0, 0);
    }

    public ScrollRunnable(boolean useFullScroll, DeliveryFragment fragment) {
        this.useFullScroll = useFullScroll;
        this.fragment = fragment;
    }
}
