/*
 * Binds the views of the dialog_live_ranking_list layout: a SlidingTabLayout and a ViewPager, an
 * empty-state block, an SVGA loading view, a pk row and a star row for the current anchor, and a
 * bottom item. bind casts the root to RelativeLayout and then resolves nineteen child ids one
 * after another. The first null result sends control to a throw that names that id. If every id
 * resolves, the private constructor receives twenty views plus the root. The root is stored twice,
 * once as rootView and once as container, so getRoot() and container always return the same
 * object.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.opensource.svgaplayer.SVGAImageView;
import com.veldato.maiduidui.R;
import com.qmuiteam.qmui.layout.QMUIRelativeLayout;
import com.veldato.maiduidui.common.view.CircleImageView;
import com.veldato.maiduidui.common.view.tablayout.SlidingTabLayout;

/**
 * The declared view classes come from several places: SVGAImageView, QMUIRelativeLayout, and the
 * app's own CircleImageView and SlidingTabLayout. findChildViewById returns an unchecked generic
 * type, so if the layout puts a different class at one of these ids, the assignment in bind throws
 * ClassCastException instead of the missing-view exception.
 */
public final class DialogLiveRankingListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Not looked up by id: bind fills this field with the root itself, so no missing-view error can
   * ever come from it.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final CircleImageView ivPkCurrentAnchorAvatar;

  @NonNull
  public final ImageView ivPkCurrentAnchorRank;

  @NonNull
  public final CircleImageView ivStarCurrentAnchorAvatar;

  @NonNull
  public final QMUIRelativeLayout layoutContent;

  @NonNull
  public final RelativeLayout layoutEmpty;

  @NonNull
  public final RelativeLayout layoutPkCurrentRoom;

  @NonNull
  public final RelativeLayout layoutStarCurrentRoom;

  @NonNull
  public final SVGAImageView loadingImageview;

  @NonNull
  public final SlidingTabLayout tabLayout;

  @NonNull
  public final TextView tvPkCurrentAnchorName;

  @NonNull
  public final TextView tvPkCurrentAnchorUnInRank;

  @NonNull
  public final TextView tvPkCurrentAnchorWinNum;

  @NonNull
  public final TextView tvStarCurrentAnchorName;

  @NonNull
  public final TextView tvStarCurrentAnchorRank;

  @NonNull
  public final TextView tvStarCurrentAnchorStarValue;

  @NonNull
  public final TextView tvStarCurrentAnchorStarValueGap;

  @NonNull
  public final RelativeLayout vBottomItem;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Parameters follow the field declaration order. Many share a type (nine TextViews, five
   * RelativeLayouts, two CircleImageViews), so the caller must keep the order exactly; a swap
   * compiles cleanly but binds a field to the wrong view.
   */
  private DialogLiveRankingListBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout container, @NonNull ImageView ivEmpty,
      @NonNull CircleImageView ivPkCurrentAnchorAvatar, @NonNull ImageView ivPkCurrentAnchorRank,
      @NonNull CircleImageView ivStarCurrentAnchorAvatar, @NonNull QMUIRelativeLayout layoutContent,
      @NonNull RelativeLayout layoutEmpty, @NonNull RelativeLayout layoutPkCurrentRoom,
      @NonNull RelativeLayout layoutStarCurrentRoom, @NonNull SVGAImageView loadingImageview,
      @NonNull SlidingTabLayout tabLayout, @NonNull TextView tvPkCurrentAnchorName,
      @NonNull TextView tvPkCurrentAnchorUnInRank, @NonNull TextView tvPkCurrentAnchorWinNum,
      @NonNull TextView tvStarCurrentAnchorName, @NonNull TextView tvStarCurrentAnchorRank,
      @NonNull TextView tvStarCurrentAnchorStarValue,
      @NonNull TextView tvStarCurrentAnchorStarValueGap, @NonNull RelativeLayout vBottomItem,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.container = container;
    this.ivEmpty = ivEmpty;
    this.ivPkCurrentAnchorAvatar = ivPkCurrentAnchorAvatar;
    this.ivPkCurrentAnchorRank = ivPkCurrentAnchorRank;
    this.ivStarCurrentAnchorAvatar = ivStarCurrentAnchorAvatar;
    this.layoutContent = layoutContent;
    this.layoutEmpty = layoutEmpty;
    this.layoutPkCurrentRoom = layoutPkCurrentRoom;
    this.layoutStarCurrentRoom = layoutStarCurrentRoom;
    this.loadingImageview = loadingImageview;
    this.tabLayout = tabLayout;
    this.tvPkCurrentAnchorName = tvPkCurrentAnchorName;
    this.tvPkCurrentAnchorUnInRank = tvPkCurrentAnchorUnInRank;
    this.tvPkCurrentAnchorWinNum = tvPkCurrentAnchorWinNum;
    this.tvStarCurrentAnchorName = tvStarCurrentAnchorName;
    this.tvStarCurrentAnchorRank = tvStarCurrentAnchorRank;
    this.tvStarCurrentAnchorStarValue = tvStarCurrentAnchorStarValue;
    this.tvStarCurrentAnchorStarValueGap = tvStarCurrentAnchorStarValueGap;
    this.vBottomItem = vBottomItem;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLiveRankingListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root gets no layout params from a container until a caller adds it
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLiveRankingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done below rather than by the inflater, so parent only supplies layout params,
    // and attachToParent true requires a non-null parent because addView is called on it.
    View root = inflater.inflate(R.layout.dialog_live_ranking_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLiveRankingListBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      // This cast runs before any lookup. A root that is not a RelativeLayout therefore throws
      // ClassCastException at once, before any id check; the constructor call at the end casts the
      // same object again for rootView.
      RelativeLayout container = (RelativeLayout) rootView;

      // Each step stores its id before searching, so a break always leaves id naming the view that
      // was null. For example, if iv_empty through loading_imageview all resolve but tab_layout
      // does not, id holds R.id.tab_layout when control reaches the throw.
      id = R.id.iv_empty;
      ImageView ivEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = R.id.iv_pk_current_anchor_avatar;
      CircleImageView ivPkCurrentAnchorAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivPkCurrentAnchorAvatar == null) {
        break missingId;
      }

      id = R.id.iv_pk_current_anchor_rank;
      ImageView ivPkCurrentAnchorRank = ViewBindings.findChildViewById(rootView, id);
      if (ivPkCurrentAnchorRank == null) {
        break missingId;
      }

      id = R.id.iv_star_current_anchor_avatar;
      CircleImageView ivStarCurrentAnchorAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivStarCurrentAnchorAvatar == null) {
        break missingId;
      }

      // The QMUIRelativeLayout type must match the layout exactly (or be a superclass of the real
      // view); a plain RelativeLayout at this id would fail the cast rather than return null.
      id = R.id.layout_content;
      QMUIRelativeLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layout_empty;
      RelativeLayout layoutEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmpty == null) {
        break missingId;
      }

      id = R.id.layout_pk_current_room;
      RelativeLayout layoutPkCurrentRoom = ViewBindings.findChildViewById(rootView, id);
      if (layoutPkCurrentRoom == null) {
        break missingId;
      }

      id = R.id.layout_star_current_room;
      RelativeLayout layoutStarCurrentRoom = ViewBindings.findChildViewById(rootView, id);
      if (layoutStarCurrentRoom == null) {
        break missingId;
      }

      id = R.id.loading_imageview;
      SVGAImageView loadingImageview = ViewBindings.findChildViewById(rootView, id);
      if (loadingImageview == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      SlidingTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_pk_current_anchor_name;
      TextView tvPkCurrentAnchorName = ViewBindings.findChildViewById(rootView, id);
      if (tvPkCurrentAnchorName == null) {
        break missingId;
      }

      id = R.id.tv_pk_current_anchor_un_in_rank;
      TextView tvPkCurrentAnchorUnInRank = ViewBindings.findChildViewById(rootView, id);
      if (tvPkCurrentAnchorUnInRank == null) {
        break missingId;
      }

      id = R.id.tv_pk_current_anchor_win_num;
      TextView tvPkCurrentAnchorWinNum = ViewBindings.findChildViewById(rootView, id);
      if (tvPkCurrentAnchorWinNum == null) {
        break missingId;
      }

      id = R.id.tv_star_current_anchor_name;
      TextView tvStarCurrentAnchorName = ViewBindings.findChildViewById(rootView, id);
      if (tvStarCurrentAnchorName == null) {
        break missingId;
      }

      id = R.id.tv_star_current_anchor_rank;
      TextView tvStarCurrentAnchorRank = ViewBindings.findChildViewById(rootView, id);
      if (tvStarCurrentAnchorRank == null) {
        break missingId;
      }

      id = R.id.tv_star_current_anchor_star_value;
      TextView tvStarCurrentAnchorStarValue = ViewBindings.findChildViewById(rootView, id);
      if (tvStarCurrentAnchorStarValue == null) {
        break missingId;
      }

      id = R.id.tv_star_current_anchor_star_value_gap;
      TextView tvStarCurrentAnchorStarValueGap = ViewBindings.findChildViewById(rootView, id);
      if (tvStarCurrentAnchorStarValueGap == null) {
        break missingId;
      }

      id = R.id.v_bottom_item;
      RelativeLayout vBottomItem = ViewBindings.findChildViewById(rootView, id);
      if (vBottomItem == null) {
        break missingId;
      }

      // Last of the nineteen lookups; control reaches the return only if none of them was null.
      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The arguments must follow the constructor's parameter order, with the root passed first as
      // rootView and again as container.
      return new DialogLiveRankingListBinding((RelativeLayout) rootView, container, ivEmpty,
          ivPkCurrentAnchorAvatar, ivPkCurrentAnchorRank, ivStarCurrentAnchorAvatar, layoutContent,
          layoutEmpty, layoutPkCurrentRoom, layoutStarCurrentRoom, loadingImageview, tabLayout,
          tvPkCurrentAnchorName, tvPkCurrentAnchorUnInRank, tvPkCurrentAnchorWinNum,
          tvStarCurrentAnchorName, tvStarCurrentAnchorRank, tvStarCurrentAnchorStarValue,
          tvStarCurrentAnchorStarValueGap, vBottomItem, viewPager);
    }
    // The message carries the resource name, in package:type/entry form, of the first id that
    // failed, such as one ending in id/tab_layout in the example above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
