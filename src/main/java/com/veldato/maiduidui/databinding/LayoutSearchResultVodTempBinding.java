/*
 * Inflates the layout_search_result_vod_temp resource and binds a LinearLayout root holding three
 * parallel slots. Each slot has a LinearLayout, a RatioImageView and two TextViews, suffixed One,
 * Two and Three. bind resolves all twelve ids, and the first absent one aborts with an exception
 * naming it. Callers get the slots only through the public final fields.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.RatioImageView;

public final class LayoutSearchResultVodTempBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Fields are declared in alphabetical order, so each group lists One, Three, Two, and the
   * constructor and bind follow that same order.
   */
  @NonNull
  public final LinearLayout llOne;

  @NonNull
  public final LinearLayout llThree;

  @NonNull
  public final LinearLayout llTwo;

  @NonNull
  public final RatioImageView rivConverOne;

  @NonNull
  public final RatioImageView rivConverThree;

  @NonNull
  public final RatioImageView rivConverTwo;

  @NonNull
  public final TextView tvVipTagOne;

  @NonNull
  public final TextView tvVipTagThree;

  @NonNull
  public final TextView tvVipTagTwo;

  @NonNull
  public final TextView tvVodNameOne;

  @NonNull
  public final TextView tvVodNameThree;

  @NonNull
  public final TextView tvVodNameTwo;

  /**
   * Every type here comes in adjacent runs of three or six, so swapping the One and Three
   * arguments would compile and bind a slot's views to another slot's fields. Keep this parameter
   * order identical to the call in bind.
   */
  private LayoutSearchResultVodTempBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llOne, @NonNull LinearLayout llThree, @NonNull LinearLayout llTwo,
      @NonNull RatioImageView rivConverOne, @NonNull RatioImageView rivConverThree,
      @NonNull RatioImageView rivConverTwo, @NonNull TextView tvVipTagOne,
      @NonNull TextView tvVipTagThree, @NonNull TextView tvVipTagTwo,
      @NonNull TextView tvVodNameOne, @NonNull TextView tvVodNameThree,
      @NonNull TextView tvVodNameTwo) {
    this.rootView = rootView;
    this.llOne = llOne;
    this.llThree = llThree;
    this.llTwo = llTwo;
    this.rivConverOne = rivConverOne;
    this.rivConverThree = rivConverThree;
    this.rivConverTwo = rivConverTwo;
    this.tvVipTagOne = tvVipTagOne;
    this.tvVipTagThree = tvVipTagThree;
    this.tvVipTagTwo = tvVipTagTwo;
    this.tvVodNameOne = tvVodNameOne;
    this.tvVodNameThree = tvVodNameThree;
    this.tvVodNameTwo = tvVodNameTwo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSearchResultVodTempBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSearchResultVodTempBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false and the manual addView below handles attaching. That step
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_search_result_vod_temp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSearchResultVodTempBinding bind(@NonNull View rootView) {
    int id;
    // All three slots are required, and there is no partial binding for fewer than three. For
    // example, if only tv_vod_name_three is absent, eleven lookups succeed, the twelfth breaks,
    // and id is tv_vod_name_three for the message.
    missingId: {
      id = R.id.ll_one;
      LinearLayout llOne = ViewBindings.findChildViewById(rootView, id);
      if (llOne == null) {
        break missingId;
      }

      id = R.id.ll_three;
      LinearLayout llThree = ViewBindings.findChildViewById(rootView, id);
      if (llThree == null) {
        break missingId;
      }

      id = R.id.ll_two;
      LinearLayout llTwo = ViewBindings.findChildViewById(rootView, id);
      if (llTwo == null) {
        break missingId;
      }

      id = R.id.riv_conver_one;
      RatioImageView rivConverOne = ViewBindings.findChildViewById(rootView, id);
      if (rivConverOne == null) {
        break missingId;
      }

      id = R.id.riv_conver_three;
      RatioImageView rivConverThree = ViewBindings.findChildViewById(rootView, id);
      if (rivConverThree == null) {
        break missingId;
      }

      id = R.id.riv_conver_two;
      RatioImageView rivConverTwo = ViewBindings.findChildViewById(rootView, id);
      if (rivConverTwo == null) {
        break missingId;
      }

      id = R.id.tv_vip_tag_one;
      TextView tvVipTagOne = ViewBindings.findChildViewById(rootView, id);
      if (tvVipTagOne == null) {
        break missingId;
      }

      id = R.id.tv_vip_tag_three;
      TextView tvVipTagThree = ViewBindings.findChildViewById(rootView, id);
      if (tvVipTagThree == null) {
        break missingId;
      }

      id = R.id.tv_vip_tag_two;
      TextView tvVipTagTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvVipTagTwo == null) {
        break missingId;
      }

      id = R.id.tv_vod_name_one;
      TextView tvVodNameOne = ViewBindings.findChildViewById(rootView, id);
      if (tvVodNameOne == null) {
        break missingId;
      }

      id = R.id.tv_vod_name_three;
      TextView tvVodNameThree = ViewBindings.findChildViewById(rootView, id);
      if (tvVodNameThree == null) {
        break missingId;
      }

      id = R.id.tv_vod_name_two;
      TextView tvVodNameTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvVodNameTwo == null) {
        break missingId;
      }

      // The root cast comes last, after all twelve children are found. A non-LinearLayout root
      // throws ClassCastException here.
      return new LayoutSearchResultVodTempBinding((LinearLayout) rootView, llOne, llThree, llTwo,
          rivConverOne, rivConverThree, rivConverTwo, tvVipTagOne, tvVipTagThree, tvVipTagTwo,
          tvVodNameOne, tvVodNameThree, tvVodNameTwo);
    }
    // Turns the last attempted id into its resource name, so the error points to one specific slot
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
