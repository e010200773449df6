/*
 * Sets the host window's navigation bar to the app's accent colour when the task runs.
 */
package app.presentation.start;

import android.app.Activity;
import android.content.Context;
import android.view.Window;

import com.talroren.patient.R;
import com.talroren.patient.presentation.start.StartFragment;

import androidx.core.content.ContextCompat;

public final class StartNavBarColorTask implements Runnable {
    public final StartFragment fragment;

    public StartNavBarColorTask(StartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        int i = StartFragment.initialValue;
        Activity activity = fragment.getActivity();
        // getActivity returns null once the fragment is detached. The task then exits before
        // requireContext, which would throw without a host.
        Window window = activity == null ? null : activity.getWindow();
        if (window == null) {
            return;
        }
        Context requireContext = fragment.requireContext();
        window.setNavigationBarColor(ContextCompat.getColor(requireContext, R.color.colorAccent));
    }
}
