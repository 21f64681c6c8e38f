/*
 * Wraps the item_new_comment_more layout, whose LinearLayout root holds one required child,
 * layoutToLoad. inflate creates the tree and passes its root to bind, which looks the child up and
 * either builds the binding or throws naming the missing id.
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

public final class ItemNewCommentMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutToLoad;

  private ItemNewCommentMoreBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutToLoad) {
    this.rootView = rootView;
    this.layoutToLoad = layoutToLoad;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewCommentMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewCommentMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout root; when attachToParent is true,
    // parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.item_new_comment_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewCommentMoreBinding bind(@NonNull View rootView) {
    // With only one view there is no labeled block; a failed lookup throws at once with the
    // resource name of layout_to_load.
    int id = R.id.layout_to_load;
    LinearLayout layoutToLoad = ViewBindings.findChildViewById(rootView, id);
    if (layoutToLoad == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast requires the layout root to be a LinearLayout; any other root type throws
    // ClassCastException.
    return new ItemNewCommentMoreBinding((LinearLayout) rootView, layoutToLoad);
  }
}
