/*
 * Copies ad settings delivered as AdDataParam objects into the app's A/B test model beans, one
 * fill method per ad slot, and keeps a raw string cache of those settings in a private app file.
 * Each fill method reads the sensors data and uuid from the wrapper, narrows getAdParam() to the
 * one AdParam subtype its slot expects, and pushes each value, or a fixed fallback, into the
 * target's setters. A null target skips every setter, and a null wrapper or a wrong subtype leaves
 * only the fallbacks. The class holds no mutable fields, so the fill calls share no state and can
 * run in any order. The cache side pairs saveCacheAsync, which rewrites the file on IoExecutor,
 * with loadCacheAsync, which reads it there and hands the text to a callback.
 */
package ad.thirdparty;

import ad.reward.ItemCallback;

import android.content.Context;

import app.coroutine.impl.AutoPlayStrategy;
import app.util5.IoExecutor;

import com.veldato.maiduidui.base.MddApplication;
import com.veldato.maiduidui.http.model.AdDataParam;
import com.veldato.maiduidui.http.model.AdParam;
import com.veldato.maiduidui.http.model.DynamicDurationParam;
import com.veldato.maiduidui.http.model.EnterTaskCenterInterstitialAdParam;
import com.veldato.maiduidui.http.model.GetAllTaskRewardInterstitialAdParam;
import com.veldato.maiduidui.http.model.GetVodAdParamDataModel;
import com.veldato.maiduidui.http.model.GuessYourLikeAdParam;
import com.veldato.maiduidui.http.model.HomeBackInterstitialAdParam;
import com.veldato.maiduidui.http.model.HomeModuleAdParam;
import com.veldato.maiduidui.http.model.HomeStartInterstitialAdParam;
import com.veldato.maiduidui.http.model.Limit;
import com.veldato.maiduidui.http.model.MineHistoryAdParam;
import com.veldato.maiduidui.http.model.MineInterstitialAdParam;
import com.veldato.maiduidui.http.model.MineMiddleMenuAdParam;
import com.veldato.maiduidui.http.model.ProjectScreenInterstitialAdParam;
import com.veldato.maiduidui.http.model.RewardPreAdParam;
import com.veldato.maiduidui.http.model.SearchBoxParam;
import com.veldato.maiduidui.http.model.SearchResultAdParam;
import com.veldato.maiduidui.http.model.SplashAdParam;
import com.veldato.maiduidui.http.model.StaggeredAdParam;
import com.veldato.maiduidui.http.model.TopBannerAdParam;
import com.veldato.maiduidui.http.model.VideoPlayerBarAdParam;
import com.veldato.maiduidui.http.model.VideoPlayerInsertAdParam;
import com.veldato.maiduidui.http.model.VideoPlayerPauseAdParam;
import com.veldato.maiduidui.http.model.VideoPlayerPreAdParam;
import com.veldato.maiduidui.http.model.VideoPlayerSideBarAdParam;
import com.veldato.maiduidui.http.model.VodPlayEpisodeSubjectInfoFLowAdParam;
import com.veldato.maiduidui.http.model.VodPlayGuessLikeInfoFLowAdParam;
import com.veldato.maiduidui.http.model.VodTicketIncentiveAdParam;
import com.veldato.maiduidui.model.AbTestConfigModel;
import com.veldato.maiduidui.model.AbTestInfoFlowModel;
import com.veldato.maiduidui.model.AbTestInsertAdModel;
import com.veldato.maiduidui.model.AbTestInterstitialAdModel;
import com.veldato.maiduidui.model.AbTestPreModel;
import com.veldato.maiduidui.model.AbTestRewardPreModel;
import com.veldato.maiduidui.model.AbTestVodTicketRewardModel;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Stateless holder of the per-slot fill methods and the cache helpers. Every fill method uses the
 * same pattern: resolve the typed parameter p once, then run one guarded setter per target field.
 * When p is null, the fallback literal in each ternary decides the value. Those fallbacks differ
 * from setter to setter (for example -1 for uuids, 7 for advert sources, 5 for timeouts), so check
 * the literal on the exact line before changing a default.
 */
public final class ThirdAdParamManager {

    /**
     * Shared instance that callers use to reach the fill methods. No call changes any field, so
     * calls through this instance never affect one another.
     */
    @NotNull
    public static final ThirdAdParamManager INSTANCE = new ThirdAdParamManager();

    /**
     * Name of the file in the application's private storage. writeCacheFile deletes and rewrites
     * it and readCacheFile reads it. If the value is renamed, the file stored under the old name
     * is never read again.
     */
    @NotNull
    public static final String FILE_NAME = "mdd_third_ad_param";

    /**
     * Fills a projection-screen interstitial bean from a ProjectScreenInterstitialAdParam. Unlike
     * most fill methods here, it coerces a missing ad id to an empty string before passing it to
     * the three position-id setters, so those setters always receive a non-null value.
     */
    public final void fillProjectScreenAd(@Nullable AdDataParam param, @Nullable AbTestInterstitialAdModel.VideoPlayerAbBean bean) {
        if (bean != null) {
            bean.setSensorsData(param != null ? param.getSensorsdata() : null);
        }
        AdParam adParam = param != null ? param.getAdParam() : null;
        // The instanceof test replaces a cast that could fail. If getAdParam() is null or returns
        // another slot's subtype, p becomes null and every later setter falls back to its default
        // instead of throwing ClassCastException.
        ProjectScreenInterstitialAdParam p = adParam instanceof ProjectScreenInterstitialAdParam ? (ProjectScreenInterstitialAdParam) adParam : null;
        if (bean != null) {
            // The advert source from p is used only when p exists and its source is non-null.
            // Otherwise the value is 7.
            bean.setAdvertSource((p != null ? p.getAdvertSource() : null) != null ? p.getAdvertSource() : 7);
        }
        if (bean != null) {
            // The switch is written as 1 on every call, whatever the parameter contains. A null
            // param still turns the switch on, with only default values behind it.
            bean.setShareScreenAdSwitch(1);
        }
        if (bean != null) {
            // The uuid comes from the wrapper param, not from p. It is -1 when param or its uuid
            // is null, so a wrong subtype still keeps a real uuid.
            bean.setShareScreenAdMddUuid(param != null && param.getUuid() != null ? param.getUuid() : -1);
        }
        if (bean != null) {
            bean.setShareScreenAdMddIdAnd(p != null ? p.getMddAdId() : null);
        }
        if (bean != null) {
            // A null p or a null ad id both become "". For example, p = null gives all three
            // position-id setters an empty string rather than null.
            String pid = p != null ? p.getAdId() : null;
            if (pid == null) pid = "";
            bean.setMeishuShareScreenAdPosIdAnd(pid);
        }
        if (bean != null) {
            String pid = p != null ? p.getAdId() : null;
            if (pid == null) pid = "";
            bean.setUbixShareScreenAdPosIdAnd(pid);
        }
        if (bean != null) {
            String pid = p != null ? p.getAdId() : null;
            if (pid == null) pid = "";
            bean.setShareScreenAdPosIdAnd(pid);
        }
        if (bean != null) {
            // -1 is the fallback for both the display quantity here and the interval below. It is
            // used when p is absent or the field is null.
            bean.setMaxDisplayQuantity(p != null && (p.getMaxDisplayQuantity() != null) ? p.getMaxDisplayQuantity() : -1);
        }
        if (bean != null) {
            bean.setDisplayInterval(p != null && (p.getDisplayInterval() != null) ? p.getDisplayInterval() : -1L);
        }
        if (bean != null) {
            // The global frequency control falls back to 1, not -1, unlike the two limits above.
            bean.setGlobalFrequencyControl(p != null && (p.getGlobalFrequencyControl() != null) ? p.getGlobalFrequencyControl() : 1);
        }
    }

