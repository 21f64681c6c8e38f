/*
 * Wraps the reply-message image item layout, holding its LinearLayout root and four child views
 * looked up by ID. Callers either call inflate, which inflates the layout resource and hands the
 * result to bind, or call bind directly on a view already inflated from that layout. bind resolves
 * every required child before the private constructor runs, so a built binding never holds a null
 * field.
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
import com.veldato.maiduidui.common.view.RatioImageView;

public final class LayoutReplyMsgAdapterItemImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView gifFlagView;

  @NonNull
  public final TextView imageSizeView;

  @NonNull
  public final RatioImageView pictureImageview;

  @NonNull
  public final RelativeLayout typePictureLayout;

  private LayoutReplyMsgAdapterItemImageBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView gifFlagView, @NonNull TextView imageSizeView,
      @NonNull RatioImageView pictureImageview, @NonNull RelativeLayout typePictureLayout) {
    this.rootView = rootView;
    this.gifFlagView = gifFlagView;
    this.imageSizeView = imageSizeView;
    this.pictureImageview = pictureImageview;
    this.typePictureLayout = typePictureLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutReplyMsgAdapterItemImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutReplyMsgAdapterItemImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attaching is
    // done below by addView, and attachToParent true with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.layout_reply_msg_adapter_item_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutReplyMsgAdapterItemImageBinding bind(@NonNull View rootView) {
    int id;
    // The id variable always holds the ID currently being looked up, so after any break it names
    // the first child that was not found; lookups run in field order and stop at the first miss.
    missingId: {
      id = R.id.gif_flag_view;
      ImageView gifFlagView = ViewBindings.findChildViewById(rootView, id);
      if (gifFlagView == null) {
        break missingId;
      }

      id = R.id.image_size_view;
      TextView imageSizeView = ViewBindings.findChildViewById(rootView, id);
      if (imageSizeView == null) {
        break missingId;
      }

      id = R.id.picture_imageview;
      RatioImageView pictureImageview = ViewBindings.findChildViewById(rootView, id);
      if (pictureImageview == null) {
        break missingId;
      }

      id = R.id.type_picture_layout;
      RelativeLayout typePictureLayout = ViewBindings.findChildViewById(rootView, id);
      if (typePictureLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed to bind is not a LinearLayout.
      return new LayoutReplyMsgAdapterItemImageBinding((LinearLayout) rootView, gifFlagView,
          imageSizeView, pictureImageview, typePictureLayout);
    }
    // getResourceName turns the failing numeric ID into its resource name for the message, e.g. a
    // layout lacking the size label yields a message ending in id/image_size_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
