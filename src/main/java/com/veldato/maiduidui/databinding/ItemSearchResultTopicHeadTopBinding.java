/*
 * Wraps one inflated layout and resolves its required children once into typed final fields, so
 * callers use them without further lookups. inflate creates the view tree and hands it to bind,
 * and bind can also be called directly on a tree inflated elsewhere. bind resolves nine children
 * in a fixed order and either builds the binding or throws, naming the first ID it could not find.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.VipCircleImageView;

public final class ItemSearchResultTopicHeadTopBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, which narrows the return type to LinearLayout so callers need no
   * cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final VipCircleImageView logo;

  @NonNull
  public final LinearLayout tagShowLayout;

  @NonNull
  public final TextView textChoice;

  @NonNull
  public final TextView textContent;

  @NonNull
  public final TextView textName;

  @NonNull
  public final TextView textTime;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView textTop;

  @NonNull
  public final View whiteSeparateView;

  private ItemSearchResultTopicHeadTopBinding(@NonNull LinearLayout rootView,
      @NonNull VipCircleImageView logo, @NonNull LinearLayout tagShowLayout,
      @NonNull TextView textChoice, @NonNull TextView textContent, @NonNull TextView textName,
      @NonNull TextView textTime, @NonNull TextView textTitle, @NonNull TextView textTop,
      @NonNull View whiteSeparateView) {
    this.rootView = rootView;
    this.logo = logo;
    this.tagShowLayout = tagShowLayout;
    this.textChoice = textChoice;
    this.textContent = textContent;
    this.textName = textName;
    this.textTime = textTime;
    this.textTitle = textTitle;
    this.textTop = textTop;
    this.whiteSeparateView = whiteSeparateView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchResultTopicHeadTopBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for no parent and no attachment, so the returned root has no parent layout params
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchResultTopicHeadTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout's own root rather than parent. The
    // parent only supplies layout params, and attaching is done by hand below. Passing
    // attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_search_result_topic_head_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchResultTopicHeadTopBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still holds the ID of the child that came back
    // null.
    int id;
    // A null lookup breaks out of this labeled block, skipping the constructor and falling through
    // to the throw below.
    missingId: {
      id = R.id.logo;
      VipCircleImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.tagShowLayout;
      LinearLayout tagShowLayout = ViewBindings.findChildViewById(rootView, id);
      if (tagShowLayout == null) {
        break missingId;
      }

      id = R.id.textChoice;
      TextView textChoice = ViewBindings.findChildViewById(rootView, id);
      if (textChoice == null) {
        break missingId;
      }

      id = R.id.textContent;
      TextView textContent = ViewBindings.findChildViewById(rootView, id);
      if (textContent == null) {
        break missingId;
      }

      id = R.id.textName;
      TextView textName = ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      id = R.id.textTime;
      TextView textTime = ViewBindings.findChildViewById(rootView, id);
      if (textTime == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.textTop;
      TextView textTop = ViewBindings.findChildViewById(rootView, id);
      if (textTop == null) {
        break missingId;
      }

      id = R.id.white_separate_view;
      View whiteSeparateView = ViewBindings.findChildViewById(rootView, id);
      if (whiteSeparateView == null) {
        break missingId;
      }

      // A root of any type other than LinearLayout throws ClassCastException here instead of the
      // missing-view error.
      return new ItemSearchResultTopicHeadTopBinding((LinearLayout) rootView, logo, tagShowLayout,
          textChoice, textContent, textName, textTime, textTitle, textTop, whiteSeparateView);
    }
    // getResourceName gives the full package:type/entry name instead of the bare integer. Example:
    // with textName and textTop both absent, the break happens at textName, so only that name is
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
