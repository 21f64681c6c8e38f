/*
 * Binds the post detail voice layout: a QMUILinearLayout root, also exposed as layoutTopVoice,
 * plus an animated voice image and a voice play view. inflate inflates the layout, optionally
 * attaches it, and hands the root to bind. bind casts the root, then finds the two children by id
 * in order. It throws on the first one that is missing.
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
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.veldato.maiduidui.view.ListVoicePlayView;
import com.veldato.maiduidui.view.VoiceSVGAImage;

public final class LayoutItemPostDetialVoiceBinding implements ViewBinding {
  @NonNull
  private final QMUILinearLayout rootView;

  /**
   * Same instance as rootView; bind uses the one cast root for both.
   */
  @NonNull
  public final QMUILinearLayout layoutTopVoice;

  @NonNull
  public final VoiceSVGAImage svgVoice;

  @NonNull
  public final ListVoicePlayView voicePlayView;

  private LayoutItemPostDetialVoiceBinding(@NonNull QMUILinearLayout rootView,
      @NonNull QMUILinearLayout layoutTopVoice, @NonNull VoiceSVGAImage svgVoice,
      @NonNull ListVoicePlayView voicePlayView) {
    this.rootView = rootView;
    this.layoutTopVoice = layoutTopVoice;
    this.svgVoice = svgVoice;
    this.voicePlayView = voicePlayView;
  }

  @Override
  @NonNull
  public QMUILinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemPostDetialVoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemPostDetialVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is attached separately below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_item_post_detial_voice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemPostDetialVoiceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs inside the block but before the lookups, so a wrong root type throws
      // ClassCastException rather than the missing-view error.
      QMUILinearLayout layoutTopVoice = (QMUILinearLayout) rootView;

      // The resource id is svg_voice while the field is svgVoice; a missing view is reported under
      // the resource name.
      id = R.id.svg_voice;
      VoiceSVGAImage svgVoice = ViewBindings.findChildViewById(rootView, id);
      if (svgVoice == null) {
        break missingId;
      }

      id = R.id.voicePlayView;
      ListVoicePlayView voicePlayView = ViewBindings.findChildViewById(rootView, id);
      if (voicePlayView == null) {
        break missingId;
      }

      return new LayoutItemPostDetialVoiceBinding((QMUILinearLayout) rootView, layoutTopVoice,
          svgVoice, voicePlayView);
    }
    // Example: if svg_voice is found but voicePlayView is not, id still holds R.id.voicePlayView
    // and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
