/*
 * Binds the comment status layout, exposing its ChatClickLinearLayout root and seventeen child
 * views. By their names, the children fall into more, expand and hide rows, each with a container,
 * a text, an image and a line view, plus three layoutTo containers, a loading container and a
 * CommentLoadView. inflate loads the layout, attaches it only on request and calls bind. bind
 * resolves every child in a fixed order and fails at the first missing one with a
 * NullPointerException naming it. Callers therefore get either a binding whose fields are all set,
 * or no binding at all.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.view.ChatClickLinearLayout;
import com.veldato.maiduidui.view.CommentLoadView;

public final class ViewPostNewCommentStatusBinding implements ViewBinding {
  @NonNull
  private final ChatClickLinearLayout rootView;

  /**
   * This is the only child typed as the app's CommentLoadView; every other field is a framework
   * widget.
   */
  @NonNull
  public final CommentLoadView imgLoad;

  @NonNull
  public final ImageView imgLoadExpand;

  @NonNull
  public final ImageView imgLoadHide;

  /**
   * Unlike the expand and hide rows, whose images are imgLoadExpand and imgLoadHide, the more
   * row's image field carries a Right suffix.
   */
  @NonNull
  public final ImageView imgLoadMoreRight;

  @NonNull
  public final LinearLayout layoutLoadExpand;

  @NonNull
  public final LinearLayout layoutLoadHide;

  @NonNull
  public final LinearLayout layoutLoadMore;

  @NonNull
  public final LinearLayout layoutLoading;

  @NonNull
  public final LinearLayout layoutToExpand;

  @NonNull
  public final LinearLayout layoutToHide;

  @NonNull
  public final LinearLayout layoutToLoad;

  @NonNull
  public final TextView textLoadExpand;

  @NonNull
  public final TextView textLoadHide;

  @NonNull
  public final TextView textLoadMore;

  /**
   * These three are typed as plain View, so without a cast only base View operations such as
   * visibility changes are available on them.
   */
  @NonNull
  public final View viewLineExpand;

  @NonNull
  public final View viewLineHide;

  @NonNull
  public final View viewLineMore;

  /**
   * The parameter order matches bind's lookup order and the field order. Swapping two arguments of
   * the same type, such as two LinearLayouts, would still compile but would silently bind the
   * wrong views.
   */
  private ViewPostNewCommentStatusBinding(@NonNull ChatClickLinearLayout rootView,
      @NonNull CommentLoadView imgLoad, @NonNull ImageView imgLoadExpand,
      @NonNull ImageView imgLoadHide, @NonNull ImageView imgLoadMoreRight,
      @NonNull LinearLayout layoutLoadExpand, @NonNull LinearLayout layoutLoadHide,
      @NonNull LinearLayout layoutLoadMore, @NonNull LinearLayout layoutLoading,
      @NonNull LinearLayout layoutToExpand, @NonNull LinearLayout layoutToHide,
      @NonNull LinearLayout layoutToLoad, @NonNull TextView textLoadExpand,
      @NonNull TextView textLoadHide, @NonNull TextView textLoadMore,
      @NonNull View viewLineExpand, @NonNull View viewLineHide, @NonNull View viewLineMore) {
    this.rootView = rootView;
    this.imgLoad = imgLoad;
    this.imgLoadExpand = imgLoadExpand;
    this.imgLoadHide = imgLoadHide;
    this.imgLoadMoreRight = imgLoadMoreRight;
    this.layoutLoadExpand = layoutLoadExpand;
    this.layoutLoadHide = layoutLoadHide;
    this.layoutLoadMore = layoutLoadMore;
    this.layoutLoading = layoutLoading;
    this.layoutToExpand = layoutToExpand;
    this.layoutToHide = layoutToHide;
    this.layoutToLoad = layoutToLoad;
    this.textLoadExpand = textLoadExpand;
    this.textLoadHide = textLoadHide;
    this.textLoadMore = textLoadMore;
    this.viewLineExpand = viewLineExpand;
    this.viewLineHide = viewLineHide;
    this.viewLineMore = viewLineMore;
  }

  @Override
  @NonNull
  public ChatClickLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPostNewCommentStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPostNewCommentStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, parent only supplies layout params, and the explicit addView below does the
    // attaching. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.view_post_new_comment_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPostNewCommentStatusBinding bind(@NonNull View rootView) {
    // Holds the ID under lookup, so after a break it names the first child that could not be
    // found.
    int id;
    // Labelled block: any of the seventeen lookups can break out to the exception, and the return
    // is reached only when none of them did.
    missingId: {
      // Lookups run in declaration order, so when several IDs are missing the message names only
      // the earliest, starting with img_load.
      id = R.id.img_load;
      CommentLoadView imgLoad = ViewBindings.findChildViewById(rootView, id);
      if (imgLoad == null) {
        break missingId;
      }

      id = R.id.img_load_expand;
      ImageView imgLoadExpand = ViewBindings.findChildViewById(rootView, id);
      if (imgLoadExpand == null) {
        break missingId;
      }

      id = R.id.img_load_hide;
      ImageView imgLoadHide = ViewBindings.findChildViewById(rootView, id);
      if (imgLoadHide == null) {
        break missingId;
      }

      id = R.id.img_load_more_right;
      ImageView imgLoadMoreRight = ViewBindings.findChildViewById(rootView, id);
      if (imgLoadMoreRight == null) {
        break missingId;
      }

      id = R.id.layout_load_expand;
      LinearLayout layoutLoadExpand = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoadExpand == null) {
        break missingId;
      }

      id = R.id.layout_load_hide;
      LinearLayout layoutLoadHide = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoadHide == null) {
        break missingId;
      }

      id = R.id.layout_load_more;
      LinearLayout layoutLoadMore = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoadMore == null) {
        break missingId;
      }

      id = R.id.layout_loading;
      LinearLayout layoutLoading = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoading == null) {
        break missingId;
      }

      id = R.id.layout_to_expand;
      LinearLayout layoutToExpand = ViewBindings.findChildViewById(rootView, id);
      if (layoutToExpand == null) {
        break missingId;
      }

      id = R.id.layout_to_hide;
      LinearLayout layoutToHide = ViewBindings.findChildViewById(rootView, id);
      if (layoutToHide == null) {
        break missingId;
      }

      id = R.id.layout_to_load;
      LinearLayout layoutToLoad = ViewBindings.findChildViewById(rootView, id);
      if (layoutToLoad == null) {
        break missingId;
      }

      id = R.id.text_load_expand;
      TextView textLoadExpand = ViewBindings.findChildViewById(rootView, id);
      if (textLoadExpand == null) {
        break missingId;
      }

      id = R.id.text_load_hide;
      TextView textLoadHide = ViewBindings.findChildViewById(rootView, id);
      if (textLoadHide == null) {
        break missingId;
      }

      id = R.id.text_load_more;
      TextView textLoadMore = ViewBindings.findChildViewById(rootView, id);
      if (textLoadMore == null) {
        break missingId;
      }

      id = R.id.view_line_expand;
      View viewLineExpand = ViewBindings.findChildViewById(rootView, id);
      if (viewLineExpand == null) {
        break missingId;
      }

      id = R.id.view_line_hide;
      View viewLineHide = ViewBindings.findChildViewById(rootView, id);
      if (viewLineHide == null) {
        break missingId;
      }

      id = R.id.view_line_more;
      View viewLineMore = ViewBindings.findChildViewById(rootView, id);
      if (viewLineMore == null) {
        break missingId;
      }

      // The root is cast without a check, so a root that is not a ChatClickLinearLayout throws
      // ClassCastException even though every child was found.
      return new ViewPostNewCommentStatusBinding((ChatClickLinearLayout) rootView, imgLoad,
          imgLoadExpand, imgLoadHide, imgLoadMoreRight, layoutLoadExpand, layoutLoadHide,
          layoutLoadMore, layoutLoading, layoutToExpand, layoutToHide, layoutToLoad,
          textLoadExpand, textLoadHide, textLoadMore, viewLineExpand, viewLineHide, viewLineMore);
    }
    // id still holds the ID whose lookup returned null, and getResourceName turns it into a
    // readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
