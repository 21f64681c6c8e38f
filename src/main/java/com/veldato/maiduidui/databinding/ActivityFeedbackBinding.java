/*
 * Binds the feedback form, a ScrollView holding a text field, an image list, counters, a submit
 * button and an included top bar. inflate creates the tree and hands it to bind, which resolves
 * seven child ids in order. The included top bar is wrapped in its own CommonTopBarBinding rather
 * than kept as a plain View. The binding is constructed only after every step succeeds, so all
 * fields are non-null, and a missing child causes a NullPointerException that names its id.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;

public final class ActivityFeedbackBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final RecyclerView rcvImg;

  /**
   * This field holds a nested binding built from the included top-bar view, not the view itself.
   */
  @NonNull
  public final CommonTopBarBinding topLayout;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvPicNum;

  private ActivityFeedbackBinding(@NonNull ScrollView rootView, @NonNull Button btnSubmit,
      @NonNull EditText etContent, @NonNull LinearLayout layoutContent,
      @NonNull RecyclerView rcvImg, @NonNull CommonTopBarBinding topLayout,
      @NonNull TextView tvNum, @NonNull TextView tvPicNum) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.etContent = etContent;
    this.layoutContent = layoutContent;
    this.rcvImg = rcvImg;
    this.topLayout = topLayout;
    this.tvNum = tvNum;
    this.tvPicNum = tvPicNum;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching happens by hand next, and it requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackBinding bind(@NonNull View rootView) {
    int id;
    // Every step assigns id before its lookup, so when a null result breaks out, id names the
    // missing child for the message after the block.
    missingId: {
      id = R.id.btn_submit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.et_content;
      EditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.layout_content;
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.rcv_img;
      RecyclerView rcvImg = ViewBindings.findChildViewById(rootView, id);
      if (rcvImg == null) {
        break missingId;
      }

      // top_layout is found as a plain View because only its id is checked here; its inner views
      // are resolved by CommonTopBarBinding.bind.
      id = R.id.top_layout;
      View topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }
      // Any exception thrown while binding the included bar propagates straight out of this method
      // and skips the missing-id message below; since this runs before the tv_num and tv_pic_num
      // lookups, a failure here is raised before those two are checked.
      CommonTopBarBinding binding_topLayout = CommonTopBarBinding.bind(topLayout);

      id = R.id.tv_num;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tv_pic_num;
      TextView tvPicNum = ViewBindings.findChildViewById(rootView, id);
      if (tvPicNum == null) {
        break missingId;
      }

      // All seven steps succeeded; the cast throws ClassCastException if the root is not a
      // ScrollView.
      return new ActivityFeedbackBinding((ScrollView) rootView, btnSubmit, etContent, layoutContent,
          rcvImg, binding_topLayout, tvNum, tvPicNum);
    }
    // getResourceName converts the failing numeric id into its readable name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
