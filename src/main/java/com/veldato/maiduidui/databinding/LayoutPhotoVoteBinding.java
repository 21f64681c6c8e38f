/*
 * Binds the layout_photo_vote layout, a FrameLayout root with thirteen required descendants: text
 * views, a CheckBox, an ImageView, nested frame and linear layouts, and a plain View with id
 * status_bar. The two inflate overloads create the tree from XML and delegate to bind. bind can
 * also be called on a tree inflated elsewhere. It resolves the children one by one and constructs
 * the holder only once all thirteen are present, so every public field is non-null on any instance
 * that exists.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;

public final class LayoutPhotoVoteBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnSubmit;

  @NonNull
  public final CheckBox checkView;

  @NonNull
  public final ImageView imgSelect;

  @NonNull
  public final FrameLayout layoutBottom;

  @NonNull
  public final LinearLayout layoutSelect;

  @NonNull
  public final FrameLayout layoutTop;

  @NonNull
  public final LinearLayout layoutTopContent;

  @NonNull
  public final LinearLayout llBack;

  /**
   * Typed only as View, so callers get no widget-specific methods, and a view of any class with
   * this id satisfies the lookup.
   */
  @NonNull
  public final View statusBar;

  @NonNull
  public final TextView textSelect;

  @NonNull
  public final TextView textSelectIndex;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final LinearLayout votePhotoPreviewTopbar;

  private LayoutPhotoVoteBinding(@NonNull FrameLayout rootView, @NonNull TextView btnSubmit,
      @NonNull CheckBox checkView, @NonNull ImageView imgSelect,
      @NonNull FrameLayout layoutBottom, @NonNull LinearLayout layoutSelect,
      @NonNull FrameLayout layoutTop, @NonNull LinearLayout layoutTopContent,
      @NonNull LinearLayout llBack, @NonNull View statusBar, @NonNull TextView textSelect,
      @NonNull TextView textSelectIndex, @NonNull TextView textTitle,
      @NonNull LinearLayout votePhotoPreviewTopbar) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.checkView = checkView;
    this.imgSelect = imgSelect;
    this.layoutBottom = layoutBottom;
    this.layoutSelect = layoutSelect;
    this.layoutTop = layoutTop;
    this.layoutTopContent = layoutTopContent;
    this.llBack = llBack;
    this.statusBar = statusBar;
    this.textSelect = textSelect;
    this.textSelectIndex = textSelectIndex;
    this.textTitle = textTitle;
    this.votePhotoPreviewTopbar = votePhotoPreviewTopbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPhotoVoteBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to derive layout params from, so the
    // layout_ attributes on the XML root element are ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPhotoVoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told never to attach, because attaching through it would return the parent
    // rather than the inflated root. The next lines attach by hand, so bind always receives the
    // layout's own root.
    View root = inflater.inflate(R.layout.layout_photo_vote, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPhotoVoteBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labeled block to the error path below, and success
    // returns from inside it. The lines after the block therefore run only when a view is missing.
    missingId: {
      // Lookups run in this order and the first absent id is the one reported. findChildViewById
      // searches the views under rootView rather than rootView itself.
      id = R.id.btn_submit;
      TextView btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.check_view;
      CheckBox checkView = ViewBindings.findChildViewById(rootView, id);
      if (checkView == null) {
        break missingId;
      }

      id = R.id.img_select;
      ImageView imgSelect = ViewBindings.findChildViewById(rootView, id);
      if (imgSelect == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      FrameLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.layout_select;
      LinearLayout layoutSelect = ViewBindings.findChildViewById(rootView, id);
      if (layoutSelect == null) {
        break missingId;
      }

      id = R.id.layout_top;
      FrameLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.layout_top_content;
      LinearLayout layoutTopContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutTopContent == null) {
        break missingId;
      }

      id = R.id.ll_back;
      LinearLayout llBack = ViewBindings.findChildViewById(rootView, id);
      if (llBack == null) {
        break missingId;
      }

      id = R.id.status_bar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.text_select;
      TextView textSelect = ViewBindings.findChildViewById(rootView, id);
      if (textSelect == null) {
        break missingId;
      }

      id = R.id.text_select_index;
      TextView textSelectIndex = ViewBindings.findChildViewById(rootView, id);
      if (textSelectIndex == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.vote_photo_preview_topbar;
      LinearLayout votePhotoPreviewTopbar = ViewBindings.findChildViewById(rootView, id);
      if (votePhotoPreviewTopbar == null) {
        break missingId;
      }

      return new LayoutPhotoVoteBinding((FrameLayout) rootView, btnSubmit, checkView, imgSelect,
          layoutBottom, layoutSelect, layoutTop, layoutTopContent, llBack, statusBar, textSelect,
          textSelectIndex, textTitle, votePhotoPreviewTopbar);
    }
    // getResourceName turns the failing id into its full package:type/entry name, so the message
    // identifies the view by its XML id rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
