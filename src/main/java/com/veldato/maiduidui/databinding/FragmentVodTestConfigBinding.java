/*
 * Gives typed access to the fragment_vod_test_config views under a LinearLayout root: an
 * AlphaAdVodPlayView, four buttons whose ids name pause, play, resume and stop, the layout_xlog
 * LinearLayout and the text_log TextView. Both inflate overloads lead into bind. bind looks up
 * each of the seven children by id and returns a holder only when every one exists; otherwise it
 * throws with the first missing id.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.view.AlphaAdVodPlayView;

public final class FragmentVodTestConfigBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AlphaAdVodPlayView alphaAdView;

  @NonNull
  public final Button btnAdPause;

  @NonNull
  public final Button btnAdPlay;

  @NonNull
  public final Button btnAdResume;

  @NonNull
  public final Button btnAdStop;

  @NonNull
  public final LinearLayout layoutXlog;

  @NonNull
  public final TextView textLog;

  /**
   * Private; bind is the only caller, and only after every lookup has returned non-null.
   */
  private FragmentVodTestConfigBinding(@NonNull LinearLayout rootView,
      @NonNull AlphaAdVodPlayView alphaAdView, @NonNull Button btnAdPause,
      @NonNull Button btnAdPlay, @NonNull Button btnAdResume, @NonNull Button btnAdStop,
      @NonNull LinearLayout layoutXlog, @NonNull TextView textLog) {
    this.rootView = rootView;
    this.alphaAdView = alphaAdView;
    this.btnAdPause = btnAdPause;
    this.btnAdPlay = btnAdPlay;
    this.btnAdResume = btnAdResume;
    this.btnAdStop = btnAdStop;
    this.layoutXlog = layoutXlog;
    this.textLog = textLog;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVodTestConfigBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching, so the root's own layout params from the XML are
    // ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVodTestConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here so the inflater returns the layout root; when attachToParent is
    // true the root is added to parent afterwards, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_vod_test_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVodTestConfigBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The labelled block lets any failed lookup jump straight to the error code below, with id
      // still naming the view that was not found.
      id = R.id.alpha_ad_view;
      AlphaAdVodPlayView alphaAdView = ViewBindings.findChildViewById(rootView, id);
      if (alphaAdView == null) {
        break missingId;
      }

      id = R.id.btn_ad_pause;
      Button btnAdPause = ViewBindings.findChildViewById(rootView, id);
      if (btnAdPause == null) {
        break missingId;
      }

      id = R.id.btn_ad_play;
      Button btnAdPlay = ViewBindings.findChildViewById(rootView, id);
      if (btnAdPlay == null) {
        break missingId;
      }

      id = R.id.btn_ad_resume;
      Button btnAdResume = ViewBindings.findChildViewById(rootView, id);
      if (btnAdResume == null) {
        break missingId;
      }

      id = R.id.btn_ad_stop;
      Button btnAdStop = ViewBindings.findChildViewById(rootView, id);
      if (btnAdStop == null) {
        break missingId;
      }

      id = R.id.layout_xlog;
      LinearLayout layoutXlog = ViewBindings.findChildViewById(rootView, id);
      if (layoutXlog == null) {
        break missingId;
      }

      id = R.id.text_log;
      TextView textLog = ViewBindings.findChildViewById(rootView, id);
      if (textLog == null) {
        break missingId;
      }

      return new FragmentVodTestConfigBinding((LinearLayout) rootView, alphaAdView, btnAdPause,
          btnAdPlay, btnAdResume, btnAdStop, layoutXlog, textLog);
    }
    // Only reached by a break; for example, a layout without btn_ad_stop yields a message ending
    // in that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
