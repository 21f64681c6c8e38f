/*
 * Checks that the trace start button still updates the label after the fragment's view is rebuilt.
 * The fragment is added to a real activity, then detached and attached again so its view is
 * destroyed and created anew. The button on the new view is clicked, and the label on that view
 * must read the started text. Tracing is stopped after the test if it is still running.
 */
package com.veldato.maiduidui.fragment;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.veldato.maiduidui.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.common.MethodTracer;

@RunWith(RobolectricTestRunner.class)
public class FragmentSkinTestTest {

    @After
    public void stopTrace() {
        if (MethodTracer.isTracing()) {
            MethodTracer.stopTracing();
        }
    }

    @Test
    public void aRecreatedViewShowsTheTraceStarted() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FragmentManager fm = activity.getSupportFragmentManager();
        FragmentSkinTest fragment = new FragmentSkinTest();
        fm.beginTransaction().add(android.R.id.content, fragment).commitNow();
        // The page leaves and comes back: its view is destroyed and created again.
        fm.beginTransaction().detach(fragment).commitNow();
        fm.beginTransaction().attach(fragment).commitNow();

        fragment.requireView().findViewById(R.id.btn_start_trace).performClick();

        TextView label = fragment.requireView().findViewById(R.id.tv_trace_log);
        assertEquals("已开始", label.getText().toString());
    }
}
