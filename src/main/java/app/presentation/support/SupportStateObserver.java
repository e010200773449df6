/*
 * Renders each support view state onto the button grid binding. It sets the title and phone text,
 * shows or hides the work description, the four messenger buttons and the phone group, and
 * attaches a tap action to the phone number. Every visibility flag maps true to VISIBLE and false
 * to GONE, so hidden views take no layout space.
 */
package app.presentation.support;

import android.view.View;

import androidx.lifecycle.Observer;

import com.talroren.patient.presentation.support.SupportFragment;
import com.talroren.patient.presentation.support.SetupUnderlineAction;
import com.raldavo.app.view.PDTextView;
import com.raldavo.core.CoreExtensionsKt;

import app.ui.binding.ButtonGridBinding;

import kotlin.Unit;

public final class SupportStateObserver implements Observer<Object> {
    public final SupportFragment fragment;

    public SupportStateObserver(SupportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        SupportViewState viewState = (SupportViewState) obj;
        int i = SupportFragment.initialFlag;
        // Null states are skipped, and the screen keeps its last rendering.
        if (viewState == null) {
            return;
        }

        ButtonGridBinding binding = fragment.binding;
        // linearLayout receives the title string resource and progressText receives the phone
        // number text.
        binding.linearLayout.setText(viewState.getTitleTextResId());
        binding.progressText.setText(viewState.getSupportTeamPhone());
        View ivWorkDetail = binding.orText2;
        boolean isVisibleDescriptionWork = viewState.isVisibleDescriptionWork();
        ivWorkDetail.setVisibility(isVisibleDescriptionWork ? View.VISIBLE : View.GONE);
        View btnWriteFacebook = binding.firstButton;
        btnWriteFacebook.setVisibility(viewState.isVisibleFacebook() ? View.VISIBLE : View.GONE);
        View btnWriteViber = binding.thirdButton;
        btnWriteViber.setVisibility(viewState.isVisibleViber() ? View.VISIBLE : View.GONE);
        View btnWriteTelegram = binding.secondButton;
        btnWriteTelegram.setVisibility(viewState.isVisibleTelegram() ? View.VISIBLE : View.GONE);
        View btnWriteWhatsApp = binding.fourthButton;
        btnWriteWhatsApp.setVisibility(viewState.isVisibleWhatsApp() ? View.VISIBLE : View.GONE);
        // One flag, isVisiblePhone, drives three views: the icon, the phone text and the divider.
        // They always appear or hide together.
        View ivIconSupportPhone = binding.image3;
        ivIconSupportPhone.setVisibility(viewState.isVisiblePhone() ? View.VISIBLE : View.GONE);
        View tvSupportPhone = binding.progressText;
        tvSupportPhone.setVisibility(viewState.isVisiblePhone() ? View.VISIBLE : View.GONE);
        View divider = binding.contentView;
        divider.setVisibility(viewState.isVisiblePhone() ? View.VISIBLE : View.GONE);
        // The phone text opens the dialer with the number of the current state.
        PDTextView tvSupportPhone1 = binding.progressText;
        // The tap handler is attached again on every state emission. Each tap builds a fresh
        // SetupUnderlineAction bound to the fragment and runs it.
        CoreExtensionsKt.onClick(tvSupportPhone1, v -> {
            new SetupUnderlineAction(fragment).invoke();
            return Unit.INSTANCE;
        });
    }
}
