/*
 * Binds the view_common_post layout. inflate builds the tree and passes its root to bind. bind
 * fetches nine required children: a card container, four ViewStubs, a FlowBottomView and three
 * divider views. It checks each for null in a fixed order and stores them, with the
 * LogLinearLayout root, in a binding whose fields are set once. The stubs let callers inflate only
 * the post variant they need. Any missing child makes bind throw a NullPointerException naming the
 * first absent id.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.view.FlowBottomView;
import com.veldato.maiduidui.view.LogLinearLayout;

public final class ViewCommonPostBinding implements ViewBinding {
  @NonNull
  private final LogLinearLayout rootView;

  @NonNull
  public final LinearLayout cardView;

  @NonNull
  public final ViewStub idViewstubInvalid;

  @NonNull
  public final ViewStub idViewstubRepost;

  @NonNull
  public final ViewStub idViewstubViewPostCommon;

  @NonNull
  public final ViewStub idViewstubViewPostVoice;

  @NonNull
  public final FlowBottomView layoutBottom;

  @NonNull
  public final View lineBotton;

  @NonNull
  public final View vItemBottomDiviver;

  @NonNull
  public final View vItemTopDiviver;

  private ViewCommonPostBinding(@NonNull LogLinearLayout rootView, @NonNull LinearLayout cardView,
      @NonNull ViewStub idViewstubInvalid, @NonNull ViewStub idViewstubRepost,
      @NonNull ViewStub idViewstubViewPostCommon, @NonNull ViewStub idViewstubViewPostVoice,
      @NonNull FlowBottomView layoutBottom, @NonNull View lineBotton,
      @NonNull View vItemBottomDiviver, @NonNull View vItemTopDiviver) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.idViewstubInvalid = idViewstubInvalid;
    this.idViewstubRepost = idViewstubRepost;
    this.idViewstubViewPostCommon = idViewstubViewPostCommon;
    this.idViewstubViewPostVoice = idViewstubViewPostVoice;
    this.layoutBottom = layoutBottom;
    this.lineBotton = lineBotton;
    this.vItemBottomDiviver = vItemBottomDiviver;
    this.vItemTopDiviver = vItemTopDiviver;
  }

  @Override
  @NonNull
  public LogLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCommonPostBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the root comes back detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCommonPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params at inflation. The add below runs only when
    // attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.view_common_post, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCommonPostBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with the id that was not found.
    int id;
    missingId: {
      // Lookups go in this order, so with card_view and v_item_top_diviver both missing, only
      // card_view is named.
      id = R.id.card_view;
      LinearLayout cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.id_viewstub_invalid;
      ViewStub idViewstubInvalid = ViewBindings.findChildViewById(rootView, id);
      if (idViewstubInvalid == null) {
        break missingId;
      }

      id = R.id.id_viewstub_repost;
      ViewStub idViewstubRepost = ViewBindings.findChildViewById(rootView, id);
      if (idViewstubRepost == null) {
        break missingId;
      }

      id = R.id.id_viewstub_view_post_common;
      ViewStub idViewstubViewPostCommon = ViewBindings.findChildViewById(rootView, id);
      if (idViewstubViewPostCommon == null) {
        break missingId;
      }

      id = R.id.id_viewstub_view_post_voice;
      ViewStub idViewstubViewPostVoice = ViewBindings.findChildViewById(rootView, id);
      if (idViewstubViewPostVoice == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      // The generic lookup casts to the declared type, so a view with this id that is not a
      // FlowBottomView throws a ClassCastException here.
      FlowBottomView layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.line_botton;
      View lineBotton = ViewBindings.findChildViewById(rootView, id);
      if (lineBotton == null) {
        break missingId;
      }

      id = R.id.v_item_bottom_diviver;
      View vItemBottomDiviver = ViewBindings.findChildViewById(rootView, id);
      if (vItemBottomDiviver == null) {
        break missingId;
      }

      id = R.id.v_item_top_diviver;
      View vItemTopDiviver = ViewBindings.findChildViewById(rootView, id);
      if (vItemTopDiviver == null) {
        break missingId;
      }

      // A root that is not a LogLinearLayout fails this cast.
      return new ViewCommonPostBinding((LogLinearLayout) rootView, cardView, idViewstubInvalid,
          idViewstubRepost, idViewstubViewPostCommon, idViewstubViewPostVoice, layoutBottom,
          lineBotton, vItemBottomDiviver, vItemTopDiviver);
    }
    // id still holds the child that broke out; its resource name forms the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