    /**
     * Fills the pre-roll model from a VideoPlayerPreAdParam. The three content-kind durations are
     * not read directly from p; they come from computeFrontPatchTime, which uses
     * currentPlayEpiSode to pick a value. The other fields are copied with fixed fallbacks.
     */
    public final void fillVideoPlayerPreAd(@Nullable AdDataParam param, @Nullable AbTestPreModel model, int currentPlayEpiSode) {
        if (model != null) {
            model.setSensorsData(param != null ? param.getSensorsdata() : null);
        }

        AdParam adParam = param != null ? param.getAdParam() : null;
        VideoPlayerPreAdParam p = adParam instanceof VideoPlayerPreAdParam ? (VideoPlayerPreAdParam) adParam : null;

        if (model != null) {
            model.setAdMddUuid(param != null && param.getUuid() != null ? param.getUuid() : -1);
        }
        if (model != null) {
            model.setAdMddIdAnd(p != null ? p.getMddAdId() : null);
        }
        if (model != null) {
            // The request count and cache time fall back to 0 only when p is null. A present p
            // passes its getter values straight through.
            model.setLoadAdCount(p != null ? p.getBrandAdRequestNum() : 0);
        }
        if (model != null) {
            model.setCacheTime(p != null ? p.getAdCacheTime() : 0);
        }
        if (model != null) {
            model.setAdSource(p != null && (p.getAdvertSource() != null) ? p.getAdvertSource() : 7);
        }
        if (model != null) {
            // The click type is written as 0 on every call; nothing in p affects it.
            model.setMddClickType(0);
        }
        if (model != null) {
            model.setShowAdInterval(p != null ? p.getOneEPShowInterval() : 0);
        }
        if (model != null) {
            // Both timeouts fall back to 5 when p is null. The timeout and request timeout are
            // read from separate getters.
            model.setTimeOut(p != null ? p.getTimeOut() : 5);
        }
        if (model != null) {
            model.setRequestTimeOut(p != null ? p.getRequestTimeOut() : 5);
        }
        if (model != null) {
            // The single ad id from p is fanned out to all six id setters for the three content
            // kinds. The server side therefore cannot give them different ids through this path.
            model.setDramaToponIdAndroid(p != null ? p.getAdId() : null);
        }
        if (model != null) {
            model.setDramaUbixIdAndroid(p != null ? p.getAdId() : null);
        }
        if (model != null) {
            model.setMovieToponIdAndroid(p != null ? p.getAdId() : null);
        }
        if (model != null) {
            model.setMovieUbixIdAndroid(p != null ? p.getAdId() : null);
        }
        if (model != null) {
            model.setVarietyToponIdAndroid(p != null ? p.getAdId() : null);
        }
        if (model != null) {
            model.setVarietyUbixIdAndroid(p != null ? p.getAdId() : null);
        }
        // The front-patch time is computed once and shared by all three duration setters. It is
        // computed even when model is null; with p null it comes out as 0.
        int fixedTime = computeFrontPatchTime(currentPlayEpiSode, p);
        if (model != null) {
            model.setDramaTotalDuration(fixedTime);
        }
        if (model != null) {
            model.setMovieTotalDuration(fixedTime);
        }
        if (model != null) {
            model.setVarietyTotalDuration(fixedTime);
        }
        if (model != null) {
            // The skip flag and skip time each fall back to 0, whether p is missing or only that
            // field is null.
            model.setFrontPatchSkip(p != null && (p.getFrontPatchSkip() != null) ? p.getFrontPatchSkip() : 0);
        }
        if (model != null) {
            model.setFrontPatchSkipTime(p != null && (p.getFrontPatchSkipTime() != null) ? p.getFrontPatchSkipTime() : 0);
        }
    }

    /**
     * Fills the side-bar fields of the info-flow video player bean. The advert source is fixed
     * rather than read from p, and the render mode is derived from the rendering type.
     */
    public final void fillVideoPlayerSideBarAd(@Nullable AdDataParam param, @Nullable AbTestInfoFlowModel.VideoPlayerAbBean bean) {
        if (bean != null) {
            bean.setVideoPlayerSideBarSensorsData(param != null ? param.getSensorsdata() : null);
        }
        AdParam adParam = param != null ? param.getAdParam() : null;
        VideoPlayerSideBarAdParam p = adParam instanceof VideoPlayerSideBarAdParam ? (VideoPlayerSideBarAdParam) adParam : null;
        if (bean != null) {
            // 7 is written on every call; this method never reads an advert source from p.
            bean.setVideoPlayerSideBarAdvertSource(7);
        }
        if (bean != null) {
            bean.setVideoPlayerSideBarMddUuid(param != null && param.getUuid() != null ? param.getUuid() : -1);
        }
        if (bean != null) {
            bean.setVideoPlayerSideBarAdPosIdAnd(p != null ? p.getAdId() : null);
        }
        if (bean != null) {
            bean.setVideoPlayerSideBarMddIdAnd(p != null ? p.getMddAdId() : null);
        }
        if (bean != null) {
            Integer renderingType = p != null ? p.getRenderingType() : null;
            // The mapping sends only rendering type 0 to mode 2. Types 1, null or any other number
            // (for example 5) give mode 1, so only the value 0 changes the outcome.
            bean.setVideoPlayerSideBarAdMode((renderingType != null && renderingType == 0) ? 2 : (renderingType != null && renderingType == 1) ? 1 : 1);
        }
    }

    /**
     * Fills the pause-ad model from a VideoPlayerPauseAdParam. It gathers up to three position ids
     * into one ordered list and sets the other fields with fallbacks.
     */
    public final void fillVodAd(@Nullable AdDataParam param, @Nullable GetVodAdParamDataModel model) {
        if (model != null) {
            model.setSensorsData(param != null ? param.getSensorsdata() : null);
        }
        AdParam adParam = param != null ? param.getAdParam() : null;
        VideoPlayerPauseAdParam p = adParam instanceof VideoPlayerPauseAdParam ? (VideoPlayerPauseAdParam) adParam : null;

        // The list is built even when model is null. Ids are added in the fixed order adId, adId2,
        // adId3, and null or empty ones are skipped. For example "a", "" and "c" give ["a", "c"],
        // and a null p gives an empty list.
        List<String> ids = new ArrayList<>();
        if (p != null && (p.getAdId() != null && p.getAdId().length() > 0)) {
            ids.add(p.getAdId());
        }
        if (p != null && (p.getAdId2() != null && p.getAdId2().length() > 0)) {
            ids.add(p.getAdId2());
        }
        if (p != null && (p.getAdId3() != null && p.getAdId3().length() > 0)) {
            ids.add(p.getAdId3());
        }
        if (model != null) {
            model.setMddAdUuid(param != null && param.getUuid() != null ? param.getUuid() : -1);
        }
        if (model != null) {
            model.setMddAdId(p != null ? p.getMddAdId() : null);
        }
        if (model != null) {
            // An empty list, not null, reaches the model when no id qualifies, so readers can
            // iterate it without a null check.
            model.setAdPidList(ids);
        }
        if (model != null) {
            Integer renderingType = p != null ? p.getRenderingType() : null;
            // Rendering type 0 gives play-up type 2. Every other value, including null, gives 1.
            model.setPlayUpType((renderingType != null && renderingType == 0) ? 2 : (renderingType != null && renderingType == 1) ? 1 : 1);
        }
        if (model != null) {
            // The advert source falls back to 7 when p or its source is null.
            model.setAdvertSource(p != null && (p.getAdvertSource() != null) ? p.getAdvertSource() : 7);
        }
    }

    /**
     * Fills the episode-subject info-flow fields of the video player bean. The advert source is
     * fixed at 7, and the ad mode uses the same 0→2, otherwise 1 mapping as the other info-flow
     * slots.
     */
    public final void fillVodPlayEpisodeSpecialAd(@Nullable AdDataParam param, @Nullable AbTestInfoFlowModel.VideoPlayerAbBean bean) {
        if (bean != null) {
            bean.setVodPlayEpisodeSpecialSensorsData(param != null ? param.getSensorsdata() : null);
        }
        AdParam adParam = param != null ? param.getAdParam() : null;
        VodPlayEpisodeSubjectInfoFLowAdParam p = adParam instanceof VodPlayEpisodeSubjectInfoFLowAdParam ? (VodPlayEpisodeSubjectInfoFLowAdParam) adParam : null;
        if (bean != null) {
            bean.setVodPlayEpisodeSpecialAdvertSource(7);
        }
        if (bean != null) {
            bean.setVodPlayEpisodeSpecialMddUuid(param != null && param.getUuid() != null ? param.getUuid() : -1);
        }
        if (bean != null) {
            bean.setVodPlayEpisodeSpecialAdPosIdAnd(p != null ? p.getAdId() : null);
        }
        if (bean != null) {
            bean.setVodPlayEpisodeSpecialMddIdAnd(p != null ? p.getMddAdId() : null);
        }
        if (bean != null) {
            Integer renderingType = p != null ? p.getRenderingType() : null;
            bean.setVodPlayEpisodeSpecialAdMode((renderingType != null && renderingType == 0) ? 2 : (renderingType != null && renderingType == 1) ? 1 : 1);
        }
    }

