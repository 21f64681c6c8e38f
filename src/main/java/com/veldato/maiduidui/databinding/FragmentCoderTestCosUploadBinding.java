/*
 * Binds a FrameLayout-rooted layout to a button, an image view and a text view, all required.
 * inflate builds the tree and calls bind, which finds the three children by ID and returns a
 * binding only when none is missing.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;

//@formatter:off
public final class FragmentCoderTestCosUploadBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnTest1;

  @NonNull
  public final ImageView ivTest;

  @NonNull
  public final TextView tvContent;

  /**
   * Private; bind supplies three views it has already null-checked.
   */
  private FragmentCoderTestCosUploadBinding(@NonNull FrameLayout rootView,
      @NonNull Button btnTest1, @NonNull ImageView ivTest, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.btnTest1 = btnTest1;
    this.ivTest = ivTest;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCoderTestCosUploadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCoderTestCosUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false yields the layout root itself; parent affects only layout params at this
    // point.
    View root = inflater.inflate(R.layout.fragment_coder_test_cos_upload, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent or addView throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCoderTestCosUploadBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before every lookup, so on break it names the absent child; with ivTest
    // missing, tvContent is never looked up and the message reports ivTest.
    missingId: {
      id = R.id.btnTest1;
      Button btnTest1 = ViewBindings.findChildViewById(rootView, id);
      if (btnTest1 == null) {
        break missingId;
      }
      id = R.id.ivTest;
      ImageView ivTest = ViewBindings.findChildViewById(rootView, id);
      if (ivTest == null) {
        break missingId;
      }
      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // Assumes the layout root is a FrameLayout; otherwise this cast throws ClassCastException.
      return new FragmentCoderTestCosUploadBinding((FrameLayout) rootView, btnTest1, ivTest,
          tvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
//@formatter:on
