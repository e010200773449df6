/*
 * Renders the SOS view state into the fragment: the doctor's avatar, the pain-type title, the pain
 * level, the temperature toggle and value, and the send button's text. A null state changes
 * nothing. Once all views are written it asks the fragment to refresh the send button.
 */
package app.patient.sos.observer;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import androidx.lifecycle.Observer;

import com.talroren.patient.R;
import com.talroren.patient.presentation.sos.PatientSosFragment;
import com.talroren.patient.presentation.util.view.ProgressButton;

import app.ui.binding.AccentSettingsBinding;
import coil.Coil;
import coil.request.ImageRequest;
import coil.transform.CircleCropTransformation;

public final class SosStateObserver implements Observer {
    public final PatientSosFragment fragment;

    public SosStateObserver(PatientSosFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        PatientSosViewState state = (PatientSosViewState) value;
        if (state != null) {
            // Without an avatar the default image is set directly and no image request is made.
            if (state.getHasDoctorAvatar()) {
                ImageView ivAvatar = fragment.getBinding().object2Image;
                // Load the avatar into the view, with the default personage image for fallbacks
                Uri uri = Uri.parse(state.getDoctorAvatarUrl());
                Context context = ivAvatar.getContext();
                // Coil loads asynchronously; the circle crop applies to the loaded image, and the
                // default personage drawable shows while loading and on failure.
                ImageRequest request = new ImageRequest.Builder(ivAvatar.getContext()).data(uri).target(ivAvatar)
                        .transformations(new CircleCropTransformation()).placeholder(R.drawable.ic_personage_intro_2)
                        .error(R.drawable.ic_personage_intro_2).build();
                Coil.imageLoader(context).enqueue(request);
            } else {
                fragment.getBinding().object2Image.setImageResource(R.drawable.ic_personage_intro_2);
            }

            // The pain type's string resource is resolved first and inserted into the title format
            // string.
            fragment.getBinding().titleText.setText(fragment.getResources().getString(R.string.label_select_type_pain_format, fragment.getResources().getString(state.getPainTypeTitleResId())));
            fragment.getBinding().textViewOne.setText(String.valueOf(state.getPainLevel()));
            int checkedViewId;
            // The toggle checks Yes or No from the same flag that shows or hides the temperature
            // value below.
            if (state.getHasTemperature()) {
                checkedViewId = R.id.toggleTempYes;
            } else {
                checkedViewId = R.id.toggleTempNo;
            }

            fragment.getBinding().firstAccent.setCurrentCheckedViewId(checkedViewId);
            // The temperature text is written even when the flag then hides it.
            fragment.getBinding().textViewZero.setText(fragment.getResources().getString(R.string.label_default_temperature_format, Float.valueOf(state.getTemperature())));
            View etTempValue = fragment.getBinding().textViewZero;
            // INVISIBLE keeps the field's space so the layout does not shift when toggled.
            etTempValue.setVisibility(state.getHasTemperature() ? View.VISIBLE : View.INVISIBLE);
            ProgressButton progressButton = fragment.getBinding().progressButton;
            // The button label is built from the doctor's name.
            String sendText = fragment.getResources().getString(R.string.label_send_to_doc, state.getDoctorName());
            progressButton.setText(sendText);
            fragment.updateSendButton();
        }
    }
}