    /**
     * Fills the guess-like info-flow fields of the video player bean, using the same fixed 7
     * advert source and the same render-mode mapping as the episode-subject method above.
     */
    public final void fillVodPlayGuessLikeAd(@Nullable AdDataParam param, @Nullable AbTestInfoFlowModel.VideoPlayerAbBean bean) {
        if (bean != null) {
            bean.setVodPlayGuessLikeSensorsData(param != null ? param.getSensorsdata() : null);
        }
        AdParam adParam = param != null ? param.getAdParam() : null;
        VodPlayGuessLikeInfoFLowAdParam p = adParam instanceof VodPlayGuessLikeInfoFLowAdParam ? (VodPlayGuessLikeInfoFLowAdParam) adParam : null;
        if (bean != null) {
            bean.setVodPlayGuessLikeAdvertSource(7);
        }
        if (bean != null) {
            bean.setVodPlayGuessLikeMddUuid(param != null && param.getUuid() != null ? param.getUuid() : -1);
        }
        if (bean != null) {
            bean.setVodPlayGuessLikeAdPosIdAnd(p != null ? p.getAdId() : null);
        }
        if (bean != null) {
            bean.setVodPlayGuessLikeMddIdAnd(p != null ? p.getMddAdId() : null);
        }
        if (bean != null) {
            Integer renderingType = p != null ? p.getRenderingType() : null;
            bean.setVodPlayGuessLikeAdMode((renderingType != null && renderingType == 0) ? 2 : (renderingType != null && renderingType == 1) ? 1 : 1);
        }
    }

    /**
     * Strategy 0 uses the fixed front patch time; any other strategy picks the
     * dynamic entry whose [start, end) range contains the given value.
     */
    public final int computeFrontPatchTime(int currentPlayEpiSode, VideoPlayerPreAdParam p) {
        // 0 is the answer for every case that finds no time: a null p, an empty list or no
        // matching range.
        int result = 0;
        if (p == null) return result;
        // A null strategy does not count as 0. It falls through to the dynamic branch, so the
        // fixed front patch time is used only when the strategy is exactly 0.
        Integer strategy = p.getFrontPatchStrategy();
        if (strategy != null && strategy == 0) {
            Integer t = p.getFrontPatchTime();
            // With strategy 0 the dynamic list is never read, even if it is filled. A null fixed
            // time gives 0.
            return t != null ? t : 0;
        } else {
            // A null or empty dynamic list ends the dynamic strategy early with 0.
            if (p.getFrontPatchDynamicTimeList() == null || p.getFrontPatchDynamicTimeList().isEmpty()) {
                return 0;
            }
            List<DynamicDurationParam> list = p.getFrontPatchDynamicTimeList();
            // Entries are checked in list order and the first match wins, so overlapping ranges
            // resolve to the earlier entry. For example, with [0,5)→15, [3,10)→20 and value 4, the
            // result is 15. With value 7, the first entry fails and the second gives 20.
            for (DynamicDurationParam dp : list) {
                int start = dp.getMainFilmTimeStart() != null ? dp.getMainFilmTimeStart() : 0;
                // A null start counts as 0 and a null end counts as Integer.MAX_VALUE, so an entry
                // with both bounds null matches every value from 0 up to MAX_VALUE - 1. Negative
                // values match only entries with a negative start.
                int end = dp.getMainFilmTimeEnd() != null ? dp.getMainFilmTimeEnd() : Integer.MAX_VALUE;
                if (start <= currentPlayEpiSode && currentPlayEpiSode < end) {
                    Integer t = dp.getFrontPatchTime();
                    // A matching entry with a null time still stops the search and returns 0;
                    // later entries are not tried.
                    return t != null ? t : 0;
                }
            }
            return result;
        }
    }

    /**
     * Schedules readCacheFile on the shared IoExecutor, so file I/O leaves the caller's thread.
     * The callback then runs on the executor's thread, not the caller's.
     */
    public final void loadCacheAsync(@NotNull ItemCallback<String> callback) {
        try {
            IoExecutor.getInstance().execute(() -> readCacheFile(callback));
        } catch (Exception e) {
            e.printStackTrace();
            // The callback gets null only if obtaining or submitting to the executor throws. Once
            // the task runs, readCacheFile passes a string, so callers must handle both null and
            // "".
            callback.accept(null);
        }
    }

