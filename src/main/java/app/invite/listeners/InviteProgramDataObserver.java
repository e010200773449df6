/*
 * Observer that fills the invite program screen from its view state. It loads the doctor's avatar
 * with Coil, cropped to a circle, or else falls back to a local drawable. It shows the demo label
 * only in demo mode, styles the doctor's name inside the formatted description, and writes the
 * program duration into the footer. A null state changes nothing.
 */
package app.invite.listeners;

import android.view.View;
import android.content.Context;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import com.raldavo.core.CoreExtensionsKt;

import coil.Coil;
import coil.ImageLoader;
import coil.request.ImageRequest;
import coil.transform.CircleCropTransformation;

import com.talroren.patient.R;
import com.talroren.patient.presentation.invite.InviteProgramFragment;

import app.ui.binding.ProgressScreenBinding;




public final class InviteProgramDataObserver implements Observer {

    public final InviteProgramFragment fragment;

    public InviteProgramDataObserver(InviteProgramFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        InviteProgramViewState it = (InviteProgramViewState) obj;

        int defaultValue = InviteProgramFragment.defaultValue;
        if (it != null) {
            if (it.hasDoctorAvatar) {
                ImageView imageView = ((ProgressScreenBinding) fragment.getBinding()).image;
                // Uri.parse does not validate its input, so a malformed or unreachable URL shows
                // up as a load failure, which displays the error drawable.
                Uri avatarUri = Uri.parse(it.doctorAvatarUrl);

                ImageLoader imageLoader = Coil.imageLoader(imageView.getContext());
                ImageRequest.Builder builder = new ImageRequest.Builder(imageView.getContext());
                builder.data(avatarUri);
                builder.target(imageView);
                builder.transformations(new CircleCropTransformation());
                // The same drawable serves as the placeholder during loading and as the error
                // image, so the view is never left blank.
                builder.placeholder(R.drawable.ic_personage_intro_1);
                builder.error(R.drawable.ic_personage_intro_1);
                // enqueue returns at once, and the image reaches the target view after this method
                // has finished.
                imageLoader.enqueue(builder.build());
            } else {
                ((ProgressScreenBinding) fragment.getBinding()).image.setImageResource(R.drawable.ic_personage_intro_1);
            }

            TextView textView = ((ProgressScreenBinding) fragment.getBinding()).labelText;
            // The demo label is GONE rather than INVISIBLE outside demo mode, so it takes no
            // space.
            textView.setVisibility(it.isDemoUserMode ? View.VISIBLE : View.GONE);

            TextView textView2 = ((ProgressScreenBinding) fragment.getBinding()).valueText;

            // The doctor's name is passed as the format argument, so the search below looks for it
            // in the finished text.
            String string = fragment.getResources().getString(R.string.description_invite_doctor_rehabilitation_program_format, it.doctorName);
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(string);

            // Highlight the doctor's name inside the description
            int indexOf$default = string.indexOf(it.doctorName);
            // Example: in "Join Dr X plan" with the name "Dr X", indexOf gives 5, so the font and
            // color spans both cover 5 to 9, exactly the name. Only the first occurrence is
            // styled.
            Context context = fragment.requireContext();
            CoreExtensionsKt.applyFontSpan(spannableStringBuilder, context, R.font.manrope_bold, indexOf$default, it.doctorName.length() + indexOf$default);

            Context context2 = fragment.requireContext();
            CoreExtensionsKt.setColor(spannableStringBuilder, context2, R.color.darkGreen, indexOf$default, it.doctorName.length() + indexOf$default);

            textView2.setText(spannableStringBuilder);
            ((ProgressScreenBinding) fragment.getBinding()).footerText.setText(fragment.getResources().getString(R.string.label_years_format, Integer.valueOf(it.programDurationWeekCount)));
        }
    }
}
