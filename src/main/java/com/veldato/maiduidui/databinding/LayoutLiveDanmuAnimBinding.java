/*
 * Binds a layout of eleven ViewStub placeholders to typed fields, so callers can inflate each stub
 * when they need it. Unlike the other bindings, inflate needs a parent: it inflates the layout
 * into that parent and then binds the parent itself, so getRoot returns the caller's container.
 * bind looks up every stub in a fixed order. It throws a NullPointerException naming the first id
 * it cannot find, so a binding exists only when all eleven stubs were found.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;

/**
 * Holds references only and never inflates a stub, so each one stays a placeholder until a caller
 * inflates it.
 */
public final class LayoutLiveDanmuAnimBinding implements ViewBinding {
  /**
   * The container given to inflate, or the view given to bind; every stub is looked up beneath it.
   */
  @NonNull
  private final View rootView;

  /**
   * ViewStub.inflate removes the stub from its parent, so after that these fields still point at
   * the detached stub. Use the view that inflate returns instead.
   */
  @NonNull
  public final ViewStub layoutLiveActionEnterDanmu;

  @NonNull
  public final ViewStub layoutLiveActionEnterDef;

  @NonNull
  public final ViewStub layoutLiveActivityDanmu;

  @NonNull
  public final ViewStub layoutLiveFansEnterDanmu;

  @NonNull
  public final ViewStub layoutLiveFansGroupDanmu;

  @NonNull
  public final ViewStub layoutLiveLevelDanmu;

  @NonNull
  public final ViewStub layoutLiveMedalEnterDanmu;

  @NonNull
  public final ViewStub layoutLiveNobleEnterDanmu;

  @NonNull
  public final ViewStub layoutLiveSayDanmu;

  @NonNull
  public final ViewStub layoutLiveSendBboxGiftDanmu;

  @NonNull
  public final ViewStub layoutLiveSendGiftDanmu;

