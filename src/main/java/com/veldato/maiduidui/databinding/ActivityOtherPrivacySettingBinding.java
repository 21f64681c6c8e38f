/*
 * Binds the other privacy setting layout, whose root is a LinearLayout, to fourteen typed child
 * views. inflate creates the tree from R.layout.activity_other_privacy_setting. bind then looks
 * each child up by id in alphabetical order of id name and stops at the first one that is absent.
 * After a successful bind every public field is final and non-null, so callers can use the fields
 * without checks. A failed bind throws a NullPointerException that names the missing id.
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
import com.suke.widget.SwitchButton;

@SuppressWarnings("all")
public final class ActivityOtherPrivacySettingBinding implements ViewBinding {
  /**
   * The view that bind received, cast to LinearLayout. getRoot returns it, and unlike the fields
   * below it is never found by id.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView arrow45;

  /**
   * Declared as plain View, so any widget class carrying disable_at_me_layer satisfies the lookup,
   * and the same holds for disableCommentMeLayer.
   */
  @NonNull
  public final View disableAtMeLayer;

  @NonNull
  public final View disableCommentMeLayer;

  @NonNull
  public final TextView oneClickProtectDesc;

  @NonNull
  public final RelativeLayout oneClickProtectLayout;

  /**
   * SwitchButton comes from the com.suke.widget library rather than the platform. The other two
   * toggle fields share this type, so a platform Switch with the same id would fail the cast in
   * bind.
   */
  @NonNull
  public final SwitchButton oneClickProtectToggle;

  @NonNull
  public final RelativeLayout onlyMyFollowCanAtMeLayout;

  @NonNull
  public final SwitchButton onlyMyFollowCanAtMeToggle;

  @NonNull
  public final RelativeLayout onlyMyFollowCanCommentMeLayout;

  @NonNull
  public final SwitchButton onlyMyFollowCanCommentMeToggle;

  @NonNull
  public final TextView textView10;

  @NonNull
  public final RelativeLayout toChatBlockListLayout;

  @NonNull
  public final TextView tvWhoCanSendMePrivateMessage;

  @NonNull
  public final RelativeLayout whoCanSendMePrivateMessageLayout;

  /**
   * Private, so every instance passes through bind, which has already rejected null for each
   * argument before calling this.
   */
  private ActivityOtherPrivacySettingBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView arrow45, @NonNull View disableAtMeLayer,
      @NonNull View disableCommentMeLayer, @NonNull TextView oneClickProtectDesc,
      @NonNull RelativeLayout oneClickProtectLayout, @NonNull SwitchButton oneClickProtectToggle,
      @NonNull RelativeLayout onlyMyFollowCanAtMeLayout,
      @NonNull SwitchButton onlyMyFollowCanAtMeToggle,
      @NonNull RelativeLayout onlyMyFollowCanCommentMeLayout,
      @NonNull SwitchButton onlyMyFollowCanCommentMeToggle, @NonNull TextView textView10,
      @NonNull RelativeLayout toChatBlockListLayout,
      @NonNull TextView tvWhoCanSendMePrivateMessage,
      @NonNull RelativeLayout whoCanSendMePrivateMessageLayout) {
    this.rootView = rootView;
    this.arrow45 = arrow45;
    this.disableAtMeLayer = disableAtMeLayer;
    this.disableCommentMeLayer = disableCommentMeLayer;
    this.oneClickProtectDesc = oneClickProtectDesc;
    this.oneClickProtectLayout = oneClickProtectLayout;
    this.oneClickProtectToggle = oneClickProtectToggle;
    this.onlyMyFollowCanAtMeLayout = onlyMyFollowCanAtMeLayout;
    this.onlyMyFollowCanAtMeToggle = onlyMyFollowCanAtMeToggle;
    this.onlyMyFollowCanCommentMeLayout = onlyMyFollowCanCommentMeLayout;
    this.onlyMyFollowCanCommentMeToggle = onlyMyFollowCanCommentMeToggle;
    this.textView10 = textView10;
    this.toChatBlockListLayout = toChatBlockListLayout;
    this.tvWhoCanSendMePrivateMessage = tvWhoCanSendMePrivateMessage;
    this.whoCanSendMePrivateMessageLayout = whoCanSendMePrivateMessageLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOtherPrivacySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so layout_ attributes on the layout's root element are ignored and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOtherPrivacySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached even when attaching is requested, so a non-null parent only
    // supplies layout params and addView does the attaching. Passing attachToParent true with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_other_privacy_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOtherPrivacySettingBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error below.
    int id;
    missingId: {
      // Lookups run in alphabetical order of id name. If arrow45 is present but
      // disable_at_me_layer is absent, id still holds R.id.disable_at_me_layer when the break
      // fires, so the message ends with id/disable_at_me_layer. With several views absent, only
      // the earliest in this order is named.
      id = R.id.arrow45;
      // The generic lookup result is cast at this assignment, so a view with this id but another
      // class throws ClassCastException instead of breaking out. The same applies to every typed
      // lookup below.
      ImageView arrow45 = ViewBindings.findChildViewById(rootView, id);
      if (arrow45 == null) {
        break missingId;
      }

      id = R.id.disable_at_me_layer;
      View disableAtMeLayer = ViewBindings.findChildViewById(rootView, id);
      if (disableAtMeLayer == null) {
        break missingId;
      }

      id = R.id.disable_comment_me_layer;
      View disableCommentMeLayer = ViewBindings.findChildViewById(rootView, id);
      if (disableCommentMeLayer == null) {
        break missingId;
      }

      id = R.id.one_click_protect_desc;
      TextView oneClickProtectDesc = ViewBindings.findChildViewById(rootView, id);
      if (oneClickProtectDesc == null) {
        break missingId;
      }

      id = R.id.one_click_protect_layout;
      RelativeLayout oneClickProtectLayout = ViewBindings.findChildViewById(rootView, id);
      if (oneClickProtectLayout == null) {
        break missingId;
      }

      id = R.id.one_click_protect_toggle;
      SwitchButton oneClickProtectToggle = ViewBindings.findChildViewById(rootView, id);
      if (oneClickProtectToggle == null) {
        break missingId;
      }

      id = R.id.only_my_follow_can_at_me_layout;
      RelativeLayout onlyMyFollowCanAtMeLayout = ViewBindings.findChildViewById(rootView, id);
      if (onlyMyFollowCanAtMeLayout == null) {
        break missingId;
      }

      id = R.id.only_my_follow_can_at_me_toggle;
      SwitchButton onlyMyFollowCanAtMeToggle = ViewBindings.findChildViewById(rootView, id);
      if (onlyMyFollowCanAtMeToggle == null) {
        break missingId;
      }

      id = R.id.only_my_follow_can_comment_me_layout;
      RelativeLayout onlyMyFollowCanCommentMeLayout = ViewBindings.findChildViewById(rootView, id);
      if (onlyMyFollowCanCommentMeLayout == null) {
        break missingId;
      }

      id = R.id.only_my_follow_can_comment_me_toggle;
      SwitchButton onlyMyFollowCanCommentMeToggle = ViewBindings.findChildViewById(rootView, id);
      if (onlyMyFollowCanCommentMeToggle == null) {
        break missingId;
      }

      id = R.id.textView10;
      TextView textView10 = ViewBindings.findChildViewById(rootView, id);
      if (textView10 == null) {
        break missingId;
      }

      id = R.id.to_chat_block_list_layout;
      RelativeLayout toChatBlockListLayout = ViewBindings.findChildViewById(rootView, id);
      if (toChatBlockListLayout == null) {
        break missingId;
      }

      id = R.id.tv_who_can_send_me_private_message;
      TextView tvWhoCanSendMePrivateMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvWhoCanSendMePrivateMessage == null) {
        break missingId;
      }

      id = R.id.who_can_send_me_private_message_layout;
      RelativeLayout whoCanSendMePrivateMessageLayout = ViewBindings.findChildViewById(rootView, id);
      if (whoCanSendMePrivateMessageLayout == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups succeed. The root is cast to LinearLayout here, so
      // a layout rooted at another class throws ClassCastException even when every child is
      // present.
      return new ActivityOtherPrivacySettingBinding((LinearLayout) rootView, arrow45,
          disableAtMeLayer, disableCommentMeLayer, oneClickProtectDesc, oneClickProtectLayout,
          oneClickProtectToggle, onlyMyFollowCanAtMeLayout, onlyMyFollowCanAtMeToggle,
          onlyMyFollowCanCommentMeLayout, onlyMyFollowCanCommentMeToggle, textView10,
          toChatBlockListLayout, tvWhoCanSendMePrivateMessage, whoCanSendMePrivateMessageLayout);
    }
    // getResourceName yields the package:type/name form of whichever id was assigned last before
    // the break.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown for a missing view rather than a null dereference, and it reaches the caller
    // unchanged through both inflate overloads.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
