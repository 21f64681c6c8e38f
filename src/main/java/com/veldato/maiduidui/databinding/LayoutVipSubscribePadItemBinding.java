/*
 * Binds the views of layout_vip_subscribe_pad_item to typed fields, including a
 * MddLinearGradientTextView title. inflate builds the tree from the layout and passes its root to
 * bind. bind looks up eight required children by id in a fixed order, gives up on the first one
 * absent, and on success stores them through the private constructor. groupContent is filled with
 * the root FrameLayout rather than a child, so it is the same object that getRoot returns.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.view.MddLinearGradientTextView;

public final class LayoutVipSubscribePadItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView closeSubButton;

  @NonNull
  public final FrameLayout groupContent;

  @NonNull
  public final LinearLayout layoutSubscribeInfo;

  @NonNull
  public final TextView nextPayPriceView;

  @NonNull
  public final TextView nextPayTimeView;

  @NonNull
  public final TextView payDescView;

  @NonNull
  public final TextView payNameView;

  /**
   * The lookup is generic, so the view found under text_subscribe_title must really be a
   * MddLinearGradientTextView, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final MddLinearGradientTextView textSubscribeTitle;

  @NonNull
  public final TextView vipTimeLimitView;

  private LayoutVipSubscribePadItemBinding(@NonNull FrameLayout rootView,
      @NonNull TextView closeSubButton, @NonNull FrameLayout groupContent,
      @NonNull LinearLayout layoutSubscribeInfo, @NonNull TextView nextPayPriceView,
      @NonNull TextView nextPayTimeView, @NonNull TextView payDescView,
      @NonNull TextView payNameView, @NonNull MddLinearGradientTextView textSubscribeTitle,
      @NonNull TextView vipTimeLimitView) {
    this.rootView = rootView;
    this.closeSubButton = closeSubButton;
    this.groupContent = groupContent;
    this.layoutSubscribeInfo = layoutSubscribeInfo;
    this.nextPayPriceView = nextPayPriceView;
    this.nextPayTimeView = nextPayTimeView;
    this.payDescView = payDescView;
    this.payNameView = payNameView;
    this.textSubscribeTitle = textSubscribeTitle;
    this.vipTimeLimitView = vipTimeLimitView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout params from a container.
   */
  @NonNull
  public static LayoutVipSubscribePadItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, because parent.addView is called on it.
   */
  @NonNull
  public static LayoutVipSubscribePadItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the root take layout params from parent while the returned
    // view stays the new root, which is what bind expects.
    View root = inflater.inflate(R.layout.layout_vip_subscribe_pad_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * For example, a tree holding every id except pay_name_view passes five lookups, breaks with id
   * equal to R.id.pay_name_view, and throws NullPointerException naming that resource.
   */
  @NonNull
  public static LayoutVipSubscribePadItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.close_sub_button;
      TextView closeSubButton = ViewBindings.findChildViewById(rootView, id);
      if (closeSubButton == null) {
        break missingId;
      }

      // A root that is not a FrameLayout fails here with ClassCastException, but only after
      // close_sub_button has been found.
      FrameLayout rootLayout = (FrameLayout) rootView;

      id = R.id.layout_subscribe_info;
      LinearLayout layoutSubscribeInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutSubscribeInfo == null) {
        break missingId;
      }

      id = R.id.next_pay_price_view;
      TextView nextPayPriceView = ViewBindings.findChildViewById(rootView, id);
      if (nextPayPriceView == null) {
        break missingId;
      }

      id = R.id.next_pay_time_view;
      TextView nextPayTimeView = ViewBindings.findChildViewById(rootView, id);
      if (nextPayTimeView == null) {
        break missingId;
      }

      id = R.id.pay_desc_view;
      TextView payDescView = ViewBindings.findChildViewById(rootView, id);
      if (payDescView == null) {
        break missingId;
      }

      id = R.id.pay_name_view;
      TextView payNameView = ViewBindings.findChildViewById(rootView, id);
      if (payNameView == null) {
        break missingId;
      }

      id = R.id.text_subscribe_title;
      MddLinearGradientTextView textSubscribeTitle = ViewBindings.findChildViewById(rootView, id);
      if (textSubscribeTitle == null) {
        break missingId;
      }

      id = R.id.vip_time_limit_view;
      TextView vipTimeLimitView = ViewBindings.findChildViewById(rootView, id);
      if (vipTimeLimitView == null) {
        break missingId;
      }

      return new LayoutVipSubscribePadItemBinding((FrameLayout) rootView, closeSubButton, rootLayout,
          layoutSubscribeInfo, nextPayPriceView, nextPayTimeView, payDescView, payNameView,
          textSubscribeTitle, vipTimeLimitView);
    }
    // Reached only through a break; id names the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
