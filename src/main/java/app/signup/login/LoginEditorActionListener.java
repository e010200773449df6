/*
 * Editor action listener that starts email sign-in on the LoginFragment when the keyboard sends
 * action id 6 or a key event with code 66.
 */
package app.signup.login;

import android.view.KeyEvent;
import android.widget.TextView;

import com.talroren.patient.presentation.sign_up.login.LoginFragment;


public final class LoginEditorActionListener implements TextView.OnEditorActionListener {
    public final LoginFragment fragment;

    public LoginEditorActionListener(LoginFragment loginFragment) {
        this.fragment = loginFragment;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        LoginFragment loginFragment = this.fragment;
        if (i == 6 || (keyEvent != null && keyEvent.getKeyCode() == 66)) {
            loginFragment.signInWithEmail();
        }
        // Returning false leaves the event unconsumed, so the view's default handling of the
        // action still runs.
        return false;
    }
}
