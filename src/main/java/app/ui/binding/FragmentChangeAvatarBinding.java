/*
 * Holds the views of fragment_change_avatar, looked up once by ID in bind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.talroren.patient.R;

/**
 * Binds the sign-up avatar page (fragment_change_avatar): the avatar image and the text that
 * opens the image source choice.
 */
public final class FragmentChangeAvatarBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final TextView tvChangeAvatar;

  /**
   * Public, so a caller can also build the binding from views it already has.
   */
  public FragmentChangeAvatarBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAvatar,
      @NonNull TextView tvChangeAvatar) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.tvChangeAvatar = tvChangeAvatar;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the layout root that bind was given.
    return rootView;
  }

  @NonNull
  public static FragmentChangeAvatarBinding bind(@NonNull View rootView) {
    // The root cast throws ClassCastException if the layout's root is not a LinearLayout; the IDs
    // are searched only under that root.
    return new FragmentChangeAvatarBinding((LinearLayout) rootView,
        rootView.findViewById(R.id.ivAvatar), rootView.findViewById(R.id.tvChangeAvatar));
  }
}
