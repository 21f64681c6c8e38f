/*
 * Passes lifecycle events from the owner to VodPlayCollectionController; only ON_RESUME is
 * delivered, as a call to onResume.
 */
package com.veldato.maiduidui.viewcontroller;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class VodPlayCollectionController_LifecycleAdapter implements GeneratedAdapter {
    public final VodPlayCollectionController mReceiver;

    public VodPlayCollectionController_LifecycleAdapter(VodPlayCollectionController receiver) {
        this.mReceiver = receiver;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event,
            boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_RESUME) {
            // With a logger present, onResume runs only if approveCall allows it, so one dispatch
            // never calls it twice.
            if (!hasLogger || logger.approveCall("onResume", 1)) {
                mReceiver.onResume();
            }
        }
    }
}
