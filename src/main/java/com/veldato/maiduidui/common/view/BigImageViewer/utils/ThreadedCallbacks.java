package com.veldato.maiduidui.common.view.BigImageViewer.utils;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * Wraps a callback interface so that every call reaches the wrapped callback on the main thread:
 * a call made on the main thread runs at once, a call from another thread is posted there.
 */
public final class ThreadedCallbacks implements InvocationHandler {

    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    private final Object target;

    private ThreadedCallbacks(Object target) {
        this.target = target;
    }

    @SuppressWarnings("unchecked")
    public static <T> T create(Class<T> type, T target) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type},
                new ThreadedCallbacks(target));
    }

    @Override
    public Object invoke(Object proxy, final Method method, final Object[] args) throws Throwable {
        if (method.getDeclaringClass() == Object.class) {
            // equals, hashCode and toString answer for the proxy itself.
            switch (method.getName()) {
                case "equals":
                    return proxy == args[0];
                case "hashCode":
                    return System.identityHashCode(proxy);
                default:
                    return "ThreadedCallbacks(" + target + ")";
            }
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            return call(method, args);
        }
        MAIN_HANDLER.post(() -> {
            try {
                call(method, args);
            } catch (Throwable e) {
                throw new RuntimeException(e);
            }
        });
        return null;
    }

    private Object call(Method method, Object[] args) throws Throwable {
        try {
            return method.invoke(target, args);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }
}
