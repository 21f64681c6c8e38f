/*
 * Binds the item_new_recommend_article_two layout: a LogFrameLayout root with two image views, a
 * LinearLayout image container, title and source texts, and top and bottom flow views. Either
 * inflate overload produces the root and calls bind, which checks seven ids in field order and
 * builds the binding only if all are found. A missing id ends the lookups and throws
 * NullPointerException with that id's resource name.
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
import com.veldato.maiduidui.common.view.aligntextview.AlignTextView;
import com.veldato.maiduidui.view.FlowBottomView;
import com.veldato.maiduidui.view.FlowTopView;
import com.veldato.maiduidui.view.LogFrameLayout;

public final class ItemNewRecommendArticleTwoBinding implements ViewBinding {
  @NonNull
  private final LogFrameLayout rootView;

  @NonNull
  public final ImageView img1;

  @NonNull
  public final ImageView img2;

  @NonNull
  public final FlowBottomView layoutBottom;

  /**
   * Bound as a LinearLayout, so a layout_img of another type in this layout throws
   * ClassCastException in bind.
   */
  @NonNull
  public final LinearLayout layoutImg;

  @NonNull
  public final TextView textSource;

  @NonNull
  public final AlignTextView textTitle;

  @NonNull
  public final FlowTopView vFlowTop;

  /**
   * Private; bind is the only way in, and it passes only views it has found.
   */
  private ItemNewRecommendArticleTwoBinding(@NonNull LogFrameLayout rootView,
      @NonNull ImageView img1, @NonNull ImageView img2, @NonNull FlowBottomView layoutBottom,
      @NonNull LinearLayout layoutImg, @NonNull TextView textSource,
      @NonNull AlignTextView textTitle, @NonNull FlowTopView vFlowTop) {
    this.rootView = rootView;
    this.img1 = img1;
    this.img2 = img2;
    this.layoutBottom = layoutBottom;
    this.layoutImg = layoutImg;
    this.textSource = textSource;
    this.textTitle = textTitle;
    this.vFlowTop = vFlowTop;
  }

  @Override
  @NonNull
  public LogFrameLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attaching.
   */
  @NonNull
  public static ItemNewRecommendArticleTwoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewRecommendArticleTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view stays the layout root; the parent, if given,
    // only supplies layout params.
    View root = inflater.inflate(R.layout.item_new_recommend_article_two, parent, false);
    // parent must be non-null when this is true, as addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewRecommendArticleTwoBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so the error can name the missing view.
    int id;
    // Any failed lookup breaks here to the error path with id still set; for example, if
    // text_source is missing, layout_bottom and layout_img were already found but are discarded.
    missingId: {
      id = R.id.img1;
      ImageView img1 = ViewBindings.findChildViewById(rootView, id);
      if (img1 == null) {
        break missingId;
      }

      id = R.id.img2;
      ImageView img2 = ViewBindings.findChildViewById(rootView, id);
      if (img2 == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      FlowBottomView layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.layout_img;
      LinearLayout layoutImg = ViewBindings.findChildViewById(rootView, id);
      if (layoutImg == null) {
        break missingId;
      }

      id = R.id.text_source;
      TextView textSource = ViewBindings.findChildViewById(rootView, id);
      if (textSource == null) {
        break missingId;
      }

      id = R.id.text_title;
      AlignTextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.v_flow_top;
      FlowTopView vFlowTop = ViewBindings.findChildViewById(rootView, id);
      if (vFlowTop == null) {
        break missingId;
      }

      // The cast requires a LogFrameLayout at the layout root.
      return new ItemNewRecommendArticleTwoBinding((LogFrameLayout) rootView, img1, img2,
          layoutBottom, layoutImg, textSource, textTitle, vFlowTop);
    }
    // getResourceName gives the "package:id/name" form of the id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
