/*
 * Holds references to the views of the interest receive module layout, rooted at a
 * ConstraintLayout with seven required children, including an SVGAImageView, a RecyclerView and a
 * Button. inflate creates the tree and optionally attaches it. bind resolves every child by id
 * before building the instance. Any absent child stops binding at that point with a
 * NullPointerException, and none of the later children are looked up.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.opensource.svgaplayer.SVGAImageView;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.FastRatioFrameLayout;

public final class VipModuleInterestReceiveViewLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SVGAImageView irBg;

  @NonNull
  public final FastRatioFrameLayout irLayout;

  @NonNull
  public final TextView irModuleContent;

  @NonNull
  public final ImageView irModuleIcon;

  @NonNull
  public final TextView irModuleTitle;

  @NonNull
  public final Button irReceiveBtn;

  /**
   * The binding sets neither an adapter nor a layout manager. The RecyclerView is handed over
   * exactly as the layout defines it.
   */
  @NonNull
  public final RecyclerView irRecycleView;

  /**
   * Private, so the only way in is bind, which passes all seven views only after each lookup has
   * succeeded.
   */
  private VipModuleInterestReceiveViewLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull SVGAImageView irBg, @NonNull FastRatioFrameLayout irLayout,
      @NonNull TextView irModuleContent, @NonNull ImageView irModuleIcon,
      @NonNull TextView irModuleTitle, @NonNull Button irReceiveBtn,
      @NonNull RecyclerView irRecycleView) {
    this.rootView = rootView;
    this.irBg = irBg;
    this.irLayout = irLayout;
    this.irModuleContent = irModuleContent;
    this.irModuleIcon = irModuleIcon;
    this.irModuleTitle = irModuleTitle;
    this.irReceiveBtn = irReceiveBtn;
    this.irRecycleView = irRecycleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VipModuleInterestReceiveViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VipModuleInterestReceiveViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens below and requires a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.vip_module_interest_receive_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VipModuleInterestReceiveViewLayoutBinding bind(@NonNull View rootView) {
    int id;
    // ir_bg is checked first. If none of the module's children are present, the message names
    // ir_bg even though all seven are absent.
    missingId: {
      id = R.id.ir_bg;
      // The lookup casts to SVGAImageView. A view of another type carrying ir_bg throws
      // ClassCastException instead of the missing-view error.
      SVGAImageView irBg = ViewBindings.findChildViewById(rootView, id);
      if (irBg == null) {
        break missingId;
      }

      id = R.id.ir_layout;
      FastRatioFrameLayout irLayout = ViewBindings.findChildViewById(rootView, id);
      if (irLayout == null) {
        break missingId;
      }

      id = R.id.ir_module_content;
      TextView irModuleContent = ViewBindings.findChildViewById(rootView, id);
      if (irModuleContent == null) {
        break missingId;
      }

      id = R.id.ir_module_icon;
      ImageView irModuleIcon = ViewBindings.findChildViewById(rootView, id);
      if (irModuleIcon == null) {
        break missingId;
      }

      id = R.id.ir_module_title;
      TextView irModuleTitle = ViewBindings.findChildViewById(rootView, id);
      if (irModuleTitle == null) {
        break missingId;
      }

      id = R.id.ir_receive_btn;
      // A Button is required. A plain TextView with this id does not satisfy the cast, even though
      // Button extends TextView.
      Button irReceiveBtn = ViewBindings.findChildViewById(rootView, id);
      if (irReceiveBtn == null) {
        break missingId;
      }

      id = R.id.ir_recycle_view;
      RecyclerView irRecycleView = ViewBindings.findChildViewById(rootView, id);
      if (irRecycleView == null) {
        break missingId;
      }

      // Requires the root to be a ConstraintLayout, or the cast throws ClassCastException.
      return new VipModuleInterestReceiveViewLayoutBinding((ConstraintLayout) rootView, irBg,
          irLayout, irModuleContent, irModuleIcon, irModuleTitle, irReceiveBtn, irRecycleView);
    }
    // Only reached through a break. The saved id is resolved to a name of the form
    // package:id/ir_recycle_view, so the message shows which child is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
