/*
 * Renders each delivery view state emitted to this observer onto the fragment's whole form.
 * Section visibility and tab selection follow the state's tabType, and address inputs are enabled
 * only once a city is chosen. The receiver name and phone fields are refilled from the state
 * without overwriting text that already matches, and the country flag comes from a bundled
 * drawable or a remote URL. Each emission ends by calling the fragment's onPageVisible, the same
 * call the checkbox listeners make.
 */
package app.ui.delivery;

import android.view.View;
import android.content.Context;
import android.net.Uri;
import android.text.Editable;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import com.raldavo.core.CoreExtensionsKt;

import app.logging.AppLogger;
import app.ui.binding.ScrollableFormBinding;

import com.talroren.networking.domain.model.constant.CrutchType;
import com.talroren.networking.domain.model.constant.DeliveryType;
import com.talroren.patient.R;
import com.talroren.patient.presentation.sign_up.delivery.DeliveryFragment;
import com.raldavo.app.view.PDLinearLayout;
import com.raldavo.app.view.PDTextInputEditText;
import com.raldavo.app.view.PDTextView;

import kotlin.jvm.internal.Intrinsics;

/**
 * Every emission resets every bound view from the state, so each state value has to describe the
 * complete screen.
 */
public final class DeliveryStateObserver implements Observer<Object> {
    public final DeliveryFragment fragment;

