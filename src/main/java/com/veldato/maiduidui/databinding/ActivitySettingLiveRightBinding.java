/*
 * Binds the activity_setting_live_right layout, whose root is a LinearLayout, to three
 * SwitchButton fields. inflate builds the tree and passes it to bind, which finds the toggles one
 * by one. bind either returns all three or throws a NullPointerException naming the first one
 * missing.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.suke.widget.SwitchButton;

public final class ActivitySettingLiveRightBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwitchButton enterHideToggle;

  @NonNull
  public final SwitchButton liveChatToggle;

  @NonNull
  public final SwitchButton liveRankToggle;

  /**
   * Stores the three toggles as given; bind is the only caller and has already checked each one
   * for null.
   */
  private ActivitySettingLiveRightBinding(@NonNull LinearLayout rootView,
      @NonNull SwitchButton enterHideToggle, @NonNull SwitchButton liveChatToggle,
      @NonNull SwitchButton liveRankToggle) {
    this.rootView = rootView;
    this.enterHideToggle = enterHideToggle;
    this.liveChatToggle = liveChatToggle;
    this.liveRankToggle = liveRankToggle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingLiveRightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingLiveRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that root is the layout's own LinearLayout; the addView below
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_setting_live_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingLiveRightBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be named in the exception.
    int id;
    // A null lookup breaks out to the throw below and skips the constructor. When several toggles
    // are absent, the order enter_hide, live_chat, live_rank decides which one is reported.
    missingId: {
      id = R.id.enter_hide_toggle;
      SwitchButton enterHideToggle = ViewBindings.findChildViewById(rootView, id);
      if (enterHideToggle == null) {
        break missingId;
      }

      id = R.id.live_chat_toggle;
      SwitchButton liveChatToggle = ViewBindings.findChildViewById(rootView, id);
      if (liveChatToggle == null) {
        break missingId;
      }

      id = R.id.live_rank_toggle;
      SwitchButton liveRankToggle = ViewBindings.findChildViewById(rootView, id);
      if (liveRankToggle == null) {
        break missingId;
      }

      // The cast requires rootView to be a LinearLayout, so another root class fails here even
      // when all three toggles were found.
      return new ActivitySettingLiveRightBinding((LinearLayout) rootView, enterHideToggle,
          liveChatToggle, liveRankToggle);
    }
    // For example, "com.veldato.maiduidui:id/live_chat_toggle" when that toggle was the first one
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
