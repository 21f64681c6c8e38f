/*
 * Wraps one inflated short_video_muster_item_view layout in an object that holds a typed reference
 * to each named child view, so callers reach children as fields instead of calling findViewById
 * again and again. Either inflate overload builds the view tree and hands its root to bind. bind
 * looks up thirty-three children by resource id, casts the root to ConstraintLayout and passes
 * everything to the private constructor. Because bind throws as soon as one id is not found, a
 * binding object exists only when every one of those children was located. All fields are final
 * and set once, so a binding stays tied to the tree it was built from.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.CircleImageView;
import com.veldato.maiduidui.videoplayer.view.SeekBarHolder;
import com.veldato.maiduidui.videoplayer.view.VodPlayerSeekBar;
import com.veldato.maiduidui.view.vod.VodCenterTopToastTipsView;

/**
 * Instances come only from bind, because the constructor is private, and each instance mirrors
 * exactly one inflated tree.
 */
public final class ShortVideoMusterItemViewBinding implements ViewBinding {
  /**
   * The layout's root; shortVideoLayout refers to this same ConstraintLayout object, because bind
   * passes the root for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clRelationVod;

  @NonNull
  public final LinearLayout draggerContainerView;

  @NonNull
  public final TextView draggerDurationView;

  @NonNull
  public final TextView draggerProgressView;

  @NonNull
  public final FrameLayout flRelationVodCover;

  @NonNull
  public final ImageView imageView21;

  @NonNull
  public final ImageView imageView23;

  @NonNull
  public final ImageView imgFocus;

  @NonNull
  public final ImageView imgLanguage;

  @NonNull
  public final ImageView imgTipsBg;

  @NonNull
  public final CircleImageView imgVodPublisherHead;

  @NonNull
  public final ImageView ivRelationVodCover;

  @NonNull
  public final ImageView ivRelationVodIcon;

  @NonNull
  public final ConstraintLayout layoutCollectLanguage;

  @NonNull
  public final ConstraintLayout layoutScreenChange;

  @NonNull
  public final FrameLayout layoutShortVideoVertical;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final VodPlayerSeekBar seekBar;

  /**
   * Filled from the child with id seek_bar_hodler; the field and the id are spelled the same way.
   */
  @NonNull
  public final SeekBarHolder seekBarHodler;

