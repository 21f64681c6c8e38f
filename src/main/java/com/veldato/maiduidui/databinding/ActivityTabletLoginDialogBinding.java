/*
 * Wraps the tablet login dialog layout and gives typed access to its close button, its two content
 * frames and a loading overlay. Both inflate overloads inflate without attaching, optionally add
 * the result to the parent, then pass the root to bind. bind resolves each required view by id
 * once and throws a NullPointerException naming the first one it cannot find. flRoot is the root
 * itself, so it and getRoot() return the same FrameLayout.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;

/**
 * This class contains references to views which ids are referenced in corresponding layout file.
 */
public final class ActivityTabletLoginDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final FrameLayout flContentContainer;

  @NonNull
  public final FrameLayout flRoot;

  @NonNull
  public final ImageView ivClose;

  /**
   * Held as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View vLoadingModal;

  private ActivityTabletLoginDialogBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flContent, @NonNull FrameLayout flContentContainer,
      @NonNull FrameLayout flRoot, @NonNull ImageView ivClose, @NonNull View vLoadingModal) {
    this.rootView = rootView;
    this.flContent = flContent;
    this.flContentContainer = flContentContainer;
    this.flRoot = flRoot;
    this.ivClose = ivClose;
    this.vLoadingModal = vLoadingModal;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTabletLoginDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the root's
    // own layout attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTabletLoginDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_tablet_login_dialog, parent, false);
    if (attachToParent) {
      // Attaching here rather than in the inflater keeps the inflated root, not the parent, as the
      // view handed to bind. A null parent with attachToParent true throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTabletLoginDialogBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id whose lookup
    // failed.
    int id;
    missingId: {
      id = R.id.flContent;
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.flContentContainer;
      FrameLayout flContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContentContainer == null) {
        break missingId;
      }

      // No lookup is done here: the root view is reused and cast, which throws ClassCastException
      // if the root is not a FrameLayout.
      FrameLayout flRoot = (FrameLayout) rootView;

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.vLoadingModal;
      View vLoadingModal = ViewBindings.findChildViewById(rootView, id);
      if (vLoadingModal == null) {
        break missingId;
      }

      return new ActivityTabletLoginDialogBinding((FrameLayout) rootView, flContent,
          flContentContainer, flRoot, ivClose, vLoadingModal);
    }
    // For example, if only the ivClose lookup fails, id is R.id.ivClose and the message ends with
    // that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
