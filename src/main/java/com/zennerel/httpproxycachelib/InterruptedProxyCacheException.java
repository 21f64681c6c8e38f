package com.zennerel.httpproxycachelib;

import com.zennerel.httpproxycachelib.proxy.ProxyCacheException;

/**
 * A proxy-cache failure caused by the work being interrupted rather than by an error of its own;
 * error handlers tell it apart from other ProxyCacheExceptions.
 */
public class InterruptedProxyCacheException extends ProxyCacheException {
    public InterruptedProxyCacheException(String message) {
        super(message);
    }

    public InterruptedProxyCacheException(String message, Throwable cause) {
        super(message, cause);
    }

    public InterruptedProxyCacheException(Throwable cause) {
        super(cause);
    }
}
