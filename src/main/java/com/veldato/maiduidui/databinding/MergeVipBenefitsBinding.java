/*
 * Binds the merge_vip_benefits layout into one object whose 22 final fields each hold a child view
 * found by ID, so callers can use them without their own lookups. inflate adds the layout's views
 * directly into a caller's parent and passes that parent to bind, so the parent becomes the
 * binding's root. bind looks the views up in a fixed order. It builds the binding only if every
 * view is found; otherwise it throws an exception naming the first absent ID. The fields are set
 * once, by the private constructor, and never change.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.FastRatioFrameLayout2;
import com.veldato.maiduidui.common.view.FastRatioImageView2;

public final class MergeVipBenefitsBinding implements ViewBinding {
  /**
   * Holds whatever view bind received. After inflate, this is the caller's parent, not a view
   * created from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout flVipColumn;

  @NonNull
  public final FastRatioFrameLayout2 flVipHeader;

  @NonNull
  public final FastRatioFrameLayout2 flYearVipBenefits6;

  @NonNull
  public final FrameLayout flYearVipColumn;

  @NonNull
  public final FastRatioFrameLayout2 flYearVipHeader;

  @NonNull
  public final FastRatioImageView2 ivVipBenefits6;

  @NonNull
  public final LinearLayout llVipColumn;

  @NonNull
  public final LinearLayout llYearVipColumn;

  @NonNull
  public final TextView tvVipBenefits1;

  @NonNull
  public final TextView tvVipBenefits2;

  @NonNull
  public final TextView tvVipBenefits4;

  @NonNull
  public final TextView tvVipHeader;

  @NonNull
  public final TextView tvYearVipBenefits1;

  @NonNull
  public final TextView tvYearVipBenefits2;

  @NonNull
  public final TextView tvYearVipBenefits4;

  @NonNull
  public final TextView tvYearVipBenefits5;

  @NonNull
  public final TextView tvYearVipBenefits6;

  @NonNull
  public final TextView tvYearVipHeader;

  @NonNull
  public final View vColumnDivider1;

  @NonNull
  public final View vColumnDivider2;

  @NonNull
  public final View vVipColumnBaseBg;

  @NonNull
  public final View vYearVipColumnBaseBg;

  /**
   * Private, so instances come only from bind, which passes each view after checking it is
   * non-null. Many parameters share a type, so the argument order in bind must match this list
   * exactly, or views land in the wrong fields without any compile error.
   */
  private MergeVipBenefitsBinding(@NonNull View rootView, @NonNull FrameLayout flVipColumn,
      @NonNull FastRatioFrameLayout2 flVipHeader,
      @NonNull FastRatioFrameLayout2 flYearVipBenefits6, @NonNull FrameLayout flYearVipColumn,
      @NonNull FastRatioFrameLayout2 flYearVipHeader, @NonNull FastRatioImageView2 ivVipBenefits6,
      @NonNull LinearLayout llVipColumn, @NonNull LinearLayout llYearVipColumn,
      @NonNull TextView tvVipBenefits1, @NonNull TextView tvVipBenefits2,
      @NonNull TextView tvVipBenefits4, @NonNull TextView tvVipHeader,
      @NonNull TextView tvYearVipBenefits1, @NonNull TextView tvYearVipBenefits2,
      @NonNull TextView tvYearVipBenefits4, @NonNull TextView tvYearVipBenefits5,
      @NonNull TextView tvYearVipBenefits6, @NonNull TextView tvYearVipHeader,
      @NonNull View vColumnDivider1, @NonNull View vColumnDivider2, @NonNull View vVipColumnBaseBg,
      @NonNull View vYearVipColumnBaseBg) {
    this.rootView = rootView;
    this.flVipColumn = flVipColumn;
    this.flVipHeader = flVipHeader;
    this.flYearVipBenefits6 = flYearVipBenefits6;
    this.flYearVipColumn = flYearVipColumn;
    this.flYearVipHeader = flYearVipHeader;
    this.ivVipBenefits6 = ivVipBenefits6;
    this.llVipColumn = llVipColumn;
    this.llYearVipColumn = llYearVipColumn;
    this.tvVipBenefits1 = tvVipBenefits1;
    this.tvVipBenefits2 = tvVipBenefits2;
    this.tvVipBenefits4 = tvVipBenefits4;
    this.tvVipHeader = tvVipHeader;
    this.tvYearVipBenefits1 = tvYearVipBenefits1;
    this.tvYearVipBenefits2 = tvYearVipBenefits2;
    this.tvYearVipBenefits4 = tvYearVipBenefits4;
    this.tvYearVipBenefits5 = tvYearVipBenefits5;
    this.tvYearVipBenefits6 = tvYearVipBenefits6;
    this.tvYearVipHeader = tvYearVipHeader;
    this.vColumnDivider1 = vColumnDivider1;
    this.vColumnDivider2 = vColumnDivider2;
    this.vVipColumnBaseBg = vVipColumnBaseBg;
    this.vYearVipColumnBaseBg = vYearVipColumnBaseBg;
  }

  /**
   * For a binding made by inflate, this returns the parent ViewGroup, which may also hold children
   * it had before inflation.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * A parent is required because the layout's views are attached straight into it rather than
   * under a new root. Inflating twice into one parent adds a second copy of every ID, and bind
   * then uses whichever match its lookup reaches first.
   */
  @NonNull
  public static MergeVipBenefitsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at run time, so a null parent is rejected here, before any
    // inflation, with a NullPointerException whose message is parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the views to parent, so its return value, which is the
    // parent, is not needed.
    inflater.inflate(R.layout.merge_vip_benefits, parent);
    // Binding against parent works because the newly inflated views are now among its descendants.
    return bind(parent);
  }

  /**
   * Can also be called on a view that already holds these IDs. The lookups search only rootView's
   * children and their descendants, so a non-ViewGroup rootView fails on the first ID.
   */
  @NonNull
  public static MergeVipBenefitsBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first one missing ends in an exception naming its ID.
    int id;
    // Each failed lookup leaves this labeled block with id still set to the absent view's ID, and
    // control falls to the error path below.
    missingId: {
      // The order of these lookups decides which ID is reported. If flVipColumn and tvVipHeader
      // are both absent, only flVipColumn is named.
      id = R.id.flVipColumn;
      FrameLayout flVipColumn = ViewBindings.findChildViewById(rootView, id);
      if (flVipColumn == null) {
        break missingId;
      }

      id = R.id.flVipHeader;
      // The generic lookup is cast to the declared type at assignment. A view with this ID but a
      // different class therefore fails with ClassCastException, not with the missing-ID message.
      FastRatioFrameLayout2 flVipHeader = ViewBindings.findChildViewById(rootView, id);
      if (flVipHeader == null) {
        break missingId;
      }

      id = R.id.flYearVipBenefits6;
      FastRatioFrameLayout2 flYearVipBenefits6 = ViewBindings.findChildViewById(rootView, id);
      if (flYearVipBenefits6 == null) {
        break missingId;
      }

      id = R.id.flYearVipColumn;
      FrameLayout flYearVipColumn = ViewBindings.findChildViewById(rootView, id);
      if (flYearVipColumn == null) {
        break missingId;
      }

      id = R.id.flYearVipHeader;
      FastRatioFrameLayout2 flYearVipHeader = ViewBindings.findChildViewById(rootView, id);
      if (flYearVipHeader == null) {
        break missingId;
      }

      id = R.id.ivVipBenefits6;
      FastRatioImageView2 ivVipBenefits6 = ViewBindings.findChildViewById(rootView, id);
      if (ivVipBenefits6 == null) {
        break missingId;
      }

      id = R.id.llVipColumn;
      LinearLayout llVipColumn = ViewBindings.findChildViewById(rootView, id);
      if (llVipColumn == null) {
        break missingId;
      }

      id = R.id.llYearVipColumn;
      LinearLayout llYearVipColumn = ViewBindings.findChildViewById(rootView, id);
      if (llYearVipColumn == null) {
        break missingId;
      }

      id = R.id.tvVipBenefits1;
      TextView tvVipBenefits1 = ViewBindings.findChildViewById(rootView, id);
      if (tvVipBenefits1 == null) {
        break missingId;
      }

      id = R.id.tvVipBenefits2;
      TextView tvVipBenefits2 = ViewBindings.findChildViewById(rootView, id);
      if (tvVipBenefits2 == null) {
        break missingId;
      }

      id = R.id.tvVipBenefits4;
      TextView tvVipBenefits4 = ViewBindings.findChildViewById(rootView, id);
      if (tvVipBenefits4 == null) {
        break missingId;
      }

      id = R.id.tvVipHeader;
      TextView tvVipHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvVipHeader == null) {
        break missingId;
      }

      id = R.id.tvYearVipBenefits1;
      TextView tvYearVipBenefits1 = ViewBindings.findChildViewById(rootView, id);
      if (tvYearVipBenefits1 == null) {
        break missingId;
      }

      id = R.id.tvYearVipBenefits2;
      TextView tvYearVipBenefits2 = ViewBindings.findChildViewById(rootView, id);
      if (tvYearVipBenefits2 == null) {
        break missingId;
      }

      id = R.id.tvYearVipBenefits4;
      TextView tvYearVipBenefits4 = ViewBindings.findChildViewById(rootView, id);
      if (tvYearVipBenefits4 == null) {
        break missingId;
      }

      id = R.id.tvYearVipBenefits5;
      TextView tvYearVipBenefits5 = ViewBindings.findChildViewById(rootView, id);
      if (tvYearVipBenefits5 == null) {
        break missingId;
      }

      id = R.id.tvYearVipBenefits6;
      TextView tvYearVipBenefits6 = ViewBindings.findChildViewById(rootView, id);
      if (tvYearVipBenefits6 == null) {
        break missingId;
      }

      id = R.id.tvYearVipHeader;
      TextView tvYearVipHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvYearVipHeader == null) {
        break missingId;
      }

      id = R.id.vColumnDivider1;
      View vColumnDivider1 = ViewBindings.findChildViewById(rootView, id);
      if (vColumnDivider1 == null) {
        break missingId;
      }

      id = R.id.vColumnDivider2;
      View vColumnDivider2 = ViewBindings.findChildViewById(rootView, id);
      if (vColumnDivider2 == null) {
        break missingId;
      }

      id = R.id.vVipColumnBaseBg;
      View vVipColumnBaseBg = ViewBindings.findChildViewById(rootView, id);
      if (vVipColumnBaseBg == null) {
        break missingId;
      }

      id = R.id.vYearVipColumnBaseBg;
      View vYearVipColumnBaseBg = ViewBindings.findChildViewById(rootView, id);
      if (vYearVipColumnBaseBg == null) {
        break missingId;
      }

      // Reached only when all 22 lookups found a view, so no field of the new binding is null.
      return new MergeVipBenefitsBinding(rootView, flVipColumn, flVipHeader, flYearVipBenefits6,
          flYearVipColumn, flYearVipHeader, ivVipBenefits6, llVipColumn, llYearVipColumn,
          tvVipBenefits1, tvVipBenefits2, tvVipBenefits4, tvVipHeader, tvYearVipBenefits1,
          tvYearVipBenefits2, tvYearVipBenefits4, tvYearVipBenefits5, tvYearVipBenefits6,
          tvYearVipHeader, vColumnDivider1, vColumnDivider2, vVipColumnBaseBg, vYearVipColumnBaseBg);
    }
    // Converts the numeric ID to its full resource name in package:id/entry form. For example, an
    // absent tvYearVipBenefits5 is reported with a name ending in id/tvYearVipBenefits5.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type is NullPointerException, so a caller that wants to recover from a
    // mismatched layout must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
