/*
 * Holds references to twelve children of a LinearLayout-rooted episode selection item: title
 * texts, two list views, a tab group, measure and drag layouts, a promotion view and an inner ad
 * container. Callers either inflate, which builds the tree and goes straight to bind, or call bind
 * on a tree they already have. bind resolves each child by id in one fixed order and builds the
 * binding only when all twelve are found. Otherwise it throws with the first id it could not find.
 * All fields are final, so a binding refers to one view tree for its whole life.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.videoplayer.view.VodScrollEndDragLayout;
import com.veldato.maiduidui.videoplayer.view.VodScrollEndMeasureLayout;
import com.veldato.maiduidui.view.PromotionEpisodeNumView;
import com.veldato.maiduidui.view.vod.VodDetailMultiEpisodeBaseResourceListView;
import com.veldato.maiduidui.view.vod.VodMultiEpisodeTabViewGroup;

public final class ItemVodDetailSelectEpisodesBinding implements ViewBinding {
  /**
   * Kept private and typed as LinearLayout; getRoot returns this same reference.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PromotionEpisodeNumView endDrawLayout;

  @NonNull
  public final LinearLayout endEpisodeInnerAdLayout;

  @NonNull
  public final LinearLayout episodeTitleLayout;

  @NonNull
  public final RecyclerView episodesRecyclerview;

  @NonNull
  public final VodScrollEndMeasureLayout layoutSelectEpisodeEndView;

  @NonNull
  public final VodDetailMultiEpisodeBaseResourceListView multiEpisodeRecyclerview;

  @NonNull
  public final VodMultiEpisodeTabViewGroup multiEpisodeTabView;

  @NonNull
  public final TextView textEpisodesListTitle;

  @NonNull
  public final ImageView toAllEpisodesIcon;

  @NonNull
  public final TextView toAllEpisodesView;

  @NonNull
  public final TextView tvEpisodeInfo;

  @NonNull
  public final VodScrollEndDragLayout vodListEndDragView;

  /**
   * Only bind calls this, and only after every lookup has returned a non-null view.
   */
  private ItemVodDetailSelectEpisodesBinding(@NonNull LinearLayout rootView,
      @NonNull PromotionEpisodeNumView endDrawLayout,
      @NonNull LinearLayout endEpisodeInnerAdLayout, @NonNull LinearLayout episodeTitleLayout,
      @NonNull RecyclerView episodesRecyclerview,
      @NonNull VodScrollEndMeasureLayout layoutSelectEpisodeEndView,
      @NonNull VodDetailMultiEpisodeBaseResourceListView multiEpisodeRecyclerview,
      @NonNull VodMultiEpisodeTabViewGroup multiEpisodeTabView,
      @NonNull TextView textEpisodesListTitle, @NonNull ImageView toAllEpisodesIcon,
      @NonNull TextView toAllEpisodesView, @NonNull TextView tvEpisodeInfo,
      @NonNull VodScrollEndDragLayout vodListEndDragView) {
    this.rootView = rootView;
    this.endDrawLayout = endDrawLayout;
    this.endEpisodeInnerAdLayout = endEpisodeInnerAdLayout;
    this.episodeTitleLayout = episodeTitleLayout;
    this.episodesRecyclerview = episodesRecyclerview;
    this.layoutSelectEpisodeEndView = layoutSelectEpisodeEndView;
    this.multiEpisodeRecyclerview = multiEpisodeRecyclerview;
    this.multiEpisodeTabView = multiEpisodeTabView;
    this.textEpisodesListTitle = textEpisodesListTitle;
    this.toAllEpisodesIcon = toAllEpisodesIcon;
    this.toAllEpisodesView = toAllEpisodesView;
    this.tvEpisodeInfo = tvEpisodeInfo;
    this.vodListEndDragView = vodListEndDragView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVodDetailSelectEpisodesBinding inflate(@NonNull LayoutInflater inflater) {
    // The root comes back detached and without LayoutParams derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVodDetailSelectEpisodesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, is used only to build LayoutParams here, so the root is attached at
    // most once, through addView.
    View root = inflater.inflate(R.layout.item_vod_detail_select_episodes, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVodDetailSelectEpisodesBinding bind(@NonNull View rootView) {
    // On the first missing child, break out with its id still in "id".
    int id;
    missingId: {
      // Each lookup casts to its declared type on assignment, so a view with the right id but the
      // wrong class throws ClassCastException rather than the missing-id error.
      id = R.id.end_draw_layout;
      PromotionEpisodeNumView endDrawLayout = ViewBindings.findChildViewById(rootView, id);
      if (endDrawLayout == null) {
        break missingId;
      }

      id = R.id.end_episode_inner_ad_layout;
      LinearLayout endEpisodeInnerAdLayout = ViewBindings.findChildViewById(rootView, id);
      if (endEpisodeInnerAdLayout == null) {
        break missingId;
      }

      id = R.id.episode_title_layout;
      LinearLayout episodeTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (episodeTitleLayout == null) {
        break missingId;
      }

      id = R.id.episodes_recyclerview;
      // This list is the plain RecyclerView type, while multiEpisodeRecyclerview below is cast to
      // its own custom type.
      RecyclerView episodesRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (episodesRecyclerview == null) {
        break missingId;
      }

      id = R.id.layout_select_episode_end_view;
      VodScrollEndMeasureLayout layoutSelectEpisodeEndView = ViewBindings.findChildViewById(rootView, id);
      if (layoutSelectEpisodeEndView == null) {
        break missingId;
      }

      id = R.id.multi_episode_recyclerview;
      VodDetailMultiEpisodeBaseResourceListView multiEpisodeRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (multiEpisodeRecyclerview == null) {
        break missingId;
      }

      id = R.id.multi_episode_tab_view;
      VodMultiEpisodeTabViewGroup multiEpisodeTabView = ViewBindings.findChildViewById(rootView, id);
      if (multiEpisodeTabView == null) {
        break missingId;
      }

      id = R.id.text_episodes_list_title;
      TextView textEpisodesListTitle = ViewBindings.findChildViewById(rootView, id);
      if (textEpisodesListTitle == null) {
        break missingId;
      }

      id = R.id.to_all_episodes_icon;
      ImageView toAllEpisodesIcon = ViewBindings.findChildViewById(rootView, id);
      if (toAllEpisodesIcon == null) {
        break missingId;
      }

      id = R.id.to_all_episodes_view;
      TextView toAllEpisodesView = ViewBindings.findChildViewById(rootView, id);
      if (toAllEpisodesView == null) {
        break missingId;
      }

      // Unlike the other ids, this one is written in camel case, and the field keeps that name.
      id = R.id.tvEpisodeInfo;
      TextView tvEpisodeInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvEpisodeInfo == null) {
        break missingId;
      }

      id = R.id.vod_list_end_drag_view;
      VodScrollEndDragLayout vodListEndDragView = ViewBindings.findChildViewById(rootView, id);
      if (vodListEndDragView == null) {
        break missingId;
      }

      // The root cast assumes the layout's root is a LinearLayout.
      return new ItemVodDetailSelectEpisodesBinding((LinearLayout) rootView, endDrawLayout,
          endEpisodeInnerAdLayout, episodeTitleLayout, episodesRecyclerview,
          layoutSelectEpisodeEndView, multiEpisodeRecyclerview, multiEpisodeTabView,
          textEpisodesListTitle, toAllEpisodesIcon, toAllEpisodesView, tvEpisodeInfo,
          vodListEndDragView);
    }
    // For example, with the first ten children present and tvEpisodeInfo absent, id holds
    // R.id.tvEpisodeInfo, vod_list_end_drag_view is never searched, and the message names
    // tvEpisodeInfo.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means a caller never gets a binding with some fields
    // unset.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
