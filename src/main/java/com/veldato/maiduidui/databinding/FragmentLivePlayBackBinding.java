/*
 * Binds the fragment_live_play_back layout, a RelativeLayout root, to twenty-six public final
 * fields typed by each view's class. Twenty-five of them come from id lookups and one, rootLayout,
 * is the root itself. Callers get a binding from inflate, which inflates the layout and passes the
 * tree to bind, or they call bind on a tree they already have. bind checks the ids one by one and
 * stops at the first one that is absent, so a binding object exists only with every field set. The
 * binding holds view references and no other state.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.opensource.svgaplayer.SVGAImageView;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.CircleImageView;
import com.veldato.maiduidui.view.GiftNewGroupView;
import com.veldato.maiduidui.view.like.TCHeartLayout;

public final class FragmentLivePlayBackBinding implements ViewBinding {
  /**
   * Held privately and exposed through getRoot; rootLayout refers to the same object.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Public fields are assigned once in the constructor and never reassigned, so a binding keeps
   * pointing at the views of the tree it was built from.
   */
  @NonNull
  public final RecyclerView clientList;

  @NonNull
  public final RelativeLayout heardParentLayout;

  @NonNull
  public final TCHeartLayout heartLayout;

  @NonNull
  public final ImageView imgExit;

  @NonNull
  public final ImageView imgShare;

  @NonNull
  public final ImageView imgToFull;

  /**
   * Typed as SVGAImageView, so the view with this id must be of that class; if it is not, the
   * implicit cast of the generic lookup in bind throws ClassCastException.
   */
  @NonNull
  public final SVGAImageView imgTopFollow;

  @NonNull
  public final FrameLayout layoutBottom;

  @NonNull
  public final GiftNewGroupView layoutGift;

  @NonNull
  public final LinearLayout layoutLightNum;

  @NonNull
  public final RelativeLayout layoutRoomHead;

  @NonNull
  public final LinearLayout llpicimage;

  @NonNull
  public final RecyclerView messageRecycleView;

  @NonNull
  public final LinearLayout nameLayout;

  @NonNull
  public final ImageView playerPause;

  @NonNull
  public final SeekBar playerSeekBar;

  @NonNull
  public final TextView roomHotValue;

  @NonNull
  public final CircleImageView roomLogo;

  @NonNull
  public final TextView roomName;

  /**
   * Same instance as rootView; bind fills it by casting the root instead of searching for it.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TextView textComing;

  @NonNull
  public final TextView textNewMessage;

  @NonNull
  public final TextView textPlayDuration;

  @NonNull
  public final TextView textPlayTime;

  @NonNull
  public final TextView textStarLiveNum;

  @NonNull
  public final LinearLayout videoControllerBottom;

  /**
   * Private, so bind is the only way to build a binding, which ensures that no field receives
   * null.
   */
  private FragmentLivePlayBackBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView clientList, @NonNull RelativeLayout heardParentLayout,
      @NonNull TCHeartLayout heartLayout, @NonNull ImageView imgExit, @NonNull ImageView imgShare,
      @NonNull ImageView imgToFull, @NonNull SVGAImageView imgTopFollow,
      @NonNull FrameLayout layoutBottom, @NonNull GiftNewGroupView layoutGift,
      @NonNull LinearLayout layoutLightNum, @NonNull RelativeLayout layoutRoomHead,
      @NonNull LinearLayout llpicimage, @NonNull RecyclerView messageRecycleView,
      @NonNull LinearLayout nameLayout, @NonNull ImageView playerPause,
      @NonNull SeekBar playerSeekBar, @NonNull TextView roomHotValue,
      @NonNull CircleImageView roomLogo, @NonNull TextView roomName,
      @NonNull RelativeLayout rootLayout, @NonNull TextView textComing,
      @NonNull TextView textNewMessage, @NonNull TextView textPlayDuration,
      @NonNull TextView textPlayTime, @NonNull TextView textStarLiveNum,
      @NonNull LinearLayout videoControllerBottom) {
    this.rootView = rootView;
    this.clientList = clientList;
    this.heardParentLayout = heardParentLayout;
    this.heartLayout = heartLayout;
    this.imgExit = imgExit;
    this.imgShare = imgShare;
    this.imgToFull = imgToFull;
    this.imgTopFollow = imgTopFollow;
    this.layoutBottom = layoutBottom;
    this.layoutGift = layoutGift;
    this.layoutLightNum = layoutLightNum;
    this.layoutRoomHead = layoutRoomHead;
    this.llpicimage = llpicimage;
    this.messageRecycleView = messageRecycleView;
    this.nameLayout = nameLayout;
    this.playerPause = playerPause;
    this.playerSeekBar = playerSeekBar;
    this.roomHotValue = roomHotValue;
    this.roomLogo = roomLogo;
    this.roomName = roomName;
    this.rootLayout = rootLayout;
    this.textComing = textComing;
    this.textNewMessage = textNewMessage;
    this.textPlayDuration = textPlayDuration;
    this.textPlayTime = textPlayTime;
    this.textStarLiveNum = textStarLiveNum;
    this.videoControllerBottom = videoControllerBottom;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLivePlayBackBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attachment; the layout_ attributes of the root are
    // then ignored until the root is placed in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLivePlayBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true, because with true the inflater
    // returns parent, and bind must receive the layout's own root.
    View root = inflater.inflate(R.layout.fragment_live_play_back, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; otherwise this line throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLivePlayBackBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id leaves the block and is reported.
    int id;
    missingId: {
      // This order decides which id is reported when several are absent; for example, if both
      // clientList and roomName are missing, only clientList is named.
      id = R.id.clientList;
      RecyclerView clientList = ViewBindings.findChildViewById(rootView, id);
      if (clientList == null) {
        break missingId;
      }

      id = R.id.heardParentLayout;
      RelativeLayout heardParentLayout = ViewBindings.findChildViewById(rootView, id);
      if (heardParentLayout == null) {
        break missingId;
      }

      id = R.id.heart_layout;
      TCHeartLayout heartLayout = ViewBindings.findChildViewById(rootView, id);
      if (heartLayout == null) {
        break missingId;
      }

      id = R.id.img_exit;
      ImageView imgExit = ViewBindings.findChildViewById(rootView, id);
      if (imgExit == null) {
        break missingId;
      }

      id = R.id.imgShare;
      ImageView imgShare = ViewBindings.findChildViewById(rootView, id);
      if (imgShare == null) {
        break missingId;
      }

      id = R.id.imgToFull;
      ImageView imgToFull = ViewBindings.findChildViewById(rootView, id);
      if (imgToFull == null) {
        break missingId;
      }

      id = R.id.imgTopFollow;
      // The generic lookup infers SVGAImageView from the variable type, so a mismatched view class
      // fails here with ClassCastException rather than with the missing-view error.
      SVGAImageView imgTopFollow = ViewBindings.findChildViewById(rootView, id);
      if (imgTopFollow == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      FrameLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.layoutGift;
      // Same rule as the other custom types: the view with id layoutGift must be a
      // GiftNewGroupView, or the assignment throws ClassCastException.
      GiftNewGroupView layoutGift = ViewBindings.findChildViewById(rootView, id);
      if (layoutGift == null) {
        break missingId;
      }

      id = R.id.layoutLightNum;
      LinearLayout layoutLightNum = ViewBindings.findChildViewById(rootView, id);
      if (layoutLightNum == null) {
        break missingId;
      }

      id = R.id.layoutRoomHead;
      RelativeLayout layoutRoomHead = ViewBindings.findChildViewById(rootView, id);
      if (layoutRoomHead == null) {
        break missingId;
      }

      id = R.id.llpicimage;
      LinearLayout llpicimage = ViewBindings.findChildViewById(rootView, id);
      if (llpicimage == null) {
        break missingId;
      }

      id = R.id.messageRecycleView;
      RecyclerView messageRecycleView = ViewBindings.findChildViewById(rootView, id);
      if (messageRecycleView == null) {
        break missingId;
      }

      id = R.id.name_layout;
      LinearLayout nameLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameLayout == null) {
        break missingId;
      }

      id = R.id.player_pause;
      ImageView playerPause = ViewBindings.findChildViewById(rootView, id);
      if (playerPause == null) {
        break missingId;
      }

      id = R.id.player_seek_bar;
      SeekBar playerSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (playerSeekBar == null) {
        break missingId;
      }

      id = R.id.roomHotValue;
      TextView roomHotValue = ViewBindings.findChildViewById(rootView, id);
      if (roomHotValue == null) {
        break missingId;
      }

      id = R.id.roomLogo;
      // The view must be a CircleImageView, or the assignment throws ClassCastException.
      CircleImageView roomLogo = ViewBindings.findChildViewById(rootView, id);
      if (roomLogo == null) {
        break missingId;
      }

      id = R.id.roomName;
      TextView roomName = ViewBindings.findChildViewById(rootView, id);
      if (roomName == null) {
        break missingId;
      }

      // Uses a cast rather than a lookup, since the root is already at hand; a root of another
      // class throws ClassCastException before the remaining six lookups run.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.textComing;
      TextView textComing = ViewBindings.findChildViewById(rootView, id);
      if (textComing == null) {
        break missingId;
      }

      id = R.id.textNewMessage;
      TextView textNewMessage = ViewBindings.findChildViewById(rootView, id);
      if (textNewMessage == null) {
        break missingId;
      }

      id = R.id.textPlayDuration;
      TextView textPlayDuration = ViewBindings.findChildViewById(rootView, id);
      if (textPlayDuration == null) {
        break missingId;
      }

      id = R.id.textPlayTime;
      TextView textPlayTime = ViewBindings.findChildViewById(rootView, id);
      if (textPlayTime == null) {
        break missingId;
      }

      id = R.id.textStarLiveNum;
      TextView textStarLiveNum = ViewBindings.findChildViewById(rootView, id);
      if (textStarLiveNum == null) {
        break missingId;
      }

      id = R.id.video_controller_bottom;
      LinearLayout videoControllerBottom = ViewBindings.findChildViewById(rootView, id);
      if (videoControllerBottom == null) {
        break missingId;
      }

      // Reached only when all twenty-five lookups returned views; the root is cast a second time
      // for the rootView parameter, so rootView and rootLayout are the same object.
      return new FragmentLivePlayBackBinding((RelativeLayout) rootView, clientList,
          heardParentLayout, heartLayout, imgExit, imgShare, imgToFull, imgTopFollow, layoutBottom,
          layoutGift, layoutLightNum, layoutRoomHead, llpicimage, messageRecycleView, nameLayout,
          playerPause, playerSeekBar, roomHotValue, roomLogo, roomName, rootLayout, textComing,
          textNewMessage, textPlayDuration, textPlayTime, textStarLiveNum, videoControllerBottom);
    }
    // getResourceName turns the int id into its full resource name; for example, if only the last
    // lookup fails, the message names video_controller_bottom. It throws
    // Resources.NotFoundException if the id cannot be resolved.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is unchecked, so callers of bind and inflate need no throws clause, and a layout
    // missing any required view fails here at bind time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
