/*
 * Holds typed references to the views of the episode-caching layout and builds them in one pass.
 * inflate creates the layout, attaches it to a parent only on request, and hands the root to bind.
 * bind resolves fourteen children by id in the order written and stops at the first lookup that
 * returns null. That id's resource name goes into a NullPointerException; otherwise the root and
 * all children are stored in final fields.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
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
import com.veldato.maiduidui.view.StateLayout;

public final class ActivitySelectEpisodeToCacheBinding implements ViewBinding {
  /**
   * Returned by getRoot; the root is not looked up by id but cast from the view passed to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView allDownloadButton;

  @NonNull
  public final View bgBitratesView;

  @NonNull
  public final ImageView bitrateTypeCnRightView;

  @NonNull
  public final TextView bitrateTypeCnView;

  @NonNull
  public final RecyclerView bitratesRecyclerview;

  @NonNull
  public final ImageView downloadIconview;

  @NonNull
  public final TextView downloadSumView;

  @NonNull
  public final TextView downloadTextview;

  @NonNull
  public final RecyclerView episodesRecyclerview;

  @NonNull
  public final TextView remainingStorageView;

  @NonNull
  public final StateLayout stateLayout;

  @NonNull
  public final LinearLayout toBitrateOptionButton;

  @NonNull
  public final ConstraintLayout toDownloadListButton;

  /**
   * Holds the ViewStub itself, not the view it later inflates; once the stub is inflated it is
   * replaced in the hierarchy, so callers must use the view that its inflate() returns.
   */
  @NonNull
  public final ViewStub viewStubDownEpisodeText;

  /**
   * Only bind calls this, and only after every lookup succeeded, so none of the fields can be
   * null.
   */
  private ActivitySelectEpisodeToCacheBinding(@NonNull LinearLayout rootView,
      @NonNull TextView allDownloadButton, @NonNull View bgBitratesView,
      @NonNull ImageView bitrateTypeCnRightView, @NonNull TextView bitrateTypeCnView,
      @NonNull RecyclerView bitratesRecyclerview, @NonNull ImageView downloadIconview,
      @NonNull TextView downloadSumView, @NonNull TextView downloadTextview,
      @NonNull RecyclerView episodesRecyclerview, @NonNull TextView remainingStorageView,
      @NonNull StateLayout stateLayout, @NonNull LinearLayout toBitrateOptionButton,
      @NonNull ConstraintLayout toDownloadListButton, @NonNull ViewStub viewStubDownEpisodeText) {
    this.rootView = rootView;
    this.allDownloadButton = allDownloadButton;
    this.bgBitratesView = bgBitratesView;
    this.bitrateTypeCnRightView = bitrateTypeCnRightView;
    this.bitrateTypeCnView = bitrateTypeCnView;
    this.bitratesRecyclerview = bitratesRecyclerview;
    this.downloadIconview = downloadIconview;
    this.downloadSumView = downloadSumView;
    this.downloadTextview = downloadTextview;
    this.episodesRecyclerview = episodesRecyclerview;
    this.remainingStorageView = remainingStorageView;
    this.stateLayout = stateLayout;
    this.toBitrateOptionButton = toBitrateOptionButton;
    this.toDownloadListButton = toDownloadListButton;
    this.viewStubDownEpisodeText = viewStubDownEpisodeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectEpisodeToCacheBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectEpisodeToCacheBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here, so the inflater only uses the parent for layout params
    // and the optional addView below does the attaching.
    View root = inflater.inflate(R.layout.activity_select_episode_to_cache, parent, false);
    // Requires a non-null parent when true; a null parent with true fails inside addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectEpisodeToCacheBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // The order of these lookups decides which id the error names when several are missing: the
    // first one reached wins.
    missingId: {
      id = R.id.all_download_button;
      TextView allDownloadButton = ViewBindings.findChildViewById(rootView, id);
      if (allDownloadButton == null) {
        break missingId;
      }

      id = R.id.bg_bitrates_view;
      View bgBitratesView = ViewBindings.findChildViewById(rootView, id);
      if (bgBitratesView == null) {
        break missingId;
      }

      id = R.id.bitrate_type_cn_right_view;
      ImageView bitrateTypeCnRightView = ViewBindings.findChildViewById(rootView, id);
      if (bitrateTypeCnRightView == null) {
        break missingId;
      }

      id = R.id.bitrate_type_cn_view;
      TextView bitrateTypeCnView = ViewBindings.findChildViewById(rootView, id);
      if (bitrateTypeCnView == null) {
        break missingId;
      }

      id = R.id.bitrates_recyclerview;
      RecyclerView bitratesRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (bitratesRecyclerview == null) {
        break missingId;
      }

      id = R.id.download_iconview;
      ImageView downloadIconview = ViewBindings.findChildViewById(rootView, id);
      if (downloadIconview == null) {
        break missingId;
      }

      id = R.id.download_sum_view;
      TextView downloadSumView = ViewBindings.findChildViewById(rootView, id);
      if (downloadSumView == null) {
        break missingId;
      }

      id = R.id.download_textview;
      TextView downloadTextview = ViewBindings.findChildViewById(rootView, id);
      if (downloadTextview == null) {
        break missingId;
      }

      id = R.id.episodes_recyclerview;
      RecyclerView episodesRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (episodesRecyclerview == null) {
        break missingId;
      }

      id = R.id.remaining_storage_view;
      TextView remainingStorageView = ViewBindings.findChildViewById(rootView, id);
      if (remainingStorageView == null) {
        break missingId;
      }

      id = R.id.state_layout;
      // findChildViewById is generic, so the result is cast to the declared type here; a view with
      // this id of another class fails with ClassCastException rather than the missing-view error.
      StateLayout stateLayout = ViewBindings.findChildViewById(rootView, id);
      if (stateLayout == null) {
        break missingId;
      }

      id = R.id.to_bitrate_option_button;
      LinearLayout toBitrateOptionButton = ViewBindings.findChildViewById(rootView, id);
      if (toBitrateOptionButton == null) {
        break missingId;
      }

      id = R.id.to_download_list_button;
      ConstraintLayout toDownloadListButton = ViewBindings.findChildViewById(rootView, id);
      if (toDownloadListButton == null) {
        break missingId;
      }

      id = R.id.view_stub_down_episode_text;
      // A stub that has already been inflated has left the hierarchy, so bind expects a tree where
      // the stub is still in place; otherwise this lookup fails as missing.
      ViewStub viewStubDownEpisodeText = ViewBindings.findChildViewById(rootView, id);
      if (viewStubDownEpisodeText == null) {
        break missingId;
      }

      // The cast to LinearLayout runs only after all lookups have passed, so a root of another
      // type passes every lookup and then throws ClassCastException here.
      return new ActivitySelectEpisodeToCacheBinding((LinearLayout) rootView, allDownloadButton,
          bgBitratesView, bitrateTypeCnRightView, bitrateTypeCnView, bitratesRecyclerview,
          downloadIconview, downloadSumView, downloadTextview, episodesRecyclerview,
          remainingStorageView, stateLayout, toBitrateOptionButton, toDownloadListButton,
          viewStubDownEpisodeText);
    }
    // id is the one whose lookup returned null, since each step assigns it before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
