/*
 * Gives typed access to the activity_recommend_switch layout: a nested top bar binding, four
 * numbered text views, four description text views and four SwitchButton toggles. inflate creates
 * the layout and passes its root to bind. bind looks up the thirteen ids in a fixed order, wraps
 * the top bar view in its own CommonTopBarBinding, and builds the object only when all were found.
 * A missing id stops the lookups and is reported by name in a NullPointerException.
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
import com.suke.widget.SwitchButton;

/**
 * getRoot returns the root as a LinearLayout, which bind obtains by a cast.
 */
public final class ActivityRecommendSwitchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Unlike the other fields this is a binding, not a view; it wraps the child found under
   * R.id.recommend_top_layout, and that child's contents are reached through it.
   */
  @NonNull
  public final CommonTopBarBinding recommendTopLayout;

  @NonNull
  public final TextView textView10;

  @NonNull
  public final TextView textView11;

  @NonNull
  public final TextView textView12;

  @NonNull
  public final TextView textView13;

  @NonNull
  public final TextView tvFavoriteRecommendationContentDesc;

  @NonNull
  public final TextView tvPlayRecommendationContentDesc;

  @NonNull
  public final TextView tvRecommendContentDesc;

  @NonNull
  public final TextView tvSearchRecommendationContentDesc;

  @NonNull
  public final SwitchButton vFavoriteRecommendationSwitch;

  @NonNull
  public final SwitchButton vPlayRecommendationSwitch;

  @NonNull
  public final SwitchButton vRecommendContentToggle;

  @NonNull
  public final SwitchButton vSearchRecommendationSwitch;

  /**
   * Only bind calls this, after all thirteen lookups have succeeded, so no stored reference is
   * null.
   */
  private ActivityRecommendSwitchBinding(@NonNull LinearLayout rootView,
      @NonNull CommonTopBarBinding recommendTopLayout, @NonNull TextView textView10,
      @NonNull TextView textView11, @NonNull TextView textView12, @NonNull TextView textView13,
      @NonNull TextView tvFavoriteRecommendationContentDesc,
      @NonNull TextView tvPlayRecommendationContentDesc,
      @NonNull TextView tvRecommendContentDesc,
      @NonNull TextView tvSearchRecommendationContentDesc,
      @NonNull SwitchButton vFavoriteRecommendationSwitch,
      @NonNull SwitchButton vPlayRecommendationSwitch,
      @NonNull SwitchButton vRecommendContentToggle,
      @NonNull SwitchButton vSearchRecommendationSwitch) {
    this.rootView = rootView;
    this.recommendTopLayout = recommendTopLayout;
    this.textView10 = textView10;
    this.textView11 = textView11;
    this.textView12 = textView12;
    this.textView13 = textView13;
    this.tvFavoriteRecommendationContentDesc = tvFavoriteRecommendationContentDesc;
    this.tvPlayRecommendationContentDesc = tvPlayRecommendationContentDesc;
    this.tvRecommendContentDesc = tvRecommendContentDesc;
    this.tvSearchRecommendationContentDesc = tvSearchRecommendationContentDesc;
    this.vFavoriteRecommendationSwitch = vFavoriteRecommendationSwitch;
    this.vPlayRecommendationSwitch = vPlayRecommendationSwitch;
    this.vRecommendContentToggle = vRecommendContentToggle;
    this.vSearchRecommendationSwitch = vSearchRecommendationSwitch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRecommendSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false give back an unattached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecommendSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attachToParent is true, so inflate returns the layout's own root
    // for bind to cast to LinearLayout instead of returning parent; a true attachToParent needs a
    // non-null parent because addView runs on it below.
    View root = inflater.inflate(R.layout.activity_recommend_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRecommendSwitchBinding bind(@NonNull View rootView) {
    // Kept outside the block so it still names the failed lookup after a break.
    int id;
    missingId: {
      id = R.id.recommend_top_layout;
      // Looked up as a plain View because it is handed on to CommonTopBarBinding.bind rather than
      // stored directly.
      View recommendTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (recommendTopLayout == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so an exception thrown from the nested bind leaves this
      // method as it is and is not turned into the missing-id message below.
      CommonTopBarBinding binding_recommendTopLayout = CommonTopBarBinding.bind(recommendTopLayout);

      id = R.id.textView10;
      TextView textView10 = ViewBindings.findChildViewById(rootView, id);
      if (textView10 == null) {
        break missingId;
      }

      id = R.id.textView11;
      TextView textView11 = ViewBindings.findChildViewById(rootView, id);
      if (textView11 == null) {
        break missingId;
      }

      id = R.id.textView12;
      TextView textView12 = ViewBindings.findChildViewById(rootView, id);
      if (textView12 == null) {
        break missingId;
      }

      id = R.id.textView13;
      TextView textView13 = ViewBindings.findChildViewById(rootView, id);
      if (textView13 == null) {
        break missingId;
      }

      id = R.id.tvFavoriteRecommendationContentDesc;
      TextView tvFavoriteRecommendationContentDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvFavoriteRecommendationContentDesc == null) {
        break missingId;
      }

      id = R.id.tvPlayRecommendationContentDesc;
      TextView tvPlayRecommendationContentDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayRecommendationContentDesc == null) {
        break missingId;
      }

      id = R.id.tvRecommendContentDesc;
      TextView tvRecommendContentDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommendContentDesc == null) {
        break missingId;
      }

      id = R.id.tvSearchRecommendationContentDesc;
      TextView tvSearchRecommendationContentDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchRecommendationContentDesc == null) {
        break missingId;
      }

      id = R.id.vFavoriteRecommendationSwitch;
      SwitchButton vFavoriteRecommendationSwitch = ViewBindings.findChildViewById(rootView, id);
      if (vFavoriteRecommendationSwitch == null) {
        break missingId;
      }

      id = R.id.vPlayRecommendationSwitch;
      SwitchButton vPlayRecommendationSwitch = ViewBindings.findChildViewById(rootView, id);
      if (vPlayRecommendationSwitch == null) {
        break missingId;
      }

      id = R.id.vRecommendContentToggle;
      SwitchButton vRecommendContentToggle = ViewBindings.findChildViewById(rootView, id);
      if (vRecommendContentToggle == null) {
        break missingId;
      }

      id = R.id.vSearchRecommendationSwitch;
      SwitchButton vSearchRecommendationSwitch = ViewBindings.findChildViewById(rootView, id);
      if (vSearchRecommendationSwitch == null) {
        break missingId;
      }

      // The cast requires rootView to be a LinearLayout; another view class gives a
      // ClassCastException here even after all lookups passed.
      return new ActivityRecommendSwitchBinding((LinearLayout) rootView, binding_recommendTopLayout,
          textView10, textView11, textView12, textView13, tvFavoriteRecommendationContentDesc,
          tvPlayRecommendationContentDesc, tvRecommendContentDesc,
          tvSearchRecommendationContentDesc, vFavoriteRecommendationSwitch,
          vPlayRecommendationSwitch, vRecommendContentToggle, vSearchRecommendationSwitch);
    }
    // The numeric id is turned into its resource name, for example
    // "com.veldato.maiduidui:id/textView10", so the message points at the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    // If textView11 and vPlayRecommendationSwitch were both absent, the message names textView11
    // only, since the block stops at the first failed lookup.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
