package app.patient.sos.observer;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import b.q.Observer;

import com.talroren.patient.R;
import com.talroren.patient.presentation.sos.PatientSosFragment;
import com.talroren.patient.presentation.util.view.ProgressButton;

import app.ui.binding.AccentSettingsBinding;

import f.s.b.Intrinsics;

/**
 * Renders the SOS view state: avatar, pain type and level, temperature toggle and value, and the
 * send button label.
 */
public final class SosStateObserver implements Observer {
    public final PatientSosFragment fragment;

    public SosStateObserver(PatientSosFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        PatientSosFragment fragment = this.fragment;
        PatientSosViewState state = (PatientSosViewState) value;
        Intrinsics.f(fragment, "this$0");
        if (state != null) {
            if (state.hasAvatar) {
                ImageView ivAvatar = ((AccentSettingsBinding) fragment.getBinding()).ivAvatar;
                Intrinsics.e(ivAvatar, "binding.ivAvatar");
                // Load the avatar into the view, with the default personage image for fallbacks
                Uri uri = Uri.parse(state.avatarUrl);
                Context context = ivAvatar.getContext();
                Intrinsics.e(context, "context");
                c.f_2 imageLoader = c.a_2.a(context);
                Context requestContext = ivAvatar.getContext();
                Intrinsics.e(requestContext, "context");
                // The personage image is both the placeholder and the error image, so a failed or
                // slow load still shows a picture.
                c.p.g_2.a_2 request = new c.p.g_2.a_2(requestContext);
                request.c_4 = uri;
                request.c(ivAvatar);
                request.d(new c.s.a_2());
                request.b(R.drawable.ic_personage_intro_2);
                request.C = R.drawable.ic_personage_intro_2;
                request.D = null;
                imageLoader.a(request.a());
            } else {
                ((AccentSettingsBinding) fragment.getBinding()).ivAvatar.setImageResource(R.drawable.ic_personage_intro_2);
            }

            ((AccentSettingsBinding) fragment.getBinding()).tvPainType.setText(fragment.getResources().getString(R.string.label_select_type_pain_format, fragment.getResources().getString(state.painTypeTitleResId)));
            ((AccentSettingsBinding) fragment.getBinding()).tvPainLevel.setText(String.valueOf(state.painLevel));
            int checkedViewId;
            if (state.hasTemperature) {
                checkedViewId = R.id.toggleTempYes;
            } else {
                checkedViewId = R.id.toggleTempNo;
            }

            ((AccentSettingsBinding) fragment.getBinding()).firstAccent.setCurrentCheckedViewId(checkedViewId);
            ((AccentSettingsBinding) fragment.getBinding()).etTempValue.setText(fragment.getResources().getString(R.string.label_default_temperature_format, Float.valueOf(state.temperature)));
            View etTempValue = ((AccentSettingsBinding) fragment.getBinding()).etTempValue;
            Intrinsics.e(etTempValue, "binding.etTempValue");
            // 0 is View.VISIBLE and 4 is View.INVISIBLE; INVISIBLE keeps the field's space so the
            // layout does not shift when toggled.
            short visibility;
            if (state.hasTemperature) {
                visibility = 0;
            } else {
                visibility = 4;
            }

            etTempValue.setVisibility(visibility);
            ProgressButton progressButton = ((AccentSettingsBinding) fragment.getBinding()).progressButton;
            String sendText = fragment.getResources().getString(R.string.label_send_to_doc, state.doctorName);
            Intrinsics.e(sendText, "resources.getString(R.string.label_send_to_doc, state.doctorName)");
            progressButton.setText(sendText);
            // Called last, so the button check sees the views already updated.
            fragment.updateSendButton();
        }
    }
}
