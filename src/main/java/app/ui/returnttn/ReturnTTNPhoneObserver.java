/*
 * Writes each emitted String into the return form's edit text, replacing its current contents. The
 * fragment's binding is read directly, so it must be set whenever a value arrives.
 */
package app.ui.returnttn;

import androidx.lifecycle.Observer;

import com.talroren.patient.presentation.return_ttn.ReturnTTNFragment;



public final class ReturnTTNPhoneObserver implements Observer {
    public final ReturnTTNFragment fragment;

    public ReturnTTNPhoneObserver(ReturnTTNFragment returnTTNFragment) {
        this.fragment = returnTTNFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        ReturnTTNFragment returnTTNFragment = this.fragment;
        String str = (String) obj;
        int i = ReturnTTNFragment.defaultFlag;
        returnTTNFragment.binding.editText.setText(str);
    }
}
