/*
 * Maps the fragment_noble_rank_info layout onto typed view fields. inflate loads the layout and
 * hands its root to bind, which looks up fourteen required child views by id and passes them to
 * the private constructor. bind is therefore the only way to get an instance, and every public
 * field is set once one exists. The children form four numbered slots, each an SVGAImageView
 * paired with a TextView, plus three plain Views, a name TextView, a description TextView and one
 * more SVGAImageView. Callers that already hold an inflated root can call bind directly.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.opensource.svgaplayer.SVGAImageView;
import com.veldato.maiduidui.R;

public final class FragmentNobleRankInfoBinding implements ViewBinding {
  /**
   * Root of the layout, kept private and exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SVGAImageView nobleRank1IconView;

  @NonNull
  public final TextView nobleRank1ValueView;

  @NonNull
  public final SVGAImageView nobleRank2IconView;

  @NonNull
  public final TextView nobleRank2ValueView;

  @NonNull
  public final SVGAImageView nobleRank3IconView;

  @NonNull
  public final TextView nobleRank3ValueView;

  @NonNull
  public final SVGAImageView nobleRank4IconView;

  @NonNull
  public final TextView nobleRank4ValueView;

  @NonNull
  public final TextView nobleRankDescView;

  @NonNull
  public final SVGAImageView nobleRankImageview;

  @NonNull
  public final View nobleRankLineView1;

  @NonNull
  public final View nobleRankLineView2;

  @NonNull
  public final View nobleRankLineView3;

  @NonNull
  public final TextView nobleRankNameView;

  /**
   * Private, so instances come only from bind after each view is found; the arguments follow the
   * same order as the fields and as bind's lookups.
   */
  private FragmentNobleRankInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull SVGAImageView nobleRank1IconView, @NonNull TextView nobleRank1ValueView,
      @NonNull SVGAImageView nobleRank2IconView, @NonNull TextView nobleRank2ValueView,
      @NonNull SVGAImageView nobleRank3IconView, @NonNull TextView nobleRank3ValueView,
      @NonNull SVGAImageView nobleRank4IconView, @NonNull TextView nobleRank4ValueView,
      @NonNull TextView nobleRankDescView, @NonNull SVGAImageView nobleRankImageview,
      @NonNull View nobleRankLineView1, @NonNull View nobleRankLineView2,
      @NonNull View nobleRankLineView3, @NonNull TextView nobleRankNameView) {
    this.rootView = rootView;
    this.nobleRank1IconView = nobleRank1IconView;
    this.nobleRank1ValueView = nobleRank1ValueView;
    this.nobleRank2IconView = nobleRank2IconView;
    this.nobleRank2ValueView = nobleRank2ValueView;
    this.nobleRank3IconView = nobleRank3IconView;
    this.nobleRank3ValueView = nobleRank3ValueView;
    this.nobleRank4IconView = nobleRank4IconView;
    this.nobleRank4ValueView = nobleRank4ValueView;
    this.nobleRankDescView = nobleRankDescView;
    this.nobleRankImageview = nobleRankImageview;
    this.nobleRankLineView1 = nobleRankLineView1;
    this.nobleRankLineView2 = nobleRankLineView2;
    this.nobleRankLineView3 = nobleRankLineView3;
    this.nobleRankNameView = nobleRankNameView;
  }

  /**
   * Narrows ViewBinding's View return type to ConstraintLayout and returns the same object bind
   * received.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNobleRankInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the root's
    // layout_ attributes from the XML are not applied; use the three-argument form when the
    // eventual container is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNobleRankInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's own root rather than
    // parent; parent is still passed so the layout params match that container type.
    View root = inflater.inflate(R.layout.fragment_noble_rank_info, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it directly; the
    // view is attached before bind runs, so a missing child still leaves it added.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the ids in field order below rootView and throws at the first one not found. Example:
   * if both noble_rank_2_icon_view and noble_rank_4_value_view are absent, only
   * noble_rank_2_icon_view is named, since it is the third lookup and noble_rank_4_value_view is
   * the eighth.
   */
  @NonNull
  public static FragmentNobleRankInfoBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // break leaves the block and skips the return, so control falls to the exception code with id
    // still holding the id that failed.
    missingId: {
      id = R.id.noble_rank_1_icon_view;
      SVGAImageView nobleRank1IconView = ViewBindings.findChildViewById(rootView, id);
      if (nobleRank1IconView == null) {
        break missingId;
      }

      id = R.id.noble_rank_1_value_view;
      TextView nobleRank1ValueView = ViewBindings.findChildViewById(rootView, id);
      if (nobleRank1ValueView == null) {
        break missingId;
      }

      id = R.id.noble_rank_2_icon_view;
      SVGAImageView nobleRank2IconView = ViewBindings.findChildViewById(rootView, id);
      if (nobleRank2IconView == null) {
        break missingId;
      }

      id = R.id.noble_rank_2_value_view;
      TextView nobleRank2ValueView = ViewBindings.findChildViewById(rootView, id);
      if (nobleRank2ValueView == null) {
        break missingId;
      }

      id = R.id.noble_rank_3_icon_view;
      SVGAImageView nobleRank3IconView = ViewBindings.findChildViewById(rootView, id);
      if (nobleRank3IconView == null) {
        break missingId;
      }

      id = R.id.noble_rank_3_value_view;
      TextView nobleRank3ValueView = ViewBindings.findChildViewById(rootView, id);
      if (nobleRank3ValueView == null) {
        break missingId;
      }

      id = R.id.noble_rank_4_icon_view;
      SVGAImageView nobleRank4IconView = ViewBindings.findChildViewById(rootView, id);
      if (nobleRank4IconView == null) {
        break missingId;
      }

      id = R.id.noble_rank_4_value_view;
      TextView nobleRank4ValueView = ViewBindings.findChildViewById(rootView, id);
      if (nobleRank4ValueView == null) {
        break missingId;
      }

      id = R.id.noble_rank_desc_view;
      TextView nobleRankDescView = ViewBindings.findChildViewById(rootView, id);
      if (nobleRankDescView == null) {
        break missingId;
      }

      id = R.id.noble_rank_imageview;
      SVGAImageView nobleRankImageview = ViewBindings.findChildViewById(rootView, id);
      if (nobleRankImageview == null) {
        break missingId;
      }

      id = R.id.noble_rank_line_view_1;
      View nobleRankLineView1 = ViewBindings.findChildViewById(rootView, id);
      if (nobleRankLineView1 == null) {
        break missingId;
      }

      id = R.id.noble_rank_line_view_2;
      View nobleRankLineView2 = ViewBindings.findChildViewById(rootView, id);
      if (nobleRankLineView2 == null) {
        break missingId;
      }

      id = R.id.noble_rank_line_view_3;
      View nobleRankLineView3 = ViewBindings.findChildViewById(rootView, id);
      if (nobleRankLineView3 == null) {
        break missingId;
      }

      id = R.id.noble_rank_name_view;
      TextView nobleRankNameView = ViewBindings.findChildViewById(rootView, id);
      if (nobleRankNameView == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type throws
      // ClassCastException here, after every lookup has passed.
      return new FragmentNobleRankInfoBinding((ConstraintLayout) rootView, nobleRank1IconView,
          nobleRank1ValueView, nobleRank2IconView, nobleRank2ValueView, nobleRank3IconView,
          nobleRank3ValueView, nobleRank4IconView, nobleRank4ValueView, nobleRankDescView,
          nobleRankImageview, nobleRankLineView1, nobleRankLineView2, nobleRankLineView3,
          nobleRankNameView);
    }
    // getResourceName gives the package:type/entry form, so the message reads like
    // com.veldato.maiduidui:id/noble_rank_name_view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
