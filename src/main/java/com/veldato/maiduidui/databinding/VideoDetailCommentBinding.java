/*
 * Binds the video_detail_comment layout, rooted in a LinearLayout, to typed fields for its comment
 * list, select and sort controls, tab row and empty-state layout. inflate creates the root and
 * passes it to bind, which resolves all eight required children in declaration order before
 * constructing the binding. If any lookup returns null, bind throws a NullPointerException
 * carrying that view's resource name instead of returning a partly filled binding.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;

public final class VideoDetailCommentBinding implements ViewBinding {
  /**
   * Stored privately and returned by getRoot, which narrows the ViewBinding return type to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView commentRecyclerview;

  @NonNull
  public final LinearLayout layoutSelect;

  @NonNull
  public final RelativeLayout layoutSelectAll;

  @NonNull
  public final LinearLayout layoutTab;

  @NonNull
  public final LinearLayout noCommentLayout;

  @NonNull
  public final TextView textSelectAll;

  @NonNull
  public final TextView textSort;

  @NonNull
  public final View viewSelectAll;

  private VideoDetailCommentBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView commentRecyclerview, @NonNull LinearLayout layoutSelect,
      @NonNull RelativeLayout layoutSelectAll, @NonNull LinearLayout layoutTab,
      @NonNull LinearLayout noCommentLayout, @NonNull TextView textSelectAll,
      @NonNull TextView textSort, @NonNull View viewSelectAll) {
    this.rootView = rootView;
    this.commentRecyclerview = commentRecyclerview;
    this.layoutSelect = layoutSelect;
    this.layoutSelectAll = layoutSelectAll;
    this.layoutTab = layoutTab;
    this.noCommentLayout = noCommentLayout;
    this.textSelectAll = textSelectAll;
    this.textSort = textSort;
    this.viewSelectAll = viewSelectAll;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoDetailCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoDetailCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying the parent while passing false lets the inflater derive layout params from the
    // container without attaching, so root is always the layout's own top view.
    View root = inflater.inflate(R.layout.video_detail_comment, parent, false);
    // Attaching happens only on request, and then parent must not be null or addView fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoDetailCommentBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view; id then holds its resource ID.
    int id;
    // Each failed check breaks out of this block to the error path; success returns from inside
    // it, so the code after the block is reached only when a view is missing.
    missingId: {
      // The order of these assignments decides which id is reported: with comment_recyclerview
      // present and layout_select absent, id stays at R.id.layout_select when the break happens.
      id = R.id.comment_recyclerview;
      RecyclerView commentRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (commentRecyclerview == null) {
        break missingId;
      }

      id = R.id.layout_select;
      LinearLayout layoutSelect = ViewBindings.findChildViewById(rootView, id);
      if (layoutSelect == null) {
        break missingId;
      }

      id = R.id.layout_select_all;
      RelativeLayout layoutSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (layoutSelectAll == null) {
        break missingId;
      }

      id = R.id.layoutTab;
      LinearLayout layoutTab = ViewBindings.findChildViewById(rootView, id);
      if (layoutTab == null) {
        break missingId;
      }

      id = R.id.no_comment_layout;
      LinearLayout noCommentLayout = ViewBindings.findChildViewById(rootView, id);
      if (noCommentLayout == null) {
        break missingId;
      }

      id = R.id.text_select_all;
      TextView textSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (textSelectAll == null) {
        break missingId;
      }

      id = R.id.text_sort;
      TextView textSort = ViewBindings.findChildViewById(rootView, id);
      if (textSort == null) {
        break missingId;
      }

      id = R.id.view_select_all;
      View viewSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (viewSelectAll == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a view of any other type passed to bind throws
      // ClassCastException at this point.
      return new VideoDetailCommentBinding((LinearLayout) rootView, commentRecyclerview,
          layoutSelect, layoutSelectAll, layoutTab, noCommentLayout, textSelectAll, textSort,
          viewSelectAll);
    }
    // At this point id still holds the resource whose lookup failed, and its name makes the error
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
