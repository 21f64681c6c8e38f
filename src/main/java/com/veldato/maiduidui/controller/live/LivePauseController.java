/*
 * Coordinates pausing and resuming a live stream through three injected functions, and issues an
 * OwnedPause token for each pause. A pause can be claimed only while a non-blank room key is set,
 * the controller is active and no token is held; each claim bumps launchCounter so that tokens
 * differ. Handing the held token back through requestResume, releaseToken or cancelToken marks a
 * resume as pending. tryResume then resumes only if the token's key still matches roomKey, the
 * controller is active and canResume returns true. Changing the room, clearing or releasing drops
 * the token without resuming.
 */
package com.veldato.maiduidui.controller.live;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

import kotlin.text.StringsKt;

/**
 * 直播流暂停 Helper
 *
 * 持有暂停凭证 OwnedPause，凭证释放且条件满足时恢复直播流
 */
public final class LivePauseController {
    public final Function0<Unit> pauseAction;

    public final Function0<Unit> resumeAction;

    public final Function0<Boolean> canResumeAction;

    public String roomKey;

    public boolean active;

    /**
     * At most one token is held; claimPause refuses to issue another while this is set.
     */
    public OwnedPause owned;

    /**
     * Starts at 0, so the first token gets 1.
     */
    public long launchCounter;

    public boolean pendingResume;

    public LivePauseController(Function0<Unit> pauseLiveStream, Function0<Unit> resumeLiveStream, Function0<Boolean> canResumeLiveStream) {
        Intrinsics.checkNotNullParameter(pauseLiveStream, "pauseLiveStream");
        Intrinsics.checkNotNullParameter(resumeLiveStream, "resumeLiveStream");
        Intrinsics.checkNotNullParameter(canResumeLiveStream, "canResumeLiveStream");
        pauseAction = pauseLiveStream;
        resumeAction = resumeLiveStream;
        canResumeAction = canResumeLiveStream;
    }

    /**
     * 在 roomKey 有效、处于激活状态且尚未持有凭证时，生成新的暂停凭证并暂停直播流
     *
     * @return 新生成的凭证，否则为 null
     */
    public final OwnedPause claimPause() {
        String key = roomKey;
        if (key == null) {
            return null;
        }
        if (!active || owned != null) {
            return null;
        }

        // Pre-increment keeps tokens distinct: successive claims yield 1, 2, 3 and so on.
        long counter = launchCounter += 1;
        OwnedPause token = new OwnedPause(key, counter);
        // The stream is paused before the token is stored, so if pauseAction throws, no token is
        // held.
        pauseAction.invoke();
        owned = token;
        pendingResume = false;
        return token;
    }

    /**
     * 更新 roomKey，变化时清除已持有的凭证；空白值视为 null
     */
    public final void updateRoomKey(String newRoomKey) {
        // The raw argument is compared with the stored, normalized key: with roomKey null, passing
        // a blank string counts as a change and drops the token, while passing the current key
        // keeps it.
        boolean roomDidChanged = !Intrinsics.areEqual(roomKey, newRoomKey);
        if (roomDidChanged) {
            clearOwner();
        }
        roomKey = newRoomKey == null || StringsKt.isBlank(newRoomKey) ? null : newRoomKey;
    }

    public final void requestResume(OwnedPause token) {
        // A token that is not the held one, or that belongs to an earlier room, is ignored and
        // leaves the stream paused.
        if (Intrinsics.areEqual(owned, token) && Intrinsics.areEqual(token.getKey(), roomKey)) {
            pendingResume = true;
            tryResume();
        }
    }

    public final void clearOwner() {
        owned = null;
        pendingResume = false;
    }

    /**
     * Retrying here lets a resume that was requested while suspended happen once the controller is
     * active again.
     */
    public final void enable() {
        active = true;
        tryResume();
    }

    /**
     * 清除凭证和 roomKey，并停用
     */
    public final void release() {
        clearOwner();
        roomKey = null;
        active = false;
    }

    public final void tryResume() {
        OwnedPause token = owned;
        if (token == null) {
            return;
        }
        // All three must hold; otherwise the token and pending flag stay set, so a later enable or
        // requestResume can finish the resume.
        boolean valid = pendingResume && active && Intrinsics.areEqual(token.getKey(), roomKey);
        if (!valid) {
            return;
        }
        boolean canResume = canResumeAction.invoke().booleanValue();
        // When resuming is not allowed, the token is still dropped, leaving the stream paused but
        // free for a new claim.
        if (!canResume) {
            clearOwner();
            return;
        }
        resumeAction.invoke();
        clearOwner();
    }

    public final OwnedPause getOwned() {
        return owned;
    }

    /**
     * forceClear, cancelOwner and resetOwner all just call clearOwner and never resume.
     */
    public final void forceClear() {
        clearOwner();
    }

    public final void cancelOwner() {
        clearOwner();
    }

    /**
     * Unlike release, keeps the token, the pending flag and the room key.
     */
    public final void suspend() {
        active = false;
    }

    /**
     * releaseToken and cancelToken both forward to requestResume, so either one may resume the
     * stream.
     */
    public final void releaseToken(OwnedPause token) {
        Intrinsics.checkNotNullParameter(token, "token");
        requestResume(token);
    }

    public final void resetOwner() {
        clearOwner();
    }

    public final void cancelToken(OwnedPause token) {
        Intrinsics.checkNotNullParameter(token, "token");
        requestResume(token);
    }

    /**
     * Value type compared by room key and launch token; getKey and getRoomKey return the same
     * field, as do getToken and getLaunchToken.
     */
    public static final class OwnedPause {
        public final String roomKey;
        public final long launchToken;

        public OwnedPause(String roomKey, long launchToken) {
            Intrinsics.checkNotNullParameter(roomKey, "roomKey");
            this.roomKey = roomKey;
            this.launchToken = launchToken;
        }

        public final String getRoomKey() {
            return roomKey;
        }

        public final long getLaunchToken() {
            return launchToken;
        }

        public final OwnedPause copy(String roomKey, long launchToken) {
            Intrinsics.checkNotNullParameter(roomKey, "roomKey");
            return new OwnedPause(roomKey, launchToken);
        }

        /**
         * Bit 1 of mask keeps the current room key and bit 2 keeps the current token; mask 3
         * yields an equal copy.
         */
        public static /* synthetic */ OwnedPause copy$default(OwnedPause ownedPause, String roomKey, long launchToken, int mask, Object unused) {
            if ((mask & 1) != 0) {
                roomKey = ownedPause.roomKey;
            }
            if ((mask & 2) != 0) {
                launchToken = ownedPause.launchToken;
            }
            return ownedPause.copy(roomKey, launchToken);
        }

        public final long getToken() {
            return launchToken;
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof OwnedPause)) {
                return false;
            }
            OwnedPause rhs = (OwnedPause) other;
            if (!Intrinsics.areEqual(roomKey, rhs.roomKey)) {
                return false;
            }
            return launchToken == rhs.launchToken;
        }

        public final String getKey() {
            return roomKey;
        }

        public int hashCode() {
            return (roomKey.hashCode() * 31) + Long.hashCode(launchToken);
        }

        public String toString() {
            String key = roomKey;
            long token = launchToken;
            return "OwnedPause(roomKey=" + key + ", launchToken=" + token + ")";
        }
    }
}
