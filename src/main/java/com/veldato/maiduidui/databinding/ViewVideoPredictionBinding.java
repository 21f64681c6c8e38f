/*
 * Wraps the view_video_prediction layout, a QMUIFrameLayout root holding a mute image, a cover
 * image and two ViewStub placeholders. Either inflate overload ends in bind. bind looks up all
 * four children by id and throws with the missing child's resource name if one is absent.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.qmuiteam.qmui.layout.QMUIFrameLayout;

public final class ViewVideoPredictionBinding implements ViewBinding {
  @NonNull
  private final QMUIFrameLayout rootView;

  @NonNull
  public final AppCompatImageView imgMute;

  @NonNull
  public final AppCompatImageView ivCover;

  /**
   * Holds the stub itself, not the view it would produce. Once the stub is inflated it leaves the
   * hierarchy, so this reference no longer points at displayed content.
   */
  @NonNull
  public final ViewStub viewStubMddPlayer;

  @NonNull
  public final ViewStub viewStubTxPlayer;

  private ViewVideoPredictionBinding(@NonNull QMUIFrameLayout rootView,
      @NonNull AppCompatImageView imgMute, @NonNull AppCompatImageView ivCover,
      @NonNull ViewStub viewStubMddPlayer, @NonNull ViewStub viewStubTxPlayer) {
    this.rootView = rootView;
    this.imgMute = imgMute;
    this.ivCover = ivCover;
    this.viewStubMddPlayer = viewStubMddPlayer;
    this.viewStubTxPlayer = viewStubTxPlayer;
  }

  @Override
  @NonNull
  public QMUIFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVideoPredictionBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflated root has no container-derived layout params until the caller
    // adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVideoPredictionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_video_prediction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Must run before either stub is inflated, because an inflated ViewStub is removed from its
   * parent and looking it up by id can then fail.
   */
  @NonNull
  public static ViewVideoPredictionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.img_mute;
      AppCompatImageView imgMute = ViewBindings.findChildViewById(rootView, id);
      if (imgMute == null) {
        break missingId;
      }

      id = R.id.ivCover;
      AppCompatImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.view_stub_mdd_player;
      ViewStub viewStubMddPlayer = ViewBindings.findChildViewById(rootView, id);
      if (viewStubMddPlayer == null) {
        break missingId;
      }

      id = R.id.view_stub_tx_player;
      ViewStub viewStubTxPlayer = ViewBindings.findChildViewById(rootView, id);
      if (viewStubTxPlayer == null) {
        break missingId;
      }

      // The root is cast last, after all four lookups succeed. A root other than QMUIFrameLayout
      // throws ClassCastException instead of the missing-view error.
      return new ViewVideoPredictionBinding((QMUIFrameLayout) rootView, imgMute, ivCover,
          viewStubMddPlayer, viewStubTxPlayer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
