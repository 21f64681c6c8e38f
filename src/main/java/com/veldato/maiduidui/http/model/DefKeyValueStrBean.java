/*
 * Holds a nullable uuid and value pair, built through the static Companion.create factory or
 * through the setters. toString prints both fields, showing null where one is unset.
 */
package com.veldato.maiduidui.http.model;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class DefKeyValueStrBean {
    @NotNull
    public static final Companion Companion = new Companion(null);
    @Nullable
    private String uuid;
    @Nullable
    private String value;

    /**
     * The only instance is the static Companion field. It is made through the public constructor
     * that takes a DefaultConstructorMarker, which the field passes as null and which just calls
     * the private constructor.
     */
    public static final class Companion {
        private Companion() {
        }

        @NotNull
        public final DefKeyValueStrBean create(@Nullable String uuid, @Nullable String value) {
            DefKeyValueStrBean bean = new DefKeyValueStrBean();
            bean.setUuid(uuid);
            bean.setValue(value);
            return bean;
        }

        public /* synthetic */ Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }

    @Nullable
    public final String getUuid() {
        return this.uuid;
    }

    @Nullable
    public final String getValue() {
        return this.value;
    }

    public final void setUuid(@Nullable String str) {
        this.uuid = str;
    }

    public final void setValue(@Nullable String str) {
        this.value = str;
    }

    @Override
    @NotNull
    public String toString() {
        return "DefKeyValueStrBean(uuid=" + this.uuid + ", value=" + this.value + ')';
    }
}
