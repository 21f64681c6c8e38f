/*
 * Inflates the fragment_kotlin_lab layout and, once the view exists, finds the status text and the
 * login button and stores both in fields. A click on the button writes the auth_failed string into
 * the status text. Every lifecycle override first calls the Fragment method, then reports the
 * event to the Sensors Data FragmentTrackHelper, so the view-created report comes after the click
 * listener is set.
 */
package com.veldato.maiduidui.kotlinlab;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class KotlinLabFragment extends Fragment {
    @NotNull
    private static final String TAG = "LoginFragment";

    @NotNull
    public static final Companion Companion = new Companion(null);

    // These will be initialized in onViewCreated
    private Button loginButton;
    private TextView statusTextView;


    @Override
    @SensorsDataInstrumented
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        // Throws at once if the framework hands in a null view.
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        View findViewById = view.findViewById(R.id.status_text_view);
        // If the layout lacks this ID, findViewById returns null and this check throws here rather
        // than at first use.
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        statusTextView = (TextView) findViewById;
        View findViewById2 = view.findViewById(R.id.login_button);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
        this.loginButton = (Button)findViewById2;

        Button button = loginButton;
        // The button was checked non-null just above, so this branch, which would throw
        // UninitializedPropertyAccessException, cannot run here.
        if (button == null) {
            Intrinsics.throwUninitializedPropertyAccessException("loginButton");
            button = null;
        }
        // The listener reads statusTextView at click time, not when it is registered.
        button.setOnClickListener(v -> {
           Intrinsics.checkNotNullParameter(this, "this$0");
            TextView textView = this.statusTextView;
            if (textView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("statusTextView");
                textView = null;
            }
            // requireContext throws IllegalStateException if the fragment is no longer attached
            // when the click arrives.
            String string = requireContext().getString(R.string.auth_failed);
            textView.setText(string);
            // The click is reported to analytics only after the text has been updated.
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself; the container is passed so layout parameters resolve against it.
        return inflater.inflate(R.layout.fragment_kotlin_lab, container, false);
    }

    @SensorsDataInstrumented
    @Override
    public void onHiddenChanged(boolean p1) {
        super.onHiddenChanged(p1);
        FragmentTrackHelper.trackOnHiddenChanged(this, p1);
    }

    @SensorsDataInstrumented
    @Override
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @SensorsDataInstrumented
    @Override
    public void onResume() {
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @SensorsDataInstrumented
    @Override
    public void setUserVisibleHint(boolean p1) {
        super.setUserVisibleHint(p1);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, p1);
    }

    public static final class Companion {
        public Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }


}
