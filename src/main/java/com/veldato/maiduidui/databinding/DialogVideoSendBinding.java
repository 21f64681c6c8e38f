/*
 * Binds the dialog_video_send layout to typed fields; its LinearLayout root holds an EditText, an
 * ImageView, a plain View and a TextView. inflate builds the view tree and hands its root to bind.
 * bind looks up each child in a fixed order and stops at the first one that is absent. The
 * rootLayout field and getRoot return the same LinearLayout object.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;

public final class DialogVideoSendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final ImageView imgOpenDanmu;

  @NonNull
  public final View otherView;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView sendInput;

  private DialogVideoSendBinding(@NonNull LinearLayout rootView, @NonNull EditText etInput,
      @NonNull ImageView imgOpenDanmu, @NonNull View otherView, @NonNull LinearLayout rootLayout,
      @NonNull TextView sendInput) {
    this.rootView = rootView;
    this.etInput = etInput;
    this.imgOpenDanmu = imgOpenDanmu;
    this.otherView = otherView;
    this.rootLayout = rootLayout;
    this.sendInput = sendInput;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVideoSendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVideoSendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching, so the parent still sets layout params. Attaching is
    // done by hand below, and the parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_video_send, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVideoSendBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id still set to that view's ID, so only the first missing
    // view is named. For example, if etInput exists but imgOpenDanmu does not, the message names
    // imgOpenDanmu.
    missingId: {
      id = R.id.etInput;
      EditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.imgOpenDanmu;
      ImageView imgOpenDanmu = ViewBindings.findChildViewById(rootView, id);
      if (imgOpenDanmu == null) {
        break missingId;
      }

      id = R.id.otherView;
      View otherView = ViewBindings.findChildViewById(rootView, id);
      if (otherView == null) {
        break missingId;
      }

      // ViewBindings.findChildViewById searches only below the root, so the root itself is taken
      // by a cast rather than a lookup. A root of another type throws ClassCastException here.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.sendInput;
      TextView sendInput = ViewBindings.findChildViewById(rootView, id);
      if (sendInput == null) {
        break missingId;
      }

      return new DialogVideoSendBinding((LinearLayout) rootView, etInput, imgOpenDanmu, otherView,
          rootLayout, sendInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
