/*
 * Holds typed references to the views of the fragment_live_video layout so callers can reach them
 * without repeated lookups. Both inflate overloads build the view tree and hand its root to bind.
 * bind finds each required child by id, stops at the first one not found, and otherwise passes
 * them all to the private constructor. Because only bind creates instances, every public field
 * holds a non-null view, and rootLayout is the same object that getRoot returns.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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

/**
 * Instances do not change once built: every field is final and is set exactly once in the
 * constructor.
 */
public final class FragmentLiveVideoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View buttonSizeView;

  @NonNull
  public final RecyclerView clientList;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final RelativeLayout heardParentLayout;

  @NonNull
  public final TCHeartLayout heartLayout;

  @NonNull
  public final ImageView imgChangeCamera;

  @NonNull
  public final ImageView imgExit;

  @NonNull
  public final ImageView imgGiftSelect;

  @NonNull
  public final ImageView imgShare;

  @NonNull
  public final ImageView imgToFull;

  @NonNull
  public final SVGAImageView imgTopFollow;

  @NonNull
  public final ImageView inputImg;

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
  public final ImageView remove0;

  @NonNull
  public final ImageView remove1;

  @NonNull
  public final TextView roomHotValue;

  @NonNull
  public final CircleImageView roomLogo;

  @NonNull
  public final TextView roomName;

  /**
   * This view is not looked up by id. bind fills it with the root view itself, so it and getRoot()
   * refer to the same RelativeLayout.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TextView sendInput;

  @NonNull
  public final ImageView testGift1;

  @NonNull
  public final ImageView testGift2;

  @NonNull
  public final TextView textComing;

  @NonNull
  public final TextView textNewMessage;

  @NonNull
  public final TextView textStarLiveNum;

  /**
   * The constructor is private, so bind is the only way to build an instance. Arguments are
   * matched by position, and there are ten ImageView and six TextView parameters, so swapping two
   * views of the same type would still compile.
   */
  private FragmentLiveVideoBinding(@NonNull RelativeLayout rootView, @NonNull View buttonSizeView,
      @NonNull RecyclerView clientList, @NonNull EditText etInput,
      @NonNull RelativeLayout heardParentLayout, @NonNull TCHeartLayout heartLayout,
      @NonNull ImageView imgChangeCamera, @NonNull ImageView imgExit, @NonNull ImageView imgGiftSelect,
      @NonNull ImageView imgShare, @NonNull ImageView imgToFull, @NonNull SVGAImageView imgTopFollow,
      @NonNull ImageView inputImg, @NonNull FrameLayout layoutBottom,
      @NonNull GiftNewGroupView layoutGift, @NonNull LinearLayout layoutLightNum,
      @NonNull RelativeLayout layoutRoomHead, @NonNull LinearLayout llpicimage,
      @NonNull RecyclerView messageRecycleView, @NonNull LinearLayout nameLayout,
      @NonNull ImageView remove0, @NonNull ImageView remove1, @NonNull TextView roomHotValue,
      @NonNull CircleImageView roomLogo, @NonNull TextView roomName,
      @NonNull RelativeLayout rootLayout, @NonNull TextView sendInput,
      @NonNull ImageView testGift1, @NonNull ImageView testGift2, @NonNull TextView textComing,
      @NonNull TextView textNewMessage, @NonNull TextView textStarLiveNum) {
    this.rootView = rootView;
    this.buttonSizeView = buttonSizeView;
    this.clientList = clientList;
    this.etInput = etInput;
    this.heardParentLayout = heardParentLayout;
    this.heartLayout = heartLayout;
    this.imgChangeCamera = imgChangeCamera;
    this.imgExit = imgExit;
    this.imgGiftSelect = imgGiftSelect;
    this.imgShare = imgShare;
    this.imgToFull = imgToFull;
    this.imgTopFollow = imgTopFollow;
    this.inputImg = inputImg;
    this.layoutBottom = layoutBottom;
    this.layoutGift = layoutGift;
    this.layoutLightNum = layoutLightNum;
    this.layoutRoomHead = layoutRoomHead;
    this.llpicimage = llpicimage;
    this.messageRecycleView = messageRecycleView;
    this.nameLayout = nameLayout;
    this.remove0 = remove0;
    this.remove1 = remove1;
    this.roomHotValue = roomHotValue;
    this.roomLogo = roomLogo;
    this.roomName = roomName;
    this.rootLayout = rootLayout;
    this.sendInput = sendInput;
    this.testGift1 = testGift1;
    this.testGift2 = testGift2;
    this.textComing = textComing;
    this.textNewMessage = textNewMessage;
    this.textStarLiveNum = textStarLiveNum;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // The returned view is the one bind searched, so every field refers to a view inside this
    // subtree.
    return rootView;
  }

  @NonNull
  public static FragmentLiveVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent, so the root's layout parameters from the XML are not resolved
    // against any container. The caller must add the returned root to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLiveVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always uses attachToRoot false, so the parent only supplies layout parameters
    // here. Attaching is done separately by addView below. If attachToParent is true, parent must
    // be non-null, or the addView call throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_live_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if a required view is missing the exception is thrown after
    // the root has already been added to parent.
    return bind(root);
  }

  /**
   * Accepts any view, not only one produced by inflate. It checks thirty children in a fixed order
   * and throws on the first one missing, so a layout lacking several ids reports only the earliest
   * of them in this sequence.
   */
  @NonNull
  public static FragmentLiveVideoBinding bind(@NonNull View rootView) {

    // id always holds the last id tried, and the error message after the block reports that id.
    int id;
    // Labeled block: each break skips the return and lands on the error path. Reaching the return
    // therefore means all thirty lookups succeeded.
    missingId: {
      id = R.id.buttonSizeView;
      View buttonSizeView = ViewBindings.findChildViewById(rootView, id);
      if (buttonSizeView == null) {
        break missingId;
      }

      id = R.id.clientList;
      // The generic result of findChildViewById is assigned to the declared type without a check.
      // A view of a different class under this id would throw a ClassCastException at this
      // assignment, not return null.
      RecyclerView clientList = ViewBindings.findChildViewById(rootView, id);
      if (clientList == null) {
        break missingId;
      }

      id = R.id.etInput;
      EditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.heardParentLayout;
      RelativeLayout heardParentLayout = ViewBindings.findChildViewById(rootView, id);
      if (heardParentLayout == null) {
        break missingId;
      }

      // This resource id is written in snake case while the field is camelCase. The same holds for
      // img_exit, layout_bottom and name_layout, so renaming an id in the layout means editing the
      // matching R.id reference here.
      id = R.id.heart_layout;
      TCHeartLayout heartLayout = ViewBindings.findChildViewById(rootView, id);
      if (heartLayout == null) {
        break missingId;
      }

      id = R.id.imgChangeCamera;
      ImageView imgChangeCamera = ViewBindings.findChildViewById(rootView, id);
      if (imgChangeCamera == null) {
        break missingId;
      }

      id = R.id.img_exit;
      ImageView imgExit = ViewBindings.findChildViewById(rootView, id);
      if (imgExit == null) {
        break missingId;
      }

      id = R.id.imgGiftSelect;
      ImageView imgGiftSelect = ViewBindings.findChildViewById(rootView, id);
      if (imgGiftSelect == null) {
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
      SVGAImageView imgTopFollow = ViewBindings.findChildViewById(rootView, id);
      if (imgTopFollow == null) {
        break missingId;
      }

      id = R.id.inputImg;
      ImageView inputImg = ViewBindings.findChildViewById(rootView, id);
      if (inputImg == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      FrameLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.layoutGift;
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

      id = R.id.remove0;
      ImageView remove0 = ViewBindings.findChildViewById(rootView, id);
      if (remove0 == null) {
        break missingId;
      }

      id = R.id.remove1;
      ImageView remove1 = ViewBindings.findChildViewById(rootView, id);
      if (remove1 == null) {
        break missingId;
      }

      id = R.id.roomHotValue;
      TextView roomHotValue = ViewBindings.findChildViewById(rootView, id);
      if (roomHotValue == null) {
        break missingId;
      }

      id = R.id.roomLogo;
      CircleImageView roomLogo = ViewBindings.findChildViewById(rootView, id);
      if (roomLogo == null) {
        break missingId;
      }

      id = R.id.roomName;
      TextView roomName = ViewBindings.findChildViewById(rootView, id);
      if (roomName == null) {
        break missingId;
      }

      // Taken from the root rather than looked up. This cast runs before the remaining six
      // lookups, so a root that is not a RelativeLayout throws here only after the first
      // twenty-four lookups have passed.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.sendInput;
      TextView sendInput = ViewBindings.findChildViewById(rootView, id);
      if (sendInput == null) {
        break missingId;
      }

      id = R.id.testGift1;
      ImageView testGift1 = ViewBindings.findChildViewById(rootView, id);
      if (testGift1 == null) {
        break missingId;
      }

      id = R.id.testGift2;
      ImageView testGift2 = ViewBindings.findChildViewById(rootView, id);
      if (testGift2 == null) {
        break missingId;
      }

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

      id = R.id.textStarLiveNum;
      TextView textStarLiveNum = ViewBindings.findChildViewById(rootView, id);
      if (textStarLiveNum == null) {
        break missingId;
      }

      // The root is cast again for the rootView argument, so rootView and rootLayout hold the same
      // object.
      return new FragmentLiveVideoBinding((RelativeLayout) rootView, buttonSizeView, clientList,
          etInput, heardParentLayout, heartLayout, imgChangeCamera, imgExit, imgGiftSelect,
          imgShare, imgToFull, imgTopFollow, inputImg, layoutBottom, layoutGift, layoutLightNum,
          layoutRoomHead, llpicimage, messageRecycleView, nameLayout, remove0, remove1, roomHotValue,
          roomLogo, roomName, rootLayout, sendInput, testGift1, testGift2, textComing, textNewMessage,
          textStarLiveNum);
    }
    // Worked example: suppose buttonSizeView and clientList are found but etInput is not. id still
    // equals R.id.etInput, and getResourceName turns it into the package-qualified name ending in
    // id/etInput, which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The method throws instead of returning null, which keeps bind's @NonNull result. A partially
    // bound instance is never returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
