/*
 * Binds the item_recommend_special_big layout, whose root is a LogLinearLayout, to eleven public
 * view fields. These are an image and its RelativeLayout container, two plain Views, six
 * TextViews, and logView, which is the root itself. inflate builds the tree and passes it to bind.
 * bind looks up the ten children in a fixed order and stops at the first id it cannot find.
 * Callers can keep the instance and reach every view by its field, with no further lookups.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.FastRatioImageView;
import com.veldato.maiduidui.view.LogLinearLayout;

public final class ItemRecommendSpecialBigBinding implements ViewBinding {
  @NonNull
  private final LogLinearLayout rootView;

  @NonNull
  public final FastRatioImageView itemImg;

  @NonNull
  public final RelativeLayout itemPicLayout;

  @NonNull
  public final View lineBig;

  @NonNull
  public final View lineDefault;

  /**
   * This is the same object as the private rootView. bind assigns the root here without a lookup,
   * so logView and getRoot() always return the same instance.
   */
  @NonNull
  public final LogLinearLayout logView;

  @NonNull
  public final TextView textHot;

  @NonNull
  public final TextView textName;

  @NonNull
  public final TextView textRec;

  @NonNull
  public final TextView textTab;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView textTop;

  private ItemRecommendSpecialBigBinding(@NonNull LogLinearLayout rootView,
      @NonNull FastRatioImageView itemImg, @NonNull RelativeLayout itemPicLayout,
      @NonNull View lineBig, @NonNull View lineDefault, @NonNull LogLinearLayout logView,
      @NonNull TextView textHot, @NonNull TextView textName, @NonNull TextView textRec,
      @NonNull TextView textTab, @NonNull TextView textTitle, @NonNull TextView textTop) {
    this.rootView = rootView;
    this.itemImg = itemImg;
    this.itemPicLayout = itemPicLayout;
    this.lineBig = lineBig;
    this.lineDefault = lineDefault;
    this.logView = logView;
    this.textHot = textHot;
    this.textName = textName;
    this.textRec = textRec;
    this.textTab = textTab;
    this.textTitle = textTitle;
    this.textTop = textTop;
  }

  @Override
  @NonNull
  public LogLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecommendSpecialBigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecommendSpecialBigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to make layout params, and attaching happens separately. This means
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.item_recommend_special_big, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecommendSpecialBigBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each step sets id before its lookup. For example, if item_img and itemPicLayout are found
      // but line_big is not, the break leaves id at R.id.line_big, and the exception reports only
      // that view. Later ids are never checked.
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

      id = R.id.line_big;
      View lineBig = ViewBindings.findChildViewById(rootView, id);
      if (lineBig == null) {
        break missingId;
      }

      id = R.id.line_default;
      View lineDefault = ViewBindings.findChildViewById(rootView, id);
      if (lineDefault == null) {
        break missingId;
      }

      // This step has no lookup, so it cannot break out, and id keeps the last value it was given.
      // The cast throws a ClassCastException before the remaining lookups if the root is not a
      // LogLinearLayout.
      LogLinearLayout logView = (LogLinearLayout) rootView;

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

      id = R.id.text_tab;
      TextView textTab = ViewBindings.findChildViewById(rootView, id);
      if (textTab == null) {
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

      // Reached only when all ten child lookups returned non-null views. This keeps every @NonNull
      // field non-null.
      return new ItemRecommendSpecialBigBinding((LogLinearLayout) rootView, itemImg, itemPicLayout,
          lineBig, lineDefault, logView, textHot, textName, textRec, textTab, textTitle, textTop);
    }
    // Runs only after a break. It converts the id of the first view that was not found into its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
