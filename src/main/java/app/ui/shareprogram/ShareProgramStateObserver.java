/*
 * Binds a ShareProgramViewState to the phone entry form: the selected country's dialling prefix,
 * its flag, and the phone error styling. The flag is either a bundled drawable or an image that
 * Coil loads from the country's URL. A null state leaves the form untouched.
 */
package app.ui.shareprogram;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import com.raldavo.core.CoreExtensionsKt;

import coil.Coil;
import coil.ImageLoader;
import coil.request.ImageRequest;

import com.talroren.networking.domain.model.Country;
import com.talroren.patient.R;
import com.talroren.patient.presentation.share_program.ShareProgramFragment;
import com.raldavo.app.view.PDLinearLayout;

import app.ui.binding.ProgressFormWideBinding;


import java.util.Arrays;

public final class ShareProgramStateObserver implements Observer {
    public final ShareProgramFragment fragment;

    public ShareProgramStateObserver(ShareProgramFragment shareProgramFragment) {
        this.fragment = shareProgramFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        ShareProgramFragment shareProgramFragment = this.fragment;
        ShareProgramViewState shareProgramViewState = (ShareProgramViewState) obj;
        if (shareProgramViewState != null) {
            TextView textView = ((ProgressFormWideBinding) shareProgramFragment.getBinding()).labelText;
            Country country = shareProgramViewState.country;
            String str = null;
            // A missing country or phone code becomes an empty string, so the label still renders
            // with just the plus sign.
            String phoneCode = country == null ? null : country.getPhoneCode();
            if (phoneCode == null) {
                phoneCode = "";
            }
            // String.format puts the code after a plus sign: a phone code of 380 gives the label
            // +380, and an empty code gives +.
            String format = String.format("+%s", Arrays.copyOf(new Object[]{phoneCode}, 1));
            textView.setText(format);
            Country country2 = shareProgramViewState.country;
            String flagUrl = country2 == null ? null : country2.getFlagUrl();
            // A null country, a null URL or an empty URL all fall back to the ic_icon_ukraine
            // drawable; only a non-empty URL goes to Coil.
            if (flagUrl == null || flagUrl.length() == 0) {
                ((ProgressFormWideBinding) shareProgramFragment.getBinding()).squareImage.setImageResource(R.drawable.ic_icon_ukraine);
            } else {
                ImageView imageView = ((ProgressFormWideBinding) shareProgramFragment.getBinding()).squareImage;
                Country country3 = shareProgramViewState.country;
                if (country3 != null) {
                    str = country3.getFlagUrl();
                }
                if (str == null) {
                    str = "";
                }
                // The URL is read again with the same null fallback. Coil's enqueue returns at
                // once, and the image is set into squareImage when the request completes.
                Uri uri = Uri.parse(str);
                Context context = imageView.getContext();
                ImageLoader imageLoader = Coil.imageLoader(context);
                Context context2 = imageView.getContext();
                ImageRequest.Builder builder = new ImageRequest.Builder(context2);
                builder.data(uri);
                builder.target(imageView);
                imageLoader.enqueue(builder.build());
            }
            View view2 = ((ProgressFormWideBinding) shareProgramFragment.getBinding()).valueText;
            // GONE removes the error line from layout when there is no error.
            view2.setVisibility(shareProgramViewState.isShowPhoneError ? View.VISIBLE : View.GONE);
            ((ProgressFormWideBinding) shareProgramFragment.getBinding()).linearLayout.setDividerDrawable(shareProgramViewState.isShowPhoneError ? ContextCompat.getDrawable(shareProgramFragment.requireContext(), R.drawable.divider_decimal_block_error) : ContextCompat.getDrawable(shareProgramFragment.requireContext(), R.drawable.divider_decimal_block));
            ((ProgressFormWideBinding) shareProgramFragment.getBinding()).inputEditText.setSelected(shareProgramViewState.isShowPhoneError);
            // This is the last of four updates keyed on isShowPhoneError, alongside the error text
            // visibility, the divider drawable and the input's selected state, so every error cue
            // follows the same flag.
            PDLinearLayout pDLinearLayout = ((ProgressFormWideBinding) shareProgramFragment.getBinding()).linearLayout;
            CoreExtensionsKt.showInputError(pDLinearLayout, shareProgramViewState.isShowPhoneError);
        }
    }
}
