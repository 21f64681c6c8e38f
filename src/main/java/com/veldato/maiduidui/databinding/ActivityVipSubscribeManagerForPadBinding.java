/*
 * Wraps the pad variant of the vip-subscribe-manager layout, rooted in a FrameLayout, in a typed
 * holder for the root and its one PadVipSubscribeManagerView. Callers either inflate through the
 * overloads, which all pass through bind, or call bind on a view they already have. bind fails
 * fast with a NullPointerException that names the missing id.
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
import com.veldato.maiduidui.view.vipSubscribe.PadVipSubscribeManagerView;

public final class ActivityVipSubscribeManagerForPadBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final PadVipSubscribeManagerView vipSubscribeManagerPad;

  private ActivityVipSubscribeManagerForPadBinding(@NonNull FrameLayout rootView,
      @NonNull PadVipSubscribeManagerView vipSubscribeManagerPad) {
    this.rootView = rootView;
    this.vipSubscribeManagerPad = vipSubscribeManagerPad;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVipSubscribeManagerForPadBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes are not resolved against any container,
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVipSubscribeManagerForPadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false even when attachToParent is true; addView below does the
    // attaching, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_vip_subscribe_manager_for_pad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVipSubscribeManagerForPadBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block turns a failed lookup into a jump past the return, with id still set to
    // the id that was searched for.
    missingId: {
      id = R.id.vip_subscribe_manager_pad;
      PadVipSubscribeManagerView vipSubscribeManagerPad = ViewBindings.findChildViewById(rootView, id);
      if (vipSubscribeManagerPad == null) {
        break missingId;
      }

      // Reached only when the child was found; the cast to FrameLayout throws ClassCastException
      // for a root of any other type.
      return new ActivityVipSubscribeManagerForPadBinding((FrameLayout) rootView,
          vipSubscribeManagerPad);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
