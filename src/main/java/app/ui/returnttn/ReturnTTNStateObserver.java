/*
 * Binds a ReturnTTNViewState to the return form: four text lines for receiver name, pickup place,
 * phone and timer, plus the error styling and the done button. Every field is applied again on
 * each emission. A null state is ignored and leaves the views as they were.
 */
package app.ui.returnttn;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import com.talroren.patient.R;
import com.talroren.patient.presentation.return_ttn.ReturnTTNFragment;


import kotlin.jvm.internal.Intrinsics;

public final class ReturnTTNStateObserver implements Observer {
    public final ReturnTTNFragment fragment;

    public ReturnTTNStateObserver(ReturnTTNFragment returnTTNFragment) {
        this.fragment = returnTTNFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        ReturnTTNFragment returnTTNFragment = this.fragment;
        ReturnTTNViewState returnTTNViewState = (ReturnTTNViewState) obj;
        int i = ReturnTTNFragment.defaultFlag;
        if (returnTTNViewState != null) {
            returnTTNFragment.binding.firstTextView.setText(returnTTNViewState.getReceiverName());
            returnTTNFragment.binding.secondTextView.setText(returnTTNViewState.getReceiverPlaceObtaining());
            returnTTNFragment.binding.thirdTextView.setText(returnTTNViewState.getReceiverPhone());
            returnTTNFragment.binding.fourthTextView.setText(returnTTNViewState.getTimer());
            // The timer text turns appRed once isCompleteTimer is true and is white otherwise.
            // requireContext throws if the fragment is not attached.
            returnTTNFragment.binding.fourthTextView.setTextColor(returnTTNViewState.isCompleteTimer() ? ContextCompat.getColor(returnTTNFragment.requireContext(), R.color.appRed) : ContextCompat.getColor(returnTTNFragment.requireContext(), R.color.white));
            // INVISIBLE rather than GONE keeps the error line's space, so the layout does not
            // jump when the error toggles.
            View view = returnTTNFragment.binding.fifthTextView;
            view.setVisibility(returnTTNViewState.isShowTTNError() ? View.VISIBLE : View.INVISIBLE);
            AppCompatEditText appCompatEditText = returnTTNFragment.binding.editText;
            boolean z = returnTTNViewState.isShowTTNError();
            Intrinsics.checkNotNullParameter(appCompatEditText, "<this>");
            // The same isShowTTNError flag swaps the edit text background to the error drawable,
            // so it matches the error line above.
            appCompatEditText.setBackgroundResource(z ? R.drawable.background_input_field_error : R.drawable.background_input_field);
            // The done button's enabled state is taken from the view state as it is, independent
            // of the error flag.
            returnTTNFragment.binding.progressButton.setEnabled(returnTTNViewState.isEnabledDoneButton());
        }
    }
}
