/*
 * Binds the view_post_voice layout: its root LinearLayout and a single ListVoicePlayView child
 * located by ID. inflate creates the tree and delegates to bind, and bind can also be called
 * directly on an existing tree. If the child cannot be found, bind throws an exception that names
 * the missing ID instead of returning a binding.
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
import com.veldato.maiduidui.view.ListVoicePlayView;

public final class ViewPostVoiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Guaranteed non-null once construction succeeds, because bind throws before the constructor
   * runs if the lookup fails.
   */
  @NonNull
  public final ListVoicePlayView voicePlayView;

  private ViewPostVoiceBinding(@NonNull LinearLayout rootView,
      @NonNull ListVoicePlayView voicePlayView) {
    this.rootView = rootView;
    this.voicePlayView = voicePlayView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPostVoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPostVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false, the parent provides only layout parameters. The view is added
    // manually when attachToParent is true, so that case needs a non-null parent.
    View root = inflater.inflate(R.layout.view_post_voice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPostVoiceBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of the labeled block with id still set to R.id.voicePlayView, so
    // the code after the block can report which view was missing.
    missingId: {
      id = R.id.voicePlayView;
      ListVoicePlayView voicePlayView = ViewBindings.findChildViewById(rootView, id);
      if (voicePlayView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here, so a layout whose root has another class throws
      // ClassCastException even when the child exists.
      return new ViewPostVoiceBinding((LinearLayout) rootView, voicePlayView);
    }
    // getResourceName turns the stored numeric ID into its resource name, so the exception message
    // names the view instead of showing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
