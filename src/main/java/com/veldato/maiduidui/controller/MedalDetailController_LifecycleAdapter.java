/*
 * Routes lifecycle events to the matching annotated methods of one MedalDetailController:
 * ON_CREATE goes to onCreated with the owner, ON_RESUME to onResume and ON_DESTROY to onDestroy,
 * and other events do nothing. A call flagged onAny returns at once, since the controller has no
 * ON_ANY method.
 */
package com.veldato.maiduidui.controller;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

/** GENERATED */
public class MedalDetailController_LifecycleAdapter implements GeneratedAdapter {
    public final MedalDetailController mReceiver;

    public MedalDetailController_LifecycleAdapter(MedalDetailController receiver) {
        this.mReceiver = receiver;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny,
            MethodCallsLogger logger) {
        // A null logger means every matching event calls straight through. When a logger is
        // present, the call runs only if approveCall allows that method name.
        boolean hasLogger = logger != null;
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_RESUME) {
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
