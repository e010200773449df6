/*
 * Holds typed references to a searchable, refreshable list rooted in a ConstraintLayout. It covers
 * a swipe-refresh layout, a RecyclerView, a search input with its layout, a close image, a title
 * and a done button. bind looks up eight views by id and passes null for the two parameters the
 * constructor does not keep.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.talroren.patient.R;
import com.raldavo.app.view.PDImageView;
import com.raldavo.app.view.PDMaterialButton;
import com.raldavo.app.view.PDSwipeRefreshLayout;
import com.raldavo.app.view.PDTextInputEditText;
import com.raldavo.app.view.PDTextInputLayout;
import com.raldavo.app.view.PDTextView;
import com.raldavo.app.view.PDView;

public final class RefreshListBinding implements ViewBinding {

   @NonNull public final ConstraintLayout rootView;

   @NonNull public final PDSwipeRefreshLayout refreshLayout;

   @NonNull public final RecyclerView recyclerView;

   @NonNull public final PDTextInputEditText inputField;

   @NonNull public final PDTextInputLayout inputLayout;

   @NonNull public final PDTextView titleText;

   @NonNull public final PDImageView imageView;

   @NonNull public final PDMaterialButton actionButton;

   /**
    * sentButton becomes actionButton and messageInput and messageLayout become inputField and
    * inputLayout. attachButton becomes imageView and footerActionText becomes titleText.
    * footerView and scrollLayout are accepted but not stored.
    */
   public RefreshListBinding(
           @NonNull ConstraintLayout rootView, @NonNull PDMaterialButton sentButton,
           @NonNull PDTextInputEditText messageInput, @NonNull PDView footerView,
           @NonNull PDTextInputLayout messageLayout, @NonNull PDImageView attachButton,
           @NonNull RecyclerView recyclerView, @NonNull NestedScrollView scrollLayout,
           @NonNull PDSwipeRefreshLayout refreshLayout, @NonNull PDTextView footerActionText) {
      this.rootView = rootView;
      this.actionButton = sentButton;
      this.inputField = messageInput;
      this.inputLayout = messageLayout;
      this.imageView = attachButton;
      this.recyclerView = recyclerView;
      this.refreshLayout = refreshLayout;
      this.titleText = footerActionText;
   }

   @Override
   @NonNull
   public View getRoot() {
      return rootView;
   }

   @NonNull
   public static RefreshListBinding bind(@NonNull View rootView) {
      // The two nulls fill footerView and scrollLayout, the only dropped parameters. btnDone fills
      // actionButton, etSearch fills inputField and inputSearch fills inputLayout. ivClose fills
      // imageView, rvItems fills recyclerView, swipeRefresh fills refreshLayout and tvTitle fills
      // titleText.
      return new RefreshListBinding((ConstraintLayout) rootView, rootView.findViewById(R.id.btnDone),
              rootView.findViewById(R.id.etSearch), null, rootView.findViewById(R.id.inputSearch),
              rootView.findViewById(R.id.ivClose), rootView.findViewById(R.id.rvItems), null,
              rootView.findViewById(R.id.swipeRefresh), rootView.findViewById(R.id.tvTitle));
   }
}
