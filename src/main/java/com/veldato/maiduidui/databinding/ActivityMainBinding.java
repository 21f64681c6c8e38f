/*
 * Binds the views of the activity_main layout to typed final fields, including four ViewStub
 * placeholders and the app's own BottomTabBar, StateLayout, FastRatioView2 and
 * FastRatioFrameLayout2. Either inflate overload builds the tree from that layout and passes its
 * root to bind. bind resolves thirteen required children by id in a fixed order and calls the
 * private constructor only when all of them are present. The root is cast to FrameLayout and
 * returned by getRoot. If any child is absent, binding stops with a NullPointerException naming
 * that id.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.FastRatioFrameLayout2;
import com.veldato.maiduidui.common.view.FastRatioView2;
import com.veldato.maiduidui.view.BottomTabBar;
import com.veldato.maiduidui.view.StateLayout;

/**
 * Built only through bind, since the constructor is private; the fields are final, so each binding
 * keeps the exact views found at bind time.
 */
public final class ActivityMainBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts its argument to FrameLayout when constructing, so a root of
   * another type fails with ClassCastException after all lookups pass.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout activityMainContent;

  @NonNull
  public final BottomTabBar bottomTabBar;

  /**
   * Holds the ViewStub found at bind time; ViewStub.inflate swaps the stub out of the hierarchy
   * for its inflated layout, so this field keeps pointing at the stub, not at the inflated
   * content.
   */
  @NonNull
  public final ViewStub bottomTabBubbleStub;

  @NonNull
  public final AppCompatButton btnClearTest;

  @NonNull
  public final FrameLayout flVodTicketBottomClose;

  @NonNull
  public final ImageView ivVodTicketBottomClose;

  /**
   * Another ViewStub: bind requires it to be present, so the layout must still contain the stub,
   * not already-inflated content, when bind runs.
   */
  @NonNull
  public final ViewStub layoutLazyVodTicketBottomAnimatorView;

  @NonNull
  public final ViewStub liveAnchorTipAnim;

  @NonNull
  public final StateLayout stateLayout;

  @NonNull
  public final TextView tvVodTicketInfo;

  @NonNull
  public final FastRatioView2 vVodTicketBottomBorder;

  @NonNull
  public final FastRatioFrameLayout2 vVodTicketBottomLayout;

  @NonNull
  public final ViewStub viewStubXad;

  private ActivityMainBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout activityMainContent, @NonNull BottomTabBar bottomTabBar,
      @NonNull ViewStub bottomTabBubbleStub, @NonNull AppCompatButton btnClearTest,
      @NonNull FrameLayout flVodTicketBottomClose, @NonNull ImageView ivVodTicketBottomClose,
      @NonNull ViewStub layoutLazyVodTicketBottomAnimatorView, @NonNull ViewStub liveAnchorTipAnim,
      @NonNull StateLayout stateLayout, @NonNull TextView tvVodTicketInfo,
      @NonNull FastRatioView2 vVodTicketBottomBorder,
      @NonNull FastRatioFrameLayout2 vVodTicketBottomLayout, @NonNull ViewStub viewStubXad) {
    this.rootView = rootView;
    this.activityMainContent = activityMainContent;
    this.bottomTabBar = bottomTabBar;
    this.bottomTabBubbleStub = bottomTabBubbleStub;
    this.btnClearTest = btnClearTest;
    this.flVodTicketBottomClose = flVodTicketBottomClose;
    this.ivVodTicketBottomClose = ivVodTicketBottomClose;
    this.layoutLazyVodTicketBottomAnimatorView = layoutLazyVodTicketBottomAnimatorView;
    this.liveAnchorTipAnim = liveAnchorTipAnim;
    this.stateLayout = stateLayout;
    this.tvVodTicketInfo = tvVodTicketInfo;
    this.vVodTicketBottomBorder = vVodTicketBottomBorder;
    this.vVodTicketBottomLayout = vVodTicketBottomLayout;
    this.viewStubXad = viewStubXad;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment; attaching getRoot to a hierarchy is left to the
   * caller.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is used only to supply layout params while inflating, because attach is passed as
   * false; addView then adds the root by hand. attachToParent true with a null parent fails at
   * parent.addView.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up thirteen children in a fixed order; the first null lookup breaks out of the labelled
   * block, and the shared code after it reports that id.
   */
  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // Example: if activity_main_content and bottom_tab_bar resolve but bottomTabBubbleStub does
    // not, id holds R.id.bottomTabBubbleStub at the break, and the later ids, from btn_clear_test
    // on, are never checked.
    missingId: {
      id = R.id.activity_main_content;
      FrameLayout activityMainContent = ViewBindings.findChildViewById(rootView, id);
      if (activityMainContent == null) {
        break missingId;
      }

      id = R.id.bottom_tab_bar;
      BottomTabBar bottomTabBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomTabBar == null) {
        break missingId;
      }

      id = R.id.bottomTabBubbleStub;
      ViewStub bottomTabBubbleStub = ViewBindings.findChildViewById(rootView, id);
      if (bottomTabBubbleStub == null) {
        break missingId;
      }

      id = R.id.btn_clear_test;
      AppCompatButton btnClearTest = ViewBindings.findChildViewById(rootView, id);
      if (btnClearTest == null) {
        break missingId;
      }

      id = R.id.flVodTicketBottomClose;
      FrameLayout flVodTicketBottomClose = ViewBindings.findChildViewById(rootView, id);
      if (flVodTicketBottomClose == null) {
        break missingId;
      }

      id = R.id.ivVodTicketBottomClose;
      ImageView ivVodTicketBottomClose = ViewBindings.findChildViewById(rootView, id);
      if (ivVodTicketBottomClose == null) {
        break missingId;
      }

      id = R.id.layoutLazyVodTicketBottomAnimatorView;
      // Like every lookup here, the result is typed by the declared variable, so a view with this
      // id of another class would fail with ClassCastException rather than return null.
      ViewStub layoutLazyVodTicketBottomAnimatorView = ViewBindings.findChildViewById(rootView, id);
      if (layoutLazyVodTicketBottomAnimatorView == null) {
        break missingId;
      }

      id = R.id.live_anchor_tip_anim;
      ViewStub liveAnchorTipAnim = ViewBindings.findChildViewById(rootView, id);
      if (liveAnchorTipAnim == null) {
        break missingId;
      }

      id = R.id.state_layout;
      StateLayout stateLayout = ViewBindings.findChildViewById(rootView, id);
      if (stateLayout == null) {
        break missingId;
      }

      id = R.id.tvVodTicketInfo;
      TextView tvVodTicketInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvVodTicketInfo == null) {
        break missingId;
      }

      id = R.id.vVodTicketBottomBorder;
      FastRatioView2 vVodTicketBottomBorder = ViewBindings.findChildViewById(rootView, id);
      if (vVodTicketBottomBorder == null) {
        break missingId;
      }

      id = R.id.vVodTicketBottomLayout;
      FastRatioFrameLayout2 vVodTicketBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (vVodTicketBottomLayout == null) {
        break missingId;
      }

      id = R.id.viewStubXad;
      ViewStub viewStubXad = ViewBindings.findChildViewById(rootView, id);
      if (viewStubXad == null) {
        break missingId;
      }

      // Reached only after every lookup returned non-null, which is what keeps the @NonNull fields
      // true.
      return new ActivityMainBinding((FrameLayout) rootView, activityMainContent, bottomTabBar,
          bottomTabBubbleStub, btnClearTest, flVodTicketBottomClose, ivVodTicketBottomClose,
          layoutLazyVodTicketBottomAnimatorView, liveAnchorTipAnim, stateLayout, tvVodTicketInfo,
          vVodTicketBottomBorder, vVodTicketBottomLayout, viewStubXad);
    }
    // Only the failure path gets here; getResourceName converts the numeric id into its readable
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
