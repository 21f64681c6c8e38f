/*
 * Wraps the drama_comment_list_item layout so callers reach its root LinearLayout and the nested
 * newBar row as typed fields instead of repeated lookups. Callers either inflate, which builds the
 * tree and then binds it, or call bind on a tree they already hold. Both paths end in bind, which
 * throws a NullPointerException naming the id when newBar is absent.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;

public final class DramaCommentListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout newBar;

  private DramaCommentListItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout newBar) {
    this.rootView = rootView;
    this.newBar = newBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DramaCommentListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DramaCommentListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means the inflater uses parent only for layout params and returns the item
    // root itself, which is what bind needs; attaching is done separately below.
    View root = inflater.inflate(R.layout.drama_comment_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DramaCommentListItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.new_bar;
      LinearLayout newBar = ViewBindings.findChildViewById(rootView, id);
      if (newBar == null) {
        break missingId;
      }

      return new DramaCommentListItemBinding((LinearLayout) rootView, newBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
