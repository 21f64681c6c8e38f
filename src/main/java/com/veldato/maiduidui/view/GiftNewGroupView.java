/*
 * Queues incoming gift messages and shows them in three banner item views, and plays full-screen
 * SVGA animations for gifts with a level above zero. addGift filters each message, pushes it onto
 * pendingGifts and, for level gifts outside replay, also onto levelGiftQueue, then starts the
 * handler loops. The handler polls: MSG_CHECK_PENDING dispatches pending gifts to free banners
 * every 100 ms, MSG_SHOW_NEXT hides banners older than 5 s every second, and MSG_LEVEL_QUEUE
 * drives playNextLevelGift, which downloads an uncached animation first and plays it on a later
 * tick. The R.id.tag_data tag on fullGiftImage marks an animation in progress and is cleared by
 * the finish, error and reset paths. setImgFullGift must be called before any level gift is
 * queued, because the playback path dereferences fullGiftImage without a null check.
 */
package com.veldato.maiduidui.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.controller.live.LiveLinkMicController;
import com.veldato.maiduidui.libs.im.model.content.GiftMsgCt;
import com.veldato.maiduidui.log.LogFormatter;
import com.veldato.maiduidui.util.UserSession;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import app.util5.ClickThrottle;
import app.util5.DisplayUtils;
import app.util5.SvgaImageCache;

import org.jetbrains.annotations.NotNull;

import com.veldato.maiduidui.log.LogManager;

import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;

import app.common.LiveSessionManager;
import app.common.LiveUtils;
import app.geometry.DoubleRect;

/**
 * Live room gift display view: gift banners and full-screen level gift animations
 */
public class GiftNewGroupView extends LinearLayout {
    public static final String TAG = GiftNewGroupView.class.getSimpleName();
    /**
     * A banner that is not waiting to show and whose start-in time is more than this many
     * milliseconds old gets hidden by releaseExpiredGifts.
     */
    public static final int GIFT_SHOW_TIMEOUT_MS = 5000;
    public static final int DELAY_SHORT_MS = 500;
    /**
     * Message codes handled by handler; each case removes queued copies of its own code first so
     * only one polling chain per code stays alive.
     */
    public static final int MSG_CHECK_PENDING = 18;
    public static final int MSG_SHOW_NEXT = 19;
    public static final int MSG_LEVEL_QUEUE = 20;
    /**
     * Loop count passed to both setLoops and loadSvgaFromNetwork, so each level animation plays
     * once.
     */
    public static final int SINGLE_LOOP = 1;
    public static final int MSG_GC = 1638;
    public static final int POLL_INTERVAL_MS = 100;

    /**
     * Static, so shared by every instance; when nonzero, playNextLevelGift postpones by 2 s until
     * 15 s have passed since this time, then zeroes it.
     */
    public static long lastRateLimitTime = 0L;
    /**
     * Static flag set true when an animation load starts and false when playback finishes, fails
     * or reset runs.
     */
    public static boolean isShowingGift = false;

    /**
     * Newest gift at the head (addFirst), oldest at the tail; capped at 500 entries by dropping
     * from the tail.
     */
    public final LinkedList<GiftMsgCt> pendingGifts = new LinkedList<>();
    /**
     * Level gifts in play order, head first; a gift that fails to play for the first time is put
     * back at the head.
     */
    public final LinkedList<GiftMsgCt> levelGiftQueue = new LinkedList<>();
    public List<GiftItemView> giftItemViews = new ArrayList<>();
    public SVGAImageView fullGiftImage;
    /**
     * Time of the last dispatch; the MSG_CHECK_PENDING poll only dispatches again once more than
     * 100 ms have passed since it.
     */
    public long lastShiftTime = 0;
    public Context context;

    /**
     * URL of the download in progress; a repeat request for the same URL within 60 s of
     * downloadStartTime is skipped, and both download callbacks clear it.
     */
    public String lastDownloadUrl = null;
    public boolean isDownloading = false;
    public long downloadStartTime = 0L;
    /**
     * Time the last level animation started; used for burst counting and for the 60 s timeout in
     * isPlaying.
     */
    public long lastPlayTime = 0L;

