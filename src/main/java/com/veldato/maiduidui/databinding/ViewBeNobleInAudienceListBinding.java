/*
 * Binds a RelativeLayout-rooted layout holding two TextViews found under R.id.tv_be_noble and
 * R.id.tv_desc. inflate creates the tree and passes it to bind, which checks both children in that
 * order and throws naming the first absent ID. A binding is therefore returned only when both
 * fields are set.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;

public final class ViewBeNobleInAudienceListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvBeNoble;

  @NonNull
  public final TextView tvDesc;

  private ViewBeNobleInAudienceListBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvBeNoble, @NonNull TextView tvDesc) {
    this.rootView = rootView;
    this.tvBeNoble = tvBeNoble;
    this.tvDesc = tvDesc;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBeNobleInAudienceListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBeNobleInAudienceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here; the optional parent gives layout params, and attaching happens
    // in the addView step, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_be_noble_in_audience_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBeNobleInAudienceListBinding bind(@NonNull View rootView) {
    // Tracks the ID currently being looked up, so the failure message after the block names the
    // child that was missing.
    int id;
    missingId: {
      id = R.id.tv_be_noble;
      TextView tvBeNoble = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBeNoble == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root that is not a RelativeLayout throws
      // ClassCastException even when both children exist.
      return new ViewBeNobleInAudienceListBinding((RelativeLayout) rootView, tvBeNoble, tvDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
