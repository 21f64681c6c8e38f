/*
 * Holds the VIP rights item layout, whose root is itself a RewardCardView, so bind looks up no
 * children. It casts the root and stores that one view both as the root and as vRewardCard.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.view.RewardCardView;

public final class AdapterItemVipRightsBinding implements ViewBinding {
  @NonNull
  private final RewardCardView rootView;

  @NonNull
  public final RewardCardView vRewardCard;

  private AdapterItemVipRightsBinding(@NonNull RewardCardView rootView,
      @NonNull RewardCardView vRewardCard) {
    this.rootView = rootView;
    this.vRewardCard = vRewardCard;
  }

  @Override
  @NonNull
  public RewardCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterItemVipRightsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterItemVipRightsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_item_vip_rights, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterItemVipRightsBinding bind(@NonNull View rootView) {
    // A null root is rejected with the message "rootView" before the cast, because casting null
    // would succeed and pass null on.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the inflated layout's root is not a RewardCardView.
    RewardCardView vRewardCard = (RewardCardView) rootView;

    return new AdapterItemVipRightsBinding((RewardCardView) rootView, vRewardCard);
  }
}
