/*
 * Wraps the vip-subscribe-manager layout, whose root is a FrameLayout, in a typed holder that
 * exposes the root and its one AppVipSubscribeManagerView child. Both inflate overloads end in
 * bind, which finds the child by id and either returns a new holder or throws an exception naming
 * the missing id.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.view.vipSubscribe.AppVipSubscribeManagerView;

public final class ActivityVipSubscribeManagerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppVipSubscribeManagerView appVipSubscribe;

  private ActivityVipSubscribeManagerBinding(@NonNull FrameLayout rootView,
      @NonNull AppVipSubscribeManagerView appVipSubscribe) {
    this.rootView = rootView;
    this.appVipSubscribe = appVipSubscribe;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVipSubscribeManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVipSubscribeManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets parent supply layout params without adding the view,
    // so the attach below happens at most once; parent must be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_vip_subscribe_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVipSubscribeManagerBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before the lookup, so after a break it still holds the id that was not found,
    // and the message below can name it.
    missingId: {
      id = R.id.app_vip_subscribe;
      AppVipSubscribeManagerView appVipSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (appVipSubscribe == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a FrameLayout.
      return new ActivityVipSubscribeManagerBinding((FrameLayout) rootView, appVipSubscribe);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
