/*
 * Gives callers typed fields for the views of the photo-selection layout, so they do not have to
 * search the tree by id each time. The inflate overloads build the tree from
 * R.layout.activity_select_photo and pass its root to bind. bind finds thirteen child views by id
 * in a fixed order and then stores them through the private constructor. If any id is not found,
 * bind throws a NullPointerException naming the first one, so a binding with some fields unset is
 * never returned.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;

/**
 * Implements ViewBinding so that generic code can reach the layout root through getRoot. Every
 * public field is final and non-null once an instance exists, because the private constructor is
 * called only after all lookups in bind succeed.
 */
public final class ActivitySelectPhotoBinding implements ViewBinding {
  /**
   * Root of the inflated tree. bind casts the passed view to ConstraintLayout, so binding a tree
   * whose root is another type fails with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final RecyclerView galleryRv;

  @NonNull
  public final ImageView ivAlbumArrow;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final LinearLayout llNextStep;

  @NonNull
  public final LinearLayout llSelectAlbum;

  @NonNull
  public final CardView selectMoreLayout;

  @NonNull
  public final View statusBarView;

  @NonNull
  public final Button toSelectMoreButton;

  @NonNull
  public final View topLine;

  @NonNull
  public final TextView tvAlbumName;

  @NonNull
  public final TextView tvNextStep;

  @NonNull
  public final TextView tvSelectPhotoNum;

  private ActivitySelectPhotoBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout container, @NonNull RecyclerView galleryRv,
      @NonNull ImageView ivAlbumArrow, @NonNull ImageView ivCancel, @NonNull LinearLayout llNextStep,
      @NonNull LinearLayout llSelectAlbum, @NonNull CardView selectMoreLayout,
      @NonNull View statusBarView, @NonNull Button toSelectMoreButton, @NonNull View topLine,
      @NonNull TextView tvAlbumName, @NonNull TextView tvNextStep,
      @NonNull TextView tvSelectPhotoNum) {
    this.rootView = rootView;
    this.container = container;
    this.galleryRv = galleryRv;
    this.ivAlbumArrow = ivAlbumArrow;
    this.ivCancel = ivCancel;
    this.llNextStep = llNextStep;
    this.llSelectAlbum = llSelectAlbum;
    this.selectMoreLayout = selectMoreLayout;
    this.statusBarView = statusBarView;
    this.toSelectMoreButton = toSelectMoreButton;
    this.topLine = topLine;
    this.tvAlbumName = tvAlbumName;
    this.tvNextStep = tvNextStep;
    this.tvSelectPhotoNum = tvSelectPhotoNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root stays detached until the caller
    // places it, for example through setContentView(binding.getRoot()).
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here, so parent only supplies layout parameters. Attaching is done
    // separately below, so bind receives the inflated root rather than the parent, which the
    // inflater would return if it attached the root itself.
    View root = inflater.inflate(R.layout.activity_select_photo, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, otherwise this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectPhotoBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so a break leaves it holding the failed lookup. For example,
    // if ll_next_step is absent, the first four lookups pass, id stays at R.id.ll_next_step and
    // the remaining eight are never tried.
    missingId: {
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.gallery_rv;
      RecyclerView galleryRv = ViewBindings.findChildViewById(rootView, id);
      if (galleryRv == null) {
        break missingId;
      }

      id = R.id.iv_album_arrow;
      ImageView ivAlbumArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivAlbumArrow == null) {
        break missingId;
      }

      id = R.id.iv_cancel;
      ImageView ivCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.ll_next_step;
      LinearLayout llNextStep = ViewBindings.findChildViewById(rootView, id);
      if (llNextStep == null) {
        break missingId;
      }

      id = R.id.ll_select_album;
      LinearLayout llSelectAlbum = ViewBindings.findChildViewById(rootView, id);
      if (llSelectAlbum == null) {
        break missingId;
      }

      id = R.id.select_more_layout;
      CardView selectMoreLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectMoreLayout == null) {
        break missingId;
      }

      id = R.id.status_bar_view;
      View statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      id = R.id.to_select_more_button;
      Button toSelectMoreButton = ViewBindings.findChildViewById(rootView, id);
      if (toSelectMoreButton == null) {
        break missingId;
      }

      id = R.id.top_line;
      View topLine = ViewBindings.findChildViewById(rootView, id);
      if (topLine == null) {
        break missingId;
      }

      id = R.id.tv_album_name;
      TextView tvAlbumName = ViewBindings.findChildViewById(rootView, id);
      if (tvAlbumName == null) {
        break missingId;
      }

      id = R.id.tv_next_step;
      TextView tvNextStep = ViewBindings.findChildViewById(rootView, id);
      if (tvNextStep == null) {
        break missingId;
      }

      id = R.id.tv_select_photo_num;
      TextView tvSelectPhotoNum = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectPhotoNum == null) {
        break missingId;
      }

      return new ActivitySelectPhotoBinding((ConstraintLayout) rootView, container, galleryRv,
          ivAlbumArrow, ivCancel, llNextStep, llSelectAlbum, selectMoreLayout, statusBarView,
          toSelectMoreButton, topLine, tvAlbumName, tvNextStep, tvSelectPhotoNum);
    }
    // Runs only after a break. It turns the numeric id into its full resource name so the
    // exception message names the missing view instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
