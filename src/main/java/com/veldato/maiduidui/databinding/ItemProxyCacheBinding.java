/*
 * Wraps the item_proxy_cache layout, a LinearLayout holding a delete button and two text views, so
 * callers use typed fields instead of repeated lookups. Either inflate overload builds the view
 * tree and passes it to bind, which finds all three children and stops at the first one that is
 * absent. bind can also be called directly on a view tree that already exists, such as a recycled
 * row.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;

public final class ItemProxyCacheBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnDel;

  @NonNull
  public final TextView textFileLog;

  @NonNull
  public final TextView textTitle;

  private ItemProxyCacheBinding(@NonNull LinearLayout rootView, @NonNull Button btnDel,
      @NonNull TextView textFileLog, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.btnDel = btnDel;
    this.textFileLog = textFileLog;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProxyCacheBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root receives no layout params from a container and is never
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProxyCacheBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against parent with attach set to false, so the root still takes
    // layout params from the parent's type, and attaching is done separately below. With
    // attachToParent true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_proxy_cache, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProxyCacheBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.btn_del;
      Button btnDel = ViewBindings.findChildViewById(rootView, id);
      if (btnDel == null) {
        break missingId;
      }

      id = R.id.text_file_log;
      TextView textFileLog = ViewBindings.findChildViewById(rootView, id);
      if (textFileLog == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new ItemProxyCacheBinding((LinearLayout) rootView, btnDel, textFileLog, textTitle);
    }
    // Each step assigns id before it searches, so id still holds the ID whose lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
