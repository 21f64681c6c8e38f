/*
 * Scroll events drive playback here: each onScrolled pauses the playing item once it leaves the
 * bounds, and a scroll coming to rest notifies scrollStopListener and then picks the item to play.
 * The inherited playingPosition holds the adapter position this class last started, with -1
 * meaning none, and each path that pauses that item also resets it. Automatic play is gated by the
 * paused flag, the set of open dialogs and the optional listeners. Pause, dialog and tab-change
 * calls stop the item first, while resume, play, the last dialog closing and a tab change walk the
 * list again.
 */
package app.common;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.adapter.BaseHolder;
import com.veldato.maiduidui.constant.TopAdEventType;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import ad.model.AdRequestInfo;
import ad.ui.AdSlotCallback;
import app.callback.PlayerControls;

/**
 * Autoplay for a list of modules: walks the attached items tagged R.id.tag_video, finds the
 * PlayerControls or AdSlotCallback view inside each, and plays the first ready item that lies
 * within the list's bounds. VideoScrollPlayer refines the walks for the waterfall list.
 */
public class BaseVideoScroller extends VideoListPlayer {

    public static final String TAG = "BaseVideoScroller";

    /**
     * Optional hooks, any of which may stay null; each use checks for null first, and release sets
     * them all back to null.
     */
    public AdHideListener adHideListener;
    public ScrollStopListener scrollStopListener;
    /**
     * When null, canAutoPlay allows play; when set, a false answer blocks startItemVideo entirely.
     */
    public StartPlayConfig autoPauseListener;
    /**
     * When set and reporting not visible, canWalk fails, so the autoplay walk, the scroll pause
     * and top ad events all do nothing; hideAdItems does not consult it.
     */
    public VisibilityChecker visibilityChecker;
    public ModuleShowListener moduleShowListener;
    /**
     * Consulted only when endNotifyEnabled is true and a walk claimed no item to play.
     */
    public EndCheck endCheck;
    /** When set, its screen position replaces the list's as the top edge of the bounds. */
    public View locationAnchor;

    /**
     * Set by pause and cleared by resume; while true, startItemVideo returns at once.
     */
    public boolean paused = false;
    /**
     * When false, the walk still claims the first ready in-bounds item and pauses the rest, but it
     * starts nothing new.
     */
    public boolean playEnabled = true;
    public boolean endNotifyEnabled = false;
    /** Tags of the dialogs now covering the list; playback waits while any is shown. */
    public final Set<String> visibleDialogs = new HashSet<>();

    public BaseVideoScroller(RecyclerView recyclerView, RecyclerView.Adapter adapter, RecyclerView.LayoutManager layoutManager) {
        super(recyclerView, adapter, layoutManager);
    }

    public interface AdHideListener {
        void onAdHide(List<String> ids);
    }

    public interface ScrollStopListener {
        void onScrollStop();
    }

    public interface StartPlayConfig {
        /** True while this list may play and pause its items by itself. */
        boolean shouldAutoPause();
    }

    public interface VisibilityChecker {
        boolean isVisible();
    }

    /**
     * Receives the adapter position of each attached tagged item holding a player view, before its
     * readiness is checked, so repeated walks report the same position again.
     */
    public interface ModuleShowListener {
        void onModuleShow(int position);
    }

    public interface EndCheck {
        boolean isSatisfied();
    }

    public void setScrollContainer(View container) {
        this.locationAnchor = container;
    }

    public void setAdHideListener(AdHideListener adHideListener) {
        this.adHideListener = adHideListener;
    }

    public void setScrollStopListener(ScrollStopListener scrollStopListener) {
        this.scrollStopListener = scrollStopListener;
    }

    public void setAutoPauseListener(StartPlayConfig autoPauseListener) {
        this.autoPauseListener = autoPauseListener;
    }

    /**
     * -1 while no item is playing.
     */
    public int getPlayingPosition() {
        return playingPosition;
    }

    /**
     * Receives short tags from the walk methods, such as "start 5" when position 5 starts, and
     * only logs them.
     */
    public void onPlayEvent(String event) {
        log("play event: " + event);
    }

