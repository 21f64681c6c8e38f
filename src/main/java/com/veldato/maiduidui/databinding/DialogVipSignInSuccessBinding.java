/*
 * Binds the dialog_vip_sign_in_success layout. inflate builds the tree, and bind finds three child
 * views by ID under a LinearLayout root, then reuses that root as layoutMain. The instance holds
 * only these final references. A missing ID stops bind with a NullPointerException naming it.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.view.SquaredImageView;

public final class DialogVipSignInSuccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SquaredImageView img;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final FrameLayout layoutContent;

  /**
   * The same object as rootView, set from the cast root in bind rather than from a lookup.
   */
  @NonNull
  public final LinearLayout layoutMain;

  /**
   * Private, so instances come only from bind, with every field already checked as non-null.
   */
  private DialogVipSignInSuccessBinding(@NonNull LinearLayout rootView,
      @NonNull SquaredImageView img, @NonNull ImageView imgClose,
      @NonNull FrameLayout layoutContent, @NonNull LinearLayout layoutMain) {
    this.rootView = rootView;
    this.img = img;
    this.imgClose = imgClose;
    this.layoutContent = layoutContent;
    this.layoutMain = layoutMain;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVipSignInSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVipSignInSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent for layout params, but stays detached until the explicit
    // addView below.
    View root = inflater.inflate(R.layout.dialog_vip_sign_in_success, parent, false);
    // A true attachToParent with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVipSignInSuccessBinding bind(@NonNull View rootView) {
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

      // findChildViewById searches only below the root, so the root is cast and reused here. This
      // is the last step before construction, so all three lookups have already succeeded when a
      // wrong root type throws ClassCastException.
      LinearLayout layoutMain = (LinearLayout) rootView;

      return new DialogVipSignInSuccessBinding((LinearLayout) rootView, img, imgClose,
          layoutContent, layoutMain);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
