/*
 * Binds the item_header_fans_new layout's LinearLayout root and its one TextView, tv_new_fans, in
 * the same shape as ItemHeaderFansBinding but from a different layout resource. bind returns the
 * binding when the child exists and otherwise throws a NullPointerException naming the id.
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

public final class ItemHeaderFansNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvNewFans;

  /**
   * Private so that only bind builds instances, after confirming that tvNewFans exists.
   */
  private ItemHeaderFansNewBinding(@NonNull LinearLayout rootView, @NonNull TextView tvNewFans) {
    this.rootView = rootView;
    this.tvNewFans = tvNewFans;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHeaderFansNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHeaderFansNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_header_fans_new, parent, false);
    // attachToParent set to true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHeaderFansNewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_new_fans;
      TextView tvNewFans = ViewBindings.findChildViewById(rootView, id);
      if (tvNewFans == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed to bind is not a LinearLayout.
      return new ItemHeaderFansNewBinding((LinearLayout) rootView, tvNewFans);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
