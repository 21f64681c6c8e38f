/*
 * Binds the header row from R.layout.item_live_info_head, a LinearLayout with views for a logo, a
 * name, info text and expandable text. The inflate overloads create the row and hand it to bind.
 * bind looks up the seven children in a fixed order and returns a binding only when each is found;
 * otherwise it throws a NullPointerException naming the first id not found.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.CircleImageView;
import com.veldato.maiduidui.common.view.ExpandInfoView;
import com.veldato.maiduidui.common.view.ExpandableTextView;

public final class ItemLiveInfoHeadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * expandCollapse and expandableText are found from the row root, not from inside expandTextView.
   * They can therefore sit anywhere below the root, as long as their ids match.
   */
  @NonNull
  public final ExpandInfoView expandCollapse;

  /**
   * The views under these ids must be of the declared classes, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final ExpandableTextView expandTextView;

  @NonNull
  public final TextView expandableText;

  @NonNull
  public final TextView headInfo;

  @NonNull
  public final CircleImageView headLogo;

  @NonNull
  public final TextView headName;

  @NonNull
  public final LinearLayout itemMainLayout;

  private ItemLiveInfoHeadBinding(@NonNull LinearLayout rootView,
      @NonNull ExpandInfoView expandCollapse, @NonNull ExpandableTextView expandTextView,
      @NonNull TextView expandableText, @NonNull TextView headInfo,
      @NonNull CircleImageView headLogo, @NonNull TextView headName,
      @NonNull LinearLayout itemMainLayout) {
    this.rootView = rootView;
    this.expandCollapse = expandCollapse;
    this.expandTextView = expandTextView;
    this.expandableText = expandableText;
    this.headInfo = headInfo;
    this.headLogo = headLogo;
    this.headName = headName;
    this.itemMainLayout = itemMainLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveInfoHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, since addView is called on it. Inflating
   * with attachToRoot false keeps the returned view as the row, which bind expects.
   */
  @NonNull
  public static ItemLiveInfoHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_live_info_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveInfoHeadBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id still set, for the error below.
    int id;
    missingId: {
      id = R.id.expand_collapse;
      ExpandInfoView expandCollapse = ViewBindings.findChildViewById(rootView, id);
      if (expandCollapse == null) {
        break missingId;
      }

      id = R.id.expand_text_view;
      ExpandableTextView expandTextView = ViewBindings.findChildViewById(rootView, id);
      if (expandTextView == null) {
        break missingId;
      }

      // expandable_text is bound as a plain TextView, so any TextView subclass satisfies it.
      id = R.id.expandable_text;
      TextView expandableText = ViewBindings.findChildViewById(rootView, id);
      if (expandableText == null) {
        break missingId;
      }

      id = R.id.headInfo;
      TextView headInfo = ViewBindings.findChildViewById(rootView, id);
      if (headInfo == null) {
        break missingId;
      }

      id = R.id.headLogo;
      CircleImageView headLogo = ViewBindings.findChildViewById(rootView, id);
      if (headLogo == null) {
        break missingId;
      }

      id = R.id.headName;
      TextView headName = ViewBindings.findChildViewById(rootView, id);
      if (headName == null) {
        break missingId;
      }

      // Looked up last. If both headName and itemMainLayout are missing, the error names headName,
      // the first missing id reached.
      id = R.id.itemMainLayout;
      LinearLayout itemMainLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemMainLayout == null) {
        break missingId;
      }

      // All seven views were found, so the row root is cast to LinearLayout for the constructor.
      return new ItemLiveInfoHeadBinding((LinearLayout) rootView, expandCollapse, expandTextView,
          expandableText, headInfo, headLogo, headName, itemMainLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
