/*
 * Passes lifecycle events to a PreAdCollectionController: ON_RESUME calls onResume and ON_DESTROY
 * calls onDestroy, and every other event is ignored. Calls made for the catch-all event do
 * nothing.
 */
package com.veldato.maiduidui.viewcontroller;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class PreAdCollectionController_LifecycleAdapter implements GeneratedAdapter {
    public final PreAdCollectionController mReceiver;

    public PreAdCollectionController_LifecycleAdapter(PreAdCollectionController receiver) {
        this.mReceiver = receiver;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        if (onAny) {
            return;
        }

        if (event == Lifecycle.Event.ON_RESUME) {
            // With no logger each matching event always calls through; with a logger, the call
            // goes ahead only when approveCall allows it for that method name.
            if (!hasLogger || logger.approveCall("onResume", 1)) {
                this.mReceiver.onResume();
            }

            return;
        }

        if (event == Lifecycle.Event.ON_DESTROY) {
            if (!hasLogger || logger.approveCall("onDestroy", 1)) {
                this.mReceiver.onDestroy();
            }
        }
    }
}
