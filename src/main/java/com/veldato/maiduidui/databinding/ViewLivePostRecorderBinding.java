/*
 * Binds the live post recorder layout, a LinearLayout root that holds a card, two divider views
 * and a nested playback item with its own binding. bind finds each child by ID in order and wraps
 * the playback child with ItemLivePlaybackBinding.bind. It throws with the name of the first ID it
 * could not find.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;

public final class ViewLivePostRecorderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout cardView;

  /**
   * A nested binding object rather than a raw view; the playback item's own child views are
   * reached through it.
   */
  @NonNull
  public final ItemLivePlaybackBinding itemPlayBack;

  @NonNull
  public final View vItemBottomDiviver;

  @NonNull
  public final View vItemTopDiviver;

  private ViewLivePostRecorderBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout cardView, @NonNull ItemLivePlaybackBinding itemPlayBack,
      @NonNull View vItemBottomDiviver, @NonNull View vItemTopDiviver) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.itemPlayBack = itemPlayBack;
    this.vItemBottomDiviver = vItemBottomDiviver;
    this.vItemTopDiviver = vItemTopDiviver;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLivePostRecorderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLivePostRecorderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the other inflate paths here, parent only supplies layout params during inflation.
    // Attaching happens through addView, which requires a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.view_live_post_recorder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLivePostRecorderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.card_view;
      LinearLayout cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.item_play_back;
      // Looked up as a plain View because only the nested binding built from it is kept.
      View itemPlayBack = ViewBindings.findChildViewById(rootView, id);
      if (itemPlayBack == null) {
        break missingId;
      }
      // The nested bind runs before the two divider lookups, so any exception it throws propagates
      // before they run and is not reported through id.
      ItemLivePlaybackBinding binditemPlayBack = ItemLivePlaybackBinding.bind(itemPlayBack);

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

      return new ViewLivePostRecorderBinding((LinearLayout) rootView, cardView, binditemPlayBack,
          vItemBottomDiviver, vItemTopDiviver);
    }
    // id holds whichever of the four lookups returned null first, so a missing v_item_top_diviver
    // makes the message name that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
