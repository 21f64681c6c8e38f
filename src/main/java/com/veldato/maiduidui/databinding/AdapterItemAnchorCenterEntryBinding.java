/*
 * Gives typed access to the image and name views of the adapter_item_anchor_center_entry layout,
 * whose root is a LinearLayout. The inflate overloads create the layout and pass it to bind, which
 * finds both child views or throws, naming the first one it could not find.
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

public final class AdapterItemAnchorCenterEntryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView entryImageView;

  @NonNull
  public final TextView entryNameView;

  /**
   * Only bind calls this, after both lookups have succeeded, so neither field is ever null.
   */
  private AdapterItemAnchorCenterEntryBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView entryImageView, @NonNull TextView entryNameView) {
    this.rootView = rootView;
    this.entryImageView = entryImageView;
    this.entryNameView = entryNameView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterItemAnchorCenterEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterItemAnchorCenterEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching and then calling addView attaches the root in a second step.
    // parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_item_anchor_center_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterItemAnchorCenterEntryBinding bind(@NonNull View rootView) {
    // The id of the first missing view is kept for the error message.
    int id;
    // The image view is looked up before the name view, so if both are missing the error reports
    // entry_image_view.
    missingId: {
      id = R.id.entry_image_view;
      ImageView entryImageView = ViewBindings.findChildViewById(rootView, id);
      if (entryImageView == null) {
        break missingId;
      }

      id = R.id.entry_name_view;
      TextView entryNameView = ViewBindings.findChildViewById(rootView, id);
      if (entryNameView == null) {
        break missingId;
      }

      return new AdapterItemAnchorCenterEntryBinding((LinearLayout) rootView, entryImageView,
          entryNameView);
    }
    // getResourceName turns the numeric id into its resource name for the message. The failure is
    // signalled as a NullPointerException, not as a null return.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
