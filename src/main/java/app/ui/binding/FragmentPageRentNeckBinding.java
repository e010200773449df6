/*
 * Holds the root and eight child views of fragment_page_rent_neck, found by ID once in bind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.talroren.patient.R;

/**
 * Binds the rent page (fragment_page_rent_neck): weeks, program and crutch-rent prices, and the
 * crutch rental choice.
 */
public final class FragmentPageRentNeckBinding implements ViewBinding {
  /**
   * bind casts the layout root to this type.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvWeeks;

  @NonNull
  public final TextView tvCostRehabilitation;

  @NonNull
  public final TextView tvCostRentCrutches;

  @NonNull
  public final ImageView ivNeck;

  @NonNull
  public final CheckBox cbRentCrutches;

  /**
   * The group and the two radio buttons are kept as separate fields, so a button can be read or
   * checked without going through the group.
   */
  @NonNull
  public final RadioGroup rgCrutchType;

  @NonNull
  public final RadioButton rbArmrest;

  @NonNull
  public final RadioButton rbAxillary;

  /**
   * Three TextViews come in a row, so passing them in the wrong order still compiles; bind must
   * follow this order.
   */
  public FragmentPageRentNeckBinding(@NonNull LinearLayout rootView, @NonNull TextView tvWeeks,
      @NonNull TextView tvCostRehabilitation, @NonNull TextView tvCostRentCrutches,
      @NonNull ImageView ivNeck, @NonNull CheckBox cbRentCrutches, @NonNull RadioGroup rgCrutchType,
      @NonNull RadioButton rbArmrest, @NonNull RadioButton rbAxillary) {
    this.rootView = rootView;
    this.tvWeeks = tvWeeks;
    this.tvCostRehabilitation = tvCostRehabilitation;
    this.tvCostRentCrutches = tvCostRentCrutches;
    this.ivNeck = ivNeck;
    this.cbRentCrutches = cbRentCrutches;
    this.rgCrutchType = rgCrutchType;
    this.rbArmrest = rbArmrest;
    this.rbAxillary = rbAxillary;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the root as a plain View.
    return rootView;
  }

  @NonNull
  public static FragmentPageRentNeckBinding bind(@NonNull View rootView) {
    // Arguments follow the constructor order exactly; a swapped pair of same-typed IDs, e.g. the
    // two cost texts, would bind the wrong views without any error.
    return new FragmentPageRentNeckBinding((LinearLayout) rootView, rootView.findViewById(R.id.tvWeeks),
        rootView.findViewById(R.id.tvCostRehabilitation), rootView.findViewById(R.id.tvCostRentCrutches),
        rootView.findViewById(R.id.ivNeck), rootView.findViewById(R.id.cbRentCrutches),
        rootView.findViewById(R.id.rgCrutchType), rootView.findViewById(R.id.rbArmrest),
        rootView.findViewById(R.id.rbAxillary));
  }
}
