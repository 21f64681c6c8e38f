/*
 * Dispatches lifecycle events to the controller: only ON_RESUME reaches
 * ModuleCollectionController.onResume, and any-event calls return at once. When a logger is given,
 * the call runs only if approveCall("onResume", 1) allows it, so the logger can refuse a repeated
 * call.
 */
package com.veldato.maiduidui.viewcontroller;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class ModuleCollectionController_LifecycleAdapter implements GeneratedAdapter {

    public final ModuleCollectionController mReceiver;

    public ModuleCollectionController_LifecycleAdapter(ModuleCollectionController receiver) {
        this.mReceiver = receiver;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_RESUME) {
            if (!hasLogger || logger.approveCall("onResume", 1)) {
                mReceiver.onResume();
            }
        }
    }
}