    /**
     * Reads the whole cache file and always ends by calling the callback, even after a failure. A
     * missing file or a read error yields "" or whatever text was read before the error.
     */
    public static final void readCacheFile(ItemCallback<String> callback) {
        StringBuilder content = new StringBuilder();
        FileInputStream fis = null;
        try {
            fis = MddApplication.app.openFileInput(FILE_NAME);
            InputStreamReader isr = new InputStreamReader(fis);
            BufferedReader br = new BufferedReader(isr);
            String readStr;
            // readLine drops line terminators and nothing is appended between lines. A file
            // holding "ab\ncd" therefore comes back as "abcd".
            while ((readStr = br.readLine()) != null) {
                content.append(readStr);
            }
        } catch (FileNotFoundException e) {
            // A missing file, for example before the first save, is only logged. The method goes
            // on to deliver an empty string.
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Only the file stream is closed explicitly. The readers wrap it and hold no separate
            // file handle of their own.
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // This call is outside the try, so it runs after every path, including both caught
        // exceptions. It also runs on whichever thread executed this method.
        callback.accept(content.toString());
    }

    /**
     * Hands the string to writeCacheFile on the IoExecutor, so the caller's thread does no file
     * I/O. Any scheduling exception is only logged, with no signal back to the caller.
     */
    public final void saveCacheAsync(@Nullable String str) {
        try {
            // A null string schedules nothing, and the file from the previous save stays as it
            // was.
            if (str != null) {
                IoExecutor.getInstance().execute(() -> writeCacheFile(str));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces the cache file with the given string. The old file is deleted before the new one is
     * opened, so a failure after the delete leaves no cache, and the next read delivers "".
     */
    public static final void writeCacheFile(String str) {
        MddApplication.app.deleteFile(FILE_NAME);
        FileOutputStream fos = null;
        try {
            // MODE_PRIVATE keeps the file in app-only storage and truncates any existing content.
            // The delete above therefore only matters when the open or write fails.
            fos = MddApplication.app.openFileOutput(FILE_NAME, Context.MODE_PRIVATE);
            if (fos != null) {
                // Encoding uses the charset constant from AutoPlayStrategy. Reading decodes with
                // InputStreamReader's default charset, so the two must agree for non-ASCII text to
                // round-trip.
                byte[] bytes = str.getBytes(AutoPlayStrategy.CHARSET);
                fos.write(bytes);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Fills the task-center interstitial bean from an EnterTaskCenterInterstitialAdParam. The
     * switch is forced to 1, the ad id is passed on as is and may be null, and the frequency
     * fields get the same -1, -1L and 1 fallbacks as the other interstitial slots.
     */
    public final void fillEnterTaskCenterAd(@Nullable AdDataParam param, @Nullable AbTestInterstitialAdModel.EnterTaskCenterAbBean bean) {
        if (bean != null) {
            bean.setSensorsData(param != null ? param.getSensorsdata() : null);
        }
        AdParam adParam = param != null ? param.getAdParam() : null;
        EnterTaskCenterInterstitialAdParam p = adParam instanceof EnterTaskCenterInterstitialAdParam ? (EnterTaskCenterInterstitialAdParam) adParam : null;
        if (bean != null) {
            bean.setAdSwitch(1);
        }
        if (bean != null) {
            bean.setAdvertSource((p != null ? p.getAdvertSource() : null) != null ? p.getAdvertSource() : 7);
        }
        if (bean != null) {
            bean.setAdMddUuid(param != null && param.getUuid() != null ? param.getUuid() : -1);
        }
        if (bean != null) {
            bean.setAdMddIdAnd(p != null ? p.getMddAdId() : null);
        }
        if (bean != null) {
            // One ad id feeds three position-id setters. Unlike the projection-screen method, a
            // null id passes through as null.
            bean.setAdPosIdAnd(p != null ? p.getAdId() : null);
        }
        if (bean != null) {
            bean.setMeishuAdPosIdAnd(p != null ? p.getAdId() : null);
        }
        if (bean != null) {
            bean.setUbixAdPosIdAnd(p != null ? p.getAdId() : null);
        }
        if (bean != null) {
            bean.setMaxDisplayQuantity(p != null && (p.getMaxDisplayQuantity() != null) ? p.getMaxDisplayQuantity() : -1);
        }
        if (bean != null) {
            bean.setDisplayInterval(p != null && (p.getDisplayInterval() != null) ? p.getDisplayInterval() : -1L);
        }
        if (bean != null) {
            bean.setGlobalFrequencyControl(p != null && (p.getGlobalFrequencyControl() != null) ? p.getGlobalFrequencyControl() : 1);
        }
    }

    /**
     * Fills the all-tasks-reward interstitial bean. It runs field for field the same steps as the
     * task-center method, but narrows to GetAllTaskRewardInterstitialAdParam, so a task-center
     * parameter given here yields only defaults.
     */
    public final void fillGetAllTaskRewardAd(@Nullable AdDataParam param, @Nullable AbTestInterstitialAdModel.GetAllTaskRewardAdBean bean) {
        if (bean != null) {
            bean.setSensorsData(param != null ? param.getSensorsdata() : null);
        }
        AdParam adParam = param != null ? param.getAdParam() : null;
        GetAllTaskRewardInterstitialAdParam p = adParam instanceof GetAllTaskRewardInterstitialAdParam ? (GetAllTaskRewardInterstitialAdParam) adParam : null;
        if (bean != null) {
            bean.setAdSwitch(1);
        }
        if (bean != null) {
            bean.setAdvertSource((p != null ? p.getAdvertSource() : null) != null ? p.getAdvertSource() : 7);
        }
        if (bean != null) {
            bean.setAdMddUuid(param != null && param.getUuid() != null ? param.getUuid() : -1);
        }
        if (bean != null) {
            bean.setAdMddIdAnd(p != null ? p.getMddAdId() : null);
        }
        if (bean != null) {
            bean.setAdPosIdAnd(p != null ? p.getAdId() : null);
        }
        if (bean != null) {
            bean.setMeishuAdPosIdAnd(p != null ? p.getAdId() : null);
        }
        if (bean != null) {
            bean.setUbixAdPosIdAnd(p != null ? p.getAdId() : null);
        }
        if (bean != null) {
            bean.setMaxDisplayQuantity(p != null && (p.getMaxDisplayQuantity() != null) ? p.getMaxDisplayQuantity() : -1);
        }
        if (bean != null) {
            bean.setDisplayInterval(p != null && (p.getDisplayInterval() != null) ? p.getDisplayInterval() : -1L);
        }
        if (bean != null) {
            bean.setGlobalFrequencyControl(p != null && (p.getGlobalFrequencyControl() != null) ? p.getGlobalFrequencyControl() : 1);
        }
    }

    /**
     * Fills the guess-like fields of the home info-flow bean. The advert source falls back to 7,
     * the switch is forced to 1, and the render mode uses the 0→2, otherwise 1 mapping.
     */
    public final void fillGuessLikeAd(@Nullable AdDataParam param, @Nullable AbTestInfoFlowModel.HomeAbBean bean) {
        if (bean != null) {
            bean.setGuessLikeSensorsData(param != null ? param.getSensorsdata() : null);
        }
        AdParam adParam = param != null ? param.getAdParam() : null;
        GuessYourLikeAdParam p = adParam instanceof GuessYourLikeAdParam ? (GuessYourLikeAdParam) adParam : null;
        if (bean != null) {
            bean.setGuessLikeAdvertSource((p != null ? p.getAdvertSource() : null) != null ? p.getAdvertSource() : 7);
        }
        if (bean != null) {
            bean.setGuessLikeSwitch(1);
        }
        if (bean != null) {
            bean.setGuessLikeMddUuid(param != null && param.getUuid() != null ? param.getUuid() : -1);
        }
        if (bean != null) {
            bean.setGuessLikeMddIdAnd(p != null ? p.getMddAdId() : null);
        }
        if (bean != null) {
            bean.setGuessLikeAdPosIdAnd(p != null ? p.getAdId() : null);
        }
        if (bean != null) {
            Integer renderingType = p != null ? p.getRenderingType() : null;
            // Rendering type 0 gives mode 2. Anything else, including a missing p, gives 1.
            bean.setUbixGuessLikeAdModeAnd((renderingType != null && renderingType == 0) ? 2 : (renderingType != null && renderingType == 1) ? 1 : 1);
        }
        if (bean != null) {
            bean.setUbixGuessLikeAdPosIdAnd(p != null ? p.getAdId() : null);
        }
        if (bean != null) {
            bean.setMeishuGuessLikeAdPosIdAnd(p != null ? p.getAdId() : null);
        }
    }

    /**
     * Fills the home-resume interstitial bean. Besides the common interstitial fields, it sets an
     * exclusivity flag and an extra position id, again from the same single ad id.
     */
    public final void fillHomePageResumeAd(@Nullable AdDataParam param, @Nullable AbTestInterstitialAdModel.HomePageResumeAbBean bean) {
        if (bean != null) {
            bean.setSensorsData(param != null ? param.getSensorsdata() : null);
        }
        AdParam adParam = param != null ? param.getAdParam() : null;
        HomeBackInterstitialAdParam p = adParam instanceof HomeBackInterstitialAdParam ? (HomeBackInterstitialAdParam) adParam : null;
        if (bean != null) {
            bean.setAdvertSource((p != null ? p.getAdvertSource() : null) != null ? p.getAdvertSource() : 7);
        }
        if (bean != null) {
            bean.setAdSwitch(1);
        }
        if (bean != null) {
            bean.setAdMddUuid(param != null && param.getUuid() != null ? param.getUuid() : -1);
        }
        if (bean != null) {
            bean.setAdMddIdAnd(p != null ? p.getMddAdId() : null);
        }
        if (bean != null) {
            bean.setAdPosIdAnd(p != null ? p.getAdId() : null);
        }
        if (bean != null) {
            bean.setUbixAdPosIdAnd(p != null ? p.getAdId() : null);
        }
        if (bean != null) {
            // Exclusive is true only when p exists and isExclusive() returns exactly 1. Null, 0 or
            // 2 all give false.
            bean.setIsExclusive(p != null && p.isExclusive() != null && p.isExclusive() == 1);
        }
        if (bean != null) {
            bean.setMaxDisplayQuantity(p != null && (p.getMaxDisplayQuantity() != null) ? p.getMaxDisplayQuantity() : -1);
        }
        if (bean != null) {
            bean.setDisplayInterval(p != null && (p.getDisplayInterval() != null) ? p.getDisplayInterval() : -1L);
        }
        if (bean != null) {
            bean.setGlobalFrequencyControl(p != null && (p.getGlobalFrequencyControl() != null) ? p.getGlobalFrequencyControl() : 1);
        }
        if (bean != null) {
            bean.setmSAdPosIdAnd(p != null ? p.getAdId() : null);
        }
    }

    /**
     * Fills the home module fields of the home info-flow bean. The show interval comes from the
     * insert time, with 3 used when p is null.
     */
    public final void fillHomeModuleAd(@Nullable AdDataParam param, @Nullable AbTestInfoFlowModel.HomeAbBean bean) {
        if (bean != null) {
            bean.setModuleSensorsData(param != null ? param.getSensorsdata() : null);
        }
        AdParam adParam = param != null ? param.getAdParam() : null;
        HomeModuleAdParam p = adParam instanceof HomeModuleAdParam ? (HomeModuleAdParam) adParam : null;
        if (bean != null) {
            bean.setModuleAdvertSource((p != null ? p.getAdvertSource() : null) != null ? p.getAdvertSource() : 7);
        }
        if (bean != null) {
            bean.setModuleSwitch(1);
        }
        if (bean != null) {
            bean.setModuleMddUuid(param != null && param.getUuid() != null ? param.getUuid() : -1);
        }
        if (bean != null) {
            bean.setModuleMddIdAnd(p != null ? p.getMddAdId() : null);
        }
        if (bean != null) {
            // The fallback 3 applies only when p is null. A present p passes getInsertTime()
            // through unchanged.
            bean.setModuleShowInterval(p != null ? p.getInsertTime() : 3);
        }
        if (bean != null) {
            bean.setModuleAdPosIdAnd(p != null ? p.getAdId() : null);
        }
        if (bean != null) {
            Integer renderingType = p != null ? p.getRenderingType() : null;
            bean.setUbixModuleAdMode((renderingType != null && renderingType == 0) ? 2 : (renderingType != null && renderingType == 1) ? 1 : 1);
        }
        if (bean != null) {
            bean.setUbixModuleAdPosIdAnd(p != null ? p.getAdId() : null);
        }
        if (bean != null) {
            bean.setMeishuModuleAdPosIdAnd(p != null ? p.getAdId() : null);
        }
    }

    /**
     * Fills the staggered-grid fields of the home info-flow bean. Horizontal and vertical image
     * ids come from separate getters instead of one shared ad id.
     */
    public final void fillStaggeredAd(@Nullable AdDataParam param, @Nullable AbTestInfoFlowModel.HomeAbBean bean) {
        if (bean != null) {
            bean.setStaggeredSensorsData(param != null ? param.getSensorsdata() : null);
        }
        AdParam adParam = param != null ? param.getAdParam() : null;
        StaggeredAdParam p = adParam instanceof StaggeredAdParam ? (StaggeredAdParam) adParam : null;
        if (bean != null) {
            bean.setStaggeredAdvertSource((p != null ? p.getAdvertSource() : null) != null ? p.getAdvertSource() : 7);
        }
        if (bean != null) {
            bean.setStaggeredSwitch(1);
        }
        if (bean != null) {
            bean.setStaggeredMddUuid(param != null && param.getUuid() != null ? param.getUuid() : -1);
        }
        if (bean != null) {
            bean.setStaggeredMddIdAnd(p != null ? p.getMddAdId() : null);
        }
        if (bean != null) {
            // The insert interval and the first ad position both fall back to 0 when p is null.
            bean.setStaggeredInsertInterval(p != null ? p.getInsertInterval() : 0);
        }
        if (bean != null) {
            bean.setStaggeredFirstAdPosition(p != null ? p.getFirstAdPosition() : 0);
        }
        if (bean != null) {
            bean.setUbixStaggeredHorizontalAdIdAnd(p != null ? p.getHorizontalImgAdId() : null);
        }
        if (bean != null) {
            bean.setUbixStaggeredVerticalAdIdAnd(p != null ? p.getVerticalImgAdId() : null);
        }
        if (bean != null) {
            Integer renderingType = p != null ? p.getRenderingType() : null;
            // Only rendering type 0 selects mode 2; all other values select 1.
            bean.setUbixStaggeredAdModeAnd((renderingType != null && renderingType == 0) ? 2 : (renderingType != null && renderingType == 1) ? 1 : 1);
        }
    }

    /**
     * Fills the app-start interstitial bean. Apart from taking a HomeStartInterstitialAdParam and
     * setting no exclusivity flag, it writes the same fields as the home-resume method.
     */
    public final void fillHomeStartAppAd(@Nullable AdDataParam param, @Nullable AbTestInterstitialAdModel.HomePageStartAppAbBean bean) {
        if (bean != null) {
            bean.setSensorsData(param != null ? param.getSensorsdata() : null);
        }
        AdParam adParam = param != null ? param.getAdParam() : null;
        HomeStartInterstitialAdParam p = adParam instanceof HomeStartInterstitialAdParam ? (HomeStartInterstitialAdParam) adParam : null;
        if (bean != null) {
            bean.setAdvertSource((p != null ? p.getAdvertSource() : null) != null ? p.getAdvertSource() : 7);
        }
        if (bean != null) {
            bean.setAdSwitch(1);
        }
        if (bean != null) {
            bean.setAdMddUuid(param != null && param.getUuid() != null ? param.getUuid() : -1);
        }
        if (bean != null) {
            bean.setAdMddIdAnd(p != null ? p.getMddAdId() : null);
        }
        if (bean != null) {
            bean.setAdPosIdAnd(p != null ? p.getAdId() : null);
        }
        if (bean != null) {
            bean.setUbixAdPosIdAnd(p != null ? p.getAdId() : null);
        }
        if (bean != null) {
            bean.setMaxDisplayQuantity(p != null && (p.getMaxDisplayQuantity() != null) ? p.getMaxDisplayQuantity() : -1);
        }
        if (bean != null) {
            bean.setDisplayInterval(p != null && (p.getDisplayInterval() != null) ? p.getDisplayInterval() : -1L);
        }
        if (bean != null) {
            bean.setGlobalFrequencyControl(p != null && (p.getGlobalFrequencyControl() != null) ? p.getGlobalFrequencyControl() : 1);
        }
        if (bean != null) {
            bean.setmSAdPosIdAnd(p != null ? p.getAdId() : null);
        }
    }

    /**
     * Fills the live share-screen interstitial bean, narrowing to ProjectScreenInterstitialAdParam
     * like fillProjectScreenAd. Unlike the other interstitial fills, the switch is read from the
     * parameter, not forced on.
     */
    public final void fillLiveShareScreenAd(@Nullable AdDataParam param, @Nullable AbTestInterstitialAdModel.LiveShareScreenAbBean bean) {
        if (bean != null) {
            bean.setSensorsData(param != null ? param.getSensorsdata() : null);
        }
        AdParam adParam = param != null ? param.getAdParam() : null;
        ProjectScreenInterstitialAdParam p = adParam instanceof ProjectScreenInterstitialAdParam ? (ProjectScreenInterstitialAdParam) adParam : null;
        if (bean != null) {
            bean.setAdvertSource((p != null ? p.getAdvertSource() : null) != null ? p.getAdvertSource() : 7);
        }
        if (bean != null) {
            // The switch is copied from the parameter's live projection-screen value. A missing p
            // or value gives 0, so this slot stays off unless the parameter turns it on.
            bean.setAdSwitch((p != null ? p.getLiveProjectionScreen() : null) != null ? p.getLiveProjectionScreen() : 0);
        }
        if (bean != null) {
            bean.setAdMddUuid(param != null && param.getUuid() != null ? param.getUuid() : -1);
        }
        if (bean != null) {
            bean.setAdMddIdAnd(p != null ? p.getMddAdId() : null);
        }
        if (bean != null) {
            // As in fillProjectScreenAd, a missing id becomes "" before each of the three
            // position-id setters.
            String pid = p != null ? p.getAdId() : null;
            if (pid == null) pid = "";
            bean.setMeishuAdPosIdAnd(pid);
        }
        if (bean != null) {
            String pid = p != null ? p.getAdId() : null;
            if (pid == null) pid = "";
            bean.setUbixAdPosIdAnd(pid);
        }
        if (bean != null) {
            String pid = p != null ? p.getAdId() : null;
            if (pid == null) pid = "";
            bean.setAdPosIdAnd(pid);
        }
        if (bean != null) {
            bean.setMaxDisplayQuantity(p != null && (p.getMaxDisplayQuantity() != null) ? p.getMaxDisplayQuantity() : -1);
        }
        if (bean != null) {
            bean.setDisplayInterval(p != null && (p.getDisplayInterval() != null) ? p.getDisplayInterval() : -1L);
        }
        if (bean != null) {
            bean.setGlobalFrequencyControl(p != null && (p.getGlobalFrequencyControl() != null) ? p.getGlobalFrequencyControl() : 1);
        }
    }

    /**
     * Fills the history-record fields of the mine info-flow bean: switch forced to 1, advert
     * source defaulting to 7, one ad id fanned out to three setters and the usual render-mode
     * mapping.
     */
    public final void fillMineHistoryAd(@Nullable AdDataParam param, @Nullable AbTestInfoFlowModel.MineAbBean bean) {
        if (bean != null) {
            bean.setHistoryRecordSensorsData(param != null ? param.getSensorsdata() : null);
        }
        AdParam adParam = param != null ? param.getAdParam() : null;
        MineHistoryAdParam p = adParam instanceof MineHistoryAdParam ? (MineHistoryAdParam) adParam : null;
        if (bean != null) {
            bean.setHistoryAdvertSource((p != null ? p.getAdvertSource() : null) != null ? p.getAdvertSource() : 7);
        }
        if (bean != null) {
            bean.setHistoryRecordSwitch(1);
        }
        if (bean != null) {
            bean.setHistoryRecordMddUuid(param != null && param.getUuid() != null ? param.getUuid() : -1);
        }
        if (bean != null) {
            bean.setHistoryRecordMddIdAnd(p != null ? p.getMddAdId() : null);
        }
        if (bean != null) {
            bean.setHistoryRecordAdPosIdAnd(p != null ? p.getAdId() : null);
        }
        if (bean != null) {
            Integer renderingType = p != null ? p.getRenderingType() : null;
            bean.setUbixHistoryRecordAdModeAnd((renderingType != null && renderingType == 0) ? 2 : (renderingType != null && renderingType == 1) ? 1 : 1);
        }
        if (bean != null) {
            bean.setUbixHistoryRecordAdPosIdAnd(p != null ? p.getAdId() : null);
        }
        if (bean != null) {
            bean.setMeishuHistoryRecordAdPosIdAnd(p != null ? p.getAdId() : null);
        }
    }

    /**
     * Fills the mine-page interstitial bean. It includes the exclusivity flag, true only when the
     * value is exactly 1, and the same frequency fallbacks as the other interstitial fills.
     */
    public final void fillMinePageAd(@Nullable AdDataParam param, @Nullable AbTestInterstitialAdModel.MinePageAbBean bean) {
        if (bean != null) {
            bean.setSensorsData(param != null ? param.getSensorsdata() : null);
        }
        AdParam adParam = param != null ? param.getAdParam() : null;
        MineInterstitialAdParam p = adParam instanceof MineInterstitialAdParam ? (MineInterstitialAdParam) adParam : null;
        if (bean != null) {
            bean.setAdvertSource((p != null ? p.getAdvertSource() : null) != null ? p.getAdvertSource() : 7);
        }
        if (bean != null) {
            bean.setAdSwitch(1);
        }
        if (bean != null) {
            bean.setAdMddUuid(param != null && param.getUuid() != null ? param.getUuid() : -1);
        }
        if (bean != null) {
            bean.setAdMddIdAnd(p != null ? p.getMddAdId() : null);
        }
        if (bean != null) {
            bean.setAdPosIdAnd(p != null ? p.getAdId() : null);
        }
        if (bean != null) {
            bean.setMeishuAdPosIdAnd(p != null ? p.getAdId() : null);
        }
        if (bean != null) {
            bean.setUbixAdPosIdAnd(p != null ? p.getAdId() : null);
        }
        if (bean != null) {
            bean.setIsExclusive(p != null && p.isExclusive() != null && p.isExclusive() == 1);
        }
        if (bean != null) {
            bean.setMaxDisplayQuantity(p != null && (p.getMaxDisplayQuantity() != null) ? p.getMaxDisplayQuantity() : -1);
        }
        if (bean != null) {
            bean.setDisplayInterval(p != null && (p.getDisplayInterval() != null) ? p.getDisplayInterval() : -1L);
        }
        if (bean != null) {
            bean.setGlobalFrequencyControl(p != null && (p.getGlobalFrequencyControl() != null) ? p.getGlobalFrequencyControl() : 1);
        }
    }

    /**
     * Fills the middle-menu fields of the mine info-flow bean. Like the video-player info-flow
     * slots, the advert source is fixed at 7 and no switch is set.
     */
    public final void fillMineMiddleMenuAd(@Nullable AdDataParam param, @Nullable AbTestInfoFlowModel.MineAbBean bean) {
        if (bean != null) {
            bean.setMineMiddleMenuSensorsData(param != null ? param.getSensorsdata() : null);
        }
        AdParam adParam = param != null ? param.getAdParam() : null;
        MineMiddleMenuAdParam p = adParam instanceof MineMiddleMenuAdParam ? (MineMiddleMenuAdParam) adParam : null;
        if (bean != null) {
            bean.setMineMiddleMenuAdvertSource(7);
        }
        if (bean != null) {
            bean.setMineMiddleMenuMddUuid(param != null && param.getUuid() != null ? param.getUuid() : -1);
        }
        if (bean != null) {
            bean.setMineMiddleMenuAdPosIdAnd(p != null ? p.getAdId() : null);
        }
        if (bean != null) {
            bean.setMineMiddleMenuMddIdAnd(p != null ? p.getMddAdId() : null);
        }
        if (bean != null) {
            Integer renderingType = p != null ? p.getRenderingType() : null;
            bean.setMineMiddleMenuAdMode((renderingType != null && renderingType == 0) ? 2 : (renderingType != null && renderingType == 1) ? 1 : 1);
        }
    }

    /**
     * Fills the reward pre-roll model. Unlike most fill methods, it never copies the sensors data,
     * and it takes vertical and horizontal image ids instead of one ad id.
     */
    public final void fillRewardPreAd(@Nullable AdDataParam param, @Nullable AbTestRewardPreModel model) {
        AdParam adParam = param != null ? param.getAdParam() : null;
        RewardPreAdParam p = adParam instanceof RewardPreAdParam ? (RewardPreAdParam) adParam : null;
        if (model != null) {
            model.setAdSource((p != null ? p.getAdvertSource() : null) != null ? p.getAdvertSource() : 7);
        }
        if (model != null) {
            model.setAdMddUuid(param != null && param.getUuid() != null ? param.getUuid() : -1);
        }
        if (model != null) {
            model.setAdMddIdAnd(p != null ? p.getMddAdId() : null);
        }
        if (model != null) {
            model.setVerticalImgAdId(p != null ? p.getVerticalImgAdId() : null);
        }
        if (model != null) {
            model.setHorizontalImgAdId(p != null ? p.getHorizontalImgAdId() : null);
        }
    }

    /**
     * Fills the ticket-reward model. Here p is resolved before any model check, and the mdd id is
     * coerced to "" so the model never receives null for it.
     */
    public final void fillVodTicketRewardAd(@Nullable AdDataParam param, @Nullable AbTestVodTicketRewardModel model) {
        AdParam adParam = param != null ? param.getAdParam() : null;
        VodTicketIncentiveAdParam p = adParam instanceof VodTicketIncentiveAdParam ? (VodTicketIncentiveAdParam) adParam : null;
        if (model != null) {
            model.setSensorsData(param != null ? param.getSensorsdata() : null);
        }
        if (model != null) {
            model.setMddAdUUid(param != null && param.getUuid() != null ? param.getUuid() : -1);
        }
        if (model != null) {
            String mddId = p != null ? p.getMddAdId() : null;
            // A null p or a null mdd id both become "". The uuid above, by contrast, falls back to
            // -1.
            if (mddId == null) mddId = "";
            model.setAdMddId(mddId);
        }
        if (model != null) {
            // The mission group uuid falls back to -1L and the provide uuid to -1, only when p is
            // null.
            model.setMissionGroupUuid(p != null ? p.getMissionGroupUuid() : -1L);
        }
        if (model != null) {
            model.setProvideUuid(p != null ? p.getProvideUuid() : -1);
        }
    }

    /**
     * Fills the search-box fields of the search info-flow bean: switch forced to 1, advert source
     * defaulting to 7, one ad id to three position setters and the rendering-type mapping.
     */
    public final void fillSearchBoxAd(@Nullable AdDataParam param, @Nullable AbTestInfoFlowModel.SearchAbBean bean) {
        if (bean != null) {
            bean.setSearchBoxSensorsData(param != null ? param.getSensorsdata() : null);
        }
        AdParam adParam = param != null ? param.getAdParam() : null;
        SearchBoxParam p = adParam instanceof SearchBoxParam ? (SearchBoxParam) adParam : null;
        if (bean != null) {
            bean.setSearchBoxAdvertSource((p != null ? p.getAdvertSource() : null) != null ? p.getAdvertSource() : 7);
        }
        if (bean != null) {
            bean.setSearchBoxSwitch(1);
        }
        if (bean != null) {
            bean.setSearchBoxMddUuid(param != null && param.getUuid() != null ? param.getUuid() : -1);
        }
        if (bean != null) {
            bean.setSearchBoxMddIdAnd(p != null ? p.getMddAdId() : null);
        }
        if (bean != null) {
            bean.setSearchBoxAdPosIdAnd(p != null ? p.getAdId() : null);
        }
        if (bean != null) {
            Integer renderingType = p != null ? p.getRenderingType() : null;
            bean.setUbixSearchBoxAdMode((renderingType != null && renderingType == 0) ? 2 : (renderingType != null && renderingType == 1) ? 1 : 1);
        }
        if (bean != null) {
            bean.setUbixSearchBoxAdPosIdAnd(p != null ? p.getAdId() : null);
        }
        if (bean != null) {
            bean.setMeishuSearchBoxAdPosIdAnd(p != null ? p.getAdId() : null);
        }
    }

    /**
     * Fills the search-result fields of the search info-flow bean. It follows the same steps as
     * the search-box method with SearchResultAdParam and the result-prefixed setters.
     */
    public final void fillSearchResultAd(@Nullable AdDataParam param, @Nullable AbTestInfoFlowModel.SearchAbBean bean) {
        if (bean != null) {
            bean.setSearchResultSensorsData(param != null ? param.getSensorsdata() : null);
        }
        AdParam adParam = param != null ? param.getAdParam() : null;
        SearchResultAdParam p = adParam instanceof SearchResultAdParam ? (SearchResultAdParam) adParam : null;
        if (bean != null) {
            bean.setSearchResultAdvertSource((p != null ? p.getAdvertSource() : null) != null ? p.getAdvertSource() : 7);
        }
        if (bean != null) {
            bean.setSearchResultSwitch(1);
        }
        if (bean != null) {
            bean.setSearchResultMddUuid(param != null && param.getUuid() != null ? param.getUuid() : -1);
        }
        if (bean != null) {
            bean.setSearchResultMddIdAnd(p != null ? p.getMddAdId() : null);
        }
        if (bean != null) {
            bean.setSearchResultAdPosIdAnd(p != null ? p.getAdId() : null);
        }
        if (bean != null) {
            Integer renderingType = p != null ? p.getRenderingType() : null;
            bean.setUbixSearchResultAdMode((renderingType != null && renderingType == 0) ? 2 : (renderingType != null && renderingType == 1) ? 1 : 1);
        }
        if (bean != null) {
            bean.setUbixSearchResultAdPosIdAnd(p != null ? p.getAdId() : null);
        }
        if (bean != null) {
            bean.setMeishuSearchResultAdPosIdAnd(p != null ? p.getAdId() : null);
        }
    }

    /**
     * Fills the splash model from a SplashAdParam. It splits the ids into a start (firing) id and
     * a wake-up id, each fanned out to three setters, and copies the timing values.
     */
    public final void fillSplashAd(@Nullable AdDataParam param, @Nullable AbTestConfigModel.SplashAdParameterModel model) {
        if (model != null) {
            model.setSensorsData(param != null ? param.getSensorsdata() : null);
        }
        AdParam adParam = param != null ? param.getAdParam() : null;
        SplashAdParam p = adParam instanceof SplashAdParam ? (SplashAdParam) adParam : null;
        if (model != null) {
            model.setMddAdUuid(param != null && param.getUuid() != null ? param.getUuid() : -1);
        }
        if (model != null) {
            model.setMddAdId(p != null ? p.getMddAdId() : null);
        }
        if (model != null) {
            model.setAdvertSource((p != null && (p.getAdvertSource() != null)) ? p.getAdvertSource() : 7);
        }
        if (model != null) {
            // The firing id feeds all three start-position setters and the wake-up id all three
            // wake-up setters. The server thus sends two ids, not six.
            model.setMeishuPidStart(p != null ? p.getFiringAdId() : null);
        }
        if (model != null) {
            model.setMeishuPidWakeUp(p != null ? p.getWakeUpAdId() : null);
        }
        if (model != null) {
            model.setUbixPidStart(p != null ? p.getFiringAdId() : null);
        }
        if (model != null) {
            model.setUbixPidWakeUp(p != null ? p.getWakeUpAdId() : null);
        }
        if (model != null) {
            model.setToBidPidStart(p != null ? p.getFiringAdId() : null);
        }
        if (model != null) {
            model.setToBidPidWakeUp(p != null ? p.getWakeUpAdId() : null);
        }
        if (model != null) {
            // Fallbacks used when p is null: 7 for the control timeout, 5 for the SDK timeout and
            // -1 for the wake-up interval.
            model.setMddControlTimeOut(p != null ? p.getOpenScreenMonitoringTimeOut() : 7);
        }
        if (model != null) {
            model.setSdkTimeOut(p != null ? p.getSdkTimeOut() : 5);
        }
        if (model != null) {
            model.setWakeUpInterval(p != null ? p.getWakeUpIntervalTime() : -1);
        }
        if (model != null) {
            model.setFirstLoadThirdAdPid(p != null ? p.getFirstLoadThirdAdPid() : null);
        }
    }

    /**
     * Fills the top-banner fields of the home info-flow bean. It includes the insert positions and
     * three extra position ids that all come from the same ad id.
     */
    public final void fillTopBannerAd(@Nullable AdDataParam param, @Nullable AbTestInfoFlowModel.HomeAbBean bean) {
        if (bean != null) {
            bean.setTopBannerSensorsData(param != null ? param.getSensorsdata() : null);
        }
        AdParam adParam = param != null ? param.getAdParam() : null;
        TopBannerAdParam p = adParam instanceof TopBannerAdParam ? (TopBannerAdParam) adParam : null;
        if (bean != null) {
            bean.setTopBannerAdvertSource((p != null ? p.getAdvertSource() : null) != null ? p.getAdvertSource() : 7);
        }
        if (bean != null) {
            bean.setTopBannerSwitch(1);
        }
        if (bean != null) {
            // The insert positions are passed through as returned, and are null when p is missing.
            bean.setTopBannerSite(p != null ? p.getInsertPositions() : null);
        }
        if (bean != null) {
            bean.setTopBannerMddUuid(param != null && param.getUuid() != null ? param.getUuid() : -1);
        }
        if (bean != null) {
            bean.setTopBannerMddIdAnd(p != null ? p.getMddAdId() : null);
        }
        if (bean != null) {
            bean.setTopBannerAdPosIdAnd(p != null ? p.getAdId() : null);
        }
        if (bean != null) {
            Integer renderingType = p != null ? p.getRenderingType() : null;
            bean.setUbixTopBannerAdMode((renderingType != null && renderingType == 0) ? 2 : (renderingType != null && renderingType == 1) ? 1 : 1);
        }
        if (bean != null) {
            bean.setUbixTopBannerAdPosIdAnd(p != null ? p.getAdId() : null);
        }
        if (bean != null) {
            bean.setUbixTopBannerAdPosIdAndPad(p != null ? p.getAdId() : null);
        }
        if (bean != null) {
            bean.setMStopBannerAdPosIdAnd(p != null ? p.getAdId() : null);
        }
    }

    /**
     * Fills the player-bar fields of the video player info-flow bean. It adds a request strategy
     * derived from the request policy, and five position ids all taken from the one ad id.
     */
    public final void fillVideoPlayerBarAd(@Nullable AdDataParam param, @Nullable AbTestInfoFlowModel.VideoPlayerAbBean bean) {
        if (bean != null) {
            bean.setVideoPlayerBarSensorsData(param != null ? param.getSensorsdata() : null);
        }
        AdParam adParam = param != null ? param.getAdParam() : null;
        VideoPlayerBarAdParam p = adParam instanceof VideoPlayerBarAdParam ? (VideoPlayerBarAdParam) adParam : null;
        if (bean != null) {
            bean.setVideoPlayerBarAdvertSource((p != null && (p.getAdvertSource() != null)) ? p.getAdvertSource() : 7);
        }
        if (bean != null) {
            bean.setVideoPlayerBarSwitch(1);
        }
        if (bean != null) {
            bean.setVideoPlayerBarMddUuid(param != null && param.getUuid() != null ? param.getUuid() : -1);
        }
        if (bean != null) {
            bean.setVideoPlayerBarMddIdAnd(p != null ? p.getMddAdId() : null);
        }
        if (bean != null) {
            Integer req = p != null ? p.getRequestPolicy() : null;
            // Request policy 0 gives strategy 1 and policy 1 gives 2. Null or any other value
            // gives 1, so only 1 selects strategy 2.
            bean.setRequestStrategy((req != null && req == 0) ? 1 : (req != null && req == 1) ? 2 : 1);
        }
        if (bean != null) {
            Integer renderingType = p != null ? p.getRenderingType() : null;
            bean.setUbixVideoPlayerBarAdMode((renderingType != null && renderingType == 0) ? 2 : (renderingType != null && renderingType == 1) ? 1 : 1);
        }
        if (bean != null) {
            bean.setVideoPlayerBarAdPosIdAnd(p != null ? p.getAdId() : null);
        }
        if (bean != null) {
            bean.setUbixVideoPlayerBarAdPosIdAnd(p != null ? p.getAdId() : null);
        }
        if (bean != null) {
            bean.setUbixVideoPlayerBarAdPosIdAndPad(p != null ? p.getAdId() : null);
        }
        if (bean != null) {
            bean.setMeishuVideoPlayerBarAdPosIdAnd(p != null ? p.getAdId() : null);
        }
        if (bean != null) {
            bean.setMeishuVideoPlayerBarAdPosIdAndPad(p != null ? p.getAdId() : null);
        }
    }

    /**
     * Fills the mid-roll model from a VideoPlayerInsertAdParam. It copies scalar settings with
     * fallbacks, then builds one strategy object, with type, interval and fixed insert points, and
     * attaches it to all three content kinds.
     */
    public final void fillVideoPlayerInsertAd(@Nullable AdDataParam param, @Nullable AbTestInsertAdModel model) {
        if (model != null) {
            model.setSensorsData(param != null ? param.getSensorsdata() : null);
        }
        AdParam adParam = param != null ? param.getAdParam() : null;
        VideoPlayerInsertAdParam p = adParam instanceof VideoPlayerInsertAdParam ? (VideoPlayerInsertAdParam) adParam : null;
        if (model != null) {
            model.setAdMddUuid(param != null && param.getUuid() != null ? param.getUuid() : -1);
        }
        if (model != null) {
            model.setAdMddIdAnd(p != null ? p.getMddAdId() : null);
        }
        if (model != null) {
            // Fallbacks used when p is null: 100 for the start-play interval and 3 for the max
            // limit count below. The other counts and intervals fall back to 0.
            model.setStartPlayInterval(p != null ? p.getStartPlayInterval() : 100);
        }
        if (model != null) {
            model.setMddClickType(0);
        }
        if (model != null) {
            model.setTimeOut(p != null ? p.getTimeOut() : 5);
        }
        if (model != null) {
            model.setRequestTimeOut(p != null ? p.getRequestTimeOut() : 5);
        }
        if (model != null) {
            model.setAdSource((p != null && (p.getAdvertSource() != null)) ? p.getAdvertSource() : 7);
        }
        if (model != null) {
            model.setCacheTime(p != null ? p.getAdCacheTime() : 0);
        }
        if (model != null) {
            model.setClickAdLimitPreShowInterval(p != null ? p.getClickAndFrontPatchInterval() : 0);
        }
        if (model != null) {
            model.setEndPlayInterval(p != null ? p.getEndPlayInterval() : 0);
        }
        if (model != null) {
            model.setLoadAdCount(p != null ? p.getBrandAdRequestNum() : 0);
        }
        if (model != null) {
            model.setMaxLimitCount(p != null ? p.getOneEPInterstitialTotal() : 3);
        }
        if (model != null) {
            // All three durations take the same interstitial time, with no per-episode choice like
            // the pre-roll path uses.
            model.setMovieTotalDuration(p != null ? p.getInterstitialTime() : 0);
        }
        if (model != null) {
            model.setDramaTotalDuration(p != null ? p.getInterstitialTime() : 0);
        }
        if (model != null) {
            model.setVarietyTotalDuration(p != null ? p.getInterstitialTime() : 0);
        }

        // The strategy is built even when model is null, and a fresh object is made on each call,
        // so different calls never share one.
        AbTestInsertAdModel.StrategyBean strategy = new AbTestInsertAdModel.StrategyBean();
        Integer st = p != null ? p.getInterstitialStrategy() : null;
        // Interstitial strategy 0 maps to type 1 and strategy 1 to type 2. Null or any other value
        // maps to type 1.
        strategy.setStrategyType((st != null && st == 0) ? 1 : (st != null && st == 1) ? 2 : 1);
        strategy.setIntervalStrategy(p != null ? p.getInterstitialInterval() : 0);

        AbTestInsertAdModel.StrategyBean.FixedStrategyBean fixed = new AbTestInsertAdModel.StrategyBean.FixedStrategyBean();
        List<AbTestInsertAdModel.StrategyBean.FixedStrategyBean.LimitBean> limitBeans = new ArrayList<>();
        // Each server Limit is copied into a new LimitBean in list order, keeping duration and
        // insert point. A missing p, fixed strategy or limit list leaves the list empty.
        if (p != null && p.getFixedStrategy() != null && p.getFixedStrategy().getLimit() != null) {
            for (Limit limit : p.getFixedStrategy().getLimit()) {
                AbTestInsertAdModel.StrategyBean.FixedStrategyBean.LimitBean bean = new AbTestInsertAdModel.StrategyBean.FixedStrategyBean.LimitBean();
                bean.setLimiteDuration(limit.getLimiteDuration());
                bean.setInsertPoint(limit.getInsertPoint());
                limitBeans.add(bean);
            }
        }
        // The limit list set here is never null; the no-limit value just below may be null.
        fixed.setLimit(limitBeans);
        List<Float> nolimit = p != null && p.getFixedStrategy() != null ? p.getFixedStrategy().getNoLimit() : null;
        fixed.setNoLimit(nolimit);
        strategy.setFixedStrategy(fixed);
        // The same strategy instance goes to all three content kinds, so a change made through one
        // kind's getter shows up in the other two.
        if (model != null) {
            model.setVarietyStrategy(strategy);
        }
        if (model != null) {
            model.setMovieStrategy(strategy);
        }
        if (model != null) {
            model.setDramaStrategy(strategy);
        }

        if (model != null) {
            // As in the pre-roll path, one ad id is fanned out to all six id setters for the three
            // content kinds.
            model.setDramaUbixIdAndroid(p != null ? p.getAdId() : null);
        }
        if (model != null) {
            model.setMovieUbixIdAndroid(p != null ? p.getAdId() : null);
        }
        if (model != null) {
            model.setVarietyUbixIdAndroid(p != null ? p.getAdId() : null);
        }
        if (model != null) {
            model.setDramaToponIdAndroid(p != null ? p.getAdId() : null);
        }
        if (model != null) {
            model.setMovieToponIdAndroid(p != null ? p.getAdId() : null);
        }
        if (model != null) {
            model.setVarietyToponIdAndroid(p != null ? p.getAdId() : null);
        }
    }
}
