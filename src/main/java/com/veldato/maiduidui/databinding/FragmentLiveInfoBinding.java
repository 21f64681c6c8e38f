/*
 * Binds the fragment_live_info layout, whose root is a RelativeLayout, to typed fields so callers
 * can reach its child views without repeated lookups. A caller either uses inflate, which builds
 * the tree, optionally adds it to a parent and passes it to bind, or calls bind directly on a tree
 * it already has. bind resolves each required child by id and builds the binding only when all are
 * found. Otherwise it throws, naming the first id it could not find.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;

public final class FragmentLiveInfoBinding implements ViewBinding {
    /**
     * Root of the inflated tree, returned by getRoot; it is the same object as rootLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView imgChangeScreen;

    @NonNull
    public final ImageView imgExit;

    @NonNull
    public final ImageView imgRestoreScreen;

    @NonNull
    public final LinearLayout layoutEmpty;

    @NonNull
    public final ListView listview;

    /**
     * Not looked up by id: bind fills it by casting the root view, so it can never be reported
     * missing.
     */
    @NonNull
    public final RelativeLayout rootLayout;

    /**
     * Still a ViewStub at bind time; once a ViewStub inflates, it removes itself from its parent,
     * so this reference then no longer points at a view in the tree.
     */
    @NonNull
    public final ViewStub viewStubLog;

    @NonNull
    public final View viewTop;

    /**
     * Private, so bind is the only way to create a binding, and no field can receive null.
     */
    private FragmentLiveInfoBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgChangeScreen,
            @NonNull ImageView imgExit, @NonNull ImageView imgRestoreScreen,
            @NonNull LinearLayout layoutEmpty, @NonNull ListView listview,
            @NonNull RelativeLayout rootLayout, @NonNull ViewStub viewStubLog,
            @NonNull View viewTop) {
        this.rootView = rootView;
        this.imgChangeScreen = imgChangeScreen;
        this.imgExit = imgExit;
        this.imgRestoreScreen = imgRestoreScreen;
        this.layoutEmpty = layoutEmpty;
        this.listview = listview;
        this.rootLayout = rootLayout;
        this.viewStubLog = viewStubLog;
        this.viewTop = viewTop;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentLiveInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the layout_ attributes on the root take effect only once it
        // is added to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentLiveInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates unattached so that bind receives the layout root rather than the parent;
        // a non-null parent still supplies layout params for the root.
        View root = inflater.inflate(R.layout.fragment_live_info, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true; a null parent makes this
            // call throw a NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentLiveInfoBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing id leaves the block and is reported.
        int id;
        missingId: {
            id = R.id.img_change_screen;
            ImageView imgChangeScreen = ViewBindings.findChildViewById(rootView, id);
            if (imgChangeScreen == null) {
                break missingId;
            }

            id = R.id.img_exit;
            ImageView imgExit = ViewBindings.findChildViewById(rootView, id);
            if (imgExit == null) {
                break missingId;
            }

            id = R.id.img_restore_screen;
            ImageView imgRestoreScreen = ViewBindings.findChildViewById(rootView, id);
            if (imgRestoreScreen == null) {
                break missingId;
            }

            id = R.id.layoutEmpty;
            LinearLayout layoutEmpty = ViewBindings.findChildViewById(rootView, id);
            if (layoutEmpty == null) {
                break missingId;
            }

            id = R.id.listview;
            ListView listview = ViewBindings.findChildViewById(rootView, id);
            if (listview == null) {
                break missingId;
            }

            // This cast throws ClassCastException if the root is not a RelativeLayout, and no
            // binding is returned.
            RelativeLayout rootLayout = (RelativeLayout) rootView;

            id = R.id.view_stub_log;
            ViewStub viewStubLog = ViewBindings.findChildViewById(rootView, id);
            if (viewStubLog == null) {
                break missingId;
            }

            id = R.id.view_top;
            View viewTop = ViewBindings.findChildViewById(rootView, id);
            if (viewTop == null) {
                break missingId;
            }

            return new FragmentLiveInfoBinding((RelativeLayout) rootView, imgChangeScreen, imgExit,
                    imgRestoreScreen, layoutEmpty, listview, rootLayout, viewStubLog, viewTop);
        }
        // Reached only through a break, so id holds the child that was not found; for example, it
        // is R.id.listview if the first four lookups succeeded.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
