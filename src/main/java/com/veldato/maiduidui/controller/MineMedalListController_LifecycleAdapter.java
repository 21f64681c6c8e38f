/*
 * Routes lifecycle events to MineMedalListController: ON_CREATE goes to onCreated with the owner,
 * ON_RESUME to onResume and ON_DESTROY to onDestroy, and every other event is ignored.
 */
package com.veldato.maiduidui.controller;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class MineMedalListController_LifecycleAdapter implements GeneratedAdapter {
    public final MineMedalListController mReceiver;

    public MineMedalListController_LifecycleAdapter(MineMedalListController receiver) {
        this.mReceiver = receiver;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // The any-event pass does nothing, since no receiver method handles every event.
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_RESUME) {
            // With a logger present, approveCall decides whether the method runs for this
            // dispatch; with none, the method is always called.
            if (!hasLogger || logger.approveCall("onResume", 1)) {
                mReceiver.onResume();
            }
            return;
        }
        if (event == Lifecycle.Event.ON_CREATE) {
            if (!hasLogger || logger.approveCall("onCreated", 2)) {
                mReceiver.onCreated(owner);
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
