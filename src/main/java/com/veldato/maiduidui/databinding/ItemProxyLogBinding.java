/*
 * Wraps the item_proxy_log layout, a FrameLayout holding three text views, so callers get typed
 * references to text, textTitle and time. The inflate overloads build the view tree and forward it
 * to bind. bind resolves the children in a fixed order and throws at the first one it cannot find,
 * so the instance is only created once every field is non-null.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;

public final class ItemProxyLogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView time;

  private ItemProxyLogBinding(@NonNull FrameLayout rootView, @NonNull TextView text,
      @NonNull TextView textTitle, @NonNull TextView time) {
    this.rootView = rootView;
    this.text = text;
    this.textTitle = textTitle;
    this.time = time;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProxyLogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets default layout params and stays detached until the caller adds
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProxyLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attach is false lets the inflater size the root for that container
    // without adding it yet. addView below then attaches it when requested, and it throws
    // NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.item_proxy_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProxyLogBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // The lookups run text, text_title, time, so if both text and time are absent the exception
      // names text.
      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // A root that is not a FrameLayout fails here with ClassCastException after all three
      // lookups have succeeded.
      return new ItemProxyLogBinding((FrameLayout) rootView, text, textTitle, time);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
