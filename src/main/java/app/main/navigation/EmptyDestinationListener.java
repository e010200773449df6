/*
 * Stateless destination-change listener shared through INSTANCE and registered by
 * NavigationStateObserver; it only checks that the controller and destination are non-null and
 * does nothing else.
 */
package app.main.navigation;

import android.os.Bundle;

import androidx.navigation.NavController;

import androidx.navigation.NavDestination;

import com.talroren.patient.presentation.MainActivity;

import kotlin.jvm.internal.Intrinsics;

public final class EmptyDestinationListener implements NavController.OnDestinationChangedListener {
    public static final EmptyDestinationListener INSTANCE = new EmptyDestinationListener();

    @Override
    public final void onDestinationChanged(NavController navController, NavDestination destination, Bundle bundle) {
        // Each check throws NullPointerException naming the parameter when its value is null.
        Intrinsics.checkNotNullParameter(navController, "$noName_0");
        Intrinsics.checkNotNullParameter(destination, "destination");
    }
}
