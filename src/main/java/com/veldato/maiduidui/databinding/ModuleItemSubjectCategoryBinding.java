/*
 * Binds a layout whose LinearLayout root contains a SubjectCategoryView located by id. inflate
 * builds the tree and calls bind. bind either returns a binding with both views non-null or throws
 * a NullPointerException naming the id it could not find, so callers never see a partly filled
 * binding.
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
import com.veldato.maiduidui.view.SubjectCategoryView;

public final class ModuleItemSubjectCategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SubjectCategoryView subjectCategoryView;

  private ModuleItemSubjectCategoryBinding(@NonNull LinearLayout rootView,
      @NonNull SubjectCategoryView subjectCategoryView) {
    this.rootView = rootView;
    this.subjectCategoryView = subjectCategoryView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleItemSubjectCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleItemSubjectCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent with false yields layout params sized for that container without
    // attaching. The addView below requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.module_item_subject_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleItemSubjectCategoryBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips the return and reaches the error path, with id holding the
    // id that failed.
    missingId: {
      id = R.id.subject_category_view;
      // Looks beneath the root for the id and yields null when nothing matches.
      SubjectCategoryView subjectCategoryView = ViewBindings.findChildViewById(rootView, id);
      if (subjectCategoryView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed in is not a LinearLayout.
      return new ModuleItemSubjectCategoryBinding((LinearLayout) rootView, subjectCategoryView);
    }
    // Resolves the numeric id to its package:id/entry name for a readable message, for example one
    // ending in id/subject_category_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
