/*
 * Wraps one publish-time row and exposes its more icon, content text and time text as typed
 * fields. Callers either inflate the layout through one of the inflate methods, which all end in
 * bind, or hand an existing row to bind directly. bind resolves each child by id and returns a
 * binding only when all three are present.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;

@SuppressWarnings("unused")
public final class LayoutMemberPagePublishTimeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivPublishMore;

  /**
   * Holds the same object as rootView, since bind casts the root itself rather than looking up a
   * child.
   */
  @NonNull
  public final RelativeLayout llPublishTime;

  @NonNull
  public final TextView tvPublishContent;

  @NonNull
  public final TextView tvPublishTime;

  private LayoutMemberPagePublishTimeBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivPublishMore, @NonNull RelativeLayout llPublishTime,
      @NonNull TextView tvPublishContent, @NonNull TextView tvPublishTime) {
    this.rootView = rootView;
    this.ivPublishMore = ivPublishMore;
    this.llPublishTime = llPublishTime;
    this.tvPublishContent = tvPublishContent;
    this.tvPublishTime = tvPublishTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMemberPagePublishTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToParent false so the parent only supplies layout params, then adds the
   * row by hand; passing true with a null parent makes parent.addView throw.
   */
  @NonNull
  public static LayoutMemberPagePublishTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_member_page_publish_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMemberPagePublishTimeBinding bind(@NonNull View rootView) {
    // Each lookup stores its id here first, so after a break this names the first missing view;
    // for example, a row lacking tv_publish_time reports that name even though the icon and
    // content were found.
    int id;
    missingId: {
      id = R.id.iv_publish_more;
      ImageView ivPublishMore = ViewBindings.findChildViewById(rootView, id);
      if (ivPublishMore == null) {
        break missingId;
      }

      RelativeLayout llPublishTime = (RelativeLayout) rootView;

      id = R.id.tv_publish_content;
      TextView tvPublishContent = ViewBindings.findChildViewById(rootView, id);
      if (tvPublishContent == null) {
        break missingId;
      }

      id = R.id.tv_publish_time;
      TextView tvPublishTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPublishTime == null) {
        break missingId;
      }

      return new LayoutMemberPagePublishTimeBinding((RelativeLayout) rootView, ivPublishMore,
          llPublishTime, tvPublishContent, tvPublishTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
