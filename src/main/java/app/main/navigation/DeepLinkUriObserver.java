/*
 * Navigates the activity's host NavController to each URI a LiveData emits;
 * NavController.navigate(Uri) throws IllegalArgumentException when no deep link in the graph
 * matches the URI.
 */
package app.main.navigation;

import android.net.Uri;

import androidx.lifecycle.Observer;
import androidx.navigation.Navigation;

import com.talroren.patient.presentation.MainActivity;

import app.ui.binding.FragmentHostBinding;

import kotlin.jvm.internal.Intrinsics;

public final class DeepLinkUriObserver implements Observer {

    public final MainActivity activity;

    public DeepLinkUriObserver(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        Uri uri = (Uri) obj;
        FragmentHostBinding fragmentHostBinding = activity.binding;
        // A null binding means the activity has not assigned it yet; the Kotlin helper throws
        // UninitializedPropertyAccessException, so throw null is never reached.
        if (fragmentHostBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        Navigation.findNavController(activity, fragmentHostBinding.fragmentContainer.getId()).navigate(uri);
    }
}
