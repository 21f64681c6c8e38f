/*
 * Binds the activity_choose_user_info_download layout, rooted in a ConstraintLayout, to three
 * RelativeLayout and ImageView pairs plus an included top bar. The top bar is found as a plain
 * View and wrapped through CommonTopBarBinding.bind, so its field holds a nested binding rather
 * than a view. inflate leads to bind. bind stops at the first id it cannot find and reports it,
 * and the private constructor runs only when every lookup has succeeded.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;

public final class ActivityChooseUserInfoDownloadBinding implements ViewBinding {
  /**
   * A ConstraintLayout root, so getRoot returns that type and bind casts to it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout accountDownloadLayout;

  @NonNull
  public final ImageView accountDownloadText;

  /**
   * A nested binding for the included layout. Its views, and its root through getRoot, are reached
   * through this object.
   */
  @NonNull
  public final CommonTopBarBinding userDownloadTopLayout;

  @NonNull
  public final RelativeLayout userMsgDownloadLayout;

  @NonNull
  public final ImageView userMsgDownloadText;

  @NonNull
  public final RelativeLayout watchHistoryDownloadLayout;

  @NonNull
  public final ImageView watchHistoryDownloadText;

  private ActivityChooseUserInfoDownloadBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout accountDownloadLayout, @NonNull ImageView accountDownloadText,
      @NonNull CommonTopBarBinding userDownloadTopLayout,
      @NonNull RelativeLayout userMsgDownloadLayout, @NonNull ImageView userMsgDownloadText,
      @NonNull RelativeLayout watchHistoryDownloadLayout,
      @NonNull ImageView watchHistoryDownloadText) {
    this.rootView = rootView;
    this.accountDownloadLayout = accountDownloadLayout;
    this.accountDownloadText = accountDownloadText;
    this.userDownloadTopLayout = userDownloadTopLayout;
    this.userMsgDownloadLayout = userMsgDownloadLayout;
    this.userMsgDownloadText = userMsgDownloadText;
    this.watchHistoryDownloadLayout = watchHistoryDownloadLayout;
    this.watchHistoryDownloadText = watchHistoryDownloadText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChooseUserInfoDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChooseUserInfoDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so that the layout's root, not parent, is returned. When
    // attachToParent is true, parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.activity_choose_user_info_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChooseUserInfoDownloadBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.account_download_layout;
      RelativeLayout accountDownloadLayout = ViewBindings.findChildViewById(rootView, id);
      if (accountDownloadLayout == null) {
        break missingId;
      }

      id = R.id.account_download_text;
      ImageView accountDownloadText = ViewBindings.findChildViewById(rootView, id);
      if (accountDownloadText == null) {
        break missingId;
      }

      id = R.id.user_download_top_layout;
      // Looked up as a plain View, since it is only passed on to CommonTopBarBinding.bind and not
      // stored itself.
      View userDownloadTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (userDownloadTopLayout == null) {
        break missingId;
      }
      // Runs before the remaining ids are checked, so a later missing view discards this nested
      // binding. An exception from this call is not caught here, so it leaves the method without
      // reaching the missing-view message below.
      CommonTopBarBinding binding_userDownloadTopLayout = CommonTopBarBinding.bind(userDownloadTopLayout);

      id = R.id.userMsg_download_layout;
      RelativeLayout userMsgDownloadLayout = ViewBindings.findChildViewById(rootView, id);
      if (userMsgDownloadLayout == null) {
        break missingId;
      }

      id = R.id.userMsg_download_text;
      ImageView userMsgDownloadText = ViewBindings.findChildViewById(rootView, id);
      if (userMsgDownloadText == null) {
        break missingId;
      }

      // id is reassigned before each lookup, so after a break it names the first view that was not
      // found.
      id = R.id.watch_history_download_layout;
      RelativeLayout watchHistoryDownloadLayout = ViewBindings.findChildViewById(rootView, id);
      if (watchHistoryDownloadLayout == null) {
        break missingId;
      }

      id = R.id.watch_history_download_text;
      ImageView watchHistoryDownloadText = ViewBindings.findChildViewById(rootView, id);
      if (watchHistoryDownloadText == null) {
        break missingId;
      }

      // The constructor receives the nested binding, not the included view. The cast requires the
      // root to be a ConstraintLayout.
      return new ActivityChooseUserInfoDownloadBinding((ConstraintLayout) rootView,
          accountDownloadLayout, accountDownloadText, binding_userDownloadTopLayout,
          userMsgDownloadLayout, userMsgDownloadText, watchHistoryDownloadLayout,
          watchHistoryDownloadText);
    }
    // Example: if watch_history_download_text is the only absent view, every earlier lookup and
    // the nested bind succeed, and the message ends in a name of the form
    // package:id/watch_history_download_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
