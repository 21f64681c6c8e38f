/*
 * Wraps the fragment_coder_test_post_component layout, exposing an EditText, three buttons, a
 * result TextView and three post component views as typed final fields next to the FrameLayout
 * root. Both inflate overloads load the layout and pass the root to bind. bind finds the eight
 * children by ID in a fixed order and constructs the object only once all are present. Otherwise
 * it throws a NullPointerException carrying the resource name of the first child it failed to
 * find.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.view.post.component.PostGuessComponentView;
import com.veldato.maiduidui.view.post.component.PostQuestionComponentView;
import com.veldato.maiduidui.view.post.component.PostVoteComponentView;

public final class FragmentCoderTestPostComponentBinding implements ViewBinding {
  /**
   * Layout root returned by getRoot; bind casts the given view to FrameLayout, so another root
   * class throws ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnSaveTransformCache;

  @NonNull
  public final Button btnTestDialog;

  @NonNull
  public final Button btnTransformText;

  @NonNull
  public final EditText etText;

  @NonNull
  public final TextView tvTransformResult;

  @NonNull
  public final PostGuessComponentView vGuessComponent;

  @NonNull
  public final PostQuestionComponentView vQuestionComponent;

  @NonNull
  public final PostVoteComponentView vVoteComponent;

  /**
   * Called only from bind, and only with views that were each found, so no field is ever null.
   */
  private FragmentCoderTestPostComponentBinding(@NonNull FrameLayout rootView,
      @NonNull Button btnSaveTransformCache, @NonNull Button btnTestDialog,
      @NonNull Button btnTransformText, @NonNull EditText etText,
      @NonNull TextView tvTransformResult, @NonNull PostGuessComponentView vGuessComponent,
      @NonNull PostQuestionComponentView vQuestionComponent,
      @NonNull PostVoteComponentView vVoteComponent) {
    this.rootView = rootView;
    this.btnSaveTransformCache = btnSaveTransformCache;
    this.btnTestDialog = btnTestDialog;
    this.btnTransformText = btnTransformText;
    this.etText = etText;
    this.tvTransformResult = tvTransformResult;
    this.vGuessComponent = vGuessComponent;
    this.vQuestionComponent = vQuestionComponent;
    this.vVoteComponent = vVoteComponent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCoderTestPostComponentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root's layout_ attributes are not resolved
    // against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCoderTestPostComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only for building the root's layout params; attaching is left to the next
    // lines.
    View root = inflater.inflate(R.layout.fragment_coder_test_post_component, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCoderTestPostComponentBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so that, after a break, it names the child that was missing.
    int id;
    // Lookups stop at the first null: if etText is absent, the three buttons are found first, the
    // break fires at etText, and the later views are never looked up.
    missingId: {
      id = R.id.btnSaveTransformCache;
      Button btnSaveTransformCache = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveTransformCache == null) {
        break missingId;
      }

      id = R.id.btnTestDialog;
      Button btnTestDialog = ViewBindings.findChildViewById(rootView, id);
      if (btnTestDialog == null) {
        break missingId;
      }

      id = R.id.btnTransformText;
      Button btnTransformText = ViewBindings.findChildViewById(rootView, id);
      if (btnTransformText == null) {
        break missingId;
      }

      id = R.id.etText;
      EditText etText = ViewBindings.findChildViewById(rootView, id);
      if (etText == null) {
        break missingId;
      }

      id = R.id.tvTransformResult;
      TextView tvTransformResult = ViewBindings.findChildViewById(rootView, id);
      if (tvTransformResult == null) {
        break missingId;
      }

      // The three component lookups need views of these exact classes under their IDs; a mismatch
      // fails with ClassCastException on assignment, not with the missing-view message.
      id = R.id.vGuessComponent;
      PostGuessComponentView vGuessComponent = ViewBindings.findChildViewById(rootView, id);
      if (vGuessComponent == null) {
        break missingId;
      }

      id = R.id.vQuestionComponent;
      PostQuestionComponentView vQuestionComponent = ViewBindings.findChildViewById(rootView, id);
      if (vQuestionComponent == null) {
        break missingId;
      }

      id = R.id.vVoteComponent;
      PostVoteComponentView vVoteComponent = ViewBindings.findChildViewById(rootView, id);
      if (vVoteComponent == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; this is the one path that returns.
      return new FragmentCoderTestPostComponentBinding((FrameLayout) rootView,
          btnSaveTransformCache, btnTestDialog, btnTransformText, etText, tvTransformResult,
          vGuessComponent, vQuestionComponent, vVoteComponent);
    }
    // The local missingId shares its name with the block label, which Java allows since labels and
    // variables live in separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
