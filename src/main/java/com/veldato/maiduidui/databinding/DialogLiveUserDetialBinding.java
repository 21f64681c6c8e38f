/*
 * Holds typed references to the views of the dialog_live_user_detial layout so callers can reach
 * them without their own lookups. Either inflate overload builds the view tree and passes its root
 * to bind. bind can also be called directly on a root that is already inflated. It looks up nine
 * required children by ID and builds the instance through the private constructor. Every public
 * field is final and set once, so the references stay fixed for the life of the binding.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.CircleImageView;

public final class DialogLiveUserDetialBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View buttonView;

  @NonNull
  public final ImageView imgFollow;

  @NonNull
  public final LinearLayout layoutMain;

  @NonNull
  public final LinearLayout layoutManager;

  @NonNull
  public final LinearLayout layoutReport;

  @NonNull
  public final CircleImageView roomLogo;

  /**
   * This is the root itself: bind casts the root into this field instead of looking it up, so it
   * is the same object getRoot returns and can never be reported missing.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TextView textFollow;

  @NonNull
  public final TextView textFollowTitle;

  @NonNull
  public final TextView textName;

  /**
   * The constructor is private, so every instance comes from bind, which has already checked each
   * looked-up argument for null.
   */
  private DialogLiveUserDetialBinding(@NonNull RelativeLayout rootView, @NonNull View buttonView,
      @NonNull ImageView imgFollow, @NonNull LinearLayout layoutMain,
      @NonNull LinearLayout layoutManager, @NonNull LinearLayout layoutReport,
      @NonNull CircleImageView roomLogo, @NonNull RelativeLayout rootLayout,
      @NonNull TextView textFollow, @NonNull TextView textFollowTitle, @NonNull TextView textName) {
    this.rootView = rootView;
    this.buttonView = buttonView;
    this.imgFollow = imgFollow;
    this.layoutMain = layoutMain;
    this.layoutManager = layoutManager;
    this.layoutReport = layoutReport;
    this.roomLogo = roomLogo;
    this.rootLayout = rootLayout;
    this.textFollow = textFollow;
    this.textFollowTitle = textFollowTitle;
    this.textName = textName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLiveUserDetialBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent and false leaves the root without layout params from a container and
    // detached; the caller must add it to a window or view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLiveUserDetialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated with attach set to false, so the layout's own root is returned
    // and the parent, if given, only supplies layout params. Attaching is done separately below.
    View root = inflater.inflate(R.layout.dialog_live_user_detial, parent, false);
    // A true attachToParent needs a non-null parent; with a null parent the addView call throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLiveUserDetialBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its ID so the error below can name it.
    int id;
    // Lookups run in the order below and stop at the first missing child, so only that one ID is
    // reported even if several are absent. A view found with the wrong class fails with
    // ClassCastException at its assignment instead.
    missingId: {
      id = R.id.buttonView;
      View buttonView = ViewBindings.findChildViewById(rootView, id);
      if (buttonView == null) {
        break missingId;
      }

      id = R.id.imgFollow;
      ImageView imgFollow = ViewBindings.findChildViewById(rootView, id);
      if (imgFollow == null) {
        break missingId;
      }

      id = R.id.layoutMain;
      LinearLayout layoutMain = ViewBindings.findChildViewById(rootView, id);
      if (layoutMain == null) {
        break missingId;
      }

      id = R.id.layoutManager;
      LinearLayout layoutManager = ViewBindings.findChildViewById(rootView, id);
      if (layoutManager == null) {
        break missingId;
      }

      id = R.id.layoutReport;
      LinearLayout layoutReport = ViewBindings.findChildViewById(rootView, id);
      if (layoutReport == null) {
        break missingId;
      }

      id = R.id.roomLogo;
      CircleImageView roomLogo = ViewBindings.findChildViewById(rootView, id);
      if (roomLogo == null) {
        break missingId;
      }

      // The root is used as it is here, with no lookup; if it is not a RelativeLayout this cast
      // throws ClassCastException before the remaining three checks run.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.textFollow;
      TextView textFollow = ViewBindings.findChildViewById(rootView, id);
      if (textFollow == null) {
        break missingId;
      }

      id = R.id.textFollowTitle;
      TextView textFollowTitle = ViewBindings.findChildViewById(rootView, id);
      if (textFollowTitle == null) {
        break missingId;
      }

      id = R.id.textName;
      TextView textName = ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      return new DialogLiveUserDetialBinding((RelativeLayout) rootView, buttonView, imgFollow,
          layoutMain, layoutManager, layoutReport, roomLogo, rootLayout, textFollow,
          textFollowTitle, textName);
    }
    // Reached only by a break, so id holds the missing child's ID. getResourceName turns it into a
    // readable name such as one ending in :id/textName, so the message does not show a bare
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
