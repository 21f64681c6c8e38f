/*
 * Forwards Android lifecycle events to a SystemMessageChannel. ON_RESUME calls its onResume and
 * ON_DESTROY calls its onDestroy, each only when there is no MethodCallsLogger or the logger
 * approves the call. Every other event, and any call made with onAny set, does nothing.
 */
package com.veldato.maiduidui.flutter.business;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class SystemMessageChannel_LifecycleAdapter implements GeneratedAdapter {

    public final SystemMessageChannel mReceiver;

    public SystemMessageChannel_LifecycleAdapter(SystemMessageChannel receiver) {
        mReceiver = receiver;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event,
            boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // Calls made with onAny set have nothing to run here; the receiver is invoked only on the
        // specific-event call.
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_RESUME) {
            // With a logger present, approveCall decides whether the named method runs for this
            // event; without one the method always runs.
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