  /**
   * Not a looked-up child: bind sets it by casting the root view, so it is always the object
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout shortVideoLayout;

  @NonNull
  public final TextView textLanguage;

  @NonNull
  public final TextView textLanguageDivider;

  @NonNull
  public final TextView textView40;

  @NonNull
  public final TextView textVodCollectName;

  @NonNull
  public final TextView textVodInfo;

  @NonNull
  public final TextView textVodPublisherName;

  @NonNull
  public final TextView textVodSeparateName;

  @NonNull
  public final TextView tvCenter;

  @NonNull
  public final TextView tvRelationVodSubtitle;

  @NonNull
  public final TextView tvRelationVodTitle;

  @NonNull
  public final View vRelationVodDivider;

  @NonNull
  public final View viewMarkerLine;

  @NonNull
  public final View viewTipsBg;

  @NonNull
  public final VodCenterTopToastTipsView vodCenterTopToastTipsView;

  /**
   * Only stores references; the lookups and checks that make each argument non-null have already
   * been done in bind, the only caller of this private constructor.
   */
  private ShortVideoMusterItemViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRelationVod, @NonNull LinearLayout draggerContainerView,
      @NonNull TextView draggerDurationView, @NonNull TextView draggerProgressView,
      @NonNull FrameLayout flRelationVodCover, @NonNull ImageView imageView21,
      @NonNull ImageView imageView23, @NonNull ImageView imgFocus, @NonNull ImageView imgLanguage,
      @NonNull ImageView imgTipsBg, @NonNull CircleImageView imgVodPublisherHead,
      @NonNull ImageView ivRelationVodCover, @NonNull ImageView ivRelationVodIcon,
      @NonNull ConstraintLayout layoutCollectLanguage,
      @NonNull ConstraintLayout layoutScreenChange,
      @NonNull FrameLayout layoutShortVideoVertical, @NonNull LinearLayout llTitle,
      @NonNull VodPlayerSeekBar seekBar, @NonNull SeekBarHolder seekBarHodler,
      @NonNull ConstraintLayout shortVideoLayout, @NonNull TextView textLanguage,
      @NonNull TextView textLanguageDivider, @NonNull TextView textView40,
      @NonNull TextView textVodCollectName, @NonNull TextView textVodInfo,
      @NonNull TextView textVodPublisherName, @NonNull TextView textVodSeparateName,
      @NonNull TextView tvCenter, @NonNull TextView tvRelationVodSubtitle,
      @NonNull TextView tvRelationVodTitle, @NonNull View vRelationVodDivider,
      @NonNull View viewMarkerLine, @NonNull View viewTipsBg,
      @NonNull VodCenterTopToastTipsView vodCenterTopToastTipsView) {
    this.rootView = rootView;
    this.clRelationVod = clRelationVod;
    this.draggerContainerView = draggerContainerView;
    this.draggerDurationView = draggerDurationView;
    this.draggerProgressView = draggerProgressView;
    this.flRelationVodCover = flRelationVodCover;
    this.imageView21 = imageView21;
    this.imageView23 = imageView23;
    this.imgFocus = imgFocus;
    this.imgLanguage = imgLanguage;
    this.imgTipsBg = imgTipsBg;
    this.imgVodPublisherHead = imgVodPublisherHead;
    this.ivRelationVodCover = ivRelationVodCover;
    this.ivRelationVodIcon = ivRelationVodIcon;
    this.layoutCollectLanguage = layoutCollectLanguage;
    this.layoutScreenChange = layoutScreenChange;
    this.layoutShortVideoVertical = layoutShortVideoVertical;
    this.llTitle = llTitle;
    this.seekBar = seekBar;
    this.seekBarHodler = seekBarHodler;
    this.shortVideoLayout = shortVideoLayout;
    this.textLanguage = textLanguage;
    this.textLanguageDivider = textLanguageDivider;
    this.textView40 = textView40;
    this.textVodCollectName = textVodCollectName;
    this.textVodInfo = textVodInfo;
    this.textVodPublisherName = textVodPublisherName;
    this.textVodSeparateName = textVodSeparateName;
    this.tvCenter = tvCenter;
    this.tvRelationVodSubtitle = tvRelationVodSubtitle;
    this.tvRelationVodTitle = tvRelationVodTitle;
    this.vRelationVodDivider = vRelationVodDivider;
    this.viewMarkerLine = viewMarkerLine;
    this.viewTipsBg = viewTipsBg;
    this.vodCenterTopToastTipsView = vodCenterTopToastTipsView;
  }

  /**
   * Satisfies ViewBinding by returning the root, which is the same object as shortVideoLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root is attached nowhere and no parent is available to
   * build its LayoutParams; the caller adds getRoot to a hierarchy itself.
   */
  @NonNull
  public static ShortVideoMusterItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShortVideoMusterItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attaching. The parent is still passed so
    // LayoutInflater can build LayoutParams for the root from the layout's attributes. Attaching
    // is done separately below, so the returned view is the layout's own root and not the parent.
    View root = inflater.inflate(R.layout.short_video_muster_item_view, parent, false);
    // attachToParent true needs a non-null parent; with a null parent, addView is called on null
    // and a NullPointerException is thrown.
    if (attachToParent) {
      parent.addView(root);
    }
    // Child lookup runs after attaching, so when an id is missing, bind throws after the root has
    // already been added to parent.
    return bind(root);
  }

  /**
   * Also works on a tree inflated elsewhere. The root must be a ConstraintLayout, and each id must
   * resolve to a view of the type its local variable declares; otherwise a ClassCastException is
   * thrown instead of the missing-view error.
   */
  @NonNull
  public static ShortVideoMusterItemViewBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one ends the block with its id.
    int id;
    // The return inside this block is its only normal exit, so code after the block runs only for
    // a missing view, with id still holding that view's resource id.
    missingId: {
      // id is set before each lookup so that the last id tried is the one reported.
      // ViewBindings.findChildViewById searches the root's children and their descendants, not the
      // root itself.
      id = R.id.clRelationVod;
      ConstraintLayout clRelationVod = ViewBindings.findChildViewById(rootView, id);
      if (clRelationVod == null) {
        break missingId;
      }

      id = R.id.dragger_container_view;
      LinearLayout draggerContainerView = ViewBindings.findChildViewById(rootView, id);
      if (draggerContainerView == null) {
        break missingId;
      }

      id = R.id.dragger_duration_view;
      TextView draggerDurationView = ViewBindings.findChildViewById(rootView, id);
      if (draggerDurationView == null) {
        break missingId;
      }

      id = R.id.dragger_progress_view;
      TextView draggerProgressView = ViewBindings.findChildViewById(rootView, id);
      if (draggerProgressView == null) {
        break missingId;
      }

      id = R.id.flRelationVodCover;
      FrameLayout flRelationVodCover = ViewBindings.findChildViewById(rootView, id);
      if (flRelationVodCover == null) {
        break missingId;
      }

      id = R.id.imageView21;
      ImageView imageView21 = ViewBindings.findChildViewById(rootView, id);
      if (imageView21 == null) {
        break missingId;
      }

      id = R.id.imageView23;
      ImageView imageView23 = ViewBindings.findChildViewById(rootView, id);
      if (imageView23 == null) {
        break missingId;
      }

      // The order of lookups decides which id is reported. For example, if both img_focus and
      // text_vod_info were absent, only img_focus would be named, because it is checked first and
      // ends the block.
      id = R.id.img_focus;
      ImageView imgFocus = ViewBindings.findChildViewById(rootView, id);
      if (imgFocus == null) {
        break missingId;
      }

      id = R.id.img_language;
      ImageView imgLanguage = ViewBindings.findChildViewById(rootView, id);
      if (imgLanguage == null) {
        break missingId;
      }

      id = R.id.img_tips_bg;
      ImageView imgTipsBg = ViewBindings.findChildViewById(rootView, id);
      if (imgTipsBg == null) {
        break missingId;
      }

      // The generic return type casts the found view to CircleImageView at this assignment, so a
      // view of another class carrying this id throws ClassCastException here.
      id = R.id.img_vod_publisher_head;
      CircleImageView imgVodPublisherHead = ViewBindings.findChildViewById(rootView, id);
      if (imgVodPublisherHead == null) {
        break missingId;
      }

      id = R.id.ivRelationVodCover;
      ImageView ivRelationVodCover = ViewBindings.findChildViewById(rootView, id);
      if (ivRelationVodCover == null) {
        break missingId;
      }

      id = R.id.ivRelationVodIcon;
      ImageView ivRelationVodIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivRelationVodIcon == null) {
        break missingId;
      }

      id = R.id.layout_collect_language;
      ConstraintLayout layoutCollectLanguage = ViewBindings.findChildViewById(rootView, id);
      if (layoutCollectLanguage == null) {
        break missingId;
      }

      id = R.id.layout_screen_change;
      ConstraintLayout layoutScreenChange = ViewBindings.findChildViewById(rootView, id);
      if (layoutScreenChange == null) {
        break missingId;
      }

      id = R.id.layout_short_video_vertical;
      FrameLayout layoutShortVideoVertical = ViewBindings.findChildViewById(rootView, id);
      if (layoutShortVideoVertical == null) {
        break missingId;
      }

      id = R.id.llTitle;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.seekBar;
      VodPlayerSeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.seek_bar_hodler;
      SeekBarHolder seekBarHodler = ViewBindings.findChildViewById(rootView, id);
      if (seekBarHodler == null) {
        break missingId;
      }

      // The root itself serves as shortVideoLayout, so no lookup or missing-id check applies. A
      // root that is not a ConstraintLayout throws ClassCastException at this line, after the
      // first nineteen lookups have already succeeded.
      ConstraintLayout shortVideoLayout = (ConstraintLayout) rootView;

      id = R.id.text_language;
      TextView textLanguage = ViewBindings.findChildViewById(rootView, id);
      if (textLanguage == null) {
        break missingId;
      }

      id = R.id.text_language_divider;
      TextView textLanguageDivider = ViewBindings.findChildViewById(rootView, id);
      if (textLanguageDivider == null) {
        break missingId;
      }

      id = R.id.textView40;
      TextView textView40 = ViewBindings.findChildViewById(rootView, id);
      if (textView40 == null) {
        break missingId;
      }

      id = R.id.text_vod_collect_name;
      TextView textVodCollectName = ViewBindings.findChildViewById(rootView, id);
      if (textVodCollectName == null) {
        break missingId;
      }

      id = R.id.text_vod_info;
      TextView textVodInfo = ViewBindings.findChildViewById(rootView, id);
      if (textVodInfo == null) {
        break missingId;
      }

      id = R.id.text_vod_publisher_name;
      TextView textVodPublisherName = ViewBindings.findChildViewById(rootView, id);
      if (textVodPublisherName == null) {
        break missingId;
      }

      id = R.id.text_vod_separate_name;
      TextView textVodSeparateName = ViewBindings.findChildViewById(rootView, id);
      if (textVodSeparateName == null) {
        break missingId;
      }

      id = R.id.tvCenter;
      TextView tvCenter = ViewBindings.findChildViewById(rootView, id);
      if (tvCenter == null) {
        break missingId;
      }

      id = R.id.tvRelationVodSubtitle;
      TextView tvRelationVodSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRelationVodSubtitle == null) {
        break missingId;
      }

      id = R.id.tvRelationVodTitle;
      TextView tvRelationVodTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRelationVodTitle == null) {
        break missingId;
      }

      id = R.id.vRelationVodDivider;
      View vRelationVodDivider = ViewBindings.findChildViewById(rootView, id);
      if (vRelationVodDivider == null) {
        break missingId;
      }

      id = R.id.view_marker_line;
      View viewMarkerLine = ViewBindings.findChildViewById(rootView, id);
      if (viewMarkerLine == null) {
        break missingId;
      }

      id = R.id.view_tips_bg;
      View viewTipsBg = ViewBindings.findChildViewById(rootView, id);
      if (viewTipsBg == null) {
        break missingId;
      }

      // Last required child; once it is found, every local used by the constructor call below is
      // non-null.
      id = R.id.vod_center_top_toast_tips_view;
      VodCenterTopToastTipsView vodCenterTopToastTipsView = ViewBindings.findChildViewById(rootView, id);
      if (vodCenterTopToastTipsView == null) {
        break missingId;
      }

      // The root is cast again for the rootView parameter, so rootView and shortVideoLayout end up
      // as two fields that refer to one object.
      return new ShortVideoMusterItemViewBinding((ConstraintLayout) rootView, clRelationVod,
          draggerContainerView, draggerDurationView, draggerProgressView, flRelationVodCover,
          imageView21, imageView23, imgFocus, imgLanguage, imgTipsBg, imgVodPublisherHead,
          ivRelationVodCover, ivRelationVodIcon, layoutCollectLanguage, layoutScreenChange,
          layoutShortVideoVertical, llTitle, seekBar, seekBarHodler, shortVideoLayout, textLanguage,
          textLanguageDivider, textView40, textVodCollectName, textVodInfo, textVodPublisherName,
          textVodSeparateName, tvCenter, tvRelationVodSubtitle, tvRelationVodTitle,
          vRelationVodDivider, viewMarkerLine, viewTipsBg, vodCenterTopToastTipsView);
    }
    // Turns the numeric id into its full resource name in package:type/entry form, so the message
    // names the view, such as id/img_focus, instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown rather than returning null, so a caller never gets a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
