/*
 * Wraps the about screen layout with typed references to its ten required child views under a
 * LinearLayout root. Callers either inflate the layout, optionally adding it to a parent, or pass
 * a tree they have already built to bind. Both paths end in bind, which looks up every id in a
 * fixed order and throws at the first one missing. A holder is made only when the whole layout is
 * present.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.veldato.maiduidui.view.LikeView;

/**
 * The constructor is private, so instances come only from bind, and each final field is set once.
 */
public final class ActivityAboutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnPrivacy;

  @NonNull
  public final Button btnUsing;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final QMUILinearLayout layout;

  @NonNull
  public final LikeView likeView;

  /**
   * statusBar is typed as a plain View, so a view of any class under that id is accepted.
   */
  @NonNull
  public final View statusBar;

  @NonNull
  public final ImageView test;

  @NonNull
  public final FrameLayout titleBar;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView versionView;

  private ActivityAboutBinding(@NonNull LinearLayout rootView, @NonNull Button btnPrivacy,
      @NonNull Button btnUsing, @NonNull ImageView ivBack, @NonNull QMUILinearLayout layout,
      @NonNull LikeView likeView, @NonNull View statusBar, @NonNull ImageView test,
      @NonNull FrameLayout titleBar, @NonNull TextView tvTitle, @NonNull TextView versionView) {
    this.rootView = rootView;
    this.btnPrivacy = btnPrivacy;
    this.btnUsing = btnUsing;
    this.ivBack = ivBack;
    this.layout = layout;
    this.likeView = likeView;
    this.statusBar = statusBar;
    this.test = test;
    this.titleBar = titleBar;
    this.tvTitle = tvTitle;
    this.versionView = versionView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params generated for a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build layout params for that parent while
    // the actual add is left to the next step.
    View root = inflater.inflate(R.layout.activity_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the shared error path below, with
    // id still holding the id that failed.
    missingId: {
      id = R.id.btn_privacy;
      Button btnPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (btnPrivacy == null) {
        break missingId;
      }

      id = R.id.btn_using;
      Button btnUsing = ViewBindings.findChildViewById(rootView, id);
      if (btnUsing == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.layout;
      // The lookup is generic, so a view of another class under this id fails with
      // ClassCastException here, not with the missing-id error.
      QMUILinearLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.like_view;
      LikeView likeView = ViewBindings.findChildViewById(rootView, id);
      if (likeView == null) {
        break missingId;
      }

      id = R.id.status_bar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.test;
      ImageView test = ViewBindings.findChildViewById(rootView, id);
      if (test == null) {
        break missingId;
      }

      id = R.id.title_bar;
      FrameLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.version_view;
      TextView versionView = ViewBindings.findChildViewById(rootView, id);
      if (versionView == null) {
        break missingId;
      }

      // rootView must itself be a LinearLayout for this cast to succeed.
      return new ActivityAboutBinding((LinearLayout) rootView, btnPrivacy, btnUsing, ivBack,
          layout, likeView, statusBar, test, titleBar, tvTitle, versionView);
    }
    // For example, if the version text is absent, id still holds the version_view id when the
    // block breaks, and its full resource name goes into the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
