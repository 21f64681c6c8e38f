/*
 * Binds the dialog_vip_pay_success layout under a LinearLayout root. bind looks up six child views
 * by ID in a fixed order, reuses the root as layoutMain, and passes everything to the private
 * constructor. inflate only builds the tree and then calls bind. If any ID is not found, bind
 * throws a NullPointerException naming the first one missing.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.view.SquaredImageView;

public final class DialogVipPaySuccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as the app's SquaredImageView. The view with ID img must be of that class, or bind
   * throws ClassCastException when it assigns the lookup result.
   */
  @NonNull
  public final SquaredImageView img;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final FrameLayout layoutContent;

  /**
   * The same object as rootView, because bind casts the root instead of searching for it.
   */
  @NonNull
  public final LinearLayout layoutMain;

  @NonNull
  public final LinearLayout layoutTime;

  @NonNull
  public final TextView textTime;

  /**
   * Declared as a plain View, so the layout may use any view class for view_close.
   */
  @NonNull
  public final View viewClose;

  /**
   * Private, so bind is the only way to create an instance, and it passes the root twice: once as
   * rootView and once as layoutMain.
   */
  private DialogVipPaySuccessBinding(@NonNull LinearLayout rootView, @NonNull SquaredImageView img,
      @NonNull ImageView imgClose, @NonNull FrameLayout layoutContent,
      @NonNull LinearLayout layoutMain, @NonNull LinearLayout layoutTime,
      @NonNull TextView textTime, @NonNull View viewClose) {
    this.rootView = rootView;
    this.img = img;
    this.imgClose = imgClose;
    this.layoutContent = layoutContent;
    this.layoutMain = layoutMain;
    this.layoutTime = layoutTime;
    this.textTime = textTime;
    this.viewClose = viewClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVipPaySuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVipPaySuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent provides only layout params for the root. Whether the root is added to parent depends
    // on attachToParent in the next step.
    View root = inflater.inflate(R.layout.dialog_vip_pay_success, parent, false);
    // Requires a non-null parent whenever attachToParent is true; otherwise addView throws before
    // bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVipPaySuccessBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.img;
      SquaredImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.img_close;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.layout_content;
      FrameLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      // The root is cast, not looked up, because findChildViewById never matches the root itself.
      // This cast sits between lookups, so a root that is not a LinearLayout throws
      // ClassCastException after img, img_close and layout_content are found, but before
      // layout_time is checked.
      LinearLayout layoutMain = (LinearLayout) rootView;

      id = R.id.layout_time;
      LinearLayout layoutTime = ViewBindings.findChildViewById(rootView, id);
      if (layoutTime == null) {
        break missingId;
      }

      id = R.id.text_time;
      TextView textTime = ViewBindings.findChildViewById(rootView, id);
      if (textTime == null) {
        break missingId;
      }

      id = R.id.view_close;
      View viewClose = ViewBindings.findChildViewById(rootView, id);
      if (viewClose == null) {
        break missingId;
      }

      return new DialogVipPaySuccessBinding((LinearLayout) rootView, img, imgClose, layoutContent,
          layoutMain, layoutTime, textTime, viewClose);
    }
    // id holds the ID assigned just before the break. The message therefore names the first
    // missing view, even when later IDs are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
