/*
 * Gives typed access to the root LinearLayout and thirteen child views of the item_home_video
 * layout, including a FastRatioImageView and a TopVideoTagLayout. Instances are made only by bind,
 * which is reached either directly with an existing view tree or through the inflate overloads
 * after the layout is inflated. bind resolves the thirteen ids one by one in a fixed order and
 * returns a binding only when all are present, so code holding this object can use every field
 * without null checks. A missing view ends the call with a NullPointerException that names its id.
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
import com.veldato.maiduidui.common.view.FastRatioImageView;
import com.veldato.maiduidui.view.TopVideoTagLayout;

public final class ItemHomeVideoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FastRatioImageView itemImg;

  @NonNull
  public final RelativeLayout itemPicLayout;

  @NonNull
  public final ImageView ivComment;

  @NonNull
  public final LinearLayout layoutBottom;

  @NonNull
  public final View otherLine;

  @NonNull
  public final TextView textComment;

  @NonNull
  public final TextView textHot;

  @NonNull
  public final TextView textName;

  @NonNull
  public final TextView textRec;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView textTop;

  @NonNull
  public final TopVideoTagLayout top;

  @NonNull
  public final View topLine;

  /**
   * Takes views that bind has already checked. The argument order must match the order bind passes
   * them: several parameters share the type TextView, so the compiler would not catch a swap.
   */
  private ItemHomeVideoBinding(@NonNull LinearLayout rootView,
      @NonNull FastRatioImageView itemImg, @NonNull RelativeLayout itemPicLayout,
      @NonNull ImageView ivComment, @NonNull LinearLayout layoutBottom, @NonNull View otherLine,
      @NonNull TextView textComment, @NonNull TextView textHot, @NonNull TextView textName,
      @NonNull TextView textRec, @NonNull TextView textTitle, @NonNull TextView textTop,
      @NonNull TopVideoTagLayout top, @NonNull View topLine) {
    this.rootView = rootView;
    this.itemImg = itemImg;
    this.itemPicLayout = itemPicLayout;
    this.ivComment = ivComment;
    this.layoutBottom = layoutBottom;
    this.otherLine = otherLine;
    this.textComment = textComment;
    this.textHot = textHot;
    this.textName = textName;
    this.textRec = textRec;
    this.textTitle = textTitle;
    this.textTop = textTop;
    this.top = top;
    this.topLine = topLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have no container to build params from; prefer
    // the three-argument form inside a list or any other parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. When attachToParent is true the view is added afterwards,
    // and that step fails if parent is null.
    View root = inflater.inflate(R.layout.item_home_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeVideoBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every failed lookup jump to one shared error path, and id is set just
    // before each lookup so it still identifies the failing view there. With thirteen checks, only
    // the first absent view in this order is reported, so fixing it may reveal another missing
    // view on the next run.
    missingId: {
      id = R.id.item_img;
      FastRatioImageView itemImg = ViewBindings.findChildViewById(rootView, id);
      if (itemImg == null) {
        break missingId;
      }

      id = R.id.itemPicLayout;
      RelativeLayout itemPicLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemPicLayout == null) {
        break missingId;
      }

      id = R.id.iv_comment;
      ImageView ivComment = ViewBindings.findChildViewById(rootView, id);
      if (ivComment == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      LinearLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.other_line;
      View otherLine = ViewBindings.findChildViewById(rootView, id);
      if (otherLine == null) {
        break missingId;
      }

      id = R.id.text_comment;
      TextView textComment = ViewBindings.findChildViewById(rootView, id);
      if (textComment == null) {
        break missingId;
      }

      id = R.id.textHot;
      TextView textHot = ViewBindings.findChildViewById(rootView, id);
      if (textHot == null) {
        break missingId;
      }

      id = R.id.text_name;
      TextView textName = ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      id = R.id.textRec;
      TextView textRec = ViewBindings.findChildViewById(rootView, id);
      if (textRec == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.textTop;
      TextView textTop = ViewBindings.findChildViewById(rootView, id);
      if (textTop == null) {
        break missingId;
      }

      id = R.id.top;
      TopVideoTagLayout top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }

      id = R.id.top_line;
      View topLine = ViewBindings.findChildViewById(rootView, id);
      if (topLine == null) {
        break missingId;
      }

      // The LinearLayout cast runs last, only after every lookup has succeeded.
      return new ItemHomeVideoBinding((LinearLayout) rootView, itemImg, itemPicLayout, ivComment,
          layoutBottom, otherLine, textComment, textHot, textName, textRec, textTitle, textTop, top,
          topLine);
    }
    // getResourceName turns the int id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
