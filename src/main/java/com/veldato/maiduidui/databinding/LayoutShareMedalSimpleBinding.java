/*
 * Binds the simple medal-share layout, a LinearLayout root holding a medal image, QR code,
 * background image, round user logo and four text views. inflate creates the tree and bind
 * resolves all eight children by id, failing fast with the name of the first absent one, so a
 * returned binding always has every field set.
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
import com.veldato.maiduidui.common.view.CircleImageView;

public final class LayoutShareMedalSimpleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * bind looks views up in field order, imgMedal first and textUserName last; when several are
   * absent only the first is reported.
   */
  @NonNull
  public final ImageView imgMedal;

  @NonNull
  public final ImageView imgQrCode;

  @NonNull
  public final ImageView imgShareBg;

  @NonNull
  public final CircleImageView imgUserLogo;

  @NonNull
  public final TextView textGetTime;

  @NonNull
  public final TextView textInfo;

  @NonNull
  public final TextView textMedalName;

  @NonNull
  public final TextView textUserName;

  /**
   * Reachable only through bind, after every view has been found.
   */
  private LayoutShareMedalSimpleBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgMedal,
      @NonNull ImageView imgQrCode, @NonNull ImageView imgShareBg,
      @NonNull CircleImageView imgUserLogo, @NonNull TextView textGetTime,
      @NonNull TextView textInfo, @NonNull TextView textMedalName, @NonNull TextView textUserName) {
    this.rootView = rootView;
    this.imgMedal = imgMedal;
    this.imgQrCode = imgQrCode;
    this.imgShareBg = imgShareBg;
    this.imgUserLogo = imgUserLogo;
    this.textGetTime = textGetTime;
    this.textInfo = textInfo;
    this.textMedalName = textMedalName;
    this.textUserName = textUserName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutShareMedalSimpleBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root receives no parent-specific layout params; the caller attaches
    // getRoot() later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutShareMedalSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done through addView so bind receives
    // this layout's root. attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.layout_share_medal_simple, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutShareMedalSimpleBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks to the throw with id still set to the view that was not found.
    missingId: {
      id = R.id.img_medal;
      ImageView imgMedal = ViewBindings.findChildViewById(rootView, id);
      if (imgMedal == null) {
        break missingId;
      }

      id = R.id.img_qr_code;
      ImageView imgQrCode = ViewBindings.findChildViewById(rootView, id);
      if (imgQrCode == null) {
        break missingId;
      }

      id = R.id.img_share_bg;
      ImageView imgShareBg = ViewBindings.findChildViewById(rootView, id);
      if (imgShareBg == null) {
        break missingId;
      }

      id = R.id.img_user_logo;
      CircleImageView imgUserLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgUserLogo == null) {
        break missingId;
      }

      id = R.id.text_get_time;
      TextView textGetTime = ViewBindings.findChildViewById(rootView, id);
      if (textGetTime == null) {
        break missingId;
      }

      id = R.id.text_info;
      TextView textInfo = ViewBindings.findChildViewById(rootView, id);
      if (textInfo == null) {
        break missingId;
      }

      id = R.id.text_medal_name;
      TextView textMedalName = ViewBindings.findChildViewById(rootView, id);
      if (textMedalName == null) {
        break missingId;
      }

      id = R.id.text_user_name;
      TextView textUserName = ViewBindings.findChildViewById(rootView, id);
      if (textUserName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new LayoutShareMedalSimpleBinding((LinearLayout) rootView, imgMedal, imgQrCode,
          imgShareBg, imgUserLogo, textGetTime, textInfo, textMedalName, textUserName);
    }
    // The message uses the resource name rather than the raw integer so logs show which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