  private LayoutLiveDanmuAnimBinding(@NonNull View rootView,
      @NonNull ViewStub layoutLiveActionEnterDanmu, @NonNull ViewStub layoutLiveActionEnterDef,
      @NonNull ViewStub layoutLiveActivityDanmu, @NonNull ViewStub layoutLiveFansEnterDanmu,
      @NonNull ViewStub layoutLiveFansGroupDanmu, @NonNull ViewStub layoutLiveLevelDanmu,
      @NonNull ViewStub layoutLiveMedalEnterDanmu, @NonNull ViewStub layoutLiveNobleEnterDanmu,
      @NonNull ViewStub layoutLiveSayDanmu, @NonNull ViewStub layoutLiveSendBboxGiftDanmu,
      @NonNull ViewStub layoutLiveSendGiftDanmu) {
    this.rootView = rootView;
    this.layoutLiveActionEnterDanmu = layoutLiveActionEnterDanmu;
    this.layoutLiveActionEnterDef = layoutLiveActionEnterDef;
    this.layoutLiveActivityDanmu = layoutLiveActivityDanmu;
    this.layoutLiveFansEnterDanmu = layoutLiveFansEnterDanmu;
    this.layoutLiveFansGroupDanmu = layoutLiveFansGroupDanmu;
    this.layoutLiveLevelDanmu = layoutLiveLevelDanmu;
    this.layoutLiveMedalEnterDanmu = layoutLiveMedalEnterDanmu;
    this.layoutLiveNobleEnterDanmu = layoutLiveNobleEnterDanmu;
    this.layoutLiveSayDanmu = layoutLiveSayDanmu;
    this.layoutLiveSendBboxGiftDanmu = layoutLiveSendBboxGiftDanmu;
    this.layoutLiveSendGiftDanmu = layoutLiveSendGiftDanmu;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLiveDanmuAnimBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The layout is attached to parent and parent becomes the root, so without one there is
    // nothing to bind. Failing here gives the short message parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument LayoutInflater.inflate attaches the inflated views to a non-null parent.
    // That is why the result is ignored and bind receives parent.
    inflater.inflate(R.layout.layout_live_danmu_anim, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutLiveDanmuAnimBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup in progress. When a lookup breaks out, the error path
    // below therefore knows which view was missing.
    int id;
    // The labelled block is a single failure exit: every null result breaks to the same error
    // code, and only a full pass returns.
    missingId: {
      id = R.id.layout_live_action_enter_danmu;
      // A view with this id that is not a ViewStub makes the cast throw ClassCastException, not
      // the missing-view exception.
      ViewStub layoutLiveActionEnterDanmu = (ViewStub) ViewBindings.findChildViewById(rootView, id);
      if (layoutLiveActionEnterDanmu == null) {
        break missingId;
      }

      id = R.id.layout_live_action_enter_def;
      ViewStub layoutLiveActionEnterDef = (ViewStub) ViewBindings.findChildViewById(rootView, id);
      if (layoutLiveActionEnterDef == null) {
        break missingId;
      }

      id = R.id.layout_live_activity_danmu;
      ViewStub layoutLiveActivityDanmu = (ViewStub) ViewBindings.findChildViewById(rootView, id);
      if (layoutLiveActivityDanmu == null) {
        break missingId;
      }

      id = R.id.layout_live_fans_enter_danmu;
      ViewStub layoutLiveFansEnterDanmu = (ViewStub) ViewBindings.findChildViewById(rootView, id);
      if (layoutLiveFansEnterDanmu == null) {
        break missingId;
      }

      id = R.id.layout_live_fans_group_danmu;
      ViewStub layoutLiveFansGroupDanmu = (ViewStub) ViewBindings.findChildViewById(rootView, id);
      if (layoutLiveFansGroupDanmu == null) {
        break missingId;
      }

      id = R.id.layout_live_level_danmu;
      ViewStub layoutLiveLevelDanmu = (ViewStub) ViewBindings.findChildViewById(rootView, id);
      if (layoutLiveLevelDanmu == null) {
        break missingId;
      }

      id = R.id.layout_live_medal_enter_danmu;
      ViewStub layoutLiveMedalEnterDanmu = (ViewStub) ViewBindings.findChildViewById(rootView, id);
      if (layoutLiveMedalEnterDanmu == null) {
        break missingId;
      }

      id = R.id.layout_live_noble_enter_danmu;
      ViewStub layoutLiveNobleEnterDanmu = (ViewStub) ViewBindings.findChildViewById(rootView, id);
      if (layoutLiveNobleEnterDanmu == null) {
        break missingId;
      }

      id = R.id.layout_live_say_danmu;
      ViewStub layoutLiveSayDanmu = (ViewStub) ViewBindings.findChildViewById(rootView, id);
      if (layoutLiveSayDanmu == null) {
        break missingId;
      }

      id = R.id.layout_live_send_bbox_gift_danmu;
      ViewStub layoutLiveSendBboxGiftDanmu = (ViewStub) ViewBindings.findChildViewById(rootView, id);
      if (layoutLiveSendBboxGiftDanmu == null) {
        break missingId;
      }

      id = R.id.layout_live_send_gift_danmu;
      ViewStub layoutLiveSendGiftDanmu = (ViewStub) ViewBindings.findChildViewById(rootView, id);
      if (layoutLiveSendGiftDanmu == null) {
        break missingId;
      }

      return new LayoutLiveDanmuAnimBinding(rootView, layoutLiveActionEnterDanmu,
          layoutLiveActionEnterDef, layoutLiveActivityDanmu, layoutLiveFansEnterDanmu,
          layoutLiveFansGroupDanmu, layoutLiveLevelDanmu, layoutLiveMedalEnterDanmu,
          layoutLiveNobleEnterDanmu, layoutLiveSayDanmu, layoutLiveSendBboxGiftDanmu,
          layoutLiveSendGiftDanmu);
    }
    // Turns the numeric id into a readable name such as package:id/layout_live_action_enter_danmu
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
