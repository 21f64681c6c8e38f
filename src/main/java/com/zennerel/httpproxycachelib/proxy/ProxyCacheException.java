/*
 * Checked exception for the proxy cache whose messages always end with a fixed version suffix; the
 * cause-only constructor supplies a generic message.
 */
package com.zennerel.httpproxycachelib.proxy;

public class ProxyCacheException extends Exception {
    private static final String LIBRARY_VERSION = ". Version: 1.0";

    public ProxyCacheException(String message) {
        super(message + LIBRARY_VERSION);
    }

    public ProxyCacheException(String message, Throwable cause) {
        super(message + LIBRARY_VERSION, cause);
    }

    public ProxyCacheException(Throwable cause) {
        super("No explanation error" + LIBRARY_VERSION, cause);
    }
}
