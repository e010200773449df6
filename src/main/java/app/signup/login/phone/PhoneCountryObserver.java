/*
 * Renders the phone login form from PhoneLoginViewState. It shows the country dialling code with a
 * leading plus and loads the country flag through Coil, or uses a bundled flag when there is no
 * URL. It also applies the phone error flag to the error text, the field divider, the edit text's
 * selected state and the layout's error styling.
 */
package app.signup.login.phone;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import app.ui.binding.FormEditBinding;

import coil.Coil;
import coil.ImageLoader;
import coil.request.ImageRequest;

import com.talroren.networking.domain.model.Country;
import com.talroren.patient.R;
import com.talroren.patient.presentation.sign_up.login.otp.PhoneLoginFragment;
import com.raldavo.app.view.PDLinearLayout;
import com.raldavo.core.CoreExtensionsKt;

import java.util.Arrays;

public final class PhoneCountryObserver implements Observer {
    public final PhoneLoginFragment fragment;

    public PhoneCountryObserver(PhoneLoginFragment phoneLoginFragment) {
        this.fragment = phoneLoginFragment;
    }

    @Override
    public final void onChanged(Object value) {
        PhoneLoginFragment phoneLoginFragment = this.fragment;
        PhoneLoginViewState phoneLoginViewState = (PhoneLoginViewState) value;
        // A null state is ignored, leaving the form as it was.
        if (phoneLoginViewState != null) {
            TextView textView = ((FormEditBinding) phoneLoginFragment.getBinding()).textView;
            Object[] formatArgs = new Object[1];
            Country country = phoneLoginViewState.country;
            String countryFlagUrl = null;
            String phoneCode = country == null ? null : country.getPhoneCode();
            // A missing country or phone code becomes an empty string, so the label reads just
            // "+"; a code of "380" becomes "+380".
            formatArgs[0] = phoneCode == null ? "" : phoneCode;
            String format = String.format("+%s", Arrays.copyOf(formatArgs, 1));
            textView.setText(format);
            Country country2 = phoneLoginViewState.country;
            // Both a null and an empty URL fall back to the bundled drawable below, so Coil is
            // only asked to load non-empty URLs.
            String flagUrl = country2 == null ? null : country2.getFlagUrl();
            // without a flag URL the bundled default flag is shown
            if (flagUrl == null || flagUrl.length() == 0) {
                ((FormEditBinding) phoneLoginFragment.getBinding()).squareImageView.setImageResource(R.drawable.ic_icon_ukraine);
            } else {
                ImageView imageView = ((FormEditBinding) phoneLoginFragment.getBinding()).squareImageView;
                Country country3 = phoneLoginViewState.country;
                if (country3 != null) {
                    countryFlagUrl = country3.getFlagUrl();
                }
                // The URL is read again from the state's country; the empty-string fallback only
                // guards against a null value.
                Uri flagUri = Uri.parse(countryFlagUrl == null ? "" : countryFlagUrl);
                Context context = imageView.getContext();
                ImageLoader imageLoader = Coil.imageLoader(context);
                Context context2 = imageView.getContext();
                ImageRequest.Builder requestBuilder = new ImageRequest.Builder(context2);
                requestBuilder.data(flagUri);
                requestBuilder.target(imageView);
                // enqueue returns at once, and Coil loads the image asynchronously and sets it on
                // the image view as the request's target.
                imageLoader.enqueue(requestBuilder.build());
            }
            // The same isShowPhoneError flag controls this text, the divider choice, the edit
            // text's selected state and showInputError, so all four error cues switch together.
            View textView2 = ((FormEditBinding) phoneLoginFragment.getBinding()).textTwo;
            // Hidden as GONE, so the error text then takes no space.
            textView2.setVisibility(phoneLoginViewState.isShowPhoneError ? View.VISIBLE : View.GONE);
            ((FormEditBinding) phoneLoginFragment.getBinding()).linearLayout.setDividerDrawable(phoneLoginViewState.isShowPhoneError ? ContextCompat.getDrawable(phoneLoginFragment.requireContext(), R.drawable.divider_decimal_block_error) : ContextCompat.getDrawable(phoneLoginFragment.requireContext(), R.drawable.divider_decimal_block));
            ((FormEditBinding) phoneLoginFragment.getBinding()).editText.setSelected(phoneLoginViewState.isShowPhoneError);
            // showInputError runs on every update with the current flag, so it can both apply and
            // clear the layout's error styling.
            PDLinearLayout pDLinearLayout = ((FormEditBinding) phoneLoginFragment.getBinding()).linearLayout;
            CoreExtensionsKt.showInputError(pDLinearLayout, phoneLoginViewState.isShowPhoneError);
        }
    }
}
