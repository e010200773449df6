package app.signup.login.phone;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.R$attr;

import app.ui.binding.FormEditBinding;

import b.q.w;

import com.talroren.networking.domain.model.Country;
import com.talroren.patient.R;
import com.talroren.patient.presentation.sign_up.login.otp.PhoneLoginFragment;
import com.raldavo.app.view.PDLinearLayout;

import java.util.Arrays;

/**
 * Renders the selected country, its flag and the phone error state on the phone login form.
 */
public final class PhoneCountryObserver implements w {
    public final PhoneLoginFragment fragment;

    public PhoneCountryObserver(PhoneLoginFragment phoneLoginFragment) {
        this.fragment = phoneLoginFragment;
    }

    @Override
    public final void a(Object value) {
        PhoneLoginFragment phoneLoginFragment = this.fragment;
        PhoneLoginViewState phoneLoginViewState = (PhoneLoginViewState) value;
        // A null state leaves the form untouched.
        if (phoneLoginViewState != null) {
            TextView textView = ((FormEditBinding) phoneLoginFragment.getBinding()).textView;
            Object[] formatArgs = new Object[1];
            Country country = phoneLoginViewState.country;
            String countryFlagUrl = null;
            String phoneCode = country == null ? null : country.getPhoneCode();
            // A missing country or phone code shows just "+", never "+null".
            formatArgs[0] = phoneCode == null ? "" : phoneCode;
            // For example a phone code "380" becomes "+380".
            String format = String.format("+%s", Arrays.copyOf(formatArgs, 1));
            textView.setText(format);
            Country country2 = phoneLoginViewState.country;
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
                // The URL is read again from the state; it is non-empty here, so the empty-string
                // fallback is only a null guard.
                Uri flagUri = Uri.parse(countryFlagUrl == null ? "" : countryFlagUrl);
                Context context = imageView.getContext();
                c.f_2 imageLoader = c.a_2.a(context);
                Context context2 = imageView.getContext();
                c.p.g_2.a_2 requestBuilder = new c.p.g_2.a_2(context2);
                requestBuilder.c_4 = flagUri;
                requestBuilder.c(imageView);
                // The flag is loaded asynchronously into the image view from the parsed URI.
                imageLoader.a(requestBuilder.a());
            }
            View textView2 = ((FormEditBinding) phoneLoginFragment.getBinding()).textTwo;
            // 0 is View.VISIBLE and 8 is View.GONE, so the error text takes no space when hidden.
            textView2.setVisibility(phoneLoginViewState.isShowPhoneError ? 0 : 8);
            ((FormEditBinding) phoneLoginFragment.getBinding()).linearLayout.setDividerDrawable(phoneLoginViewState.isShowPhoneError ? b.i.c.a_2.c_2.b(phoneLoginFragment.requireContext(), R.drawable.divider_decimal_block_error) : b.i.c.a_2.c_2.b(phoneLoginFragment.requireContext(), R.drawable.divider_decimal_block));
            ((FormEditBinding) phoneLoginFragment.getBinding()).editText.setSelected(phoneLoginViewState.isShowPhoneError);
            PDLinearLayout pDLinearLayout = ((FormEditBinding) phoneLoginFragment.getBinding()).linearLayout;
            R$attr.o0(pDLinearLayout, phoneLoginViewState.isShowPhoneError);
        }
    }
}
