/*
 * Binds the dialog_auto_play_more layout: a LinearLayout root with collection, report and share
 * LinearLayouts, a cancel text, a collection image and label, and two plain Views. inflate builds
 * the tree and delegates to bind, which may also be used on an existing view of this layout. bind
 * fetches eight children in field order and throws a NullPointerException naming the first absent
 * ID, so every field of a built instance is non-null.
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

public final class DialogAutoPlayMoreBinding implements ViewBinding {
  /**
   * Only reachable through getRoot, which returns it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgCollection;

  @NonNull
  public final LinearLayout layoutCollection;

  @NonNull
  public final LinearLayout layoutReport;

  @NonNull
  public final LinearLayout layoutShare;

  @NonNull
  public final TextView textCancel;

  @NonNull
  public final TextView textCollection;

  /**
   * viewCollection and viewShare are typed as plain View, so a view of any class carrying these
   * IDs is accepted.
   */
  @NonNull
  public final View viewCollection;

  @NonNull
  public final View viewShare;

  private DialogAutoPlayMoreBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgCollection, @NonNull LinearLayout layoutCollection,
      @NonNull LinearLayout layoutReport, @NonNull LinearLayout layoutShare,
      @NonNull TextView textCancel, @NonNull TextView textCollection,
      @NonNull View viewCollection, @NonNull View viewShare) {
    this.rootView = rootView;
    this.imgCollection = imgCollection;
    this.layoutCollection = layoutCollection;
    this.layoutReport = layoutReport;
    this.layoutShare = layoutShare;
    this.textCancel = textCancel;
    this.textCollection = textCollection;
    this.viewCollection = viewCollection;
    this.viewShare = viewShare;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAutoPlayMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAutoPlayMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout's root rather than parent, and parent still
    // shapes its layout params; a true attachToParent requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.dialog_auto_play_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAutoPlayMoreBinding bind(@NonNull View rootView) {
    // Each missing child view breaks out to report its resource name.
    int id;
    // Example: with layout_share absent, imgCollection, layoutCollection and layoutReport are
    // found, id becomes R.id.layout_share, and the break leads to the throw below with that ID's
    // resource name.
    missingId: {
      id = R.id.img_collection;
      ImageView imgCollection = ViewBindings.findChildViewById(rootView, id);
      if (imgCollection == null) {
        break missingId;
      }

      id = R.id.layout_collection;
      LinearLayout layoutCollection = ViewBindings.findChildViewById(rootView, id);
      if (layoutCollection == null) {
        break missingId;
      }

      id = R.id.layout_report;
      LinearLayout layoutReport = ViewBindings.findChildViewById(rootView, id);
      if (layoutReport == null) {
        break missingId;
      }

      id = R.id.layout_share;
      LinearLayout layoutShare = ViewBindings.findChildViewById(rootView, id);
      if (layoutShare == null) {
        break missingId;
      }

      id = R.id.text_cancel;
      TextView textCancel = ViewBindings.findChildViewById(rootView, id);
      if (textCancel == null) {
        break missingId;
      }

      id = R.id.text_collection;
      TextView textCollection = ViewBindings.findChildViewById(rootView, id);
      if (textCollection == null) {
        break missingId;
      }

      id = R.id.view_collection;
      View viewCollection = ViewBindings.findChildViewById(rootView, id);
      if (viewCollection == null) {
        break missingId;
      }

      id = R.id.view_share;
      View viewShare = ViewBindings.findChildViewById(rootView, id);
      if (viewShare == null) {
        break missingId;
      }

      // Cast fails with ClassCastException if the inflated root is not a LinearLayout.
      return new DialogAutoPlayMoreBinding((LinearLayout) rootView, imgCollection, layoutCollection,
          layoutReport, layoutShare, textCancel, textCollection, viewCollection, viewShare);
    }
    // Reached only through a break, so id holds the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
