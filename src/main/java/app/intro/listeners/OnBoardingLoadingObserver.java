/*
 * Observer that drives the onboarding screen's loading UI from a progress state. While the state
 * equals Loading, the main button is disabled and the progress bar is shown and tinted. Any other
 * state, including null, re-enables the button and hides the bar.
 */
package app.intro.listeners;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.lifecycle.Observer;

import app.base.progress.ProgressState;

import com.raldavo.core.CoreExtensionsKt;

import com.talroren.patient.presentation.intro.OnBoardingFragment;

import app.ui.binding.OnboardingBinding;

import kotlin.jvm.internal.Intrinsics;

public final class OnBoardingLoadingObserver implements Observer {

    public final OnBoardingFragment fragment;

    public OnBoardingLoadingObserver(OnBoardingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        ProgressState it = (ProgressState) obj;

        int defaultValue = OnBoardingFragment.defaultValue;
        Button materialButton = ((OnboardingBinding) fragment.getBinding()).button;
        // The button is disabled only during Loading, so taps are refused exactly while the bar is
        // visible.
        materialButton.setEnabled(!Intrinsics.areEqual(it, ProgressState.Loading.INSTANCE));
        ProgressBar progressBar = ((OnboardingBinding) fragment.getBinding()).progressBar;
        // Hidden as GONE, so the bar takes no space when not loading.
        progressBar.setVisibility(Intrinsics.areEqual(it, ProgressState.Loading.INSTANCE) ? View.VISIBLE : View.GONE);
        // Tint is applied only on a Loading emission. The bar is fetched again through the
        // binding, so each Loading value applies the tint anew.
        if (Intrinsics.areEqual(it, ProgressState.Loading.INSTANCE)) {
            ProgressBar loadingBar = ((OnboardingBinding) fragment.getBinding()).progressBar;
            CoreExtensionsKt.tintProgress(loadingBar);
        }
    }
}
