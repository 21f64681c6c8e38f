/*
 * Binds fragment_web_test: a LinearLayout root with a button, the tv_web_info TextView and a
 * WebView. inflate creates the tree and passes it to bind. bind looks up the three children in
 * that order and returns a holder only if all exist; otherwise it throws with the resource name of
 * the first missing id.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;

public final class FragmentWebTestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnOpenWebDialog;

  @NonNull
  public final TextView tvWebInfo;

  /**
   * Holds the WebView from the layout; this class only stores the reference and sets no WebView
   * options.
   */
  @NonNull
  public final WebView webview;

  private FragmentWebTestBinding(@NonNull LinearLayout rootView, @NonNull Button btnOpenWebDialog,
      @NonNull TextView tvWebInfo, @NonNull WebView webview) {
    this.rootView = rootView;
    this.btnOpenWebDialog = btnOpenWebDialog;
    this.tvWebInfo = tvWebInfo;
    this.webview = webview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWebTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWebTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach set to false returns the layout root for bind; when attachToParent is true the root
    // is added to parent afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_web_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWebTestBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_open_web_dialog;
      Button btnOpenWebDialog = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenWebDialog == null) {
        break missingId;
      }

      id = R.id.tv_web_info;
      TextView tvWebInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvWebInfo == null) {
        break missingId;
      }

      id = R.id.webview;
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      return new FragmentWebTestBinding((LinearLayout) rootView, btnOpenWebDialog, tvWebInfo,
          webview);
    }
    // Reached only by a break, with id left at the failed lookup, for example R.id.webview if only
    // the WebView is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
