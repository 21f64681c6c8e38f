/*
 * Binds the blind box gift list screen, exposing its children as final fields. The
 * ConstraintLayout root holds a background view, top and bottom box parts, name and price texts, a
 * back button, a gifts RecyclerView and a rule button. Both inflate overloads route through bind,
 * which resolves the eight children by ID in a fixed order. It builds the binding only when every
 * one is present. A missing child ends binding with a NullPointerException naming its resource, so
 * a partly bound object is never returned.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;

public final class LayoutBlindBoxGiftListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as a plain View, so callers get only View methods on it without a further cast.
   */
  @NonNull
  public final View blindBoxDetailBoxBg;

  @NonNull
  public final ImageView blindBoxDetailBoxBottom;

  @NonNull
  public final LinearLayout blindBoxDetailBoxTop;

  @NonNull
  public final TextView blindBoxNameView;

  @NonNull
  public final TextView blindBoxPriceView;

  @NonNull
  public final ImageView boxBackButton;

  @NonNull
  public final RecyclerView boxGiftsRecyclerview;

  @NonNull
  public final TextView toRuleButton;

  private LayoutBlindBoxGiftListBinding(@NonNull ConstraintLayout rootView,
      @NonNull View blindBoxDetailBoxBg, @NonNull ImageView blindBoxDetailBoxBottom,
      @NonNull LinearLayout blindBoxDetailBoxTop, @NonNull TextView blindBoxNameView,
      @NonNull TextView blindBoxPriceView, @NonNull ImageView boxBackButton,
      @NonNull RecyclerView boxGiftsRecyclerview, @NonNull TextView toRuleButton) {
    this.rootView = rootView;
    this.blindBoxDetailBoxBg = blindBoxDetailBoxBg;
    this.blindBoxDetailBoxBottom = blindBoxDetailBoxBottom;
    this.blindBoxDetailBoxTop = blindBoxDetailBoxTop;
    this.blindBoxNameView = blindBoxNameView;
    this.blindBoxPriceView = blindBoxPriceView;
    this.boxBackButton = boxBackButton;
    this.boxGiftsRecyclerview = boxGiftsRecyclerview;
    this.toRuleButton = toRuleButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBlindBoxGiftListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBlindBoxGiftListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the inflater size the root from the parent's
    // layout params. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_blind_box_gift_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBlindBoxGiftListBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order the fields are declared, and id is set before each search. When a
    // check breaks out, the exception names the first absent child, for example
    // box_gifts_recyclerview when the six views before it exist.
    missingId: {
      id = R.id.blind_box_detail_box_bg;
      View blindBoxDetailBoxBg = ViewBindings.findChildViewById(rootView, id);
      if (blindBoxDetailBoxBg == null) {
        break missingId;
      }

      id = R.id.blind_box_detail_box_bottom;
      ImageView blindBoxDetailBoxBottom = ViewBindings.findChildViewById(rootView, id);
      if (blindBoxDetailBoxBottom == null) {
        break missingId;
      }

      id = R.id.blind_box_detail_box_top;
      LinearLayout blindBoxDetailBoxTop = ViewBindings.findChildViewById(rootView, id);
      if (blindBoxDetailBoxTop == null) {
        break missingId;
      }

      id = R.id.blind_box_name_view;
      TextView blindBoxNameView = ViewBindings.findChildViewById(rootView, id);
      if (blindBoxNameView == null) {
        break missingId;
      }

      id = R.id.blind_box_price_view;
      TextView blindBoxPriceView = ViewBindings.findChildViewById(rootView, id);
      if (blindBoxPriceView == null) {
        break missingId;
      }

      id = R.id.box_back_button;
      ImageView boxBackButton = ViewBindings.findChildViewById(rootView, id);
      if (boxBackButton == null) {
        break missingId;
      }

      id = R.id.box_gifts_recyclerview;
      // Each typed assignment casts the found view to the field's type. A view with the right ID
      // but another class fails with ClassCastException rather than the missing-ID error.
      RecyclerView boxGiftsRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (boxGiftsRecyclerview == null) {
        break missingId;
      }

      id = R.id.to_rule_button;
      TextView toRuleButton = ViewBindings.findChildViewById(rootView, id);
      if (toRuleButton == null) {
        break missingId;
      }

      // All eight children are non-null at this point, matching the @NonNull fields. A
      // non-ConstraintLayout root still fails the cast.
      return new LayoutBlindBoxGiftListBinding((ConstraintLayout) rootView, blindBoxDetailBoxBg,
          blindBoxDetailBoxBottom, blindBoxDetailBoxTop, blindBoxNameView, blindBoxPriceView,
          boxBackButton, boxGiftsRecyclerview, toRuleButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