    /** Depth-first search, up to three levels below itemView, for a player or ad slot view. */
    public View findTargetView(ViewGroup viewGroup, int level) {
        // The group itself is tested before the depth limit, so with level 0 at itemView, children
        // at depths 1 through 4 get tested, and a group reached at level 4 returns null after its
        // own check.
        if (viewGroup instanceof PlayerControls || viewGroup instanceof AdSlotCallback) {
            return viewGroup;
        }
        if (level > 3) {
            return null;
        }
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View child = viewGroup.getChildAt(i);
            // Each child is tested and then searched into before its next sibling, so the first
            // match in child order wins.
            if (child instanceof PlayerControls || child instanceof AdSlotCallback) {
                return child;
            }
            if (child instanceof ViewGroup) {
                View found = findTargetView((ViewGroup) child, level + 1);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The target view of the attached item at adapter position pos, or null. */
    public View findTargetAt(int pos) {
        // A playingPosition of -1 ends here, so stopVideoAt(-1) does nothing.
        if (recyclerView == null || pos < 0) {
            return null;
        }
        RecyclerView.ViewHolder vh = recyclerView.findViewHolderForAdapterPosition(pos);
        // A position that is not laid out yields a null holder, which fails the instanceof check
        // and gives null.
        if (!(vh instanceof BaseHolder) || vh.itemView.getTag(R.id.tag_video) == null
                || !(vh.itemView instanceof ViewGroup)) {
            return null;
        }
        return findTargetView((ViewGroup) vh.itemView, 0);
    }

    public void stopVideoAt(int pos) {
        View target = findTargetAt(pos);
        // An ad slot target is left alone; only player views are paused.
        if (target instanceof PlayerControls) {
            ((PlayerControls) target).pause();
        }
    }

    public boolean canWalk() {
        if (visibilityChecker != null && !visibilityChecker.isVisible()) {
            return false;
        }
        // With no attached children there is nothing to walk.
        return recyclerView != null && layoutManager != null && recyclerView.getChildCount() > 0;
    }

    public boolean canAutoPlay() {
        // An open dialog or a pause blocks play even when the listener allows it.
        return !paused && visibleDialogs.isEmpty()
                && (autoPauseListener == null || autoPauseListener.shouldAutoPause());
    }

    /** True when no more than half the target's height hangs past the list's top or bottom edge. */
    public boolean isInBounds(View targetView) {
        int[] position = new int[2];
        if (locationAnchor != null) {
            locationAnchor.getLocationOnScreen(position);
        } else {
            recyclerView.getLocationOnScreen(position);
        }
        int[] cPosition = new int[2];
        targetView.getLocationOnScreen(cPosition);
        int targetHeight = targetView.getHeight();
        // Example: list top at 100, list height 1000, target height 200 gives topLimit 0 and
        // bottomLimit 1200. A target top at 50 is in bounds, one at 0 is not (the comparison is
        // strict), and one at 1001 is not, because its bottom at 1201 passes 1200. The bottom
        // limit uses the list's height even when locationAnchor supplies the top.
        int topLimit = (int) (position[1] - targetHeight * 0.5f);
        int bottomLimit = (int) (position[1] + recyclerView.getHeight() + targetHeight * 0.5f);
        return cPosition[1] > topLimit && bottomLimit > cPosition[1] + targetHeight;
    }

    public void startItemVideo() {
        if (!canWalk() || !canAutoPlay()) {
            return;
        }
        // Set by the first ready in-bounds item; every later ready item is paused, even one lying
        // within the bounds.
        boolean hasPlay = false;
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            View child = recyclerView.getChildAt(i);
            if (child == null || child.getTag(R.id.tag_video) == null || !(child instanceof ViewGroup)) {
                continue;
            }
            int pos = recyclerView.getChildAdapterPosition(child);
            View targetView = findTargetView((ViewGroup) child, 0);
            // Items without a position, and ad slots, are skipped here.
            if (pos == RecyclerView.NO_POSITION || !(targetView instanceof PlayerControls)) {
                continue;
            }
            PlayerControls cb = (PlayerControls) targetView;
            if (moduleShowListener != null) {
                moduleShowListener.onModuleShow(pos);
            }
            if (!cb.isReady()) {
                continue;
            }
            if (isInBounds(targetView) && !hasPlay) {
                hasPlay = true;
                // When the claimed item is already playing, nothing is called, so it is not
                // restarted; otherwise the old item is paused before the position moves.
                if (playingPosition != pos && playEnabled) {
                    stopVideoAt(playingPosition);
                    playingPosition = pos;
                    cb.play();
                    onPlayEvent("start " + pos);
                }
            } else {
                // Clearing the position lets a later walk start this item again, since it plays
                // only when playingPosition differs.
                if (playingPosition == pos) {
                    playingPosition = -1;
                }
                cb.pause();
            }
        }
        // Fires only when no ready item lay within the bounds.
        if (!hasPlay && endNotifyEnabled && endCheck != null && endCheck.isSatisfied()) {
            onPlayEvent("startItemVideo end");
        }
    }

    /** Pauses the playing item once it has left the bounds. */
    public void stopScrolledVideo() {
        // Nothing is playing, or the list cannot be walked.
        if (playingPosition == -1 || !canWalk()) {
            return;
        }
        View target = findTargetAt(playingPosition);
        // When the playing item is detached or not a player view, the target fails this check and
        // playingPosition is kept.
        if (target instanceof PlayerControls && !isInBounds(target)) {
            ((PlayerControls) target).pause();
            onPlayEvent("scroll stop");
            playingPosition = -1;
        }
    }

    /** Hands the pending ad ids of every attached ad slot to adHideListener. */
    public void hideAdItems() {
        // Does not check canWalk, so it runs even while visibilityChecker reports the list hidden;
        // pause calls it.
        if (recyclerView == null || adHideListener == null) {
            return;
        }
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            View child = recyclerView.getChildAt(i);
            if (child == null || child.getTag(R.id.tag_video) == null || !(child instanceof ViewGroup)) {
                continue;
            }
            View targetView = findTargetView((ViewGroup) child, 0);
            if (targetView instanceof AdSlotCallback) {
                adHideListener.onAdHide(((AdSlotCallback) targetView).getPendingAdIds());
            }
        }
    }

