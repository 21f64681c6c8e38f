/*
 * Binds the four required views of the simple post component. inflate attaches the layout's views
 * to the given parent, and bind finds each one below that parent by id, throwing for the first one
 * absent. The binding holds final references, so it reflects the views present when bind ran.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.view.post.VoteOptionsDetailView;

public final class MergeLayoutSimplePostComponentViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tvMoreItem;

  @NonNull
  public final TextView tvOptionTitle;

  @NonNull
  public final VoteOptionsDetailView vOptionList;

  /**
   * Typed as a plain View, so any view class carrying this id is accepted. The other three fields
   * need the found view to match their class, or bind fails with a ClassCastException.
   */
  @NonNull
  public final View vOptionMask;

  private MergeLayoutSimplePostComponentViewBinding(@NonNull View rootView,
      @NonNull TextView tvMoreItem, @NonNull TextView tvOptionTitle,
      @NonNull VoteOptionsDetailView vOptionList, @NonNull View vOptionMask) {
    this.rootView = rootView;
    this.tvMoreItem = tvMoreItem;
    this.tvOptionTitle = tvOptionTitle;
    this.vOptionList = vOptionList;
    this.vOptionMask = vOptionMask;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MergeLayoutSimplePostComponentViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Refuses a null parent before inflating, so nothing is added anywhere.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.merge_layout_simple_post_component_view, parent);
    // The parent becomes the binding's root. Its existing children are searched too, earlier ones
    // first.
    return bind(parent);
  }

  @NonNull
  public static MergeLayoutSimplePostComponentViewBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the id of the first missing one is reported.
    int id;
    // id is set before each lookup, so a break leaves the absent view's id. If only vOptionMask is
    // missing, three lookups succeed and id ends as R.id.vOptionMask.
    missingId: {
      id = R.id.tvMoreItem;
      TextView tvMoreItem = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreItem == null) {
        break missingId;
      }

      id = R.id.tvOptionTitle;
      TextView tvOptionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOptionTitle == null) {
        break missingId;
      }

      id = R.id.vOptionList;
      VoteOptionsDetailView vOptionList = ViewBindings.findChildViewById(rootView, id);
      if (vOptionList == null) {
        break missingId;
      }

      id = R.id.vOptionMask;
      View vOptionMask = ViewBindings.findChildViewById(rootView, id);
      if (vOptionMask == null) {
        break missingId;
      }

      return new MergeLayoutSimplePostComponentViewBinding(rootView, tvMoreItem, tvOptionTitle,
          vOptionList, vOptionMask);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message names the missing view by its resource name, read from rootView's resources.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
