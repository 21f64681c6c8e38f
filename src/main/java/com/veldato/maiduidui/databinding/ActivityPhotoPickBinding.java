/*
 * Holds typed references to the views of the activity_photo_pick layout so callers do not look
 * them up again. A caller either inflates the layout through inflate, which always hands the new
 * root to bind, or passes an already inflated root to bind directly. bind looks up ten required
 * children by ID and builds the instance only when all of them are found. Every field is final and
 * set once in the private constructor, so a binding does not change after bind returns.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.view.pulltorefresh.PullToRefreshRecyclerView;

public final class ActivityPhotoPickBinding implements ViewBinding {
  /**
   * The inflated layout root. bind casts it to ConstraintLayout, so a layout whose root is another
   * type fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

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
  public final PullToRefreshRecyclerView recyclerView;

  @NonNull
  public final View statusBarView;

  @NonNull
  public final TextView tvAlbumName;

  @NonNull
  public final TextView tvNextStep;

  @NonNull
  public final TextView tvSelectPhotoNum;

  /**
   * Private so that instances come only from bind, which has already checked that none of these
   * views is null.
   */
  private ActivityPhotoPickBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView galleryRv, @NonNull ImageView ivAlbumArrow,
      @NonNull ImageView ivCancel, @NonNull LinearLayout llNextStep,
      @NonNull LinearLayout llSelectAlbum, @NonNull PullToRefreshRecyclerView recyclerView,
      @NonNull View statusBarView, @NonNull TextView tvAlbumName, @NonNull TextView tvNextStep,
      @NonNull TextView tvSelectPhotoNum) {
    this.rootView = rootView;
    this.galleryRv = galleryRv;
    this.ivAlbumArrow = ivAlbumArrow;
    this.ivCancel = ivCancel;
    this.llNextStep = llNextStep;
    this.llSelectAlbum = llSelectAlbum;
    this.recyclerView = recyclerView;
    this.statusBarView = statusBarView;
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
  public static ActivityPhotoPickBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhotoPickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that inflate returns the layout root itself rather than
    // the parent, which is what bind needs. Passing parent still lets the inflater build layout
    // parameters for the root.
    View root = inflater.inflate(R.layout.activity_photo_pick, parent, false);
    // Attaching is done by hand after inflation, which needs a non-null parent whenever
    // attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhotoPickBinding bind(@NonNull View rootView) {
    // Holds the ID of the view currently being looked up, so after a failed lookup it still names
    // the missing one.
    int id;
    // Each lookup either yields a view or breaks out of this labelled block. The first absent ID
    // ends the search, and control skips the return and falls through to the error below.
    missingId: {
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

      id = R.id.recyclerView;
      PullToRefreshRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.status_bar_view;
      View statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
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

      // Reached only when all ten lookups succeeded.
      return new ActivityPhotoPickBinding((ConstraintLayout) rootView, galleryRv, ivAlbumArrow,
          ivCancel, llNextStep, llSelectAlbum, recyclerView, statusBarView, tvAlbumName, tvNextStep,
          tvSelectPhotoNum);
    }
    // getResourceName turns the ID into its full resource name. For example, if gallery_rv was
    // found but iv_album_arrow was not, the message names com.veldato.maiduidui:id/iv_album_arrow.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