    /**
     * Forwards the event to every attached tagged ad slot; player views are ignored.
     */
    public void dispatchTopAdEvent(TopAdEventType event, String controllerId, @Nullable AdRequestInfo adRequestInfo) {
        if (!canWalk()) {
            return;
        }
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            View child = recyclerView.getChildAt(i);
            if (child == null || child.getTag(R.id.tag_video) == null || !(child instanceof ViewGroup)) {
                continue;
            }
            View targetView = findTargetView((ViewGroup) child, 0);
            if (targetView instanceof AdSlotCallback) {
                ((AdSlotCallback) targetView).onAdEvent(event, controllerId, adRequestInfo);
            }
        }
    }

    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Runs on every scroll step, whatever dx and dy are.
        stopScrolledVideo();
    }

    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // Dragging and settling return here; only a list at rest notifies and picks an item.
        if (newState != RecyclerView.SCROLL_STATE_IDLE) {
            return;
        }
        if (scrollStopListener != null) {
            scrollStopListener.onScrollStop();
        }
        startItemVideo();
    }

    /** A dialog over the list pauses the playing item; the last one closing lets play resume. */
    public void changeDialogVisibleStatus(boolean isDialogVisible, String tag) {
        // The set keeps one entry per tag, so showing the same tag twice needs one close. Removing
        // an unknown tag returns false and starts nothing.
        if (isDialogVisible) {
            visibleDialogs.add(tag);
            stopVideoAt(playingPosition);
            playingPosition = -1;
        } else if (visibleDialogs.remove(tag) && visibleDialogs.isEmpty()) {
            startItemVideo();
        }
    }

    /** A new tab's items replace the old ones: forget the playing item and start over. */
    public void notifyTabChange(String reason) {
        log("notifyTabChange " + reason);
        // The old position may now point to a different item, so it is paused and cleared before
        // the new walk.
        stopVideoAt(playingPosition);
        playingPosition = -1;
        startItemVideo();
    }

    public void play() {
        startItemVideo();
    }

    public void pause() {
        // Ad slots are cleared as well, through hideAdItems.
        paused = true;
        stopVideoAt(playingPosition);
        playingPosition = -1;
        hideAdItems();
    }

    public void resume() {
        // The walk still waits for open dialogs, the listener and canWalk.
        paused = false;
        startItemVideo();
    }

    public void release() {
        // The playing item is stopped while listeners are still set; the parent's release runs
        // last.
        stopVideoAt(playingPosition);
        playingPosition = -1;
        adHideListener = null;
        scrollStopListener = null;
        autoPauseListener = null;
        visibilityChecker = null;
        moduleShowListener = null;
        endCheck = null;
        super.release();
    }
}
