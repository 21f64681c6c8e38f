/*
 * Binds the item_new_recommend_article_one layout, whose LogFrameLayout root holds seven required
 * views, among them FlowTopView, FlowBottomView, AlignTextView and ListGifImageView instances.
 * Either inflate overload builds the tree and passes the root to bind. bind looks up each view by
 * id in field order and constructs the binding only when all are present. A missing view stops the
 * lookups and throws NullPointerException with its resource name, so a partly filled binding is
 * never returned.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.ListGifImageView;
import com.veldato.maiduidui.common.view.aligntextview.AlignTextView;
import com.veldato.maiduidui.view.FlowBottomView;
import com.veldato.maiduidui.view.FlowTopView;
import com.veldato.maiduidui.view.LogFrameLayout;

public final class ItemNewRecommendArticleOneBinding implements ViewBinding {
  @NonNull
  private final LogFrameLayout rootView;

  @NonNull
  public final FrameLayout groupContent;

  @NonNull
  public final ImageView iconToPlay;

  @NonNull
  public final ListGifImageView img;

  @NonNull
  public final FlowBottomView layoutBottom;

  @NonNull
  public final TextView textSource;

  @NonNull
  public final AlignTextView textTitle;

  @NonNull
  public final FlowTopView vFlowTop;

  /**
   * Private, so every instance passes through bind's null checks; the fields are final, so the
   * binding keeps one view tree for its whole life.
   */
  private ItemNewRecommendArticleOneBinding(@NonNull LogFrameLayout rootView,
      @NonNull FrameLayout groupContent, @NonNull ImageView iconToPlay,
      @NonNull ListGifImageView img, @NonNull FlowBottomView layoutBottom,
      @NonNull TextView textSource, @NonNull AlignTextView textTitle,
      @NonNull FlowTopView vFlowTop) {
    this.rootView = rootView;
    this.groupContent = groupContent;
    this.iconToPlay = iconToPlay;
    this.img = img;
    this.layoutBottom = layoutBottom;
    this.textSource = textSource;
    this.textTitle = textTitle;
    this.vFlowTop = vFlowTop;
  }

  @Override
  @NonNull
  public LogFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewRecommendArticleOneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent supplies layout params for the root; when attachToParent is true it must be
   * non-null, since addView is called on it.
   */
  @NonNull
  public static ItemNewRecommendArticleOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the returned view is the LogFrameLayout root that bind casts,
    // not the parent.
    View root = inflater.inflate(R.layout.item_new_recommend_article_one, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewRecommendArticleOneBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so the error can name the missing view.
    int id;
    // Each lookup records its id first, so a break lets the code after the block name the failed
    // view; for example, a missing icon_to_play is reported as icon_to_play, and the group_content
    // already found is dropped.
    missingId: {
      id = R.id.group_content;
      FrameLayout groupContent = ViewBindings.findChildViewById(rootView, id);
      if (groupContent == null) {
        break missingId;
      }

      id = R.id.icon_to_play;
      ImageView iconToPlay = ViewBindings.findChildViewById(rootView, id);
      if (iconToPlay == null) {
        break missingId;
      }

      // The generic result is cast to the declared type on assignment, so a view with this id that
      // is not a ListGifImageView throws ClassCastException instead of returning null.
      id = R.id.img;
      ListGifImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      FlowBottomView layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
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

      // Casting to LogFrameLayout requires the layout root to be that type.
      return new ItemNewRecommendArticleOneBinding((LogFrameLayout) rootView, groupContent,
          iconToPlay, img, layoutBottom, textSource, textTitle, vFlowTop);
    }
    // getResourceName maps the id to its "package:id/name" string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