    /**
     * Successful download count per animation URL; isGiftOverLimit refuses a URL once it reaches
     * 5, and a failed download removes its entry.
     */
    public Map<String, Integer> giftCountMap = new HashMap<>();

    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            long now = System.currentTimeMillis();
            switch (msg.what) {
                case MSG_CHECK_PENDING:
                    handler.removeMessages(MSG_CHECK_PENDING);
                    // Polling stops when nothing is pending; the next addGift restarts it.
                    if (pendingGifts.isEmpty()) {
                        return;
                    }
                    // With lastShiftTime at 1000 and now at 1080, no dispatch happens on this
                    // tick, but the poll is still re-posted for 100 ms later.
                    if (now - lastShiftTime > POLL_INTERVAL_MS) {
                        dispatchGifts();
                    }
                    handler.sendEmptyMessageDelayed(MSG_CHECK_PENDING, POLL_INTERVAL_MS);
                    break;
                case MSG_SHOW_NEXT:
                    // Re-posts itself every second with no stop condition, so expiry checks keep
                    // running until reset removes all messages.
                    handler.removeMessages(MSG_SHOW_NEXT);
                    releaseExpiredGifts();
                    handler.sendEmptyMessageDelayed(MSG_SHOW_NEXT, 1000);
                    break;
                case MSG_LEVEL_QUEUE:
                    removeMessages(MSG_LEVEL_QUEUE);
                    // Repeats every second while level gifts remain, which retries gifts skipped
                    // because of a running animation, download or rate limit.
                    if (!levelGiftQueue.isEmpty()) {
                        playNextLevelGift();
                        handler.sendEmptyMessageDelayed(MSG_LEVEL_QUEUE, 1000);
                    } else {
                        handler.removeMessages(MSG_LEVEL_QUEUE);
                    }
                    break;
                case MSG_GC:
                    removeMessages(MSG_GC);
                    // Only requests collection; the runtime may ignore it.
                    System.gc();
                    break;
            }
        }
    };

    public GiftNewGroupView(Context context) {
        super(context);
        init(context);
    }

    public GiftNewGroupView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GiftNewGroupView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void setImgFullGift(SVGAImageView imgFullGift) {
        this.fullGiftImage = imgFullGift;
    }

    public void clearGifts() {
        pendingGifts.clear();
    }

    public void addGift(GiftMsgCt giftData) {
        // Continuous gifts flagged to show as a gift message are dropped here and never queued.
        if (giftData.getIsContinuity() == 1 && giftData.getIsShowGiftMsg() == 1) {
            return;
        }

        if (shouldBlockGift(giftData)) {
            return;
        }

        // With 500 gifts queued, adding one more makes 501, so the oldest, at the tail, is
        // discarded.
        pendingGifts.addFirst(giftData);
        if (pendingGifts.size() > 500) {
            pendingGifts.removeLast();
        }

        // A level gift goes into both lists: it shows as a banner and also as a full-screen
        // animation after a 500 ms delay.
        if (giftData.getLevel() > 0 && !LiveSessionManager.getInstance().isReplay()) {
            levelGiftQueue.add(giftData);
            handler.sendEmptyMessageDelayed(MSG_LEVEL_QUEUE, DELAY_SHORT_MS);
        }
        handler.sendEmptyMessage(MSG_CHECK_PENDING);
        handler.sendEmptyMessage(MSG_SHOW_NEXT);
    }

    /**
     * Merge a pending gift of the same send session into the view already showing it
     */
    public final void bindPendingGift(GiftItemView giftView) {
        // Folds at most one pending gift per call into a view whose send tag matches its send
        // session; scanning from the tail means the oldest match is merged first.
        if (pendingGifts.isEmpty()) return;

        for (int i = pendingGifts.size() - 1; i >= 0; i--) {
            GiftMsgCt gift = pendingGifts.get(i);
            if (TextUtils.equals(giftView.getGiftSendTag(), gift.getSendSession())) {
                giftView.addGiftNum(gift);
                pendingGifts.remove(gift);
                // Refreshing the start-in time restarts the 5 s display window, so a running combo
                // keeps its banner visible.
                giftView.setGiftNum(0);
                giftView.setStartInTime(System.currentTimeMillis());
                return;
            }
        }
    }

    /**
     * Play next level gift animation
     */
    public final void playNextLevelGift() {
        // Each early return leaves the head gift queued, so the MSG_LEVEL_QUEUE loop retries it.
        if (levelGiftQueue.isEmpty()) {
            return;
        }

        if (isPlaying()) {
            return;
        }

        // Set to 5 after a burst, so five following rounds, one second apart, are skipped while a
        // collection is requested.
        if (skipCount > 0) {
            skipCount--;
            handler.removeMessages(MSG_LEVEL_QUEUE);
            handler.sendEmptyMessageDelayed(MSG_LEVEL_QUEUE, 1000L);
            handler.removeMessages(MSG_GC);
            handler.sendEmptyMessage(MSG_GC);
            return;
        }

        if (lastRateLimitTime != 0L) {
            long diff15 = System.currentTimeMillis() - lastRateLimitTime;
            if (Math.abs(diff15) < 15000L) {
                handler.sendEmptyMessageDelayed(MSG_LEVEL_QUEUE, 2000L);
                return;
            }
            lastRateLimitTime = 0L;
        }

        // Postpone while memory is low
        try {
            LiveUtils.updateMemoryStats();
            // Postpones when under 1 MB is free or when total heap exceeds 80% of max; with max
            // 512 MB the limit is 409.6, so a 420 MB total waits 2 s. Errors while reading stats
            // are ignored and playback goes on.
            if (LiveUtils.freeMemoryMb < 1 || LiveUtils.maxMemoryMb * 0.8 < LiveUtils.totalMemoryMb) {
                handler.removeMessages(MSG_LEVEL_QUEUE);
                handler.sendEmptyMessageDelayed(MSG_LEVEL_QUEUE, 2000L);
                handler.removeMessages(MSG_GC);
                handler.sendEmptyMessage(MSG_GC);
                return;
            }
        } catch (Exception e) {
            // Ignore
        }

        GiftMsgCt levelGift = levelGiftQueue.get(0);
        String giftUrl;

        // Portrait uses the big image and landscape the horizontal effect; either falls back to
        // the full gift URL when empty.
        boolean isPortrait = DisplayUtils.isPortrait(context);
        if (isPortrait) {
            giftUrl = levelGift.getBigImageUrl();
        } else {
            giftUrl = levelGift.getHorizontalEffectsBigImage();
        }

        if (TextUtils.isEmpty(giftUrl)) {
            giftUrl = levelGift.getFullGiftUrl();
        }

        // The same URL already requested within the last 60 s is not requested again; the gift
        // stays queued until the download callback clears lastDownloadUrl.
        if (TextUtils.equals(lastDownloadUrl, giftUrl)
                && Math.abs(System.currentTimeMillis() - downloadStartTime) <= 60000L) {
            return;
        }

        SvgaImageCache.getInstance();
        // Uncached animations are only downloaded here; playback happens on a later tick once the
        // file is cached.
        if (!SvgaImageCache.isCached(context, giftUrl)) {
            if (isDownloading && Math.abs(System.currentTimeMillis() - downloadStartTime) <= 60000L) {
                return;
            }

            // An empty URL, or one that has downloaded successfully 5 times yet is still not
            // cached, is dropped from the queue and logged with reason 1.
            if (isGiftOverLimit(giftUrl)) {
                isDownloading = false;
                levelGiftQueue.remove(levelGift);
                reportDownloadFail(levelGift, 1);
                return;
            }

            lastDownloadUrl = giftUrl;
            isDownloading = true;
            downloadStartTime = System.currentTimeMillis();
            SvgaImageCache.getInstance().downloadSvga(context, giftUrl, downloadCallback);
            return;
        }

        // The first play sets the count to 1, each play within 20 s of the previous one adds 1,
        // and a longer gap sets it to 0; so ten plays each within 20 s of the last trigger the
        // skip.
        if (lastPlayTime != 0L) {
            long diffMs = System.currentTimeMillis() - lastPlayTime;
            if (Math.abs(diffMs) < 20000L) {
                consecutiveCount++;
            } else {
                consecutiveCount = 0;
            }
        } else {
            consecutiveCount = 1;
        }

        // Too many animations in a short time: skip the next few rounds
        if (consecutiveCount >= 10) {
            skipCount = 5;
            consecutiveCount = 0;
        }

        lastPlayTime = System.currentTimeMillis();
        levelGiftQueue.remove(levelGift);
        // Marking the image busy before the asynchronous load makes isPlaying block further plays,
        // and lets svgaCallback tell whether reset cleared the tag meanwhile.
        fullGiftImage.setTag(R.id.tag_data, Boolean.TRUE);
        fullGiftImage.clearAnimation();
        fullGiftImage.setLoops(SINGLE_LOOP);
        fullGiftImage.setClearsAfterStop(true);
        // Keeps the playing gift so the finish and error callbacks can report it or requeue it.
        fullGiftImage.setTag(R.id.tag_img_cache, levelGift);
        fullGiftImage.m();

        if (LiveLinkMicController.getInstance().getLinkMicState() != null) {
            LiveLinkMicController.getInstance().getLinkMicState();
        }

        LiveUtils.updateMemoryStats();
        SvgaImageCache.getInstance().getCachedFileSize(context, giftUrl);

        isShowingGift = true;
        SvgaImageCache.getInstance().loadSvgaFromNetwork(context, giftUrl, svgaCallback, SINGLE_LOOP, false);
        fullGiftImage.setCallback(playbackCallback);
    }

    public int consecutiveCount = 0;
    public int skipCount = 0;

    /**
     * Show the highest-level pending gift in a free display view
     */
    public final void assignNextGift() {
        // Needs a banner that is waiting to show; with none free it re-polls in 100 ms.
        GiftItemView nextGiftView = getNextShowGiftView();
        if (nextGiftView == null) {
            handler.sendEmptyMessageDelayed(MSG_CHECK_PENDING, POLL_INTERVAL_MS);
            return;
        }

        GiftMsgCt bestGift = null;
        for (int i = pendingGifts.size() - 1; i >= 0; i--) {
            GiftMsgCt candidate = pendingGifts.get(i);
            if (isGiftBeingShown(candidate.getSendSession())) {
                continue;
            }
            // Picks the highest level among gifts whose session is not already on screen; the
            // comparison is strict and the scan starts at the tail, so among equal levels the
            // oldest wins.
            if (bestGift == null || candidate.getLevel() > bestGift.getLevel()) {
                bestGift = candidate;
            }
        }
        if (bestGift == null) return;

        try {
            LiveUtils.updateMemoryStats();
            // Same memory limit as for animations, but pending banners are retried after 1 s
            // instead of 2 s.
            if (LiveUtils.freeMemoryMb < 1 || LiveUtils.maxMemoryMb * 0.8 < LiveUtils.totalMemoryMb) {
                handler.removeMessages(MSG_CHECK_PENDING);
                handler.sendEmptyMessageDelayed(MSG_CHECK_PENDING, 1000L);
                handler.removeMessages(MSG_GC);
                handler.sendEmptyMessage(MSG_GC);
                return;
            }
        } catch (Exception e) {
            // ignore
        }

        pendingGifts.remove(bestGift);
        nextGiftView.clearAnimation();
        nextGiftView.setWaitShow(false);
        nextGiftView.bindGift(bestGift);
        nextGiftView.setVisibility(VISIBLE);
        nextGiftView.setGiftSendTag(bestGift.getSendSession());
        nextGiftView.setGiftNum(500);
        nextGiftView.show();
    }

    /**
     * Returns the first waiting view in init order, so the first item view is filled before the
     * second and third.
     */
    private GiftItemView getNextShowGiftView() {
        for (GiftItemView view : giftItemViews) {
            if (view.isWaitShow()) {
                return view;
            }
        }
        return null;
    }

    public void reset() {
        consecutiveCount = 0;
        skipCount = 0;
        isShowingGift = false;
        pendingGifts.clear();
        levelGiftQueue.clear();
        // removeCallbacksAndMessages(null) drops every queued message, which stops all polling
        // loops until addGift runs again.
        handler.removeMessages(MSG_LEVEL_QUEUE);
        handler.removeMessages(MSG_CHECK_PENDING);
        handler.removeMessages(MSG_SHOW_NEXT);
        handler.removeMessages(MSG_GC);
        handler.removeCallbacksAndMessages(null);
        for (GiftItemView view : giftItemViews) {
            view.reset();
        }
        if (fullGiftImage != null) {
            // Clearing the busy tag makes an in-flight svgaCallback success discard its entity
            // instead of playing.
            fullGiftImage.setTag(R.id.tag_data, null);
            fullGiftImage.D(true);
            fullGiftImage.m();
            fullGiftImage.setImageDrawable(null);
        }
    }

    /**
     * Dispatch gift to show
     */
    public final void dispatchGifts() {
        if (pendingGifts.isEmpty()) return;

        // Combo gifts are merged into banners already showing their session before any new banner
        // is assigned.
        for (GiftItemView view : giftItemViews) {
            if (!TextUtils.isEmpty(view.getGiftSendTag())) {
                bindPendingGift(view);
            }
        }

        GiftItemView freeView = getNextShowGiftView();
        if (freeView == null) return;

        assignNextGift();
        // Updated after every attempt that found a free view, even when assignNextGift ended
        // without showing a gift.
        lastShiftTime = System.currentTimeMillis();
    }

    public GiftMsgCt getGiftData() {
        if (pendingGifts.isEmpty()) {
            return null;
        }
        // Removes and returns the oldest pending gift, since new gifts are added at the head.
        return pendingGifts.pollLast();
    }

    public GiftMsgCt getTopGiftData() {
        if (pendingGifts.isEmpty()) {
            return null;
        }
        return pendingGifts.getLast();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Keeps only gifts whose member uuid equals the current user's, and resets visible banners
        // that belong to anyone else.
        String currentUid = UserSession.getUuid();

        LinkedList<GiftMsgCt> toRemove = new LinkedList<>();
        for (GiftMsgCt gift : pendingGifts) {
            if (!TextUtils.equals(currentUid, gift.getMemberUuid())) {
                toRemove.add(gift);
            }
        }
        pendingGifts.removeAll(toRemove);

        for (GiftItemView view : giftItemViews) {
            if (view.getVisibility() == VISIBLE && !TextUtils.equals(currentUid, view.getUid())) {
                view.reset();
            }
        }
    }

    public final void countGift(String url) {
        if(TextUtils.isEmpty(url)){
            return;
        }
        // First occurrence stores 1; a URL downloaded twice holds 2.
        if(giftCountMap.get(url)==null){
            giftCountMap.put(url,1);
            return;
        }

        int count = giftCountMap.get(url);
        giftCountMap.put(url,count+1);
        return;
    }

    public final void releaseExpiredGifts() {
        long now = System.currentTimeMillis();
        for (GiftItemView view : giftItemViews) {
            // A banner started at 10000 and checked at 15001 is past 5000 ms, so it is hidden and
            // its send tag cleared, letting that session be assigned again.
            if (now - view.getStartInTime() > GIFT_SHOW_TIMEOUT_MS && !view.isWaitShow()) {
                view.hide();
                view.setGiftSendTag(null);
            }
        }
    }

    public void layoutGiftImage() {
        // Width and height are stored as boxed doubles by svgaCallback; without both, the layout
        // is left unchanged.
        if (fullGiftImage.getTag(R.id.tag_w) == null) return;
        if (fullGiftImage.getTag(R.id.tag_h) == null) return;

        double iconWidth = (double) fullGiftImage.getTag(R.id.tag_w);
        double iconHeight = (double) fullGiftImage.getTag(R.id.tag_h);
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) fullGiftImage.getLayoutParams();
        // Casting requires the view to be created with an Activity context.
        int screenHeight = DisplayUtils.getWindowHeight((Activity) context);
        int screenWidth = DisplayUtils.getWindowWidth((Activity) context);
        boolean isPortrait = DisplayUtils.isPortrait(context);

        if (isPortrait) {
            // Small animations are scaled 3x; a 300 by 300 one becomes 900 by 900 on a 1080-wide
            // screen, while 400 by 400 gives 1200, too wide, so a square one becomes full width
            // with height equal to the screen width.
            if (iconHeight < 500 || iconWidth < 500) {
                params.width = (int) (iconWidth * 3);
                params.height = (int) (iconHeight * 3);
                if (params.width > screenWidth) {
                    if (iconHeight == iconWidth) {
                        params.width = ConstraintLayout.LayoutParams.MATCH_PARENT;
                        params.height = screenWidth;
                    } else {
                        params.width = ConstraintLayout.LayoutParams.MATCH_PARENT;
                        params.height = ConstraintLayout.LayoutParams.MATCH_PARENT;
                    }
                }
            } else {
                params.width = ConstraintLayout.LayoutParams.MATCH_PARENT;
                params.height = ConstraintLayout.LayoutParams.MATCH_PARENT;
            }
        } else {
            // In landscape the larger scaled side is compared with the screen height: 200 by 180
            // becomes 600 by 540 and fits 1080, otherwise width is set to the screen height and
            // height fills the parent.
            if (iconHeight < 500 || iconWidth < 500) {
                params.width = (int) (iconWidth * 3);
                params.height = (int) (iconHeight * 3);
                int stageHeight = params.width > params.height ? params.width : params.height;
                if (stageHeight > screenHeight) {
                    params.width = screenHeight;
                    params.height = ConstraintLayout.LayoutParams.MATCH_PARENT;
                }
            } else {
                params.width = ConstraintLayout.LayoutParams.MATCH_PARENT;
                params.height = ConstraintLayout.LayoutParams.MATCH_PARENT;
            }
        }
        fullGiftImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
        fullGiftImage.setLayoutParams(params);
    }

    public GiftItemView findGiftView(String sendTag) {
        if (TextUtils.isEmpty(sendTag)) {
            return null;
        }
        for (GiftItemView view : giftItemViews) {
            if (TextUtils.equals(sendTag, view.getGiftSendTag())) {
                return view;
            }
        }
        return null;
    }

    public final void init(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_gift_new_group, this);
        // These three item views form the banner pool, searched in this order.
        giftItemViews.add(findViewById(R.id.giftFirst));
        giftItemViews.add(findViewById(R.id.giftSecond));
        giftItemViews.add(findViewById(R.id.giftThird));
    }

    public boolean isPlaying() {
        if (fullGiftImage.getTag(R.id.tag_data) == null) {
            return false;
        }
        boolean playing = (boolean) fullGiftImage.getTag(R.id.tag_data);
        long forceResetMs = Math.abs(System.currentTimeMillis() - lastPlayTime);
        // A busy flag older than 60 s since the last play counts as not playing, so the queue is
        // not held forever if no finish callback arrives.
        if (playing && forceResetMs > 60000) {
            playing = false;
        }
        return playing;
    }

    public final boolean shouldBlockGift(GiftMsgCt giftData) {
        // In landscape while the barrage is showing, only gifts sent by the logged-in user pass;
        // everything else is blocked.
        if (!DisplayUtils.isPortrait(context) && LiveSessionManager.getInstance().shouldShowBarrage()) {
            if (!UserSession.isLoggedIn()) {
                return true;
            }
            if (!TextUtils.equals(giftData.getMemberUuid(), UserSession.getUuid())) {
                return true;
            }
        }
        return false;
    }

    public final boolean isGiftBeingShown(String sendSession) {
        // An empty session is never treated as on screen.
        if (TextUtils.isEmpty(sendSession)) return false;
        for (GiftItemView view : giftItemViews) {
            if (TextUtils.equals(view.getGiftSendTag(), sendSession)) {
                return true;
            }
        }
        return false;
    }

    // ===== Callbacks =====

    public SvgaImageCache.DownloadCallback downloadCallback =
            new SvgaImageCache.DownloadCallback() {
                @Override
                public void onSuccess(String url) {
                    // Clearing both flags lets the next MSG_LEVEL_QUEUE tick find the file cached
                    // and play it.
                    isDownloading = false;
                    countGift(url);
                    lastDownloadUrl = null;
                }

                @Override
                public void onFailure(String url) {
                    isDownloading = false;
                    // Dropping the count lets the URL be downloaded again without hitting the
                    // 5-download limit.
                    removeGiftCount(url);
                    lastDownloadUrl = null;
                }
            };

    public SVGACallback playbackCallback = new SVGACallback() {
        @Override
        public void onRepeat() {
        }

        @Override
        public void onPause() {
        }

        @Override
        public void onStep(int progress, double currentFrame) {
        }

        @Override
        public void onFinished() {
            // Reports the show for the gift stored when playback started, then clears the image
            // and the busy tag.
            if (fullGiftImage.getTag(R.id.tag_img_cache) != null) {
                GiftMsgCt levelGift = (GiftMsgCt) fullGiftImage.getTag(R.id.tag_img_cache);
                reportGiftShow(levelGift);
            }
            fullGiftImage.D(true);
            fullGiftImage.m();
            fullGiftImage.setTag(R.id.tag_data, null);
            fullGiftImage.setImageDrawable(null);

            if (!levelGiftQueue.isEmpty()) {
                handler.sendEmptyMessageDelayed(MSG_LEVEL_QUEUE, 1000);
            }

            // Collection runs at once if none ran in the last 10 s, otherwise it is deferred by 5
            // s.
            if (ClickThrottle.isActionAllowed("sys_gc", 10000L)) {
                handler.removeMessages(MSG_GC);
                handler.sendEmptyMessage(MSG_GC);
            } else {
                handler.removeMessages(MSG_GC);
                handler.sendEmptyMessageDelayed(MSG_GC, 5000L);
            }
            isShowingGift = false;
        }
    };

    public SvgaImageCache.SvgaCallback svgaCallback = new SvgaImageCache.SvgaCallback() {
        @Override
        public void onSuccess(String url, @NotNull SVGAVideoEntity svgaVideoEntity) {
            if (fullGiftImage == null) {
                return;
            }
            // A cleared busy tag means reset ran during loading, so the decoded entity is handed
            // back instead of drawn.
            if (fullGiftImage.getTag(R.id.tag_data) == null) {
                if (svgaVideoEntity != null) {
                    svgaVideoEntity.a();
                }
                return;
            }

            SVGADrawable drawable = new SVGADrawable(svgaVideoEntity);
            DoubleRect rect = svgaVideoEntity.o();

            fullGiftImage.m();
            // The animation's own size is stored before layoutGiftImage reads it, so the view is
            // sized before the drawable is set.
            fullGiftImage.setTag(R.id.tag_w, rect.getWidth());
            fullGiftImage.setTag(R.id.tag_h, rect.getHeight());
            layoutGiftImage();
            fullGiftImage.setImageDrawable(drawable);
            fullGiftImage.w();
        }

        @Override
        public void onError(String url) {
            fullGiftImage.setTag(R.id.tag_data, null);

            if (fullGiftImage.getTag(R.id.tag_img_cache) != null) {
                GiftMsgCt levelGift = (GiftMsgCt) fullGiftImage.getTag(R.id.tag_img_cache);
                // The gift is checked before onGiftPlayError raises its count: on the first
                // failure the count is 0, so it is not reported and is requeued; on the second it
                // is 1, so reason 2 is logged and it is not requeued.
                if (levelGift.getErrorCount() >= 1) {
                    reportDownloadFail(levelGift, 2);
                }
            }
            isShowingGift = false;
            // Deletes the cached file so a retry downloads it afresh.
            onGiftPlayError(url);
            if (!levelGiftQueue.isEmpty()) {
                handler.sendEmptyMessageDelayed(MSG_LEVEL_QUEUE, DELAY_SHORT_MS);
            }
        }
    };

    public final boolean isGiftOverLimit(String url) {
        if (TextUtils.isEmpty(url)) {
            return true;
        }
        if (giftCountMap.get(url) == null) {
            return false;
        }
        int recorded = giftCountMap.get(url);
        // A URL with 4 recorded downloads is allowed; one with 5 is refused.
        return recorded >= 5;
    }

    public final void reportDownloadFail(GiftMsgCt giftData, int failReason) {
        if (giftData == null) {
            return;
        }
        // Logs the gift id, its big image URL, the live id and the reason: 1 for the download
        // limit, 2 for a second playback failure.
        String content = LogFormatter.joinObjects4(giftData.getUuid(), giftData.getBigImageUrl(),
                LiveSessionManager.getInstance().getLiveUuid3(), failReason);
        String extra = LogFormatter.emptyLogRecord();
        LogManager.logEventType7(context, "live_page", "gift_download_fail", content, extra, null);
    }

    public final void reportGiftShow(GiftMsgCt giftData) {
        if (giftData == null) {
            return;
        }
        // Logs the live id, chatroom id, gift id and gift name once an animation finishes.
        String content = LogFormatter.joinObjects5(LiveSessionManager.getInstance().getLiveUuid3(), LiveSessionManager.getInstance().getChatroomId2(), 5, giftData.getUuid(), giftData.getName());
        String extra = LogFormatter.emptyLogRecord();
        LogManager.logEvent(context, "live_page", "gift_show", content, extra);
    }

    public final void onGiftPlayError(String url) {
        SvgaImageCache.getInstance().deleteCachedFile(context, url);
        if (fullGiftImage.getTag(R.id.tag_img_cache) != null) {
            GiftMsgCt levelGift = (GiftMsgCt) fullGiftImage.getTag(R.id.tag_img_cache);
            // Each gift is put back at the head of the queue at most once, so it is played next.
            if (levelGift.getErrorCount() < 1) {
                levelGift.setErrorCount(levelGift.getErrorCount() + 1);
                levelGiftQueue.add(0, levelGift);
            }
        }
    }

    public final void removeGiftCount(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // Clears the URL's success count; the next successful download starts again at 1.
        giftCountMap.remove(url);
    }
}
