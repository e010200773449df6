/*
 * Runnable that sets the minimum width of a pie chart binding's root view to the display width in
 * pixels, which it reads from the parent's resources each time it runs.
 */
package app.analytics.pie;

import android.view.ViewGroup;

import app.ui.binding.PieChartBinding;

public final class MinWidthRunnable implements Runnable {
    public final PieChartBinding binding;
    public final ViewGroup parent;

    @Override
    public final void run() {
        // Stretches the item to the full screen width
        binding.root.setMinWidth(parent.getResources().getDisplayMetrics().widthPixels);
    }

    public MinWidthRunnable(PieChartBinding binding, ViewGroup parent) {
        this.binding = binding;
        this.parent = parent;
    }
}
