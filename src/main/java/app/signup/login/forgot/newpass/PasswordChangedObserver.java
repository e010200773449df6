/*
 * Singleton Observer for PasswordChangedViewState whose onChanged does nothing, so emitted states
 * change no view.
 */
package app.signup.login.forgot.newpass;

import androidx.lifecycle.Observer;

import com.talroren.patient.presentation.sign_up.login.forgot.new_pass.PasswordChangedFragment;

public final class PasswordChangedObserver implements Observer<PasswordChangedViewState> {
    /**
     * Stateless, so a single shared instance is enough.
     */
    public static final PasswordChangedObserver INSTANCE = new PasswordChangedObserver();

    @Override
    public final void onChanged(PasswordChangedViewState passwordChangedViewState) {
        // Nothing to render for this state.
    }
}
