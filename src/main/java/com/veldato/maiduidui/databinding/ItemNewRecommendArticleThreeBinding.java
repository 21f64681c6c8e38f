/*
 * Binds the item_new_recommend_article_three layout: a LogFrameLayout root with three image views,
 * a ConstraintLayout image container, title and source texts, top and bottom flow views, and a
 * plain view. inflate builds the tree and passes its root to bind, which checks nine ids in field
 * order and builds the binding only when every one resolves. The first unresolved id ends the
 * lookups and is reported in a NullPointerException.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.aligntextview.AlignTextView;
import com.veldato.maiduidui.view.FlowBottomView;
import com.veldato.maiduidui.view.FlowTopView;
import com.veldato.maiduidui.view.LogFrameLayout;

public final class ItemNewRecommendArticleThreeBinding implements ViewBinding {
  @NonNull
  private final LogFrameLayout rootView;

  @NonNull
  public final ImageView img1;

  @NonNull
  public final ImageView img2;

  @NonNull
  public final ImageView img3;

  @NonNull
  public final FlowBottomView layoutBottom;

  @NonNull
  public final ConstraintLayout layoutImg;

  @NonNull
  public final TextView textSource;

  @NonNull
  public final AlignTextView textTitle;

  @NonNull
  public final FlowTopView vFlowTop;

  /**
   * Typed as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View view;

  /**
   * Private: instances come only from bind, after all nine lookups have succeeded.
   */
  private ItemNewRecommendArticleThreeBinding(@NonNull LogFrameLayout rootView,
      @NonNull ImageView img1, @NonNull ImageView img2, @NonNull ImageView img3,
      @NonNull FlowBottomView layoutBottom, @NonNull ConstraintLayout layoutImg,
      @NonNull TextView textSource, @NonNull AlignTextView textTitle,
      @NonNull FlowTopView vFlowTop, @NonNull View view) {
    this.rootView = rootView;
    this.img1 = img1;
    this.img2 = img2;
    this.img3 = img3;
    this.layoutBottom = layoutBottom;
    this.layoutImg = layoutImg;
    this.textSource = textSource;
    this.textTitle = textTitle;
    this.vFlowTop = vFlowTop;
    this.view = view;
  }

  @Override
  @NonNull
  public LogFrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a parent and is not attached.
   */
  @NonNull
  public static ItemNewRecommendArticleThreeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewRecommendArticleThreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater returns the layout root for bind; attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.item_new_recommend_article_three, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewRecommendArticleThreeBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so the error can name the missing view.
    int id;
    // Lookups run img1, img2, img3 and onward in that order; if img2 and view were both missing,
    // the message would name img2 and view would never be looked up.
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

      id = R.id.img3;
      ImageView img3 = ViewBindings.findChildViewById(rootView, id);
      if (img3 == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      FlowBottomView layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.layout_img;
      // layout_img must be a ConstraintLayout in this layout; a view of another type with this id
      // throws ClassCastException on assignment.
      ConstraintLayout layoutImg = ViewBindings.findChildViewById(rootView, id);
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

      // The id named view is required like the others, even though it is typed only as View.
      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Casting requires a LogFrameLayout root; any other root type throws ClassCastException
      // here.
      return new ItemNewRecommendArticleThreeBinding((LogFrameLayout) rootView, img1, img2, img3,
          layoutBottom, layoutImg, textSource, textTitle, vFlowTop, view);
    }
    // getResourceName converts the int id to "package:id/name" for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
