/*
 * Wraps the layout_live_test layout, a NestedScrollView holding text views and three linear
 * layouts, so callers reach each child through a final field instead of repeated lookups. Callers
 * get an instance from inflate, which builds the view tree and hands it to bind, or call bind
 * directly on a tree built elsewhere. bind looks up every child by id in a fixed order. It either
 * returns a fully populated binding or throws, so a caller never receives a binding with a missing
 * field.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;

public final class LayoutLiveTestBinding implements ViewBinding {
  /**
   * The root of the bound tree; getRoot returns it typed as NestedScrollView so callers can use
   * scroll methods without casting.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView btnAdd10;

  @NonNull
  public final TextView btnAdd100;

  @NonNull
  public final TextView btnAdd3;

  @NonNull
  public final TextView btnAddMine;

  @NonNull
  public final TextView btnAddNotice;

  @NonNull
  public final LinearLayout layoutTest;

  @NonNull
  public final LinearLayout layoutTestBtn;

  @NonNull
  public final LinearLayout layoutTestMsgBtn;

  @NonNull
  public final TextView textTestEnterLive;

  @NonNull
  public final TextView textTestFans;

  @NonNull
  public final TextView textTestIm;

  @NonNull
  public final TextView textTestSay;

  @NonNull
  public final TextView textTestSendGift;

  @NonNull
  public final TextView textTestUpdateLevel;

  /**
   * Private so the only path to an instance is bind, which calls this only after every lookup has
   * returned a non-null view.
   */
  private LayoutLiveTestBinding(@NonNull NestedScrollView rootView, @NonNull TextView btnAdd10,
      @NonNull TextView btnAdd100, @NonNull TextView btnAdd3, @NonNull TextView btnAddMine,
      @NonNull TextView btnAddNotice, @NonNull LinearLayout layoutTest,
      @NonNull LinearLayout layoutTestBtn, @NonNull LinearLayout layoutTestMsgBtn,
      @NonNull TextView textTestEnterLive, @NonNull TextView textTestFans,
      @NonNull TextView textTestIm, @NonNull TextView textTestSay, @NonNull TextView textTestSendGift,
      @NonNull TextView textTestUpdateLevel) {
    this.rootView = rootView;
    this.btnAdd10 = btnAdd10;
    this.btnAdd100 = btnAdd100;
    this.btnAdd3 = btnAdd3;
    this.btnAddMine = btnAddMine;
    this.btnAddNotice = btnAddNotice;
    this.layoutTest = layoutTest;
    this.layoutTestBtn = layoutTestBtn;
    this.layoutTestMsgBtn = layoutTestMsgBtn;
    this.textTestEnterLive = textTestEnterLive;
    this.textTestFans = textTestFans;
    this.textTestIm = textTestIm;
    this.textTestSay = textTestSay;
    this.textTestSendGift = textTestSendGift;
    this.textTestUpdateLevel = textTestUpdateLevel;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLiveTestBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflater has no container to build layout parameters for the
    // root, and the root's layout attributes from the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLiveTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is refused here even when attachToParent is true, so inflate gets the layout's own
    // root rather than the parent; the parent only supplies layout parameters for the root.
    View root = inflater.inflate(R.layout.layout_live_test, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; with a null parent this call
      // fails.
      parent.addView(root);
    }
    // Binding runs after any attach, so a missing child still throws even though the root has
    // already been added to the parent.
    return bind(root);
  }

  @NonNull
  public static LayoutLiveTestBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names exactly the view that was
    // not found.
    int id;
    missingId: {
      // Lookups run in field order and stop at the first miss. For example, if btn_add_10 and
      // btn_add_100 are found but btn_add_3 is not, id still equals R.id.btn_add_3 at the break,
      // so the message names that view and none of the later ids are tried.
      id = R.id.btn_add_10;
      TextView btnAdd10 = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd10 == null) {
        break missingId;
      }

      id = R.id.btn_add_100;
      TextView btnAdd100 = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd100 == null) {
        break missingId;
      }

      id = R.id.btn_add_3;
      TextView btnAdd3 = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd3 == null) {
        break missingId;
      }

      id = R.id.btn_add_mine;
      TextView btnAddMine = ViewBindings.findChildViewById(rootView, id);
      if (btnAddMine == null) {
        break missingId;
      }

      id = R.id.btn_add_notice;
      TextView btnAddNotice = ViewBindings.findChildViewById(rootView, id);
      if (btnAddNotice == null) {
        break missingId;
      }

      id = R.id.layout_test;
      LinearLayout layoutTest = ViewBindings.findChildViewById(rootView, id);
      if (layoutTest == null) {
        break missingId;
      }

      id = R.id.layout_test_btn;
      LinearLayout layoutTestBtn = ViewBindings.findChildViewById(rootView, id);
      if (layoutTestBtn == null) {
        break missingId;
      }

      id = R.id.layout_test_msg_btn;
      LinearLayout layoutTestMsgBtn = ViewBindings.findChildViewById(rootView, id);
      if (layoutTestMsgBtn == null) {
        break missingId;
      }

      id = R.id.text_test_enter_live;
      TextView textTestEnterLive = ViewBindings.findChildViewById(rootView, id);
      if (textTestEnterLive == null) {
        break missingId;
      }

      id = R.id.text_test_fans;
      TextView textTestFans = ViewBindings.findChildViewById(rootView, id);
      if (textTestFans == null) {
        break missingId;
      }

      id = R.id.text_test_im;
      TextView textTestIm = ViewBindings.findChildViewById(rootView, id);
      if (textTestIm == null) {
        break missingId;
      }

      id = R.id.text_test_say;
      TextView textTestSay = ViewBindings.findChildViewById(rootView, id);
      if (textTestSay == null) {
        break missingId;
      }

      id = R.id.text_test_send_gift;
      TextView textTestSendGift = ViewBindings.findChildViewById(rootView, id);
      if (textTestSendGift == null) {
        break missingId;
      }

      id = R.id.text_test_update_level;
      TextView textTestUpdateLevel = ViewBindings.findChildViewById(rootView, id);
      if (textTestUpdateLevel == null) {
        break missingId;
      }

      // Reached only when all fourteen children were found; the cast throws ClassCastException if
      // the root of the given tree is not a NestedScrollView.
      return new LayoutLiveTestBinding((NestedScrollView) rootView, btnAdd10, btnAdd100, btnAdd3,
          btnAddMine, btnAddNotice, layoutTest, layoutTestBtn, layoutTestMsgBtn, textTestEnterLive,
          textTestFans, textTestIm, textTestSay, textTestSendGift, textTestUpdateLevel);
    }
    // Only reached through a break; turns the numeric id into its resource name so the error
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
