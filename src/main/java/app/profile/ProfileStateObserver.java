/*
 * Renders each ProfileViewState into the profile screen's binding. It loads the avatar through
 * Coil as a circle-cropped image with a placeholder, picks the edit or add icon, shows the user id
 * instead of the name when isShowUserId is set, and rebuilds the menu adapter while keeping its
 * scroll position. The isVisibleManageDevice flag switches between a full layout (top order view,
 * card menu, 16dp padding) and a demo layout (white holder, demo title, 8dp padding), and the
 * scroll view is revealed at the end of every update.
 */
package app.profile;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.lifecycle.Observer;
import com.raldavo.core.CoreExtensionsKt;
import coil.Coil;
import coil.ImageLoader;
import coil.request.ImageRequest;
import coil.transform.CircleCropTransformation;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ControlScrollBinding;
import app.profile.menu.ProfileMenuAdapter;

import com.talroren.patient.R;
import com.talroren.patient.presentation.home.general.view.ControlScrollView;
import com.talroren.patient.presentation.home.profile.ProfileFragment;
import com.talroren.patient.presentation.home.profile.ProfileMenuHandler;
import com.talroren.patient.presentation.home.profile.ProfileViewModel;
import com.talroren.patient.presentation.home.profile.model.ProfileMenuItem;

import java.io.File;
import java.util.List;


public final class ProfileStateObserver implements Observer {
    public final ProfileFragment fragment;
    public final ProfileViewModel viewModel;

