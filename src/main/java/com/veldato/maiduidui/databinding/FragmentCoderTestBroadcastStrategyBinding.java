/*
 * Binds a FrameLayout-rooted layout to two buttons, an editable text field and a title text view.
 * inflate creates the tree and hands it to bind, which resolves all four children by ID and throws
 * NullPointerException naming the first one it cannot find.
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

//@formatter:off
public final class FragmentCoderTestBroadcastStrategyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnResetServerConfig;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final EditText tvConfigInfo;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind constructs instances, passing views already checked against null.
   */
  private FragmentCoderTestBroadcastStrategyBinding(@NonNull FrameLayout rootView,
      @NonNull Button btnResetServerConfig, @NonNull Button btnSave,
      @NonNull EditText tvConfigInfo, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnResetServerConfig = btnResetServerConfig;
    this.btnSave = btnSave;
    this.tvConfigInfo = tvConfigInfo;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCoderTestBroadcastStrategyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCoderTestBroadcastStrategyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout root for bind to search; parent only provides
    // layout params.
    View root = inflater.inflate(R.layout.fragment_coder_test_broadcast_strategy, parent, false);
    if (attachToParent) {
      // When attachToParent is true the parent must be non-null, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCoderTestBroadcastStrategyBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still set to the ID just searched. If btnSave is missing,
    // id is R.id.btnSave, tvConfigInfo and tvTitle are skipped, and that name appears in the
    // exception.
    missingId: {
      id = R.id.btnResetServerConfig;
      Button btnResetServerConfig = ViewBindings.findChildViewById(rootView, id);
      if (btnResetServerConfig == null) {
        break missingId;
      }
      id = R.id.btnSave;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }
      id = R.id.tvConfigInfo;
      EditText tvConfigInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvConfigInfo == null) {
        break missingId;
      }
      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new FragmentCoderTestBroadcastStrategyBinding((FrameLayout) rootView,
          btnResetServerConfig, btnSave, tvConfigInfo, tvTitle);
    }
    // Turns the failing numeric ID into its resource name so the exception text identifies the
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
//@formatter:on
