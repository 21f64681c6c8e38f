/*
 * Shared empty param for calls that send no fields; the static getInstance and
 * Companion.getInstance both return the same stored object.
 */
package com.veldato.maiduidui.libs.repository.remote.param;

import org.jetbrains.annotations.NotNull;

/**
 * <p>
 * 描述：不需要传递参数
 */
public final class NoneParam extends RemoteParam {


    /**
     * Declared before instance, but Companion.getInstance reads NoneParam.instance only when
     * called, after class initialization has set it.
     */
    @NotNull
    public static final Companion Companion = new Companion();
    @NotNull
    private static final NoneParam instance = new NoneParam();

    /** The shared instance, as the Kotlin callers reach it. */
    @NotNull
    public static NoneParam getInstance() {
        return instance;
    }

    public static final class Companion {
        private Companion() {

        }

        @NotNull
        public final NoneParam getInstance() {
            return NoneParam.instance;
        }
    }
}
