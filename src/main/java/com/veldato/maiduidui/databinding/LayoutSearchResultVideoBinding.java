/*
 * Inflates the layout_search_result_video resource and captures its RelativeLayout root and ten
 * child views: images, a container, a separator and five TextViews. The inflate overloads delegate
 * to bind, which resolves each id in a fixed order and either builds the binding or throws at the
 * first absent view. The fields are final, so a binding always points at the views of the one root
 * it was built from.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.RatioImageView;

public final class LayoutSearchResultVideoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RatioImageView iv;

  @NonNull
  public final ImageView ivPlayCount;

  @NonNull
  public final LinearLayout llSource;

  @NonNull
  public final ImageView playButtonView;

  @NonNull
  public final View resultSeparateView;

  @NonNull
  public final TextView tvAuthor;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvPlayCount;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVipTag;

  /**
   * Takes eleven positional arguments, including two ImageViews and five TextViews that sit next
   * to each other. Reordering the call in bind would still compile but would put the wrong views
   * in fields such as tvTitle and tvAuthor.
   */
  private LayoutSearchResultVideoBinding(@NonNull RelativeLayout rootView,
      @NonNull RatioImageView iv, @NonNull ImageView ivPlayCount, @NonNull LinearLayout llSource,
      @NonNull ImageView playButtonView, @NonNull View resultSeparateView,
      @NonNull TextView tvAuthor, @NonNull TextView tvDuration, @NonNull TextView tvPlayCount,
      @NonNull TextView tvTitle, @NonNull TextView tvVipTag) {
    this.rootView = rootView;
    this.iv = iv;
    this.ivPlayCount = ivPlayCount;
    this.llSource = llSource;
    this.playButtonView = playButtonView;
    this.resultSeparateView = resultSeparateView;
    this.tvAuthor = tvAuthor;
    this.tvDuration = tvDuration;
    this.tvPlayCount = tvPlayCount;
    this.tvTitle = tvTitle;
    this.tvVipTag = tvVipTag;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSearchResultVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSearchResultVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, and attaching happens below only when asked. A true flag with a
    // null parent throws at addView.
    View root = inflater.inflate(R.layout.layout_search_result_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSearchResultVideoBinding bind(@NonNull View rootView) {
    int id;
    // All ten children are required. If, for example, only tv_vip_tag is missing, nine lookups
    // succeed before the break, and id then holds tv_vip_tag for the message.
    missingId: {
      id = R.id.iv;
      RatioImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.iv_play_count;
      ImageView ivPlayCount = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayCount == null) {
        break missingId;
      }

      id = R.id.ll_source;
      LinearLayout llSource = ViewBindings.findChildViewById(rootView, id);
      if (llSource == null) {
        break missingId;
      }

      id = R.id.play_button_view;
      ImageView playButtonView = ViewBindings.findChildViewById(rootView, id);
      if (playButtonView == null) {
        break missingId;
      }

      // The same result_separate_view id is also resolved by the topic binding. Each bind searches
      // only its own root, so the shared id causes no clash.
      id = R.id.result_separate_view;
      View resultSeparateView = ViewBindings.findChildViewById(rootView, id);
      if (resultSeparateView == null) {
        break missingId;
      }

      id = R.id.tv_author;
      TextView tvAuthor = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthor == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tv_play_count;
      TextView tvPlayCount = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayCount == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_vip_tag;
      TextView tvVipTag = ViewBindings.findChildViewById(rootView, id);
      if (tvVipTag == null) {
        break missingId;
      }

      // Casting the root happens only after all ten lookups succeed, so a wrong root type shows up
      // as ClassCastException and not as a missing id.
      return new LayoutSearchResultVideoBinding((RelativeLayout) rootView, iv, ivPlayCount, llSource,
          playButtonView, resultSeparateView, tvAuthor, tvDuration, tvPlayCount, tvTitle, tvVipTag);
    }
    // Converts the integer id into its package:type/name resource name before throwing
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
