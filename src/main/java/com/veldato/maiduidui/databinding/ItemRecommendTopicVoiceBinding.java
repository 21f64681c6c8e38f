/*
 * Gives typed access to the views of the item_recommend_topic_voice layout: two divider lines, a
 * source view and a voice play view, with the root doubling as logView. Either inflate overload
 * creates the tree and passes it to bind. bind checks the children in declaration order and builds
 * the binding only when all of them are found. The root must be a LogLinearLayout. If a child is
 * missing, bind throws a NullPointerException naming that child's resource.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.view.ListVoicePlayView;
import com.veldato.maiduidui.view.LogLinearLayout;
import com.veldato.maiduidui.view.RecommendSourceView;

public final class ItemRecommendTopicVoiceBinding implements ViewBinding {
  /**
   * Same instance as logView, because both come from the single cast of the root in bind.
   */
  @NonNull
  private final LogLinearLayout rootView;

  @NonNull
  public final View lineBig;

  @NonNull
  public final View lineDefault;

  @NonNull
  public final LogLinearLayout logView;

  @NonNull
  public final RecommendSourceView sourceView;

  @NonNull
  public final ListVoicePlayView voicePlayView;

  private ItemRecommendTopicVoiceBinding(@NonNull LogLinearLayout rootView,
      @NonNull View lineBig, @NonNull View lineDefault, @NonNull LogLinearLayout logView,
      @NonNull RecommendSourceView sourceView, @NonNull ListVoicePlayView voicePlayView) {
    this.rootView = rootView;
    this.lineBig = lineBig;
    this.lineDefault = lineDefault;
    this.logView = logView;
    this.sourceView = sourceView;
    this.voicePlayView = voicePlayView;
  }

  @Override
  @NonNull
  public LogLinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent and no attaching, so the root gets no parent-derived layout
   * parameters. The caller adds the returned root to a container itself.
   */
  @NonNull
  public static ItemRecommendTopicVoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecommendTopicVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only guides layout parameters here. Attachment happens separately below, so
    // passing true with a null parent fails with a NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_recommend_topic_voice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecommendTopicVoiceBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.line_big;
      View lineBig = ViewBindings.findChildViewById(rootView, id);
      if (lineBig == null) {
        break missingId;
      }

      id = R.id.line_default;
      View lineDefault = ViewBindings.findChildViewById(rootView, id);
      if (lineDefault == null) {
        break missingId;
      }

      // The root needs no lookup because it is the logView. A root of any other type fails this
      // cast with ClassCastException before the remaining children are checked.
      LogLinearLayout logView = (LogLinearLayout) rootView;

      id = R.id.source_view;
      RecommendSourceView sourceView = ViewBindings.findChildViewById(rootView, id);
      if (sourceView == null) {
        break missingId;
      }

      // This is the last check. If all four children are found, the loop-free block falls through
      // to construction. Otherwise id keeps R.id.voicePlayView for the error message.
      id = R.id.voicePlayView;
      ListVoicePlayView voicePlayView = ViewBindings.findChildViewById(rootView, id);
      if (voicePlayView == null) {
        break missingId;
      }

      return new ItemRecommendTopicVoiceBinding((LogLinearLayout) rootView, lineBig, lineDefault,
          logView, sourceView, voicePlayView);
    }
    // The message uses the full resource name of the missing child. For example, if source_view is
    // absent, the message ends in the package:id/source_view form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
