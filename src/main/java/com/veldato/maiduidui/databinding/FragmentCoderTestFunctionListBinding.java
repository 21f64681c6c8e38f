/*
 * Wraps the fragment_coder_test_function_list layout so its seven required child views can be
 * reached as typed final fields next to the FrameLayout root. Both inflate overloads load the
 * layout and then hand the root to bind. bind looks up every child by ID and builds the object
 * only if all of them are found. A layout lacking any of those IDs therefore fails at creation
 * with a NullPointerException naming the first missing ID, not later when a field is used.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.view.FollowUpItemView;

public final class FragmentCoderTestFunctionListBinding implements ViewBinding {
  /**
   * Layout root returned by getRoot; bind casts the given view to FrameLayout, so a root of
   * another class throws ClassCastException there.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnTest;

  @NonNull
  public final Button btnTestBrowseMissionMda;

  @NonNull
  public final Button btnTestBrowseMissionTopic;

  @NonNull
  public final EditText etBrowseMissionTarget;

  @NonNull
  public final FollowUpItemView vFollowUpItemView1;

  @NonNull
  public final FollowUpItemView vFollowUpItemView2;

  @NonNull
  public final FollowUpItemView vFollowUpItemView3;

  private FragmentCoderTestFunctionListBinding(@NonNull FrameLayout rootView,
      @NonNull Button btnTest, @NonNull Button btnTestBrowseMissionMda,
      @NonNull Button btnTestBrowseMissionTopic, @NonNull EditText etBrowseMissionTarget,
      @NonNull FollowUpItemView vFollowUpItemView1, @NonNull FollowUpItemView vFollowUpItemView2,
      @NonNull FollowUpItemView vFollowUpItemView3) {
    this.rootView = rootView;
    this.btnTest = btnTest;
    this.btnTestBrowseMissionMda = btnTestBrowseMissionMda;
    this.btnTestBrowseMissionTopic = btnTestBrowseMissionTopic;
    this.etBrowseMissionTarget = etBrowseMissionTarget;
    this.vFollowUpItemView1 = vFollowUpItemView1;
    this.vFollowUpItemView2 = vFollowUpItemView2;
    this.vFollowUpItemView3 = vFollowUpItemView3;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCoderTestFunctionListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's own layout_ attributes are not turned into layout
    // params against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCoderTestFunctionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build the root's layout params from
    // parent without adding it; the add, when wanted, happens just below.
    View root = inflater.inflate(R.layout.fragment_coder_test_function_list, parent, false);
    if (attachToParent) {
      // Runs only when attaching, so parent must be non-null whenever attachToParent is true, or
      // this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCoderTestFunctionListBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress; after a break it still names the view that came back
    // null, and the message below reports it.
    int id;
    // Lookups run in field order and stop at the first null; if btnTest and vFollowUpItemView3
    // were both absent, only btnTest's ID would be reported.
    missingId: {
      id = R.id.btnTest;
      Button btnTest = ViewBindings.findChildViewById(rootView, id);
      if (btnTest == null) {
        break missingId;
      }

      id = R.id.btnTestBrowseMissionMda;
      Button btnTestBrowseMissionMda = ViewBindings.findChildViewById(rootView, id);
      if (btnTestBrowseMissionMda == null) {
        break missingId;
      }

      id = R.id.btnTestBrowseMissionTopic;
      Button btnTestBrowseMissionTopic = ViewBindings.findChildViewById(rootView, id);
      if (btnTestBrowseMissionTopic == null) {
        break missingId;
      }

      id = R.id.etBrowseMissionTarget;
      EditText etBrowseMissionTarget = ViewBindings.findChildViewById(rootView, id);
      if (etBrowseMissionTarget == null) {
        break missingId;
      }

      // The three lookups below expect FollowUpItemView instances under these IDs; a view of
      // another class under one of them fails with ClassCastException on assignment.
      id = R.id.vFollowUpItemView1;
      FollowUpItemView vFollowUpItemView1 = ViewBindings.findChildViewById(rootView, id);
      if (vFollowUpItemView1 == null) {
        break missingId;
      }

      id = R.id.vFollowUpItemView2;
      FollowUpItemView vFollowUpItemView2 = ViewBindings.findChildViewById(rootView, id);
      if (vFollowUpItemView2 == null) {
        break missingId;
      }

      id = R.id.vFollowUpItemView3;
      FollowUpItemView vFollowUpItemView3 = ViewBindings.findChildViewById(rootView, id);
      if (vFollowUpItemView3 == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; this is the one path that returns.
      return new FragmentCoderTestFunctionListBinding((FrameLayout) rootView, btnTest,
          btnTestBrowseMissionMda, btnTestBrowseMissionTopic, etBrowseMissionTarget,
          vFollowUpItemView1, vFollowUpItemView2, vFollowUpItemView3);
    }
    // Turns the numeric ID into its full resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
