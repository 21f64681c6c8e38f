/*
 * Binds the fragment_live_svga_test_list layout: a LinearLayout root with two Buttons, two
 * EditTexts and a RecyclerView. inflate creates the tree and passes it to bind, which resolves the
 * five children by ID in order and either returns a binding holding all of them or throws with the
 * first missing ID's name.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;

public final class FragmentLiveSvgaTestListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnClear;

  @NonNull
  public final Button btnLoad;

  @NonNull
  public final EditText editNum;

  @NonNull
  public final EditText editText;

  @NonNull
  public final RecyclerView recycleView;

  private FragmentLiveSvgaTestListBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnClear, @NonNull Button btnLoad, @NonNull EditText editNum,
      @NonNull EditText editText, @NonNull RecyclerView recycleView) {
    this.rootView = rootView;
    this.btnClear = btnClear;
    this.btnLoad = btnLoad;
    this.editNum = editNum;
    this.editText = editText;
    this.recycleView = recycleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLiveSvgaTestListBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent with attachToParent false, so parent is never touched and no parent
    // LayoutParams are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLiveSvgaTestListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached so the layout root is what bind receives; the addView below
    // attaches it only when asked.
    View root = inflater.inflate(R.layout.fragment_live_svga_test_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLiveSvgaTestListBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its ID first, so breaking out after, say, a missing edit_text leaves id
    // as R.id.edit_text and skips the recycle_view lookup.
    missingId: {
      id = R.id.btn_clear;
      Button btnClear = ViewBindings.findChildViewById(rootView, id);
      if (btnClear == null) {
        break missingId;
      }

      id = R.id.btn_load;
      Button btnLoad = ViewBindings.findChildViewById(rootView, id);
      if (btnLoad == null) {
        break missingId;
      }

      id = R.id.edit_num;
      EditText editNum = ViewBindings.findChildViewById(rootView, id);
      if (editNum == null) {
        break missingId;
      }

      id = R.id.edit_text;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.recycle_view;
      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      // All five children are non-null here, matching the @NonNull fields; the root cast requires
      // a LinearLayout top element.
      return new FragmentLiveSvgaTestListBinding((LinearLayout) rootView, btnClear, btnLoad,
          editNum, editText, recycleView);
    }
    // getResourceName converts the int ID to its resource name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
