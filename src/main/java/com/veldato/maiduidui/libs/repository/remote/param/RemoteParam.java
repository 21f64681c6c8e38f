/*
 * Base of the request params, holding per-request state kept apart from the serialized fields: two
 * HK text flags, a general extraData slot, and three older slots for log sequence, metadata and
 * position. Every field is transient, so serializers that honour that modifier skip them. Every
 * accessor is final, so subclasses cannot change how the values are stored. Defaults are false,
 * null and 0 until a setter runs.
 */
package com.veldato.maiduidui.libs.repository.remote.param;

import org.jetbrains.annotations.Nullable;

public abstract class RemoteParam {


    /** 是否转换成HK */
    private transient boolean isTransformHKText;

    /**
     * 传递给服务端的text是否转换成HK
     */
    private transient boolean isRequestTransformHKText;


    /**
     * 临时存放可以传递给下一个请求的数据的
     */
    @Nullable
    private transient Object extraData;

    /**
     * 迁移遗留代码，临时存放logValueSeq的数据
     *
     * @deprecated 迁移遗留代码，后续应该逐步删除，建议使用统一使用extraData字段进行传值
     */
    @Deprecated
    @Nullable
    private transient String logValueSeq;

    /**
     * 迁移遗留代码，临时存放MetaData的数据
     *
     * @deprecated 迁移遗留代码，后续应该逐步删除，建议使用统一使用extraData字段进行传值
     */
    @Deprecated
    @Nullable
    private transient String metaData;

    /**
     * 迁移遗留代码，position
     *
     * @deprecated 迁移遗留代码，后续应该逐步删除，建议使用统一使用extraData字段进行传值
     */
    @Deprecated
    private transient int position;


    /**
     * Returns the untyped slot as stored; callers cast it to whatever type the producer put there,
     * and a mismatch fails only at the cast.
     */
    @Nullable
    public final Object getExtraData() {
        return this.extraData;
    }

    @Nullable
    public final String getLogValueSeq() {
        return this.logValueSeq;
    }

    @Nullable
    public final String getMetaData() {
        return this.metaData;
    }

    public final int getPosition() {
        return this.position;
    }

    /** 传递给服务端的text是否转换成HK */
    public final boolean isRequestTransformHKText() {
        return this.isRequestTransformHKText;
    }

    /** 是否转换成HK */
    public final boolean isTransformHKText() {
        return this.isTransformHKText;
    }

    /**
     * Overwrites any earlier value; nothing here chains or merges extra data across requests.
     */
    public final void setExtraData(@Nullable Object param) {
        this.extraData = param;
    }

    public final void setLogValueSeq(@Nullable String param) {
        this.logValueSeq = param;
    }

    public final void setMetaData(@Nullable String param) {
        this.metaData = param;
    }

    public final void setPosition(int param) {
        this.position = param;
    }

    public final void setRequestTransformHKText(boolean param) {
        this.isRequestTransformHKText = param;
    }

    public final void setTransformHKText(boolean param) {
        this.isTransformHKText = param;
    }
}
