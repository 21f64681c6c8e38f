/*
 * Binds dialog_to_send_post, whose LinearLayout root holds ten looked-up children: linear and
 * constraint layouts, image views including imageView28, and view_close, each exposed as a public
 * final field. Inflation goes through the two inflate overloads, both of which end in bind, and
 * bind may also be called on a root obtained elsewhere. bind resolves the ten ids in alphabetical
 * order of their names, stopping at the first missing one, so callers either get a binding whose
 * every field is set or an exception naming the absent id.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.FastRatioImageView2;

public final class DialogToSendPostBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot; bind casts the root to LinearLayout, so a layout with
   * another root type cannot produce this binding.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final FastRatioImageView2 imageView28;

  @NonNull
  public final ImageView imgSendTab1;

  @NonNull
  public final ImageView imgSendTab2;

  @NonNull
  public final ImageView imgSendTab4;

  @NonNull
  public final ConstraintLayout layoutMain;

  @NonNull
  public final LinearLayout layoutSendTab1;

  @NonNull
  public final LinearLayout layoutSendTab2;

  @NonNull
  public final LinearLayout layoutSendTab3;

  @NonNull
  public final ImageView viewClose;

  /**
   * Takes the root plus the ten children in the same order bind finds them; private so that only a
   * fully checked set of views reaches it.
   */
  private DialogToSendPostBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull FastRatioImageView2 imageView28,
      @NonNull ImageView imgSendTab1, @NonNull ImageView imgSendTab2,
      @NonNull ImageView imgSendTab4, @NonNull ConstraintLayout layoutMain,
      @NonNull LinearLayout layoutSendTab1, @NonNull LinearLayout layoutSendTab2,
      @NonNull LinearLayout layoutSendTab3, @NonNull ImageView viewClose) {
    this.rootView = rootView;
    this.container = container;
    this.imageView28 = imageView28;
    this.imgSendTab1 = imgSendTab1;
    this.imgSendTab2 = imgSendTab2;
    this.imgSendTab4 = imgSendTab4;
    this.layoutMain = layoutMain;
    this.layoutSendTab1 = layoutSendTab1;
    this.layoutSendTab2 = layoutSendTab2;
    this.layoutSendTab3 = layoutSendTab3;
    this.viewClose = viewClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogToSendPostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null because addView is called on it; with false,
   * parent may be null and only influences the root's layout params during inflation.
   */
  @NonNull
  public static DialogToSendPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps root pointing at the layout's own root; inflating
    // straight into the parent would return the parent instead of the root bind expects.
    View root = inflater.inflate(R.layout.dialog_to_send_post, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogToSendPostBinding bind(@NonNull View rootView) {
    int id;
    // Ten lookups share this block, and each writes id first, so a break from any of them leaves
    // id at the failing view. For example, if img_send_tab_2 is absent, container, imageView28 and
    // img_send_tab_1 are found, the fourth check breaks, the message names img_send_tab_2, and the
    // later six are never searched.
    missingId: {
      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.imageView28;
      FastRatioImageView2 imageView28 = ViewBindings.findChildViewById(rootView, id);
      if (imageView28 == null) {
        break missingId;
      }

      id = R.id.img_send_tab_1;
      ImageView imgSendTab1 = ViewBindings.findChildViewById(rootView, id);
      if (imgSendTab1 == null) {
        break missingId;
      }

      id = R.id.img_send_tab_2;
      ImageView imgSendTab2 = ViewBindings.findChildViewById(rootView, id);
      if (imgSendTab2 == null) {
        break missingId;
      }

      id = R.id.img_send_tab_4;
      ImageView imgSendTab4 = ViewBindings.findChildViewById(rootView, id);
      if (imgSendTab4 == null) {
        break missingId;
      }

      id = R.id.layout_main;
      ConstraintLayout layoutMain = ViewBindings.findChildViewById(rootView, id);
      if (layoutMain == null) {
        break missingId;
      }

      id = R.id.layout_send_tab_1;
      LinearLayout layoutSendTab1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutSendTab1 == null) {
        break missingId;
      }

      id = R.id.layout_send_tab_2;
      LinearLayout layoutSendTab2 = ViewBindings.findChildViewById(rootView, id);
      if (layoutSendTab2 == null) {
        break missingId;
      }

      id = R.id.layout_send_tab_3;
      LinearLayout layoutSendTab3 = ViewBindings.findChildViewById(rootView, id);
      if (layoutSendTab3 == null) {
        break missingId;
      }

      id = R.id.view_close;
      ImageView viewClose = ViewBindings.findChildViewById(rootView, id);
      if (viewClose == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; the argument order must match the
      // constructor's parameter list, since several parameters share a type (four LinearLayouts,
      // four ImageViews) and a swap would still compile.
      return new DialogToSendPostBinding((LinearLayout) rootView, container, imageView28,
          imgSendTab1, imgSendTab2, imgSendTab4, layoutMain, layoutSendTab1, layoutSendTab2,
          layoutSendTab3, viewClose);
    }
    // Turns the leftover id into its resource name so the exception states which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
