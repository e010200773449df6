package app.presentation.support;

import android.view.View;

import b.q.w;

import com.talroren.patient.presentation.support.SupportFragment;
import com.talroren.patient.presentation.support.SupportFragment$setupUnderline$1;
import com.raldavo.app.view.PDTextView;
import com.raldavo.core.R$string;

import app.ui.binding.ButtonGridBinding;

import f.s.b.o;

/**
 * Observer that redraws the support screen from each new view state and ignores null emissions.
 */
public final class SupportStateObserver implements w {
    public final SupportFragment fragment;

    public SupportStateObserver(SupportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void a(Object obj) {
        SupportFragment this$0 = this.fragment;
        SupportViewState viewState = (SupportViewState) obj;
        int i = SupportFragment.initialFlag;
        o.f(this$0, "this$0");
        if (viewState == null) {
            return;
        }

        ButtonGridBinding binding = (ButtonGridBinding) this$0.getBinding();
        binding.tvTitle.setText(viewState.titleTextResId);
        binding.tvSupportPhone.setText(viewState.supportPhone);
        // Work details and each messenger button are shown or fully removed (GONE) from their own
        // flags, so hidden ones take no layout space.
        View ivWorkDetail = binding.tvWorkDetail;
        o.e(ivWorkDetail, "binding.tvWorkDetail");
        boolean isVisibleDescriptionWork = viewState.isWorkDetailVisible;
        ivWorkDetail.setVisibility(isVisibleDescriptionWork ? View.VISIBLE : View.GONE);
        View btnWriteFacebook = binding.btnWriteFacebook;
        o.e(btnWriteFacebook, "binding.btnWriteFacebook");
        btnWriteFacebook.setVisibility(viewState.isFacebookVisible ? View.VISIBLE : View.GONE);
        View btnWriteViber = binding.btnWriteViber;
        o.e(btnWriteViber, "binding.btnWriteViber");
        btnWriteViber.setVisibility(viewState.isViberVisible ? View.VISIBLE : View.GONE);
        View btnWriteTelegram = binding.btnWriteTelegram;
        o.e(btnWriteTelegram, "binding.btnWriteTelegram");
        btnWriteTelegram.setVisibility(viewState.isTelegramVisible ? View.VISIBLE : View.GONE);
        View btnWriteWhatsApp = binding.btnWriteWhatsApp;
        o.e(btnWriteWhatsApp, "binding.btnWriteWhatsApp");
        btnWriteWhatsApp.setVisibility(viewState.isWhatsAppVisible ? View.VISIBLE : View.GONE);
        // The phone icon, phone text and divider share one flag so the phone row appears or
        // vanishes as a whole.
        View ivIconSupportPhone = binding.ivIconSupportPhone;
        o.e(ivIconSupportPhone, "binding.ivIconSupportPhone");
        ivIconSupportPhone.setVisibility(viewState.isPhoneVisible ? View.VISIBLE : View.GONE);
        View tvSupportPhone = binding.tvSupportPhone;
        o.e(tvSupportPhone, "binding.tvSupportPhone");
        tvSupportPhone.setVisibility(viewState.isPhoneVisible ? View.VISIBLE : View.GONE);
        View divider = binding.divider;
        o.e(divider, "binding.divider");
        divider.setVisibility(viewState.isPhoneVisible ? View.VISIBLE : View.GONE);
        // The underline is applied on every state update, after the phone text has been set, since
        // the text is replaced above.
        PDTextView tvSupportPhone1 = binding.tvSupportPhone;
        o.e(tvSupportPhone1, "binding.tvSupportPhone");
        R$string.launchOnView(tvSupportPhone1, new SupportFragment$setupUnderline$1(this$0, null));
    }
}
