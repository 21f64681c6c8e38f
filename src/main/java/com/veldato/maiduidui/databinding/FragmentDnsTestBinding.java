/*
 * Binds the fragment_dns_test layout into one object with typed, non-null fields: a ScrollView
 * root holding six buttons and two text views. Either inflate overload builds the view tree and
 * passes the root to bind. bind looks up each child by id and creates the object only when all
 * eight are found. Callers then reach the widgets through the fields, and the root through
 * getRoot.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;

public final class FragmentDnsTestBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnDnsGet;

  @NonNull
  public final Button btnDnsTest;

  @NonNull
  public final Button btnMddAppend;

  @NonNull
  public final Button btnMddCheck;

  @NonNull
  public final Button btnMddDnsGet;

  @NonNull
  public final Button btnMddTest;

  @NonNull
  public final TextView textLog;

  @NonNull
  public final TextView textLog2;

  /**
   * Private, so every instance comes from bind after each of the eight views has been found
   * non-null.
   */
  private FragmentDnsTestBinding(@NonNull ScrollView rootView, @NonNull Button btnDnsGet,
      @NonNull Button btnDnsTest, @NonNull Button btnMddAppend, @NonNull Button btnMddCheck,
      @NonNull Button btnMddDnsGet, @NonNull Button btnMddTest, @NonNull TextView textLog,
      @NonNull TextView textLog2) {
    this.rootView = rootView;
    this.btnDnsGet = btnDnsGet;
    this.btnDnsTest = btnDnsTest;
    this.btnMddAppend = btnMddAppend;
    this.btnMddCheck = btnMddCheck;
    this.btnMddDnsGet = btnMddDnsGet;
    this.btnMddTest = btnMddTest;
    this.textLog = textLog;
    this.textLog2 = textLog2;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDnsTestBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is not attached and gets no layout params from a container.
    // The caller must place getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDnsTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and adds the root by hand below. The parent is
    // still passed so the root's layout params are made for it. If attachToParent is true and
    // parent is null, parent.addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_dns_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDnsTestBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so when one lookup returns null the break leaves id naming
    // that view, and later views are never searched. For example, if btn_mdd_check is absent, the
    // first three lookups succeed and the fourth breaks with id = R.id.btn_mdd_check.
    missingId: {
      id = R.id.btn_dns_get;
      Button btnDnsGet = ViewBindings.findChildViewById(rootView, id);
      if (btnDnsGet == null) {
        break missingId;
      }

      id = R.id.btn_dns_test;
      Button btnDnsTest = ViewBindings.findChildViewById(rootView, id);
      if (btnDnsTest == null) {
        break missingId;
      }

      id = R.id.btn_mdd_append;
      Button btnMddAppend = ViewBindings.findChildViewById(rootView, id);
      if (btnMddAppend == null) {
        break missingId;
      }

      id = R.id.btn_mdd_check;
      Button btnMddCheck = ViewBindings.findChildViewById(rootView, id);
      if (btnMddCheck == null) {
        break missingId;
      }

      id = R.id.btn_mdd_dns_get;
      Button btnMddDnsGet = ViewBindings.findChildViewById(rootView, id);
      if (btnMddDnsGet == null) {
        break missingId;
      }

      id = R.id.btn_mdd_test;
      Button btnMddTest = ViewBindings.findChildViewById(rootView, id);
      if (btnMddTest == null) {
        break missingId;
      }

      id = R.id.text_log;
      TextView textLog = ViewBindings.findChildViewById(rootView, id);
      if (textLog == null) {
        break missingId;
      }

      id = R.id.text_log2;
      TextView textLog2 = ViewBindings.findChildViewById(rootView, id);
      if (textLog2 == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded. The cast throws ClassCastException if the
      // view given to bind is not a ScrollView.
      return new FragmentDnsTestBinding((ScrollView) rootView, btnDnsGet, btnDnsTest, btnMddAppend,
          btnMddCheck, btnMddDnsGet, btnMddTest, textLog, textLog2);
    }
    // Turns the failing id into its full resource name, in package:id/name form, so the exception
    // message names the missing view, such as text_log2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
