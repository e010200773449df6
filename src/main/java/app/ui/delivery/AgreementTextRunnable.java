/*
 * Formats the delivery form's agreement and status texts, then restores a saved delivery type into
 * the view model. The checkbox text and a string resource value are combined with formatWith, and
 * the first occurrence of that value is set in bold. The same spanned text goes to the agreement
 * checkbox in the first and seventh sections. The status text is then underlined across its full
 * length, and a delivery type name found in the view model's saved bundle is passed back as a
 * DeliveryType.
 */
package app.ui.delivery;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.SpannedString;
import android.text.style.UnderlineSpan;
import android.widget.TextView;

import com.raldavo.core.CoreExtensionsKt;

import app.logging.AppLogger;
import app.ui.binding.ScrollableFormBinding;

import com.talroren.networking.domain.model.constant.DeliveryType;
import com.talroren.patient.R;
import com.talroren.patient.presentation.sign_up.delivery.DeliveryFragment;
import com.talroren.patient.presentation.sign_up.delivery.DeliveryViewModel;


public final class AgreementTextRunnable implements Runnable {
    public final DeliveryFragment fragment;

    @Override
    public final void run() {
        final String string = fragment.getResources().getString(R.string.description_agreement_return_nozzles_value);
        CharSequence text = ((ScrollableFormBinding) fragment.getBinding()).firstSection.cbAgreementReturn.getText();
        final String resolveText = CoreExtensionsKt.formatWith(text, string);
        final SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(resolveText);
        // indexOf finds the first occurrence of the value. For a value of length 4 starting at
        // index 10, the bold span covers 10 up to 14, end exclusive.
        int agreementStart = resolveText.indexOf(string);
        Context requireContext = fragment.requireContext();
        // Bold font over the agreement value inside the checkbox text
        CoreExtensionsKt.applyFontSpan(spannableStringBuilder, requireContext, R.font.manrope_bold, agreementStart, string.length() + agreementStart);
        ((ScrollableFormBinding) fragment.getBinding()).firstSection.cbAgreementReturn.setText(spannableStringBuilder);
        ((ScrollableFormBinding) fragment.getBinding()).seventhSection.cbAgreementReturn.setText(spannableStringBuilder);
        final CharSequence text2 = ((ScrollableFormBinding) fragment.getBinding()).statusText.getText();
        TextView textView = ((ScrollableFormBinding) fragment.getBinding()).statusText;
        final SpannableStringBuilder spannableFactory = new SpannableStringBuilder();
        spannableFactory.append(text2);
        final int length = spannableFactory.length();
        // An empty status text gets no underline and is only logged, but the empty builder is
        // still written back below.
        if (spannableFactory.length() != 0 && 0 <= length) {
            // 33 = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            spannableFactory.setSpan(new UnderlineSpan(), 0, length, 33);
        } else {
            AppLogger.INSTANCE.error("Text is empty, can't setup spannable");
        }
        // SpannedString copies the builder's text and spans into an immutable value.
        textView.setText(new SpannedString(spannableFactory));
        DeliveryViewModel viewModel = fragment.getViewModel();
        Bundle bundle = viewModel.getSavedState();
        // A null bundle or a missing key leaves the delivery type unchanged. A stored name that
        // matches no DeliveryType constant makes valueOf throw IllegalArgumentException.
        if (bundle != null) {
            String string2 = bundle.getString("delivery_type_for_order");
            if (string2 != null) {
                viewModel.setDeliveryType(DeliveryType.valueOf(string2));
            }
        }
    }

    public AgreementTextRunnable(DeliveryFragment fragment) {
        this.fragment = fragment;
    }
}
