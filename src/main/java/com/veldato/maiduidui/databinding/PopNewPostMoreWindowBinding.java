/*
 * Binds the views of the pop_new_post_more_window layout to typed fields: inflate loads the layout
 * and passes its root to bind, and bind looks up seventeen child views by id before building a
 * binding that holds them together with the root. A caller can either inflate through this class
 * or call bind on a view it already has. On both paths bind either returns a binding with every
 * field set or throws. Every field is final, so a binding keeps the same view references for its
 * whole life.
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

/**
 * Instances come only from bind, reached directly or through either inflate overload, because the
 * constructor is private.
 */
public final class PopNewPostMoreWindowBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; bind casts the view it receives to LinearLayout
   * before storing it here, so the layout root must be that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgBottomIndicator;

  @NonNull
  public final ImageView imgRangeType;

  @NonNull
  public final ImageView imgTopIndicator;

  @NonNull
  public final LinearLayout layoutCopy;

  @NonNull
  public final LinearLayout layoutDel;

  @NonNull
  public final LinearLayout layoutMain;

  @NonNull
  public final LinearLayout layoutMenu;

  @NonNull
  public final LinearLayout layoutModify;

  @NonNull
  public final LinearLayout layoutRangeType;

  @NonNull
  public final LinearLayout layoutReply;

  @NonNull
  public final LinearLayout layoutReport;

  @NonNull
  public final LinearLayout layoutSelect;

  @NonNull
  public final LinearLayout layoutTop;

  @NonNull
  public final TextView textModify;

  @NonNull
  public final TextView textRangeType;

  @NonNull
  public final TextView textSelect;

  @NonNull
  public final TextView textTop;

  /**
   * Only bind calls this, and only after every lookup has returned non-null, which is what makes
   * the NonNull annotations on the fields hold.
   */
  private PopNewPostMoreWindowBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgBottomIndicator, @NonNull ImageView imgRangeType,
      @NonNull ImageView imgTopIndicator, @NonNull LinearLayout layoutCopy,
      @NonNull LinearLayout layoutDel, @NonNull LinearLayout layoutMain,
      @NonNull LinearLayout layoutMenu, @NonNull LinearLayout layoutModify,
      @NonNull LinearLayout layoutRangeType, @NonNull LinearLayout layoutReply,
      @NonNull LinearLayout layoutReport, @NonNull LinearLayout layoutSelect,
      @NonNull LinearLayout layoutTop, @NonNull TextView textModify,
      @NonNull TextView textRangeType, @NonNull TextView textSelect, @NonNull TextView textTop) {
    this.rootView = rootView;
    this.imgBottomIndicator = imgBottomIndicator;
    this.imgRangeType = imgRangeType;
    this.imgTopIndicator = imgTopIndicator;
    this.layoutCopy = layoutCopy;
    this.layoutDel = layoutDel;
    this.layoutMain = layoutMain;
    this.layoutMenu = layoutMenu;
    this.layoutModify = layoutModify;
    this.layoutRangeType = layoutRangeType;
    this.layoutReply = layoutReply;
    this.layoutReport = layoutReport;
    this.layoutSelect = layoutSelect;
    this.layoutTop = layoutTop;
    this.textModify = textModify;
    this.textRangeType = textRangeType;
    this.textSelect = textSelect;
    this.textTop = textTop;
  }

  /**
   * Returns the view that was passed to bind, so after inflate it is the newly inflated layout
   * root whether or not it was attached to a parent.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopNewPostMoreWindowBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_* attributes have no parent to produce layout params,
    // and the view is not added anywhere, so the caller must place it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopNewPostMoreWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when attachToParent is true, because
    // attaching here would make inflate return the parent instead of the layout root, and bind
    // would then run on the wrong view; parent still supplies layout params.
    View root = inflater.inflate(R.layout.pop_new_post_more_window, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopNewPostMoreWindowBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // with its id kept for the error message.
    int id;
    missingId: {
      // Lookups run in field order, so when several views are missing the error names the first
      // one in this sequence; for example, if img_bottom_indicator is found but imgRangeType is
      // not, id still holds R.id.imgRangeType at the break and the message names that id.
      id = R.id.img_bottom_indicator;
      ImageView imgBottomIndicator = ViewBindings.findChildViewById(rootView, id);
      if (imgBottomIndicator == null) {
        break missingId;
      }

      id = R.id.imgRangeType;
      ImageView imgRangeType = ViewBindings.findChildViewById(rootView, id);
      if (imgRangeType == null) {
        break missingId;
      }

      id = R.id.img_top_indicator;
      ImageView imgTopIndicator = ViewBindings.findChildViewById(rootView, id);
      if (imgTopIndicator == null) {
        break missingId;
      }

      id = R.id.layout_copy;
      LinearLayout layoutCopy = ViewBindings.findChildViewById(rootView, id);
      if (layoutCopy == null) {
        break missingId;
      }

      id = R.id.layout_del;
      LinearLayout layoutDel = ViewBindings.findChildViewById(rootView, id);
      if (layoutDel == null) {
        break missingId;
      }

      id = R.id.layout_main;
      LinearLayout layoutMain = ViewBindings.findChildViewById(rootView, id);
      if (layoutMain == null) {
        break missingId;
      }

      id = R.id.layout_menu;
      LinearLayout layoutMenu = ViewBindings.findChildViewById(rootView, id);
      if (layoutMenu == null) {
        break missingId;
      }

      id = R.id.layout_modify;
      LinearLayout layoutModify = ViewBindings.findChildViewById(rootView, id);
      if (layoutModify == null) {
        break missingId;
      }

      id = R.id.layout_rangeType;
      LinearLayout layoutRangeType = ViewBindings.findChildViewById(rootView, id);
      if (layoutRangeType == null) {
        break missingId;
      }

      id = R.id.layout_reply;
      LinearLayout layoutReply = ViewBindings.findChildViewById(rootView, id);
      if (layoutReply == null) {
        break missingId;
      }

      id = R.id.layout_report;
      LinearLayout layoutReport = ViewBindings.findChildViewById(rootView, id);
      if (layoutReport == null) {
        break missingId;
      }

      id = R.id.layout_select;
      LinearLayout layoutSelect = ViewBindings.findChildViewById(rootView, id);
      if (layoutSelect == null) {
        break missingId;
      }

      id = R.id.layout_top;
      LinearLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.text_modify;
      TextView textModify = ViewBindings.findChildViewById(rootView, id);
      if (textModify == null) {
        break missingId;
      }

      id = R.id.text_rangeType;
      TextView textRangeType = ViewBindings.findChildViewById(rootView, id);
      if (textRangeType == null) {
        break missingId;
      }

      id = R.id.text_select;
      TextView textSelect = ViewBindings.findChildViewById(rootView, id);
      if (textSelect == null) {
        break missingId;
      }

      id = R.id.text_top;
      TextView textTop = ViewBindings.findChildViewById(rootView, id);
      if (textTop == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the layout root is not a LinearLayout, so in that
      // case no missing-id message is produced even though every child was found.
      return new PopNewPostMoreWindowBinding((LinearLayout) rootView, imgBottomIndicator,
          imgRangeType, imgTopIndicator, layoutCopy, layoutDel, layoutMain, layoutMenu, layoutModify,
          layoutRangeType, layoutReply, layoutReport, layoutSelect, layoutTop, textModify,
          textRangeType, textSelect, textTop);
    }
    // getResourceName turns the numeric id into its full name of the form package:id/entry, so a
    // missing layout_del gives a message ending in :id/layout_del.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
