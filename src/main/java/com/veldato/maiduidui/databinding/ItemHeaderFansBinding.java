/*
 * Binds the item_header_fans_ layout's LinearLayout root and its one required TextView,
 * tv_new_fans. inflate creates the layout and passes it to bind, which throws a
 * NullPointerException naming tv_new_fans if that child is absent.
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

public final class ItemHeaderFansBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvNewFans;

  private ItemHeaderFansBinding(@NonNull LinearLayout rootView, @NonNull TextView tvNewFans) {
    this.rootView = rootView;
    this.tvNewFans = tvNewFans;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHeaderFansBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHeaderFansBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The resource name ends in an underscore, item_header_fans_, and differs from
    // item_header_fans_new, which ItemHeaderFansNewBinding uses.
    View root = inflater.inflate(R.layout.item_header_fans_, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHeaderFansBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, the block either returns the binding or falls through to the error
    // with id still set to tv_new_fans.
    missingId: {
      id = R.id.tv_new_fans;
      TextView tvNewFans = ViewBindings.findChildViewById(rootView, id);
      if (tvNewFans == null) {
        break missingId;
      }

      return new ItemHeaderFansBinding((LinearLayout) rootView, tvNewFans);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
