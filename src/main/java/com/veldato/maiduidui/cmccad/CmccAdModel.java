/*
 * Holds one ad record read from JSON, with fields from the top-level object and from the first
 * entry of its "actsList" array. The Companion's fromJson builds the record through the mask
 * constructor, which leaves requestId empty for the caller to set later with setRequestId. The
 * class also provides value-style equality, hashing and copying across all nine fields. Every
 * field except requestId is final, so requestId is the only state that can change after
 * construction.
 */
package com.veldato.maiduidui.cmccad;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONArray;
import org.json.JSONObject;

public final class CmccAdModel {

    /**
     * These eight fields are nullable and final; fromJson leaves the five act fields null when no
     * first act object exists.
     */
    @Nullable
    public final String sessionId;
    @Nullable
    public final String contactId;
    @Nullable
    public final String creativeType;
    @Nullable
    public final String adPosType;
    @Nullable
    public final String actId;
    @Nullable
    public final String goUrl;
    @Nullable
    public final String adUrl;
    @Nullable
    public final String uid;
    /**
     * This is the only mutable field and must never be null: hashCode calls requestId.hashCode()
     * with no null check. Because it is transient, Java serialization skips it.
     */
    @NotNull
    public transient String requestId;
    @NotNull
    public static final Companion companion = new Companion(null);

    /**
     * The constructor stores the arguments as given, with no checks and no defaults; the mask
     * constructor below is the one that fills in requestId.
     */
    public CmccAdModel(@Nullable String sessionId, @Nullable String contactId, @Nullable String creativeType, @Nullable String adPosType, @Nullable String actId, @Nullable String goUrl, @Nullable String adUrl, @Nullable String uid, @NotNull String requestId) {
        super();
        this.sessionId = sessionId;
        this.contactId = contactId;
        this.creativeType = creativeType;
        this.adPosType = adPosType;
        this.actId = actId;
        this.goUrl = goUrl;
        this.adUrl = adUrl;
        this.uid = uid;
        this.requestId = requestId;
    }

    @Nullable
    public final String component1() {
        return this.sessionId;
    }

    @Nullable
    public final String component2() {
        return this.contactId;
    }

    @Nullable
    public final String component3() {
        return this.creativeType;
    }

    @Nullable
    public final String component4() {
        return this.adPosType;
    }

    @Nullable
    public final String component5() {
        return this.actId;
    }

    @Nullable
    public final String component6() {
        return this.goUrl;
    }

    @Nullable
    public final String component7() {
        return this.adUrl;
    }

    @Nullable
    public final String component8() {
        return this.uid;
    }

    @NotNull
    public final String component9() {
        return this.requestId;
    }

    /**
     * Builds a new model from the nine values exactly as passed; to keep some of the current
     * values, use copy$default.
     */
    @NotNull
    public final CmccAdModel copy(@Nullable String sessionId, @Nullable String contactId, @Nullable String creativeType, @Nullable String adPosType, @Nullable String actId, @Nullable String goUrl, @Nullable String adUrl, @Nullable String uid, @NotNull String requestId) {
        return new CmccAdModel(sessionId, contactId, creativeType, adPosType, actId, goUrl, adUrl, uid, requestId);
    }

    /**
     * Each set bit in mask makes the matching argument be replaced by this model's own value, from
     * bit 1 for sessionId through bit 256 for requestId. For example, mask 3 keeps sessionId and
     * contactId from model and uses the passed arguments for the other seven fields.
     */
    public static CmccAdModel copy$default(CmccAdModel model, String sessionId, String contactId, String creativeType, String adPosType, String actId, String goUrl, String adUrl, String uid, String requestId, int mask, Object marker) {
        if ((mask & 1) != 0) {
            sessionId = model.sessionId;
        }

        if ((mask & 2) != 0) {
            contactId = model.contactId;
        }

        if ((mask & 4) != 0) {
            creativeType = model.creativeType;
        }

        if ((mask & 8) != 0) {
            adPosType = model.adPosType;
        }

        if ((mask & 16) != 0) {
            actId = model.actId;
        }

        if ((mask & 32) != 0) {
            goUrl = model.goUrl;
        }

        if ((mask & 64) != 0) {
            adUrl = model.adUrl;
        }

        if ((mask & 128) != 0) {
            uid = model.uid;
        }

        if ((mask & 256) != 0) {
            requestId = model.requestId;
        }

        return model.copy(sessionId, contactId, creativeType, adPosType, actId, goUrl, adUrl, uid, requestId);
    }

    /**
     * The label for sessionId in this string is "rzzzid", the same key fromJson reads it from.
     */
    @NotNull
    public String toString() {
        return "CmccAdModel(rzzzid=" + this.sessionId + ", contactId=" + this.contactId + ", creativeType=" + this.creativeType + ", adPosType=" + this.adPosType + ", actId=" + this.actId + ", goUrl=" + this.goUrl + ", adUrl=" + this.adUrl + ", uid=" + this.uid + ", requestId=" + this.requestId + ")";
    }

