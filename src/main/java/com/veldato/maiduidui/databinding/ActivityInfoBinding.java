/*
 * Holds typed references to the views of the activity_info layout, so callers use fields instead
 * of repeated lookups. Callers either let inflate build the hierarchy or pass an existing root to
 * bind. Both paths end in bind, which finds every required child by ID and only then calls the
 * private constructor. A single missing view stops construction with a NullPointerException naming
 * that ID, so every public field of a returned instance is set. The top bar is kept as a nested
 * CommonTopBarBinding rather than as a plain view.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.RatioImageView;

/**
 * Instances never change after construction. Every field is final and assigned once in the private
 * constructor, which only bind calls.
 */
public final class ActivityInfoBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. bind casts it to LinearLayout, so a root of any
   * other type fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView arrow0;

  @NonNull
  public final ImageView arrow3;

  @NonNull
  public final ImageView arrow4;

  @NonNull
  public final ImageView arrow5;

  @NonNull
  public final RelativeLayout itemAddress;

  @NonNull
  public final RelativeLayout itemAvatar;

  @NonNull
  public final RelativeLayout itemBirthday;

  @NonNull
  public final RelativeLayout itemGender;

  @NonNull
  public final RelativeLayout itemName;

  @NonNull
  public final RelativeLayout itemPhone;

  @NonNull
  public final ImageView ivAddress;

  /**
   * Typed as RatioImageView. If the view under iv_avatar is some other class, the assignment in
   * bind throws ClassCastException instead of returning null.
   */
  @NonNull
  public final RatioImageView ivAvatar;

  @NonNull
  public final ImageView ivPhoneArrow;

  /**
   * A nested binding, not a view. It is built by passing the view found under topBarLayout to
   * CommonTopBarBinding.bind.
   */
  @NonNull
  public final CommonTopBarBinding topBarLayout;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvAddressTitle;

  @NonNull
  public final TextView tvAvatar;

  @NonNull
  public final TextView tvAvatarState;

  @NonNull
  public final TextView tvBirthday;

  @NonNull
  public final TextView tvGender;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvNicknameState;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvPhoneLabel;

  private ActivityInfoBinding(@NonNull LinearLayout rootView, @NonNull ImageView arrow0,
      @NonNull ImageView arrow3, @NonNull ImageView arrow4, @NonNull ImageView arrow5,
      @NonNull RelativeLayout itemAddress, @NonNull RelativeLayout itemAvatar,
      @NonNull RelativeLayout itemBirthday, @NonNull RelativeLayout itemGender,
      @NonNull RelativeLayout itemName, @NonNull RelativeLayout itemPhone, @NonNull ImageView ivAddress,
      @NonNull RatioImageView ivAvatar, @NonNull ImageView ivPhoneArrow,
      @NonNull CommonTopBarBinding topBarLayout, @NonNull TextView tvAddress,
      @NonNull TextView tvAddressTitle, @NonNull TextView tvAvatar, @NonNull TextView tvAvatarState,
      @NonNull TextView tvBirthday, @NonNull TextView tvGender, @NonNull TextView tvName,
      @NonNull TextView tvNickname, @NonNull TextView tvNicknameState, @NonNull TextView tvPhone,
      @NonNull TextView tvPhoneLabel) {
    this.rootView = rootView;
    this.arrow0 = arrow0;
    this.arrow3 = arrow3;
    this.arrow4 = arrow4;
    this.arrow5 = arrow5;
    this.itemAddress = itemAddress;
    this.itemAvatar = itemAvatar;
    this.itemBirthday = itemBirthday;
    this.itemGender = itemGender;
    this.itemName = itemName;
    this.itemPhone = itemPhone;
    this.ivAddress = ivAddress;
    this.ivAvatar = ivAvatar;
    this.ivPhoneArrow = ivPhoneArrow;
    this.topBarLayout = topBarLayout;
    this.tvAddress = tvAddress;
    this.tvAddressTitle = tvAddressTitle;
    this.tvAvatar = tvAvatar;
    this.tvAvatarState = tvAvatarState;
    this.tvBirthday = tvBirthday;
    this.tvGender = tvGender;
    this.tvName = tvName;
    this.tvNickname = tvNickname;
    this.tvNicknameState = tvNicknameState;
    this.tvPhone = tvPhone;
    this.tvPhoneLabel = tvPhoneLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same object bind received, already typed as LinearLayout, so callers need no
    // cast.
    return rootView;
  }

  @NonNull
  public static ActivityInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root gets no layout params from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's own root rather than
    // the parent. The parent still supplies layout params, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_info, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInfoBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the ID of the lookup
    // that failed.
    int id;
    // Each null check breaks out of this block, skipping the return and falling to the error at
    // the end. The 25 lookups run in a fixed order and stop at the first miss. For example, if
    // arrow0 and arrow3 are found but arrow4 is not, id equals R.id.arrow4 when the break runs,
    // and the exception names arrow4.
    missingId: {
      id = R.id.arrow0;
      // findChildViewById searches the children of rootView and returns null when no view has the
      // ID. The result is cast to the local's declared type on assignment.
      ImageView arrow0 = ViewBindings.findChildViewById(rootView, id);
      if (arrow0 == null) {
        break missingId;
      }

      id = R.id.arrow3;
      ImageView arrow3 = ViewBindings.findChildViewById(rootView, id);
      if (arrow3 == null) {
        break missingId;
      }

      id = R.id.arrow4;
      ImageView arrow4 = ViewBindings.findChildViewById(rootView, id);
      if (arrow4 == null) {
        break missingId;
      }

      id = R.id.arrow5;
      ImageView arrow5 = ViewBindings.findChildViewById(rootView, id);
      if (arrow5 == null) {
        break missingId;
      }

      id = R.id.item_address;
      RelativeLayout itemAddress = ViewBindings.findChildViewById(rootView, id);
      if (itemAddress == null) {
        break missingId;
      }

      id = R.id.item_avatar;
      RelativeLayout itemAvatar = ViewBindings.findChildViewById(rootView, id);
      if (itemAvatar == null) {
        break missingId;
      }

      id = R.id.item_birthday;
      RelativeLayout itemBirthday = ViewBindings.findChildViewById(rootView, id);
      if (itemBirthday == null) {
        break missingId;
      }

      id = R.id.item_gender;
      RelativeLayout itemGender = ViewBindings.findChildViewById(rootView, id);
      if (itemGender == null) {
        break missingId;
      }

      id = R.id.item_name;
      RelativeLayout itemName = ViewBindings.findChildViewById(rootView, id);
      if (itemName == null) {
        break missingId;
      }

      id = R.id.item_phone;
      RelativeLayout itemPhone = ViewBindings.findChildViewById(rootView, id);
      if (itemPhone == null) {
        break missingId;
      }

      id = R.id.iv_address;
      ImageView ivAddress = ViewBindings.findChildViewById(rootView, id);
      if (ivAddress == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      RatioImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_phone_arrow;
      ImageView ivPhoneArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoneArrow == null) {
        break missingId;
      }

      id = R.id.topBarLayout;
      // Looked up as a plain View because only the nested binding built from it is kept. Anything
      // CommonTopBarBinding.bind throws propagates from here, not through the missing-ID message
      // below.
      View topBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (topBarLayout == null) {
        break missingId;
      }
      CommonTopBarBinding binding_topBarLayout = CommonTopBarBinding.bind(topBarLayout);

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_address_title;
      TextView tvAddressTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressTitle == null) {
        break missingId;
      }

      id = R.id.tv_avatar;
      TextView tvAvatar = ViewBindings.findChildViewById(rootView, id);
      if (tvAvatar == null) {
        break missingId;
      }

      id = R.id.tv_avatar_state;
      TextView tvAvatarState = ViewBindings.findChildViewById(rootView, id);
      if (tvAvatarState == null) {
        break missingId;
      }

      id = R.id.tv_birthday;
      TextView tvBirthday = ViewBindings.findChildViewById(rootView, id);
      if (tvBirthday == null) {
        break missingId;
      }

      id = R.id.tv_gender;
      TextView tvGender = ViewBindings.findChildViewById(rootView, id);
      if (tvGender == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_nickname_state;
      TextView tvNicknameState = ViewBindings.findChildViewById(rootView, id);
      if (tvNicknameState == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_phone_label;
      TextView tvPhoneLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneLabel == null) {
        break missingId;
      }

      // Reached only when all 25 lookups succeeded, so the constructor never receives null.
      return new ActivityInfoBinding((LinearLayout) rootView, arrow0, arrow3, arrow4, arrow5,
          itemAddress, itemAvatar, itemBirthday, itemGender, itemName, itemPhone, ivAddress,
          ivAvatar, ivPhoneArrow, binding_topBarLayout, tvAddress, tvAddressTitle, tvAvatar,
          tvAvatarState, tvBirthday, tvGender, tvName, tvNickname, tvNicknameState, tvPhone,
          tvPhoneLabel);
    }
    // getResourceName turns the numeric ID into its full resource name so the message is readable.
    // It throws Resources.NotFoundException if these resources do not know the ID.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means no caller ever holds a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
