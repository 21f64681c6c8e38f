/*
 * Holds typed references to the three required child views of the dialog_live_none_noble_tips
 * layout, whose root is a RelativeLayout. Both inflate overloads end in bind, which looks up each
 * child by id and throws, naming the first one absent. The constructor is private, so an instance
 * exists only once every lookup has succeeded.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;

/**
 * Instances never change after construction, because every view field is final and is set once in
 * the private constructor.
 */
public final class DialogLiveNoneNobleTipsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final TextView toAllNobleRightButton;

  @NonNull
  public final TextView toBeNobleTipsView;

  private DialogLiveNoneNobleTipsBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout contentContainer, @NonNull TextView toAllNobleRightButton,
      @NonNull TextView toBeNobleTipsView) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.toAllNobleRightButton = toAllNobleRightButton;
    this.toBeNobleTipsView = toBeNobleTipsView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLiveNoneNobleTipsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build the root's layout params from, so
    // the returned root carries none until it is added to some ViewGroup.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLiveNoneNobleTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and the view is added by hand below, so parent
    // only supplies layout params. Passing attachToParent as true therefore requires a non-null
    // parent, since addView is called on it.
    View root = inflater.inflate(R.layout.dialog_live_none_noble_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLiveNoneNobleTipsBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.content_container;
      LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.to_all_noble_right_button;
      TextView toAllNobleRightButton = ViewBindings.findChildViewById(rootView, id);
      if (toAllNobleRightButton == null) {
        break missingId;
      }

      id = R.id.to_be_noble_tips_view;
      TextView toBeNobleTipsView = ViewBindings.findChildViewById(rootView, id);
      if (toBeNobleTipsView == null) {
        break missingId;
      }

      // The cast expects the layout's root to be a RelativeLayout; any other root type throws
      // ClassCastException here, after all three lookups have passed.
      return new DialogLiveNoneNobleTipsBinding((RelativeLayout) rootView, contentContainer,
          toAllNobleRightButton, toBeNobleTipsView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
