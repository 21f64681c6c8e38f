/*
 * Binds the activity_setting_push layout to twenty-one typed fields. These are a notice row with
 * its own SwitchButton, title and description, six TextView titles in all, three divider-like
 * plain Views, and eight SettingToggleView switches. inflate builds the tree from the layout and
 * hands it to bind. bind fetches every child in declaration order and either returns a complete
 * object or throws a NullPointerException naming the first id it could not find. The object only
 * holds these references; it neither reads nor changes the views.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.view.SettingToggleView;
import com.suke.widget.SwitchButton;

public final class ActivitySettingPushBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * llNoticeItem is a LinearLayout separate from rootView; only rootView is what getRoot returns.
   */
  @NonNull
  public final LinearLayout llNoticeItem;

  @NonNull
  public final RelativeLayout rlNoticeLayout;

  /**
   * sbNoticeSwitch is the only SwitchButton here, while the other switches are the app's own
   * SettingToggleView, so code that handles every switch has to deal with two unrelated types.
   */
  @NonNull
  public final SwitchButton sbNoticeSwitch;

  @NonNull
  public final TextView tvNoticeDesc;

  @NonNull
  public final TextView tvNoticeTitle;

  /**
   * The first of eight SettingToggleView fields; bind requires each of them, just as it requires
   * the plain text and line views.
   */
  @NonNull
  public final SettingToggleView vActivityNoticeSwitch;

  @NonNull
  public final TextView vActivityNoticeTitle;

  /**
   * vActivityTopLine, vCommunityTopLine and vLiveStartLine are typed only as View, so any view
   * class under those ids is accepted without a cast failure.
   */
  @NonNull
  public final View vActivityTopLine;

  @NonNull
  public final SettingToggleView vChatMsgNoticeSwitch;

  @NonNull
  public final SettingToggleView vCommentReplyNoticeSwitch;

  @NonNull
  public final TextView vCommunityNoticeTitle;

  @NonNull
  public final View vCommunityTopLine;

  @NonNull
  public final TextView vContentUpdateNoticeTitle;

  /**
   * The toggle and the RelativeLayout with the similar name sit under different ids, and bind
   * requires both.
   */
  @NonNull
  public final SettingToggleView vEnablePopupActivity;

  @NonNull
  public final RelativeLayout vEnablePopupActivityLayout;

  @NonNull
  public final View vLiveStartLine;

  @NonNull
  public final SettingToggleView vLiveStartNoticeSwitch;

  @NonNull
  public final TextView vLiveStartNoticeTitle;

  @NonNull
  public final SettingToggleView vNewFansNoticeSwitch;

  @NonNull
  public final SettingToggleView vSignInNoticeSwitch;

  @NonNull
  public final SettingToggleView vVodNoticeSwitch;

  /**
   * Takes twenty-two arguments in field order, the root first. Eight share SettingToggleView and
   * six share TextView, so a swapped pair would compile and silently bind the wrong view. The call
   * in bind must therefore keep this exact order.
   */
  private ActivitySettingPushBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llNoticeItem, @NonNull RelativeLayout rlNoticeLayout,
      @NonNull SwitchButton sbNoticeSwitch, @NonNull TextView tvNoticeDesc,
      @NonNull TextView tvNoticeTitle, @NonNull SettingToggleView vActivityNoticeSwitch,
      @NonNull TextView vActivityNoticeTitle, @NonNull View vActivityTopLine,
      @NonNull SettingToggleView vChatMsgNoticeSwitch,
      @NonNull SettingToggleView vCommentReplyNoticeSwitch,
      @NonNull TextView vCommunityNoticeTitle, @NonNull View vCommunityTopLine,
      @NonNull TextView vContentUpdateNoticeTitle, @NonNull SettingToggleView vEnablePopupActivity,
      @NonNull RelativeLayout vEnablePopupActivityLayout, @NonNull View vLiveStartLine,
      @NonNull SettingToggleView vLiveStartNoticeSwitch, @NonNull TextView vLiveStartNoticeTitle,
      @NonNull SettingToggleView vNewFansNoticeSwitch, @NonNull SettingToggleView vSignInNoticeSwitch,
      @NonNull SettingToggleView vVodNoticeSwitch) {
    this.rootView = rootView;
    this.llNoticeItem = llNoticeItem;
    this.rlNoticeLayout = rlNoticeLayout;
    this.sbNoticeSwitch = sbNoticeSwitch;
    this.tvNoticeDesc = tvNoticeDesc;
    this.tvNoticeTitle = tvNoticeTitle;
    this.vActivityNoticeSwitch = vActivityNoticeSwitch;
    this.vActivityNoticeTitle = vActivityNoticeTitle;
    this.vActivityTopLine = vActivityTopLine;
    this.vChatMsgNoticeSwitch = vChatMsgNoticeSwitch;
    this.vCommentReplyNoticeSwitch = vCommentReplyNoticeSwitch;
    this.vCommunityNoticeTitle = vCommunityNoticeTitle;
    this.vCommunityTopLine = vCommunityTopLine;
    this.vContentUpdateNoticeTitle = vContentUpdateNoticeTitle;
    this.vEnablePopupActivity = vEnablePopupActivity;
    this.vEnablePopupActivityLayout = vEnablePopupActivityLayout;
    this.vLiveStartLine = vLiveStartLine;
    this.vLiveStartNoticeSwitch = vLiveStartNoticeSwitch;
    this.vLiveStartNoticeTitle = vLiveStartNoticeTitle;
    this.vNewFansNoticeSwitch = vNewFansNoticeSwitch;
    this.vSignInNoticeSwitch = vSignInNoticeSwitch;
    this.vVodNoticeSwitch = vVodNoticeSwitch;
  }

  /**
   * Returns the root LinearLayout given to the constructor, not llNoticeItem.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingPushBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a container and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingPushBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that root is the layout's own view; when attachToParent is
    // true, the manual addView below requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_setting_push, parent, false);
    if (attachToParent) {
      // The view joins the parent before bind runs, so a bind failure still leaves it attached.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup takes its class from the local variable, so a view of an incompatible class under
   * a listed id throws ClassCastException at that step instead of the missing-view exception. The
   * labelled block sends the first null lookup straight to the throw at the end.
   */
  @NonNull
  public static ActivitySettingPushBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be named in the exception.
    int id;
    missingId: {
      // Setting id before each lookup keeps it equal to the failing view's id when break runs;
      // reversing the pair would blame the previous view.
      id = R.id.llNoticeItem;
      LinearLayout llNoticeItem = ViewBindings.findChildViewById(rootView, id);
      if (llNoticeItem == null) {
        break missingId;
      }

      id = R.id.rlNoticeLayout;
      RelativeLayout rlNoticeLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlNoticeLayout == null) {
        break missingId;
      }

      id = R.id.sbNoticeSwitch;
      SwitchButton sbNoticeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (sbNoticeSwitch == null) {
        break missingId;
      }

      id = R.id.tvNoticeDesc;
      TextView tvNoticeDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvNoticeDesc == null) {
        break missingId;
      }

      id = R.id.tvNoticeTitle;
      TextView tvNoticeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNoticeTitle == null) {
        break missingId;
      }

      id = R.id.vActivityNoticeSwitch;
      SettingToggleView vActivityNoticeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (vActivityNoticeSwitch == null) {
        break missingId;
      }

      id = R.id.vActivityNoticeTitle;
      TextView vActivityNoticeTitle = ViewBindings.findChildViewById(rootView, id);
      if (vActivityNoticeTitle == null) {
        break missingId;
      }

      id = R.id.vActivityTopLine;
      // Only View is required here, so this step can stop bind only when the id is absent, never
      // because of the view's class.
      View vActivityTopLine = ViewBindings.findChildViewById(rootView, id);
      if (vActivityTopLine == null) {
        break missingId;
      }

      id = R.id.vChatMsgNoticeSwitch;
      SettingToggleView vChatMsgNoticeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (vChatMsgNoticeSwitch == null) {
        break missingId;
      }

      id = R.id.vCommentReplyNoticeSwitch;
      SettingToggleView vCommentReplyNoticeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (vCommentReplyNoticeSwitch == null) {
        break missingId;
      }

      id = R.id.vCommunityNoticeTitle;
      TextView vCommunityNoticeTitle = ViewBindings.findChildViewById(rootView, id);
      if (vCommunityNoticeTitle == null) {
        break missingId;
      }

      id = R.id.vCommunityTopLine;
      View vCommunityTopLine = ViewBindings.findChildViewById(rootView, id);
      if (vCommunityTopLine == null) {
        break missingId;
      }

      id = R.id.vContentUpdateNoticeTitle;
      TextView vContentUpdateNoticeTitle = ViewBindings.findChildViewById(rootView, id);
      if (vContentUpdateNoticeTitle == null) {
        break missingId;
      }

      // vEnablePopupActivity and vEnablePopupActivityLayout are looked up separately; finding one
      // says nothing about the other.
      id = R.id.vEnablePopupActivity;
      SettingToggleView vEnablePopupActivity = ViewBindings.findChildViewById(rootView, id);
      if (vEnablePopupActivity == null) {
        break missingId;
      }

      id = R.id.vEnablePopupActivityLayout;
      RelativeLayout vEnablePopupActivityLayout = ViewBindings.findChildViewById(rootView, id);
      if (vEnablePopupActivityLayout == null) {
        break missingId;
      }

      id = R.id.vLiveStartLine;
      View vLiveStartLine = ViewBindings.findChildViewById(rootView, id);
      if (vLiveStartLine == null) {
        break missingId;
      }

      id = R.id.vLiveStartNoticeSwitch;
      SettingToggleView vLiveStartNoticeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (vLiveStartNoticeSwitch == null) {
        break missingId;
      }

      id = R.id.vLiveStartNoticeTitle;
      TextView vLiveStartNoticeTitle = ViewBindings.findChildViewById(rootView, id);
      if (vLiveStartNoticeTitle == null) {
        break missingId;
      }

      id = R.id.vNewFansNoticeSwitch;
      SettingToggleView vNewFansNoticeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (vNewFansNoticeSwitch == null) {
        break missingId;
      }

      id = R.id.vSignInNoticeSwitch;
      SettingToggleView vSignInNoticeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (vSignInNoticeSwitch == null) {
        break missingId;
      }

      // vVodNoticeSwitch is checked last, so it is reported only when all twenty earlier views
      // were present.
      id = R.id.vVodNoticeSwitch;
      SettingToggleView vVodNoticeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (vVodNoticeSwitch == null) {
        break missingId;
      }

      // Runs only after all twenty-one lookups succeeded; the LinearLayout cast is the last check
      // that can still fail.
      return new ActivitySettingPushBinding((LinearLayout) rootView, llNoticeItem, rlNoticeLayout,
          sbNoticeSwitch, tvNoticeDesc, tvNoticeTitle, vActivityNoticeSwitch, vActivityNoticeTitle,
          vActivityTopLine, vChatMsgNoticeSwitch, vCommentReplyNoticeSwitch, vCommunityNoticeTitle,
          vCommunityTopLine, vContentUpdateNoticeTitle, vEnablePopupActivity,
          vEnablePopupActivityLayout, vLiveStartLine, vLiveStartNoticeSwitch, vLiveStartNoticeTitle,
          vNewFansNoticeSwitch, vSignInNoticeSwitch, vVodNoticeSwitch);
    }
    // Names the last id tried. For example, "com.veldato.maiduidui:id/vVodNoticeSwitch" when only
    // that switch is absent from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view always surfaces as NullPointerException, so callers that want to recover from
    // a mismatched layout must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
