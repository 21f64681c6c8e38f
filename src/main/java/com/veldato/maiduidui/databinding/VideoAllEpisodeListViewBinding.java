/*
 * Binds the views of the video_all_episode_list_view layout, whose root is a LinearLayout, to
 * typed final fields. Callers reach the close icon, tab strip, title, pager, description text,
 * resource list, episode tab group and two plain views without repeated lookups. Both inflate
 * overloads create the root view and then hand it to bind. bind looks up each required child in a
 * fixed order and builds the instance only once all nine are found. A missing child ends
 * construction with a NullPointerException naming that child's resource, so a returned binding
 * never holds a null field.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.tablayout.SlidingTabLayout;
import com.veldato.maiduidui.view.vod.VideoPopupMultiBaseTabResourceListView;
import com.veldato.maiduidui.view.vod.VodMultiEpisodeTabViewGroup;

public final class VideoAllEpisodeListViewBinding implements ViewBinding {
  /**
   * Kept private and handed out through getRoot, which is how the ViewBinding interface exposes
   * the top-level view.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView episodeAllCloseView;

  @NonNull
  public final SlidingTabLayout episodesTabLayout;

  @NonNull
  public final TextView episodesTitleView;

  @NonNull
  public final ViewPager episodesViewpager;

  @NonNull
  public final TextView freeDescView;

  @NonNull
  public final VideoPopupMultiBaseTabResourceListView multiEpisodeResourceRecyclerview;

  @NonNull
  public final VodMultiEpisodeTabViewGroup multiEpisodeTabView;

  @NonNull
  public final View viewTabTitleIndex;

  @NonNull
  public final View viewTitleBottomLine;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null before calling here.
   */
  private VideoAllEpisodeListViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView episodeAllCloseView, @NonNull SlidingTabLayout episodesTabLayout,
      @NonNull TextView episodesTitleView, @NonNull ViewPager episodesViewpager,
      @NonNull TextView freeDescView,
      @NonNull VideoPopupMultiBaseTabResourceListView multiEpisodeResourceRecyclerview,
      @NonNull VodMultiEpisodeTabViewGroup multiEpisodeTabView, @NonNull View viewTabTitleIndex,
      @NonNull View viewTitleBottomLine) {
    this.rootView = rootView;
    this.episodeAllCloseView = episodeAllCloseView;
    this.episodesTabLayout = episodesTabLayout;
    this.episodesTitleView = episodesTitleView;
    this.episodesViewpager = episodesViewpager;
    this.freeDescView = freeDescView;
    this.multiEpisodeResourceRecyclerview = multiEpisodeResourceRecyclerview;
    this.multiEpisodeTabView = multiEpisodeTabView;
    this.viewTabTitleIndex = viewTabTitleIndex;
    this.viewTitleBottomLine = viewTitleBottomLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoAllEpisodeListViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoAllEpisodeListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so that layout params for the root are built
    // from the parent's type while attaching is done separately; this way the inflater returns the
    // layout root itself rather than the parent.
    View root = inflater.inflate(R.layout.video_all_episode_list_view, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoAllEpisodeListViewBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view; id then holds its resource ID.
    int id;
    // The labeled block lets any failed lookup jump past the constructor straight to the error
    // path; the code after the block runs only through a break, because the block otherwise ends
    // in a return.
    missingId: {
      // Setting id before each lookup is what lets it name the missing view: if the close view and
      // tab layout are found but episodes_title_view is not, the break leaves id at
      // R.id.episodes_title_view and the exception names that resource.
      id = R.id.episode_all_close_view;
      // findChildViewById searches the views beneath rootView and returns null when none carries
      // the id.
      ImageView episodeAllCloseView = ViewBindings.findChildViewById(rootView, id);
      if (episodeAllCloseView == null) {
        break missingId;
      }

      id = R.id.episodes_tab_layout;
      SlidingTabLayout episodesTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (episodesTabLayout == null) {
        break missingId;
      }

      id = R.id.episodes_title_view;
      TextView episodesTitleView = ViewBindings.findChildViewById(rootView, id);
      if (episodesTitleView == null) {
        break missingId;
      }

      id = R.id.episodes_viewpager;
      ViewPager episodesViewpager = ViewBindings.findChildViewById(rootView, id);
      if (episodesViewpager == null) {
        break missingId;
      }

      id = R.id.free_desc_view;
      TextView freeDescView = ViewBindings.findChildViewById(rootView, id);
      if (freeDescView == null) {
        break missingId;
      }

      id = R.id.multi_episode_resource_recyclerview;
      VideoPopupMultiBaseTabResourceListView multiEpisodeResourceRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (multiEpisodeResourceRecyclerview == null) {
        break missingId;
      }

      id = R.id.multi_episode_tab_view;
      VodMultiEpisodeTabViewGroup multiEpisodeTabView = ViewBindings.findChildViewById(rootView, id);
      if (multiEpisodeTabView == null) {
        break missingId;
      }

      id = R.id.view_tab_title_index;
      View viewTabTitleIndex = ViewBindings.findChildViewById(rootView, id);
      if (viewTabTitleIndex == null) {
        break missingId;
      }

      id = R.id.view_title_bottom_line;
      View viewTitleBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (viewTitleBottomLine == null) {
        break missingId;
      }

      // The cast relies on the layout root being a LinearLayout; a view of another type passed to
      // bind fails here with a ClassCastException even when every child was found.
      return new VideoAllEpisodeListViewBinding((LinearLayout) rootView, episodeAllCloseView,
          episodesTabLayout, episodesTitleView, episodesViewpager, freeDescView,
          multiEpisodeResourceRecyclerview, multiEpisodeTabView, viewTabTitleIndex,
          viewTitleBottomLine);
    }
    // getResourceName turns the numeric id into its full resource name, so the message points to
    // the layout entry rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
