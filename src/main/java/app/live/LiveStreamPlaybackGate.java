/*
 * Pauses and resumes a live stream through three injected callbacks, driven by a pending count
 * reported per room key, tab id and timestamp. A positive count pauses and zero tries to resume.
 * The paused flag makes pause fire once until a resume, and resume needs active, paused, nothing
 * pending, no pending resume and canResumeLiveStream's consent. onDetach stashes the count in
 * savedCount, and onVisibilityChanged with resetPendingState decides whether it pauses again.
 */
package app.live;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.text.StringsKt;

public final class LiveStreamPlaybackGate {
    @NotNull
    public final Function0<Unit> pauseLiveStream;
    @NotNull
    public final Function0<Unit> resumeLiveStream;
    @NotNull
    public final Function0<Boolean> canResumeLiveStream;

    @Nullable
    public String currentRoomKey;
    @Nullable
    public String currentTabId;
    public long tabTimestamp;

    public boolean active;
    public boolean paused;
    public int pendingCount;
    public boolean resumePending;
    public boolean canResumeFlag;
    public int savedCount;
    public static final long UNSET_TIME = -1L;
    @NotNull public static final String PLAYING_STATE = "playing";
    @NotNull
    public static final LiveStreamPlaybackGate.Companion Companion = new LiveStreamPlaybackGate.Companion((DefaultConstructorMarker)null);

    public LiveStreamPlaybackGate(@NotNull Function0<Unit> pauseLiveStream, @NotNull Function0<Unit> resumeLiveStream,
                                  @NotNull Function0<Boolean> canResumeLiveStream) {
        super();
        this.pauseLiveStream = pauseLiveStream;
        this.resumeLiveStream = resumeLiveStream;
        this.canResumeLiveStream = canResumeLiveStream;
        this.tabTimestamp = -1L;
    }

    /**
     * On a change, a resume is tried before the keys move; paused is then cleared whether or not
     * it ran. Callbacks for the new room are ignored until onTabSelected names a tab.
     */
    public final void setCurrentRoomKey(@Nullable String roomKey) {
        if (!Intrinsics.areEqual(this.currentRoomKey, roomKey)) {
            resumePending = false;
            this.savedCount = 0;
            this.canResumeFlag = false;
            this.pendingCount = 0;
            tryResumeStream();
            this.currentRoomKey = roomKey;
            this.currentTabId = null;
            this.tabTimestamp = -1L;
            this.paused = false;
        }
    }

    /**
     * Clears paused without resuming, then pauses again when a count is pending or a pending
     * resume has a usable saved count.
     */
    public final void  onStop() {
        this.paused = false;
        int r=0;
        if (this.pendingCount > 0) {
            r=1;
        } else if ( resumePending && canResumeFlag && this.savedCount > 0) {
            r=1;
        }
        if (r==1) {
            this.pauseStreamIfNeeded();
        }

    }

    /**
     * Example: savedCount 3 with canResumeFlag set becomes pendingCount 3 and pauses; without the
     * flag the count is dropped and a resume is tried.
     */
    public final void  resetPendingState() {
        if (!resumePending) {
            return;
        }
        int resolvedCount = this.canResumeFlag ? this.savedCount : 0;
        resumePending = false;
        this.canResumeFlag = false;
        if (resolvedCount > 0) {
            this.pendingCount = resolvedCount;
            this.pauseStreamIfNeeded();
        } else {
            this.savedCount = 0;
            this.tryResumeStream();
        }

    }

    /**
     * Returning true leaves the pending resume for resetPendingState. Otherwise savedCount is
     * dropped and pendingCount alone decides.
     */
    public final boolean  onVisibilityChanged(boolean visible, boolean playerIsPlaying) {
        this.active = true;
        boolean r = playerIsPlaying && this.savedCount > 0;
        // This pause sets paused, so resumePending below turns true and the call returns true.
        if (visible && r && !this.paused) {
            this.pauseStreamIfNeeded();
        }

        this.resumePending = visible && this.paused;
        this.canResumeFlag = this.resumePending && r;
        if (this.resumePending) {
            return true;
        }
        this.savedCount = 0;
        if (this.pendingCount > 0) {
            this.pauseStreamIfNeeded();
        } else {
            tryResumeStream();
        }


        return false;
    }

