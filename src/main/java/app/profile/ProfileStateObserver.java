package app.profile;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.lifecycle.Observer;
import androidx.recyclerview.R$attr;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ControlScrollBinding;
import app.profile.menu.ProfileMenuAdapter;

import com.talroren.patient.R;
import com.talroren.patient.presentation.home.general.view.ControlScrollView;
import com.talroren.patient.presentation.home.profile.ProfileFragment;
import com.talroren.patient.presentation.home.profile.ProfileFragment$onSetupObservers$1$1;
import com.talroren.patient.presentation.home.profile.ProfileViewModel;
import com.talroren.patient.presentation.home.profile.model.ProfileMenuItem;

import java.io.File;
import java.util.List;

import kotlin.text.StringsKt__IndentKt;

/**
 * Renders ProfileViewState: avatar, name, menu, version, battery and the full versus demo layout;
 * a null state is ignored.
 */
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
            String avatarPath = state.avatarPath;
            // An empty path keeps the placeholder and shows the add button instead of edit.
            if (avatarPath.length() > 0) {
                // Remote avatars are loaded by URL, local ones from a file
                if (StringsKt__IndentKt.d(avatarPath, "http", false, 2)) {
                    ImageView ivAvatar = ((ControlScrollBinding) profileFragment.getBinding()).ivAvatar;
                    Uri uri = Uri.parse(avatarPath);
                    Context context = ivAvatar.getContext();
                    c.f_2 imageLoader = c.a_2.a(context);
                    Context requestContext = ivAvatar.getContext();
                    c.p.g_2.a_2 builder = new c.p.g_2.a_2(requestContext);
                    builder.c_4 = uri;
                    builder.c(ivAvatar);
                    builder.d(new c.s.a_2());
                    builder.b(R.drawable.drawable_avatar_placeholder);
                    imageLoader.a(builder.a());
                } else {
                    ImageView ivAvatar = ((ControlScrollBinding) profileFragment.getBinding()).ivAvatar;
                    File file = new File(avatarPath);
                    Context context = ivAvatar.getContext();
                    c.f_2 imageLoader = c.a_2.a(context);
                    Context requestContext = ivAvatar.getContext();
                    c.p.g_2.a_2 builder = new c.p.g_2.a_2(requestContext);
                    builder.c_4 = file;
                    builder.c(ivAvatar);
                    builder.d(new c.s.a_2());
                    builder.b(R.drawable.drawable_avatar_placeholder);
                    imageLoader.a(builder.a());
                }
                ((ControlScrollBinding) profileFragment.getBinding()).btnEditAvatar.setImageResource(R.drawable.ic_btn_edit);
            } else {
                ((ControlScrollBinding) profileFragment.getBinding()).btnEditAvatar.setImageResource(R.drawable.ic_btn_add);
                k.a.a_2.a("Image is empty, just show placeholder");
            }
            ((ControlScrollBinding) profileFragment.getBinding()).tvName.setText(state.showAlternativeName ? state.alternativeName : state.name);
            ((ControlScrollBinding) profileFragment.getBinding()).tvSubtitle.setText(state.subtitle);
            // Keep the menu's scroll position across the adapter swap
            RecyclerView.LayoutManager layoutManager = ((ControlScrollBinding) profileFragment.getBinding()).rvMenu.getLayoutManager();
            // Stored on the fragment because setAdapter below resets the scroll position.
            profileFragment.menuState = layoutManager == null ? null : layoutManager.onSaveInstanceState();
            RecyclerView rvMenu = ((ControlScrollBinding) profileFragment.getBinding()).rvMenu;
            Context context = profileFragment.requireContext();
            List<ProfileMenuItem> menuItems = state.menuItems;
            ProfileFragment$onSetupObservers$1$1 onItemClick = new ProfileFragment$onSetupObservers$1$1(profileViewModel);
            // A new adapter is built for every state, even when the menu items have not changed.
            rvMenu.setAdapter(new ProfileMenuAdapter(context, menuItems, onItemClick));
            RecyclerView.LayoutManager restoredLayoutManager = ((ControlScrollBinding) profileFragment.getBinding()).rvMenu.getLayoutManager();
            if (restoredLayoutManager != null) {
                // Applied after setAdapter so the saved position carries over to the new items.
                restoredLayoutManager.onRestoreInstanceState(profileFragment.menuState);
            }
            ((ControlScrollBinding) profileFragment.getBinding()).tvVersion.setText(profileFragment.getResources().getString(R.string.label_version_format, state.version));
            View viewTopOrder = ((ControlScrollBinding) profileFragment.getBinding()).viewTopOrder;
            // 0 is VISIBLE and 8 is GONE; the top order view appears only in full mode.
            viewTopOrder.setVisibility(state.isFullMode ? 0 : 8);
            ((ControlScrollBinding) profileFragment.getBinding()).batteryLevel.setupLevel(state.batteryLevel);
            View batteryLevel = ((ControlScrollBinding) profileFragment.getBinding()).batteryLevel;
            batteryLevel.setVisibility(state.showBattery ? 0 : 8);
            View viewHolderWhite = ((ControlScrollBinding) profileFragment.getBinding()).viewHolderWhite;
            // viewHolderWhite is toggled the opposite way to full mode.
            R$attr.D0(viewHolderWhite, !state.isFullMode, true, 0.0F);
            View demoTitle = ((ControlScrollBinding) profileFragment.getBinding()).llDemoTitleContainer;
            // The demo title is shown only when not in full mode.
            demoTitle.setVisibility(!state.isFullMode ? 0 : 8);
            ((ControlScrollBinding) profileFragment.getBinding()).rvMenu
                    .setPadding(0, profileFragment.getResources().getDimensionPixelSize(state.isFullMode ? R.dimen.size_16dp : R.dimen.size_8dp),
                    0, 0);
            ((ControlScrollBinding) profileFragment.getBinding()).rvMenu.setBackgroundResource(state.isFullMode ? R.drawable.background_card_white : R.color.white);
            ControlScrollView scrollView = ((ControlScrollBinding) profileFragment.getBinding()).scrollView;
            // Both calls pass 0.5F, unlike the 0.0F used for viewHolderWhite above.
            R$attr.D0(scrollView, true, true, 0.5F);
            LinearLayoutCompat demoTitleContainer = ((ControlScrollBinding) profileFragment.getBinding()).llDemoTitleContainer;
            R$attr.D0(demoTitleContainer, true, true, 0.5F);
        }
    }
}
