package org.vellerio.diagnostics;

import java.util.Map;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Central registry + dispatcher for {@link XmlParseFailure} instances and
 * listeners.
 *
 * <p>Thread-safe via a {@link CopyOnWriteArraySet}: listeners may be added or
 * removed concurrently with {@link #report} invocations.
 *
 * <p><b>Report is fire-and-forget:</b> any {@link RuntimeException} thrown by a
 * listener or while building the failure is swallowed. {@link XmlParseFailure}
 * objects are never null by the time they reach listeners.
 *
 * @see XmlParseFailure
 */
public final class XmlParseFailureReporter {

    /** SPI for sinks that want to observe XML parse failures. */
    public interface Listener {

        /**
         * Called synchronously on the thread that calls report.
         */
        void onXmlParseFailure(XmlParseFailure failure);
    }

    /**
     * One static set is shared by every caller. Adding the same listener twice keeps one entry, so
     * it is notified once.
     */
    private static final CopyOnWriteArraySet<Listener> LISTENERS =
        new CopyOnWriteArraySet<Listener>();

    private XmlParseFailureReporter() {}

    /** Registers {@code listener}. No-op if {@code listener} is {@code null}. */
    public static void addListener(Listener listener) {
        if (listener != null) {
            LISTENERS.add(listener);
        }
    }

    /** Unregisters {@code listener}. No-op if {@code listener} is {@code null}. */
    public static void removeListener(Listener listener) {
        if (listener != null) {
            LISTENERS.remove(listener);
        }
    }

    /**
     * Builds an {@link XmlParseFailure} and dispatches it to every currently
     * registered listener. Listener exceptions are swallowed.
     */
    public static void report(String code, String xmlType, String xml,
                              Throwable exception, Map<String, String> context) {
        // With no listeners registered, the failure is never built, so callers pay almost nothing.
        if (LISTENERS.isEmpty()) {
            return; // fast path: nothing registered
        }
        XmlParseFailure failure;
        try {
            failure = new XmlParseFailure(code, xmlType, xml, exception, context);
        } catch (RuntimeException swallowed) {
            // Never let reporting break the caller.
            return;
        }
        // Iterates a snapshot. A listener added or removed during this loop does not affect this
        // report.
        for (Listener listener : LISTENERS) {
            // One throwing listener does not stop the rest. Only RuntimeException is caught, so an
            // Error still propagates to the caller.
            try {
                listener.onXmlParseFailure(failure);
            } catch (RuntimeException swallowed) {
                // ignored
            }
        }
    }
}