    /**
     * savedCount changes only when the gate was active with a positive count. paused is left as it
     * is.
     */
    public  final void onDetach() {
        if (this.active) {
            if (this.pendingCount > 0) {
                this.savedCount = this.pendingCount;
            }
        }

        this.active = false;
        this.resumePending = false;
        this.canResumeFlag = false;
        this.pendingCount = 0;
    }

    /**
     * The given timestamp becomes the one callbacks must carry.
     */
    public  final void onTabDeselected(@NotNull String tabId, long timestamp) {
        Intrinsics.checkNotNullParameter(tabId, "tabId");
        if (!Intrinsics.areEqual(this.currentTabId, tabId)) {
           return;
        } else {
            this.tabTimestamp = timestamp;
            this.resumePending = false;
            this.savedCount = 0;
            this.canResumeFlag = false;
            this.pendingCount = 0;
            this.tryResumeStream();
        }

    }

    /**
     * A tab without a page generation (chat, collection) is selected with UNSET_TIME.
     */
    public final void onTabSelected(@NotNull String tabId) {
        onTabSelected(tabId, UNSET_TIME);
    }

    /**
     * Counts are cleared only when the tab id or timestamp differs.
     */
    public  final void onTabSelected(@NotNull String tabId, long timestamp) {
        Intrinsics.checkNotNullParameter(tabId, "tabId");
        this.resumePending = false;
        this.canResumeFlag = false;
        if (!Intrinsics.areEqual(this.currentTabId, tabId) || this.tabTimestamp != timestamp) {
            this.savedCount = 0;
            this.pendingCount = 0;
            this.tryResumeStream();
        }

        this.currentTabId = tabId;
        this.tabTimestamp = timestamp;
    }

    public  final void onPlaybackStateCallback(@NotNull String callbackRoomKey,
                                               @NotNull String tabId,

                                               long timestamp,
                                               @NotNull String state,
                                               int pendingDanmuCount) {
        Intrinsics.checkNotNullParameter(callbackRoomKey, "callbackRoomKey");
        Intrinsics.checkNotNullParameter(tabId, "tabId");
        Intrinsics.checkNotNullParameter(state, "state");
       if (!Intrinsics.areEqual(callbackRoomKey, this.currentRoomKey)) {
        return;
        } else if (Intrinsics.areEqual(tabId, this.currentTabId) && timestamp == this.tabTimestamp) {
            this.resumePending = false;
            this.savedCount = 0;
            this.canResumeFlag = false;
            int resolvedCount = pendingDanmuCount;
            // A non-positive count falls back to the state: "playing" in any letter case counts as
            // 1, anything else as 0.
            if (pendingDanmuCount <= 0) {
                resolvedCount = StringsKt.equals(state, PLAYING_STATE, true)?1:0;
            }

            this.pendingCount = resolvedCount;
            if (this.pendingCount > 0) {
                this.pauseStreamIfNeeded();
            } else {
                this.tryResumeStream();
            }

        }
    }

    /**
     * Repeated calls invoke pauseLiveStream once.
     */
    public final void pauseStreamIfNeeded() {

if (!this.active ||this.paused  ){
    return;
}
        this.pauseLiveStream.invoke();
        this.paused = true;
    }

    /**
     * The resume is tried before active is cleared, because tryResumeStream needs active.
     */
    public final void  reset() {
        this.resumePending = false;
        this.savedCount = 0;
        this.canResumeFlag = false;
        this.pendingCount = 0;
        this.tryResumeStream();
        this.currentRoomKey = null;
        this.currentTabId = null;
        this.tabTimestamp = -1L;
        this.active = false;
        this.paused = false;
    }

    public final void tryResumeStream() {
        if (resumePending) return;

if(!paused){
    return;
}

        if (pendingCount>0){
            return;
        }
        if (!active){
            return;
        }

                // Consulted last. A refusal leaves paused true, so a later call can retry.
                if (!canResumeLiveStream.invoke()) return;
            resumeLiveStream.invoke();
            paused = false;


    }

    public final void requestResume() {
        tryResumeStream();
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