    /**
     * Folds the fields in declaration order as result = (result + hash) * 31, with a null field
     * adding 0. For example, if all eight nullable fields are null, result stays 0 at every step
     * and the final value equals requestId.hashCode().
     */
    public int hashCode() {
        String value = this.sessionId;
        int result = (value != null ? value.hashCode() : 0) * 31;
        value = this.contactId;
        result = (result + (value != null ? value.hashCode() : 0)) * 31;
        value = this.creativeType;
        result = (result + (value != null ? value.hashCode() : 0)) * 31;
        value = this.adPosType;
        result = (result + (value != null ? value.hashCode() : 0)) * 31;
        value = this.actId;
        result = (result + (value != null ? value.hashCode() : 0)) * 31;
        value = this.goUrl;
        result = (result + (value != null ? value.hashCode() : 0)) * 31;
        value = this.adUrl;
        result = (result + (value != null ? value.hashCode() : 0)) * 31;
        value = this.uid;
        return ((result + (value != null ? value.hashCode() : 0)) * 31) + this.requestId.hashCode();
    }

    /**
     * Returns true for the same reference and false for any object that is not a CmccAdModel.
     * Otherwise it compares all nine fields with null-safe equality, requestId included. Two
     * models parsed from the same JSON therefore stop being equal once setRequestId changes one of
     * them.
     */
    public boolean equals(@Nullable Object other) {
        if (this != other) {
            if (other instanceof CmccAdModel) {
                CmccAdModel model = (CmccAdModel) other;
                if (!Intrinsics.areEqual(this.sessionId, model.sessionId)) {
                    return false;
                }

                if (!Intrinsics.areEqual(this.contactId, model.contactId)) {
                    return false;
                }

                if (!Intrinsics.areEqual(this.creativeType, model.creativeType)) {
                    return false;
                }

                if (!Intrinsics.areEqual(this.adPosType, model.adPosType)) {
                    return false;
                }

                if (!Intrinsics.areEqual(this.actId, model.actId)) {
                    return false;
                }

                if (!Intrinsics.areEqual(this.goUrl, model.goUrl)) {
                    return false;
                }

                if (!Intrinsics.areEqual(this.adUrl, model.adUrl)) {
                    return false;
                }

                if (!Intrinsics.areEqual(this.uid, model.uid)) {
                    return false;
                }

                if (!Intrinsics.areEqual(this.requestId, model.requestId)) {
                    return false;
                }
            } else {
                return false;
            }
        }

        return true;
    }

    @NotNull
    public final String getRequestId() {
        return this.requestId;
    }

    /**
     * Nothing checks for null at runtime here, but hashCode depends on this value never being
     * null.
     */
    public final void setRequestId(@NotNull String requestId) {
        this.requestId = requestId;
    }

    /**
     * When bit 256 of mask is set, the passed requestId is ignored and the field starts as an
     * empty string; the other mask bits have no effect here.
     */
    public CmccAdModel(String sessionId, String contactId, String creativeType, String adPosType, String actId, String goUrl, String adUrl, String uid, String requestId, int mask, DefaultConstructorMarker marker) {
        this(sessionId, contactId, creativeType, adPosType, actId, goUrl, adUrl, uid, (mask & 256) != 0 ? "" : requestId);
    }

    @Nullable
    public final String getSessionId() {
        return this.sessionId;
    }

    @Nullable
    public final String getContactId() {
        return this.contactId;
    }

    @Nullable
    public final String getCreativeType() {
        return this.creativeType;
    }

    @Nullable
    public final String getAdPosType() {
        return this.adPosType;
    }

    @Nullable
    public final String getActId() {
        return this.actId;
    }


    @Nullable
    public final String getGoUrl() {
        return this.goUrl;
    }

    @Nullable
    public final String getAdUrl() {
        return this.adUrl;
    }

    @Nullable
    public final String getUid() {
        return this.uid;
    }

    public static final class Companion {
        public Companion() {
            super();
        }

        /**
         * Only element 0 of "actsList" is read. If the array is missing or its first element is
         * not an object, creativeType, adPosType, actId, goUrl and adUrl all stay null.
         */
        @NotNull
        public final CmccAdModel fromJson(@NotNull JSONObject json, @Nullable String uid) {
            JSONArray acts = json.optJSONArray("actsList");
            JSONObject act = acts != null ? acts.optJSONObject(0) : null;
            // optString returns an empty string for a missing key, so sessionId and contactId are
            // never null on this path. The same holds for any act field whose key is missing while
            // the act object exists.
            String sessionId = json.optString("rzzzid");
            String contactId = json.optString("contactId");
            String creativeType;
            if (act != null) {
                creativeType = act.optString("creativeType");
            } else {
                creativeType = null;
            }

            String adPosType;
            if (act != null) {
                adPosType = act.optString("adPosType");
            } else {
                adPosType = null;
            }

            String actId;
            if (act != null) {
                actId = act.optString("actId");
            } else {
                actId = null;
            }

            String goUrl;
            if (act != null) {
                goUrl = act.optString("goUrl");
            } else {
                goUrl = null;
            }

            String adUrl;
            if (act != null) {
                adUrl = act.optString("adUrl");
            } else {
                adUrl = null;
            }

            // Mask 256 passes requestId through the mask constructor, so the returned model's
            // requestId is empty until setRequestId is called.
            return new CmccAdModel(sessionId, contactId, creativeType, adPosType, actId, goUrl, adUrl, uid, (String) null, 256, (DefaultConstructorMarker) null);
        }

        /**
         * Only delegates to the no-argument constructor; the marker argument is not read.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
