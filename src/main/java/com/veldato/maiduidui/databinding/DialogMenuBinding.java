/*
 * Binds the dialog_menu layout. inflate turns the layout resource into a LinearLayout-rooted tree,
 * and bind resolves seven child views by ID. It passes them, with the root, to the private
 * constructor. An instance exists only when every lookup found its view; otherwise bind throws and
 * returns nothing.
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

public final class DialogMenuBinding implements ViewBinding {
  /**
   * Same object that bind was given, cast to LinearLayout; getRoot hands it back unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgCollection;

  @NonNull
  public final LinearLayout layoutCopy;

  @NonNull
  public final LinearLayout layoutReply;

  @NonNull
  public final LinearLayout layoutReport;

  @NonNull
  public final TextView textCancel;

  @NonNull
  public final TextView textCollection;

  /**
   * Typed as plain View, so a view of any kind with ID view_collection satisfies bind. Callers
   * needing a subclass must cast it themselves.
   */
  @NonNull
  public final View viewCollection;

  private DialogMenuBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgCollection,
      @NonNull LinearLayout layoutCopy, @NonNull LinearLayout layoutReply,
      @NonNull LinearLayout layoutReport, @NonNull TextView textCancel,
      @NonNull TextView textCollection, @NonNull View viewCollection) {
    this.rootView = rootView;
    this.imgCollection = imgCollection;
    this.layoutCopy = layoutCopy;
    this.layoutReply = layoutReply;
    this.layoutReport = layoutReport;
    this.textCancel = textCancel;
    this.textCollection = textCollection;
    this.viewCollection = viewCollection;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always false in the inflate call, and the manual addView below attaches the
    // root. This keeps the value handed to bind as the layout's root rather than the parent.
    View root = inflater.inflate(R.layout.dialog_menu, parent, false);
    // A true flag needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMenuBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID first, so the first missing view is the one reported.
    int id;
    missingId: {
      id = R.id.img_collection;
      ImageView imgCollection = ViewBindings.findChildViewById(rootView, id);
      if (imgCollection == null) {
        break missingId;
      }

      id = R.id.layout_copy;
      LinearLayout layoutCopy = ViewBindings.findChildViewById(rootView, id);
      if (layoutCopy == null) {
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

      // Throws ClassCastException unless rootView is a LinearLayout.
      return new DialogMenuBinding((LinearLayout) rootView, imgCollection, layoutCopy, layoutReply,
          layoutReport, textCancel, textCollection, viewCollection);
    }
    // Only reachable by a break, so id is the ID that failed. It is turned into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
