/*
 * Binds the views of the dialog_share_screen_2 layout to typed, final fields so callers reach them
 * without their own id lookups. Either inflate overload inflates the layout and hands the root to
 * bind, and bind can also be given a root inflated elsewhere. bind looks up sixteen child views by
 * id in a fixed order and throws a NullPointerException naming the first absent id, so a returned
 * instance has every field set. The root must be a LinearLayout because bind casts it.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;

/**
 * Instances come only from bind, since the constructor is private; the class keeps nothing but the
 * view references.
 */
public final class DialogShareScreen2Binding implements ViewBinding {
  /**
   * The inflated root; getRoot returns it already typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSearchStatus;

  /**
   * Field names are camel-case forms of the layout ids, e.g. R.id.layout_content backs
   * layoutContent.
   */
  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final RelativeLayout layoutDevices;

  @NonNull
  public final LinearLayout layoutNotWifi;

  @NonNull
  public final LinearLayout llNoDevice;

  @NonNull
  public final LinearLayout llSearchStatus;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final ImageView refreshView;

  @NonNull
  public final TextView textInfo;

  @NonNull
  public final TextView tvNoDevice;

  @NonNull
  public final TextView tvNotWifiTip;

  @NonNull
  public final TextView tvSearchStatus;

  @NonNull
  public final TextView tvSetWifi;

  @NonNull
  public final TextView tvSetWifi2;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vTitleDivideLine;

  /**
   * Only stores views that bind has already checked; it does no lookups or null checks itself.
   */
  private DialogShareScreen2Binding(@NonNull LinearLayout rootView, @NonNull ImageView ivSearchStatus,
      @NonNull LinearLayout layoutContent, @NonNull RelativeLayout layoutDevices,
      @NonNull LinearLayout layoutNotWifi, @NonNull LinearLayout llNoDevice,
      @NonNull LinearLayout llSearchStatus, @NonNull RecyclerView recycleView,
      @NonNull ImageView refreshView, @NonNull TextView textInfo, @NonNull TextView tvNoDevice,
      @NonNull TextView tvNotWifiTip, @NonNull TextView tvSearchStatus, @NonNull TextView tvSetWifi,
      @NonNull TextView tvSetWifi2, @NonNull TextView tvTitle, @NonNull View vTitleDivideLine) {
    this.rootView = rootView;
    this.ivSearchStatus = ivSearchStatus;
    this.layoutContent = layoutContent;
    this.layoutDevices = layoutDevices;
    this.layoutNotWifi = layoutNotWifi;
    this.llNoDevice = llNoDevice;
    this.llSearchStatus = llSearchStatus;
    this.recycleView = recycleView;
    this.refreshView = refreshView;
    this.textInfo = textInfo;
    this.tvNoDevice = tvNoDevice;
    this.tvNotWifiTip = tvNotWifiTip;
    this.tvSearchStatus = tvSearchStatus;
    this.tvSetWifi = tvSetWifi;
    this.tvSetWifi2 = tvSetWifi2;
    this.tvTitle = tvTitle;
    this.vTitleDivideLine = vTitleDivideLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attachment, so the root gets no layout params from a container and
   * is left detached.
   */
  @NonNull
  public static DialogShareScreen2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShareScreen2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root rather than parent; parent, when
    // given, only supplies layout params, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.dialog_share_screen_2, parent, false);
    // attachToParent true requires a non-null parent, otherwise addView is called on null and
    // throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is bound whether or not it was attached, so a missing id fails after the root has
    // already been added to parent.
    return bind(root);
  }

  /**
   * Accepts any view containing these ids, not only one from inflate; rootView itself must be a
   * LinearLayout or the cast before the constructor throws ClassCastException.
   */
  @NonNull
  public static DialogShareScreen2Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // id is reassigned before each lookup so a break leaves it naming the view that failed;
      // lookups run in field order, so if both ivSearchStatus and tvTitle are absent,
      // ivSearchStatus is reported.
      id = R.id.ivSearchStatus;
      ImageView ivSearchStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchStatus == null) {
        break missingId;
      }

      id = R.id.layout_content;
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layoutDevices;
      RelativeLayout layoutDevices = ViewBindings.findChildViewById(rootView, id);
      if (layoutDevices == null) {
        break missingId;
      }

      id = R.id.layoutNotWifi;
      LinearLayout layoutNotWifi = ViewBindings.findChildViewById(rootView, id);
      if (layoutNotWifi == null) {
        break missingId;
      }

      id = R.id.llNoDevice;
      LinearLayout llNoDevice = ViewBindings.findChildViewById(rootView, id);
      if (llNoDevice == null) {
        break missingId;
      }

      id = R.id.llSearchStatus;
      LinearLayout llSearchStatus = ViewBindings.findChildViewById(rootView, id);
      if (llSearchStatus == null) {
        break missingId;
      }

      id = R.id.recycleView;
      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.refreshView;
      ImageView refreshView = ViewBindings.findChildViewById(rootView, id);
      if (refreshView == null) {
        break missingId;
      }

      id = R.id.textInfo;
      TextView textInfo = ViewBindings.findChildViewById(rootView, id);
      if (textInfo == null) {
        break missingId;
      }

      id = R.id.tvNoDevice;
      TextView tvNoDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvNoDevice == null) {
        break missingId;
      }

      id = R.id.tvNotWifiTip;
      TextView tvNotWifiTip = ViewBindings.findChildViewById(rootView, id);
      if (tvNotWifiTip == null) {
        break missingId;
      }

      id = R.id.tvSearchStatus;
      TextView tvSearchStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchStatus == null) {
        break missingId;
      }

      id = R.id.tvSetWifi;
      TextView tvSetWifi = ViewBindings.findChildViewById(rootView, id);
      if (tvSetWifi == null) {
        break missingId;
      }

      id = R.id.tvSetWifi2;
      TextView tvSetWifi2 = ViewBindings.findChildViewById(rootView, id);
      if (tvSetWifi2 == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vTitleDivideLine;
      View vTitleDivideLine = ViewBindings.findChildViewById(rootView, id);
      if (vTitleDivideLine == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups returned non-null views.
      return new DialogShareScreen2Binding((LinearLayout) rootView, ivSearchStatus, layoutContent,
          layoutDevices, layoutNotWifi, llNoDevice, llSearchStatus, recycleView, refreshView,
          textInfo, tvNoDevice, tvNotWifiTip, tvSearchStatus, tvSetWifi, tvSetWifi2, tvTitle,
          vTitleDivideLine);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so a missing tvTitle
    // gives a message ending in id/tvTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
