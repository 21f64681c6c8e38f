/*
 * Routes lifecycle events from the owning activity to ActivityMessageChannel's annotated onResume
 * and onDestroy methods by direct calls, in the generated-adapter form that androidx lifecycle
 * uses.
 */
package com.veldato.maiduidui.flutter.business;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class ActivityMessageChannel_LifecycleAdapter implements GeneratedAdapter {

    public final ActivityMessageChannel mReceiver;

    public ActivityMessageChannel_LifecycleAdapter(ActivityMessageChannel receiver) {
        this.mReceiver = receiver;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // ON_ANY dispatches are skipped, because the receiver declares no method for them.
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_RESUME) {
            // With a logger present, approveCall lets each method run at most once per dispatch,
            // so a method reached through more than one path is not called twice.
            if (!hasLogger || logger.approveCall("onResume", 1)) {
                mReceiver.onResume();
            }
            return;
        }
        if (event == Lifecycle.Event.ON_DESTROY) {
            if (!hasLogger || logger.approveCall("onDestroy", 1)) {
                mReceiver.onDestroy();
            }
            return;
        }
    }
}