    public ProfileStateObserver(ProfileFragment profileFragment, ProfileViewModel profileViewModel) {
        this.fragment = profileFragment;
        this.viewModel = profileViewModel;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        ProfileFragment profileFragment = this.fragment;
        ProfileViewModel profileViewModel = this.viewModel;
        ProfileViewState state = (ProfileViewState) obj;
        if (state != null) {
            // An empty path means no avatar: the edit button gets the add icon and the view keeps
            // whatever it shows; any non-empty path gets the edit icon.
            String avatarPath = state.getAvatarUrl();
            // A path starting with "http" (which also covers "https") is parsed as a Uri; anything
            // else is treated as a local file path, e.g. "/data/.../avatar.jpg" becomes a File.
            if (avatarPath.length() > 0) {
                // Remote avatars are loaded by URL, local ones from a file
                if (avatarPath.startsWith("http")) {
                    ImageView ivAvatar = ((ControlScrollBinding) profileFragment.getBinding()).ivAvatar;
                    Uri uri = Uri.parse(avatarPath);
                    Context context = ivAvatar.getContext();
                    ImageLoader imageLoader = Coil.imageLoader(context);
                    Context requestContext = ivAvatar.getContext();
                    ImageRequest.Builder builder = new ImageRequest.Builder(requestContext);
                    builder.data(uri);
                    builder.target(ivAvatar);
                    builder.transformations(new CircleCropTransformation());
                    builder.placeholder(R.drawable.drawable_avatar_placeholder);
                    // enqueue loads asynchronously, so the placeholder stays visible until the
                    // image arrives.
                    imageLoader.enqueue(builder.build());
                } else {
                    ImageView ivAvatar = ((ControlScrollBinding) profileFragment.getBinding()).ivAvatar;
                    File file = new File(avatarPath);
                    Context context = ivAvatar.getContext();
                    ImageLoader imageLoader = Coil.imageLoader(context);
                    Context requestContext = ivAvatar.getContext();
                    ImageRequest.Builder builder = new ImageRequest.Builder(requestContext);
                    builder.data(file);
                    builder.target(ivAvatar);
                    builder.transformations(new CircleCropTransformation());
                    builder.placeholder(R.drawable.drawable_avatar_placeholder);
                    imageLoader.enqueue(builder.build());
                }
                ((ControlScrollBinding) profileFragment.getBinding()).btnEditAvatar.setImageResource(R.drawable.ic_btn_edit);
            } else {
                ((ControlScrollBinding) profileFragment.getBinding()).btnEditAvatar.setImageResource(R.drawable.ic_btn_add);
                timber.log.Timber.d("Image is empty, just show placeholder");
            }
            ((ControlScrollBinding) profileFragment.getBinding()).tvName.setText(state.isShowUserId() ? state.getUserId() : state.getName());
            ((ControlScrollBinding) profileFragment.getBinding()).tvSubtitle.setText(state.getPhone());
            // Keep the menu's scroll position across the adapter swap
            RecyclerView.LayoutManager layoutManager = ((ControlScrollBinding) profileFragment.getBinding()).rvMenu.getLayoutManager();
            // Saved into the fragment's menuState field so it survives the setAdapter call below;
            // if the list has no layout manager the saved state is null.
            profileFragment.menuState = layoutManager == null ? null : layoutManager.onSaveInstanceState();
            RecyclerView rvMenu = ((ControlScrollBinding) profileFragment.getBinding()).rvMenu;
            Context context = profileFragment.requireContext();
            List<ProfileMenuItem> menuItems = state.getMenus();
            ProfileMenuHandler onItemClick = new ProfileMenuHandler(profileViewModel);
            // A fresh adapter is built on every state change, with item clicks routed through a
            // ProfileMenuHandler to the view model.
            rvMenu.setAdapter(new ProfileMenuAdapter(context, menuItems, onItemClick));
            // Read again after setAdapter, and the state is restored only when a layout manager is
            // present.
            RecyclerView.LayoutManager restoredLayoutManager = ((ControlScrollBinding) profileFragment.getBinding()).rvMenu.getLayoutManager();
            if (restoredLayoutManager != null) {
                restoredLayoutManager.onRestoreInstanceState(profileFragment.menuState);
            }
            ((ControlScrollBinding) profileFragment.getBinding()).tvVersion.setText(profileFragment.getResources().getString(R.string.label_version_format, state.getAppVersion()));
            View viewTopOrder = ((ControlScrollBinding) profileFragment.getBinding()).viewTopOrder;
            // The top order view appears only in full mode.
            viewTopOrder.setVisibility(state.isVisibleManageDevice() ? View.VISIBLE : View.GONE);
            ((ControlScrollBinding) profileFragment.getBinding()).batteryLevel.setupLevel(state.getBatteries());
            // Battery levels are always passed to the view, while isVisibleBatteries alone decides
            // whether it shows.
            View batteryLevel = ((ControlScrollBinding) profileFragment.getBinding()).batteryLevel;
            batteryLevel.setVisibility(state.isVisibleBatteries() ? View.VISIBLE : View.GONE);
            // The white holder and demo title are shown only when the manage-device section is
            // hidden; the same flag also picks 16dp versus 8dp top padding and a white card versus
            // plain white background for the menu.
            View viewHolderWhite = ((ControlScrollBinding) profileFragment.getBinding()).viewHolderWhite;
            CoreExtensionsKt.animateVisibility(viewHolderWhite, !state.isVisibleManageDevice());
            View demoTitle = ((ControlScrollBinding) profileFragment.getBinding()).llDemoTitleContainer;
            demoTitle.setVisibility(!state.isVisibleManageDevice() ? View.VISIBLE : View.GONE);
            ((ControlScrollBinding) profileFragment.getBinding()).rvMenu
                    .setPadding(0, profileFragment.getResources().getDimensionPixelSize(state.isVisibleManageDevice() ? R.dimen.size_16dp : R.dimen.size_8dp),
                    0, 0);
            ((ControlScrollBinding) profileFragment.getBinding()).rvMenu.setBackgroundResource(state.isVisibleManageDevice() ? R.drawable.background_card_white : R.color.white);
            // Revealed on every update, so the screen stays hidden until the first non-null state
            // has filled it.
            ControlScrollView scrollView = ((ControlScrollBinding) profileFragment.getBinding()).scrollView;
            CoreExtensionsKt.animateVisibility(scrollView, true);
            LinearLayoutCompat demoTitleContainer = ((ControlScrollBinding) profileFragment.getBinding()).llDemoTitleContainer;
            CoreExtensionsKt.animateVisibility(demoTitleContainer, !state.isVisibleManageDevice());
        }
    }
}
