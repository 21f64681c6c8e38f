/*
 * Binds the fragment_skin_test layout, whose root is a ScrollView, to eighteen required children,
 * each kept in a public final field: eleven Buttons, one LinearLayout, two FrameLayouts and four
 * TextViews. Callers reach it through one of two inflate overloads, or through bind on a tree they
 * inflated themselves. Every path ends in bind, which resolves each id in a fixed order. bind
 * returns a fully populated binding or throws a NullPointerException naming the first id it could
 * not find.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;

public final class FragmentSkinTestBinding implements ViewBinding {
    /**
     * Root view. bind searches only the root's children for ids, so this ScrollView is reached
     * only through getRoot and is never looked up.
     */
    @NonNull
    private final ScrollView rootView;

    /**
     * Eleven Button fields follow, in the same order as the constructor parameters and the lookups
     * in bind. Adding a view means keeping all three lists in step.
     */
    @NonNull
    public final Button btnCantoneseTest;

    @NonNull
    public final Button btnChangeLocalNight;

    @NonNull
    public final Button btnChangeLocalNightNo;

    @NonNull
    public final Button btnChangeLocalSys;

    @NonNull
    public final Button btnChangeNightNo;

    @NonNull
    public final Button btnChangeNightYes;

    @NonNull
    public final Button btnChangeSys;

    @NonNull
    public final Button btnNetTest;

    @NonNull
    public final Button btnRecreate;

    @NonNull
    public final Button btnStartTrace;

    @NonNull
    public final Button btnStopTrace;

    /**
     * Container views. Each must carry its id in the XML or bind fails, whether or not any caller
     * uses the field.
     */
    @NonNull
    public final LinearLayout layoutSkinRoot;

    @NonNull
    public final FrameLayout layoutSkinWrapper;

    @NonNull
    public final FrameLayout skinLayout;

    /**
     * Text views, assigned once in the constructor. Because the fields are final, a new binding is
     * needed whenever the layout is inflated again.
     */
    @NonNull
    public final TextView textCalenderLog;

    @NonNull
    public final TextView textSkinInfo;

    @NonNull
    public final TextView textSkinInfoTest;

    @NonNull
    public final TextView tvTraceLog;

    /**
     * Private, so instances come only from bind, which ensures every argument was found. The
     * constructor itself does no null checks.
     */
    private FragmentSkinTestBinding(@NonNull ScrollView rootView,
            @NonNull Button btnCantoneseTest, @NonNull Button btnChangeLocalNight,
            @NonNull Button btnChangeLocalNightNo, @NonNull Button btnChangeLocalSys,
            @NonNull Button btnChangeNightNo, @NonNull Button btnChangeNightYes,
            @NonNull Button btnChangeSys, @NonNull Button btnNetTest, @NonNull Button btnRecreate,
            @NonNull Button btnStartTrace, @NonNull Button btnStopTrace,
            @NonNull LinearLayout layoutSkinRoot, @NonNull FrameLayout layoutSkinWrapper,
            @NonNull FrameLayout skinLayout, @NonNull TextView textCalenderLog,
            @NonNull TextView textSkinInfo, @NonNull TextView textSkinInfoTest,
            @NonNull TextView tvTraceLog) {
        this.rootView = rootView;
        this.btnCantoneseTest = btnCantoneseTest;
        this.btnChangeLocalNight = btnChangeLocalNight;
        this.btnChangeLocalNightNo = btnChangeLocalNightNo;
        this.btnChangeLocalSys = btnChangeLocalSys;
        this.btnChangeNightNo = btnChangeNightNo;
        this.btnChangeNightYes = btnChangeNightYes;
        this.btnChangeSys = btnChangeSys;
        this.btnNetTest = btnNetTest;
        this.btnRecreate = btnRecreate;
        this.btnStartTrace = btnStartTrace;
        this.btnStopTrace = btnStopTrace;
        this.layoutSkinRoot = layoutSkinRoot;
        this.layoutSkinWrapper = layoutSkinWrapper;
        this.skinLayout = skinLayout;
        this.textCalenderLog = textCalenderLog;
        this.textSkinInfo = textSkinInfo;
        this.textSkinInfoTest = textSkinInfoTest;
        this.tvTraceLog = tvTraceLog;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSkinTestBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSkinTestBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches directly; parent is used only for layout params. attachToParent
        // true with a null parent fails on addView.
        View root = inflater.inflate(R.layout.fragment_skin_test, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSkinTestBinding bind(@NonNull View rootView) {
        int id;
        // Labeled block: a failed lookup breaks out with id still set to the view being searched,
        // skipping every later lookup. With two views missing, only the earlier one is reported,
        // for example btn_cantonese_test before tv_trace_log.
        missingId: {
            id = R.id.btn_cantonese_test;
            // Each cast relies on the class given in the layout. A view with this id but a
            // different class raises ClassCastException rather than the missing-view error.
            Button btnCantoneseTest = (Button) ViewBindings.findChildViewById(rootView, id);
            if (btnCantoneseTest == null) {
                break missingId;
            }

            id = R.id.btn_change_local_night;
            Button btnChangeLocalNight = (Button) ViewBindings.findChildViewById(rootView, id);
            if (btnChangeLocalNight == null) {
                break missingId;
            }

            id = R.id.btn_change_local_night_no;
            Button btnChangeLocalNightNo = (Button) ViewBindings.findChildViewById(rootView, id);
            if (btnChangeLocalNightNo == null) {
                break missingId;
            }

            id = R.id.btn_change_local_sys;
            Button btnChangeLocalSys = (Button) ViewBindings.findChildViewById(rootView, id);
            if (btnChangeLocalSys == null) {
                break missingId;
            }

            id = R.id.btn_change_night_no;
            Button btnChangeNightNo = (Button) ViewBindings.findChildViewById(rootView, id);
            if (btnChangeNightNo == null) {
                break missingId;
            }

            id = R.id.btn_change_night_yes;
            Button btnChangeNightYes = (Button) ViewBindings.findChildViewById(rootView, id);
            if (btnChangeNightYes == null) {
                break missingId;
            }

            id = R.id.btn_change_sys;
            Button btnChangeSys = (Button) ViewBindings.findChildViewById(rootView, id);
            if (btnChangeSys == null) {
                break missingId;
            }

            id = R.id.btn_net_test;
            Button btnNetTest = (Button) ViewBindings.findChildViewById(rootView, id);
            if (btnNetTest == null) {
                break missingId;
            }

            id = R.id.btn_recreate;
            Button btnRecreate = (Button) ViewBindings.findChildViewById(rootView, id);
            if (btnRecreate == null) {
                break missingId;
            }

            id = R.id.btn_start_trace;
            Button btnStartTrace = (Button) ViewBindings.findChildViewById(rootView, id);
            if (btnStartTrace == null) {
                break missingId;
            }

            id = R.id.btn_stop_trace;
            Button btnStopTrace = (Button) ViewBindings.findChildViewById(rootView, id);
            if (btnStopTrace == null) {
                break missingId;
            }

            // findChildViewById searches all descendants of rootView, not only its direct
            // children. A match nested inside another container is found the same way as a direct
            // child.
            id = R.id.layout_skin_root;
            LinearLayout layoutSkinRoot = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutSkinRoot == null) {
                break missingId;
            }

            id = R.id.layout_skin_wrapper;
            FrameLayout layoutSkinWrapper = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutSkinWrapper == null) {
                break missingId;
            }

            id = R.id.skin_layout;
            FrameLayout skinLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (skinLayout == null) {
                break missingId;
            }

            id = R.id.text_calender_log;
            TextView textCalenderLog = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textCalenderLog == null) {
                break missingId;
            }

            id = R.id.text_skin_info;
            TextView textSkinInfo = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textSkinInfo == null) {
                break missingId;
            }

            id = R.id.text_skin_info_test;
            TextView textSkinInfoTest = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textSkinInfoTest == null) {
                break missingId;
            }

            id = R.id.tv_trace_log;
            TextView tvTraceLog = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTraceLog == null) {
                break missingId;
            }

            // Reached only when all eighteen lookups succeed. The cast of the root to ScrollView
            // is the last check and throws ClassCastException for any other root type.
            return new FragmentSkinTestBinding((ScrollView) rootView, btnCantoneseTest,
                    btnChangeLocalNight, btnChangeLocalNightNo, btnChangeLocalSys, btnChangeNightNo,
                    btnChangeNightYes, btnChangeSys, btnNetTest, btnRecreate, btnStartTrace,
                    btnStopTrace, layoutSkinRoot, layoutSkinWrapper, skinLayout, textCalenderLog,
                    textSkinInfo, textSkinInfoTest, tvTraceLog);
        }
        // Converts the numeric id kept from the failed step into its package:type/entry resource
        // name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