    @Override
    public final void onChanged(Object obj) {
        // The observer is typed Object, so each value is cast here, and a value of any other type
        // throws ClassCastException. For TAKE_SELF the shared sections and city container are
        // hidden and only the seventh section shows. For COURIER the shared sections plus the
        // second section show, while the third, sixth and seventh are hidden.
        DeliveryViewState state = (DeliveryViewState) obj;
        if (state == null) {
            // A null state leaves every view as it was and skips onPageVisible.
            return;
        }
        ((ScrollableFormBinding) fragment.getBinding()).contentList.setVisibility(state.tabType != DeliveryType.TAKE_SELF ? View.VISIBLE : View.GONE);
        ((ScrollableFormBinding) fragment.getBinding()).fourthSection.root.setVisibility(state.tabType != DeliveryType.TAKE_SELF ? View.VISIBLE : View.GONE);
        ((ScrollableFormBinding) fragment.getBinding()).fifthSection.root.setVisibility(state.tabType != DeliveryType.TAKE_SELF ? View.VISIBLE : View.GONE);
        ((ScrollableFormBinding) fragment.getBinding()).firstSection.root.setVisibility(state.tabType != DeliveryType.TAKE_SELF ? View.VISIBLE : View.GONE);
        ((ScrollableFormBinding) fragment.getBinding()).cityContainer.setVisibility(state.tabType != DeliveryType.TAKE_SELF ? View.VISIBLE : View.GONE);
        ((ScrollableFormBinding) fragment.getBinding()).thirdSection.root.setVisibility(state.tabType == DeliveryType.DEPARTMENT ? View.VISIBLE : View.GONE);
        ((ScrollableFormBinding) fragment.getBinding()).secondSection.root.setVisibility(state.tabType == DeliveryType.COURIER ? View.VISIBLE : View.GONE);
        ((ScrollableFormBinding) fragment.getBinding()).sixthSection.root.setVisibility(state.tabType == DeliveryType.POST_BOX ? View.VISIBLE : View.GONE);
        ((ScrollableFormBinding) fragment.getBinding()).seventhSection.root.setVisibility(state.tabType == DeliveryType.TAKE_SELF ? View.VISIBLE : View.GONE);
        ((ScrollableFormBinding) fragment.getBinding()).frameContainer.requestLayout();
        ((ScrollableFormBinding) fragment.getBinding()).detailText.setText(state.deliveryTypeInfoId);
        // The info text comes from deliveryTypeInfoId. Its drawable comes from deliveryTypeIconId
        // in setDrawables' first slot, with 0 in the other three.
        PDTextView pDTextView = ((ScrollableFormBinding) fragment.getBinding()).detailText;
        CoreExtensionsKt.setDrawables(pDTextView, state.deliveryTypeIconId, 0, 0, 0);
        ((ScrollableFormBinding) fragment.getBinding()).secondaryButton.setSelected(state.tabType == DeliveryType.DEPARTMENT);
        ((ScrollableFormBinding) fragment.getBinding()).primaryButton.setSelected(state.tabType == DeliveryType.COURIER);
        ((ScrollableFormBinding) fragment.getBinding()).tertiaryButton.setSelected(state.tabType == DeliveryType.POST_BOX);
        ((ScrollableFormBinding) fragment.getBinding()).thirdSection.tvCargoInfo.setVisibility(state.isVisibleCargoTitle ? View.VISIBLE : View.GONE);
        ((ScrollableFormBinding) fragment.getBinding()).tertiaryButton.setVisibility(state.crutchType == CrutchType.NONE ? View.VISIBLE : View.GONE);
        // With no city chosen, the department, street, building, apartment and post-box inputs and
        // their labels are all disabled. The labels pass an explicit 0.2f alpha, while the inputs
        // use the two-argument overload.
        CoreExtensionsKt.setEnabledWithAlpha(((ScrollableFormBinding) fragment.getBinding()).thirdSection.inputDepartment, state.city != null);
        CoreExtensionsKt.setEnabledWithAlpha(((ScrollableFormBinding) fragment.getBinding()).thirdSection.tvLabelDepartment, state.city != null, 0.2f);
        CoreExtensionsKt.setEnabledWithAlpha(((ScrollableFormBinding) fragment.getBinding()).secondSection.inputStreet, state.city != null);
        CoreExtensionsKt.setEnabledWithAlpha(((ScrollableFormBinding) fragment.getBinding()).secondSection.inputBuilding, state.city != null);
        CoreExtensionsKt.setEnabledWithAlpha(((ScrollableFormBinding) fragment.getBinding()).secondSection.inputApartment, state.city != null);
        CoreExtensionsKt.setEnabledWithAlpha(((ScrollableFormBinding) fragment.getBinding()).secondSection.tvLabelAddress, state.city != null, 0.2f);
        CoreExtensionsKt.setEnabledWithAlpha(((ScrollableFormBinding) fragment.getBinding()).sixthSection.inputPostBox, state.city != null);
        CoreExtensionsKt.setEnabledWithAlpha(((ScrollableFormBinding) fragment.getBinding()).sixthSection.tvLabelPostBox, state.city != null, 0.2f);
        ((ScrollableFormBinding) fragment.getBinding()).headerText.setText(state.city == null ? null : state.city.getTitle());
        ((ScrollableFormBinding) fragment.getBinding()).thirdSection.inputDepartment.setText(state.department == null ? null : state.department.getTitle());
        ((ScrollableFormBinding) fragment.getBinding()).secondSection.inputStreet.setText(state.street == null ? null : state.street.getTitle());
        ((ScrollableFormBinding) fragment.getBinding()).sixthSection.inputPostBox.setText(state.postBox == null ? null : state.postBox.getTitle());
        // Text is replaced only when it differs from the state, because setText fires the field's
        // text watchers again and moves the cursor. If the field holds "12" and the state holds
        // "12", nothing happens; if the state holds "12A", the field is replaced.
        Editable buildingText = ((ScrollableFormBinding) fragment.getBinding()).secondSection.etBuilding.getText();
        // Intrinsics.areEqual is null-safe, so a null state value against an empty field still
        // counts as different and clears the field.
        if (!Intrinsics.areEqual(buildingText == null ? null : buildingText.toString(), state.building)) {
            ((ScrollableFormBinding) fragment.getBinding()).secondSection.etBuilding.setText(state.building);
        }
        Editable apartText = ((ScrollableFormBinding) fragment.getBinding()).secondSection.etApartment.getText();
        if (!Intrinsics.areEqual(apartText == null ? null : apartText.toString(), state.apart)) {
            ((ScrollableFormBinding) fragment.getBinding()).secondSection.etApartment.setText(state.apart);
        }
        // The error flags drive three things on each name field: the input error style, the
        // selected state and the visibility of the error text.
        PDTextInputEditText pDTextInputEditText = ((ScrollableFormBinding) fragment.getBinding()).fourthSection.etLastName;
        CoreExtensionsKt.showInputError(pDTextInputEditText, state.isShowLastNameError);
        PDTextInputEditText pDTextInputEditText2 = ((ScrollableFormBinding) fragment.getBinding()).fourthSection.etFirstName;
        CoreExtensionsKt.showInputError(pDTextInputEditText2, state.isShowFirstNameError);
        ((ScrollableFormBinding) fragment.getBinding()).fourthSection.etLastName.setSelected(state.isShowLastNameError);
        ((ScrollableFormBinding) fragment.getBinding()).fourthSection.etFirstName.setSelected(state.isShowFirstNameError);
        ((ScrollableFormBinding) fragment.getBinding()).fourthSection.tvLastNameError.setVisibility(state.isShowLastNameError ? View.VISIBLE : View.GONE);
        ((ScrollableFormBinding) fragment.getBinding()).fourthSection.tvFirstNameError.setVisibility(state.isShowFirstNameError ? View.VISIBLE : View.GONE);
        // Logs the whole state through its toString on every emission.
        AppLogger.INSTANCE.log("State: " + state);
        CharSequence text = ((ScrollableFormBinding) fragment.getBinding()).fourthSection.etLastName.getText();
        // An empty or null field always takes the state's value, even if that value is null. A
        // non-empty field is overwritten only when its text differs.
        if (!(text == null || text.length() == 0)) {
            Editable text2 = ((ScrollableFormBinding) fragment.getBinding()).fourthSection.etLastName.getText();
            if (!Intrinsics.areEqual(text2 == null ? null : text2.toString(), state.lastNameReceiver)) {
                ((ScrollableFormBinding) fragment.getBinding()).fourthSection.etLastName.setText(state.lastNameReceiver);
            }
        } else {
            ((ScrollableFormBinding) fragment.getBinding()).fourthSection.etLastName.setText(state.lastNameReceiver);
        }
        // Same empty-or-different rule as the last name, applied to the first name.
        CharSequence text3 = ((ScrollableFormBinding) fragment.getBinding()).fourthSection.etFirstName.getText();
        if (!(text3 == null || text3.length() == 0)) {
            Editable text4 = ((ScrollableFormBinding) fragment.getBinding()).fourthSection.etFirstName.getText();
            if (!Intrinsics.areEqual(text4 == null ? null : text4.toString(), state.firstNameReceiver)) {
                ((ScrollableFormBinding) fragment.getBinding()).fourthSection.etFirstName.setText(state.firstNameReceiver);
            }
        } else {
            ((ScrollableFormBinding) fragment.getBinding()).fourthSection.etFirstName.setText(state.firstNameReceiver);
        }
        ((ScrollableFormBinding) fragment.getBinding()).fifthSection.tvPhoneError.setVisibility(state.isShowPhoneError ? View.VISIBLE : View.GONE);
        ((ScrollableFormBinding) fragment.getBinding()).fifthSection.inputPhoneNumber.setDividerDrawable(state.isShowPhoneError ? ContextCompat.getDrawable(fragment.requireContext(), R.drawable.divider_decimal_block_error) : ContextCompat.getDrawable(fragment.requireContext(), R.drawable.divider_decimal_block));
        ((ScrollableFormBinding) fragment.getBinding()).fifthSection.etPhoneNumber.setSelected(state.isShowPhoneError);
        // The phone error also swaps the input container's divider drawable between the error and
        // normal variants above, and marks the number field selected.
        PDLinearLayout pDLinearLayout = ((ScrollableFormBinding) fragment.getBinding()).fifthSection.inputPhoneNumber;
        CoreExtensionsKt.showInputError(pDLinearLayout, state.isShowPhoneError);
        CharSequence text5 = ((ScrollableFormBinding) fragment.getBinding()).fifthSection.etPhoneNumber.getText();
        // Same empty-or-different rule as the name fields, so typing that already matches
        // state.phoneNumber is not reset.
        if (!(text5 == null || text5.length() == 0)) {
            Editable text6 = ((ScrollableFormBinding) fragment.getBinding()).fifthSection.etPhoneNumber.getText();
            if (!Intrinsics.areEqual(text6 != null ? text6.toString() : null, state.phoneNumber)) {
                ((ScrollableFormBinding) fragment.getBinding()).fifthSection.etPhoneNumber.setText(state.phoneNumber);
            }
        } else {
            ((ScrollableFormBinding) fragment.getBinding()).fifthSection.etPhoneNumber.setText(state.phoneNumber);
        }
        ((ScrollableFormBinding) fragment.getBinding()).fifthSection.tvPhoneCode.setText(state.phoneCode);
        String str = state.countryFlagUrl;
        // A null or empty flag URL falls back to the bundled flag drawable.
        if (str == null || str.length() == 0) {
            ((ScrollableFormBinding) fragment.getBinding()).fifthSection.ivFlag.setImageResource(R.drawable.ic_icon_ukraine);
        } else {
            ImageView imageView = ((ScrollableFormBinding) fragment.getBinding()).fifthSection.ivFlag;
            // Uri.parse does not validate the string; a malformed URL only fails later inside the
            // image request.
            Uri parse = Uri.parse(state.countryFlagUrl);
            Context context = imageView.getContext();
            // Coil.imageLoader returns the shared loader for the view's context.
            coil.ImageLoader imageLoader = coil.Coil.imageLoader(context);
            Context context2 = imageView.getContext();
            // Loads the country flag from its URL into the image view
            coil.request.ImageRequest.Builder builder = new coil.request.ImageRequest.Builder(context2);
            builder.data(parse);
            builder.target(imageView);
            // enqueue is asynchronous, so the flag appears after onPageVisible below has already
            // run.
            imageLoader.enqueue(builder.build());
        }
        // Runs after all views are updated, so onPageVisible sees the form as it is for this
        // state.
        fragment.onPageVisible();
    }

    public DeliveryStateObserver(DeliveryFragment fragment) {
        this.fragment = fragment;
    }
}
