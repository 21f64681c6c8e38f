/*
 * Keeps one shared cache of live-room effect configuration (a NobleRightBasicInfo) and of the
 * files and bitmaps that configuration points to. saveBasicInfo stores the configuration in memory
 * and writes it as JSON to CacheManager2 on the IoExecutor, and loadBasicInfoFromCache reads it
 * back the same way. downloadLiveEffects and predownloadNobleConfigs also run on the IoExecutor
 * and call getCachedFile. That method names each file by the MD5 of its URL inside the SVGA
 * directory and fetches it through downloadFile when the file is missing or empty. The lookup
 * methods scan basicInfo's lists in order and return the first match or null, while loadDrawable
 * turns a cached file into a Drawable through a soft-referenced bitmap map.
 */
package app.common;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.base.MddApplication;
import com.veldato.maiduidui.http.model.FanClubMedalModel;
import com.veldato.maiduidui.http.model.LiveEffectModel;
import com.veldato.maiduidui.http.model.NobleRightBasicInfo;
import com.veldato.maiduidui.http.model.NobleUpgradeConfigModel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.image.ProxyUrlResolver;
import app.util5.JsonUtils2;
import app.util5.DigestUtils;
import app.util5.SvgaImageCache;
import app.util5.IoExecutor;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class LiveEffectCache {
    /**
     * Holds the same text as the storage key, but saveBasicInfo and loadBasicInfoFromCache use the
     * literal directly, so editing this field alone does not move the stored data.
     */
    public final String cacheKey;
    /**
     * Set to true by saveBasicInfo even when it is given null; loadBasicInfoFromCache does not
     * touch it.
     */
    public boolean basicInfoSet;
    /**
     * Set to true when a download run starts, not when it ends, so ensureEffectsDownloaded skips
     * later runs; setEffectDownloaded(false) allows another run.
     */
    public boolean effectDownloaded;
    /**
     * True from the moment downloadLiveEffects starts a background run until that run returns, so
     * overlapping calls return early.
     */
    public boolean effectDownloading;
    /**
     * Plays the same role for predownloadNobleConfigs as effectDownloading does for effect
     * downloads.
     */
    public boolean nobleConfigDownloading;
    /**
     * Keyed by the raw URL, whereas files on disk are keyed by its MD5. Soft references let the
     * garbage collector drop bitmaps under memory pressure, after which loadDrawable decodes the
     * file again.
     */
    public Map<String, SoftReference<Bitmap>> bitmapCache;
    /**
     * Source for every lookup and download here; null until saveBasicInfo or
     * loadBasicInfoFromCache assigns it.
     */
    public NobleRightBasicInfo basicInfo;
    /**
     * Created lazily by getInstance on first use.
     */
    public static LiveEffectCache instance;
    public final String tag;

    public LiveEffectCache() {
        this.cacheKey = "BASIC_CACHE_KEY";
        this.basicInfoSet = false;
        this.effectDownloaded = false;
        this.nobleConfigDownloading = false;
        this.bitmapCache = null;
        this.effectDownloading = false;
        this.tag = LiveEffectCache.class.getSimpleName();
        this.bitmapCache = new HashMap<>();
    }

    public boolean isBasicInfoSet() {
        return this.basicInfoSet;
    }

    /**
     * The first call creates the instance; every later call returns that same object.
     */
    public static LiveEffectCache getInstance() {
        if (instance == null) {
            instance = new LiveEffectCache();
        }
        return instance;
    }

    public NobleRightBasicInfo getBasicInfo() {
        return this.basicInfo;
    }

    /**
     * Returns null both when no entry exists and when the soft reference has been cleared.
     */
    public final Bitmap getCachedBitmap(String cacheKey) {
        Bitmap bitmap = null;
        SoftReference<Bitmap> cacheObject = this.bitmapCache.get(cacheKey);
        if (cacheObject != null) {
            bitmap = cacheObject.get();
        }
        return bitmap;
    }

    public final void putCachedBitmap(String cacheKey, Bitmap value) {
        this.bitmapCache.put(cacheKey, new SoftReference<>(value));
    }

    /**
     * The in-memory fields change at once, so lookups see the new value immediately, while the
     * disk write happens later on the IoExecutor. Passing null clears the in-memory copy but
     * leaves the stored JSON as it was.
     */
    public void saveBasicInfo(final NobleRightBasicInfo basicInfo) {
        this.basicInfoSet = true;
        this.basicInfo = basicInfo;

        IoExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                if (basicInfo == null) {
                    return;
                }
                // Must use the same key as loadBasicInfoFromCache, or the saved configuration will
                // not be found on the next launch.
                CacheManager2.getInstance(MddApplication.getApp()).putString("BASIC_CACHE_KEY", JsonUtils2.toJson4(basicInfo));
            }
        });
    }

    /**
     * Returns before the read happens, so basicInfo changes only after the background task
     * finishes. Callers that read it straight after this call still see the old value.
     */
    public void loadBasicInfoFromCache() {
        IoExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                String json = CacheManager2.getInstance(MddApplication.getApp()).getString("BASIC_CACHE_KEY");
                if (TextUtils.isEmpty(json)) {
                    DebugLog2.printToConsole(tag, "没有直播动画缓存");
                    return;
                }

                // When parsing fails, the previous basicInfo is kept rather than cleared.
                NobleRightBasicInfo bean = JsonUtils2.fromJson3(NobleRightBasicInfo.class, json);
                if (bean == null) {
                    DebugLog2.printToConsole(tag, "解析json失败");
                    return;
                }
                // Assigned on the IoExecutor thread, not the caller's thread.
                basicInfo = bean;

                DebugLog2.printToConsole(tag, "加载直播缓存配置成功");
            }
        });
    }

    /**
     * Blocks the calling thread while it downloads. It returns the File even when the download
     * failed, so callers must check exists() and length() themselves. A zero-length file counts as
     * missing and is fetched again.
     */
    public final File getCachedFile(String url) {
        SvgaImageCache.getInstance();
        File dir = SvgaImageCache.getSvgaDir(MddApplication.getApp());
        File file = new File(dir, DigestUtils.md5(url));
        // 本地没有有效缓存时同步下载
        if (!file.exists() || file.length() == 0L) {
            // The boolean result is ignored, and a failed download leaves no file behind.
            this.downloadFile(url, file.toString());
        }

        return file;
    }

    public void setEffectDownloaded(boolean effectDownloaded) {
        this.effectDownloaded = effectDownloaded;
    }

    public void ensureEffectsDownloaded() {
        if (this.effectDownloaded) {
            DebugLog2.printToConsole(tag, "直播间特效已经下载过");
            return;
        }
        this.downloadLiveEffects();
    }

    /**
     * Only the effectDownloading flag guards against overlapping runs.
     */
    public void downloadLiveEffects() {
        if (this.effectDownloading) {
            DebugLog2.printToConsole(tag, "直播间特效下载中");
            return;
        }
        // Marked done before the work runs, so even a run that finds basicInfo null counts as
        // completed for ensureEffectsDownloaded.
        this.effectDownloaded = true;
        this.effectDownloading = true;

        IoExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                downloadAllEffects();
                // Cleared only after every file in the run has been handled one after another, so
                // a second call made in the meantime is dropped, not queued.
                effectDownloading = false;
            }
        });
    }

    /**
     * Uses whatever basicInfo holds when the run starts, skips null entries, and downloads each
     * entry's files in list order.
     */
    public final void downloadAllEffects() {
        if (basicInfo == null) {
            return;
        } else {
            List<LiveEffectModel> effectList = basicInfo.getEffectList();
            if (effectList == null || effectList.isEmpty()) {
                return;
            }
            DebugLog2.printToConsole(tag, "开始下载 直播间特效动画");
            for (int i = 0; i < effectList.size(); ++i) {
                LiveEffectModel effectModel = effectList.get(i);
                if (effectModel == null) {
                    continue;
                }
                downloadEffectFiles(effectModel);
            }
        }
    }

    /**
     * Up to three files are fetched per effect: the background, the effect file and the big effect
     * file. Null or empty URLs are skipped.
     */
    public final void downloadEffectFiles(LiveEffectModel effectModel) {
        String url_bg = effectModel.getEffectBgUrl();
        String url_fille = effectModel.getEffectFileUrl();
        String url_big = effectModel.getBigEffectFileUrl();
        if (!TextUtils.isEmpty(url_bg)) {
            getCachedFile(url_bg);
        }
        if (!TextUtils.isEmpty(url_fille)) {
            getCachedFile(url_fille);
        }
        if (!TextUtils.isEmpty(url_big)) {
            getCachedFile(url_big);
        }
    }

    /**
     * Returns true only when it actually started a background run. It returns false for a null or
     * empty list, and also when a run is already in progress, in which case these IDs are dropped.
     */
    public boolean predownloadNobleConfigs(final List<Integer> configIds) {
        if (configIds == null || configIds.isEmpty()) {
            return false;
        } else {
            if (nobleConfigDownloading) {
                DebugLog2.printToConsole(tag, "预下载贵族配置 下载中");
                return false;
            }

            nobleConfigDownloading = true;
            IoExecutor.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    downloadUpgradeAnimations(configIds);
                    nobleConfigDownloading = false;
                }
            });

            return true;
        }

    }

    /**
     * Each Integer is unboxed into getNobleUpgradeConfig's int parameter, so the list must not
     * hold null. IDs with no matching config or an empty animation URL are skipped.
     */
    public final void downloadUpgradeAnimations(List<Integer> conifgIds) {
        if (conifgIds == null || conifgIds.isEmpty()) {
            return;
        }
        for (Integer configId : conifgIds) {
            NobleUpgradeConfigModel configModel = getNobleUpgradeConfig(configId);
            if (configModel == null || TextUtils.isEmpty(configModel.getUpgradeAnimationUrl())) {
                continue;
            }
            getCachedFile(configModel.getUpgradeAnimationUrl());
        }

    }

    /**
     * Matches lv against getNobleLevel and returns the first config with that level, or null when
     * basicInfo or its list is null.
     */
    public NobleUpgradeConfigModel getNobleUpgradeConfig(int lv) {
        if (basicInfo == null) {
            return null;
        }
        if (basicInfo.getNobleInfoList() == null) {
            return null;
        }
        for (NobleUpgradeConfigModel configModel : basicInfo.getNobleInfoList()) {
            if (configModel.getNobleLevel() == lv) {
                return configModel;
            }
        }
        return null;
    }

    public String getEffectFileUrlStub(int subType) {
        return null;
    }

    /**
     * The file must already be on disk, since this never downloads. For example, a URL whose
     * MD5-named file exists is decoded once, stored in bitmapCache under the raw URL, and then
     * served from memory until that bitmap is reclaimed.
     */
    public Drawable loadDrawable(String bgUrl) {
        SvgaImageCache.getInstance();
        File dir = SvgaImageCache.getSvgaDir(MddApplication.getApp());
        File file = new File(dir, DigestUtils.md5(bgUrl));
        if (file.exists() && file.length() != 0L) {
            Bitmap bitmap = getCachedBitmap(bgUrl);
            if (bitmap == null) {
                // decodeFile returns null for a file it cannot decode. That null is still stored,
                // and because its SoftReference yields null, the next call decodes again.
                bitmap = BitmapFactory.decodeFile(file.toString(), null);
                putCachedBitmap(bgUrl, bitmap);
                DebugLog2.printToConsole(tag, "加载文件bitmap : " + bgUrl);
            } else {
                DebugLog2.printToConsole(tag, "加载缓存bitmap : " + bgUrl);
            }
            if (bitmap == null) {
                DebugLog2.printToConsole(tag, "解析图片失败 bitmap is null");
                return null;
            }

            Drawable drawable = SvgaImageCache.bitmapToDrawable(bitmap, MddApplication.getApp());
            if (drawable != null) {
                return drawable;
            } else {
                // Falls back to this fixed background when the bitmap cannot be turned into a
                // Drawable.
                Drawable drawable2 = MddApplication.getApp().getResources().getDrawable(R.drawable.bg_chat_live_msg);
                if (drawable2 != null) {
                    DebugLog2.printToConsole(tag, "加载默认点9成功");
                } else {
                    DebugLog2.printToConsole(tag, "加载默认点9失败");
                }

                try {
                    // Removes the file so that the next getCachedFile sees it as missing and
                    // downloads it again.
                    file.delete();
                } catch (Exception ex) {

                }
                return drawable2;
            }
        } else {
            DebugLog2.printToConsole(tag, "没有缓存文件");
            return null;
        }
    }

    /**
     * Returns the background URL of the first effect with type 1, subType 11 and the given level,
     * or null.
     */
    public String getEffectBgUrl(int lv) {
        if (this.basicInfo == null) {
            return null;
        }
        List<LiveEffectModel> effectList = this.basicInfo.getEffectList();
        if (effectList == null || effectList.isEmpty()) {
            return null;
        } else {
            for (LiveEffectModel effectModel : effectList) {
                if (effectModel.getType() == 1 && effectModel.getSubType() == 11 && effectModel.getLevel() == lv) {
                    return effectModel.getEffectBgUrl();
                }
            }

            return null;
        }
    }

    /**
     * Uses the same match as getEffectBgUrl but returns the effect file URL.
     */
    public String getEffectFileUrl(int lv) {
        if (this.basicInfo == null) {
            return null;
        }
        List<LiveEffectModel> effectList = this.basicInfo.getEffectList();
        if (effectList == null || effectList.isEmpty()) {
            return null;
        } else {
            for (LiveEffectModel effectModel : effectList) {
                if (effectModel.getType() == 1 && effectModel.getSubType() == 11 && effectModel.getLevel() == lv) {
                    return effectModel.getEffectFileUrl();
                }
            }

            return null;
        }
    }

    /**
     * Matches on the int uuid only, ignoring type and level.
     */
    public String getEffectBgUrlByUuid(int uuid) {
        if (this.basicInfo == null) {
            return null;
        }
        List<LiveEffectModel> effectList = this.basicInfo.getEffectList();
        if (effectList == null || effectList.isEmpty()) {
            return null;
        } else {
            for (LiveEffectModel effectModel : effectList) {
                if (effectModel.getUuid() == uuid) {
                    return effectModel.getEffectBgUrl();
                }
            }

            return null;
        }
    }

    /**
     * Matches type 2, subType 20 and the given level, and returns that effect's background URL.
     */
    public String getType2Sub20BgUrl(int lv) {
        if (this.basicInfo == null) {
            return null;
        }
        List<LiveEffectModel> effectList = this.basicInfo.getEffectList();
        if (effectList == null || effectList.isEmpty()) {
            return null;
        } else {
            for (LiveEffectModel effectModel : effectList) {
                if (effectModel.getType() == 2 && effectModel.getSubType() == 20 && effectModel.getLevel() == lv) {
                    return effectModel.getEffectBgUrl();
                }
            }

            return null;
        }
    }

    /**
     * Searches the fan-club medal list rather than the effect list, matching on medal level.
     */
    public String getMedalUrl(int lv) {
        if (this.basicInfo == null) {
            return null;
        }
        List<FanClubMedalModel> fanClubMedalList = this.basicInfo.getFanClubMedalList();
        if (fanClubMedalList == null || fanClubMedalList.isEmpty()) {
            return null;
        } else {
            for (FanClubMedalModel medalModel : fanClubMedalList) {
                if (medalModel.getMedalLevel() == lv) {
                    return medalModel.getMedalUrl();
                }
            }

            return null;
        }
    }

    /**
     * Like the other find methods, it does a linear scan that returns the first match, so if two
     * entries share the same type, subType and level, the later one is never returned.
     */
    public LiveEffectModel findType1Sub11Effect(int level) {
        if (this.basicInfo == null) {
            return null;
        }
        List<LiveEffectModel> effectList = this.basicInfo.getEffectList();
        if (effectList == null || effectList.isEmpty()) {
            return null;
        } else {
            for (LiveEffectModel effectModel : effectList) {
                if (effectModel.getType() == 1 && effectModel.getSubType() == 11 && effectModel.getLevel() == level) {
                    return effectModel;
                }
            }
        }
        return null;
    }

    public LiveEffectModel findType1Sub10Effect(int level) {
        if (this.basicInfo == null) {
            return null;
        }
        List<LiveEffectModel> effectList = this.basicInfo.getEffectList();
        if (effectList == null || effectList.isEmpty()) {
            return null;
        } else {
            for (LiveEffectModel effectModel : effectList) {
                if (effectModel.getType() == 1 && effectModel.getSubType() == 10 && effectModel.getLevel() == level) {
                    return effectModel;
                }
            }
        }
        return null;
    }

    /**
     * Matches on dataId rather than level.
     */
    public LiveEffectModel findType1Sub13EffectByDataId(int dataId) {
        if (this.basicInfo == null) {
            return null;
        }
        List<LiveEffectModel> effectList = this.basicInfo.getEffectList();
        if (effectList == null || effectList.isEmpty()) {
            return null;
        } else {
            for (LiveEffectModel effectModel : effectList) {
                if (effectModel.getType() == 1 && effectModel.getSubType() == 13 && effectModel.getDataId() == dataId) {
                    return effectModel;
                }
            }
        }
        return null;
    }

    /**
     * Matches type 3, subType 30 and the given level.
     */
    public LiveEffectModel findType3Sub30Effect(int level) {
        if (this.basicInfo == null) {
            return null;
        }
        List<LiveEffectModel> effectList = this.basicInfo.getEffectList();
        if (effectList == null || effectList.isEmpty()) {
            return null;
        } else {
            for (LiveEffectModel effectModel : effectList) {
                if (effectModel.getType() == 3 && effectModel.getSubType() == 30 && effectModel.getLevel() == level) {
                    return effectModel;
                }
            }
        }
        return null;
    }

    public LiveEffectModel findType3Sub31Effect(int level) {
        if (this.basicInfo == null) {
            return null;
        }
        List<LiveEffectModel> effectList = this.basicInfo.getEffectList();
        if (effectList == null || effectList.isEmpty()) {
            return null;
        } else {
            for (LiveEffectModel effectModel : effectList) {
                if (effectModel.getType() == 3 && effectModel.getSubType() == 31 && effectModel.getLevel() == level) {
                    return effectModel;
                }
            }
        }
        return null;
    }

    public LiveEffectModel findType3Sub32Effect(int level) {
        if (this.basicInfo == null) {
            return null;
        }
        List<LiveEffectModel> effectList = this.basicInfo.getEffectList();
        if (effectList == null || effectList.isEmpty()) {
            return null;
        } else {
            for (LiveEffectModel effectModel : effectList) {
                if (effectModel.getType() == 3 && effectModel.getSubType() == 32 && effectModel.getLevel() == level) {
                    return effectModel;
                }
            }
        }
        return null;
    }

    /**
     * Matches type 4, subType 40 and the given level.
     */
    public LiveEffectModel findType4Sub40Effect(int level) {
        if (this.basicInfo == null) {
            return null;
        }
        List<LiveEffectModel> effectList = this.basicInfo.getEffectList();
        if (effectList == null || effectList.isEmpty()) {
            return null;
        } else {
            for (LiveEffectModel effectModel : effectList) {
                if (effectModel.getType() == 4 && effectModel.getSubType() == 40 && effectModel.getLevel() == level) {
                    return effectModel;
                }
            }
        }
        return null;
    }

    /**
     * Returns the first effect whose int uuid equals the argument, or null.
     */
    public LiveEffectModel lookupEffectByUuid(int uuid) {
        if (this.basicInfo == null) {
            return null;
        }
        List<LiveEffectModel> effectList = this.basicInfo.getEffectList();
        if (effectList == null || effectList.isEmpty()) {
            return null;
        } else {
            for (LiveEffectModel effectModel : effectList) {
                if (effectModel.getUuid() == uuid) {
                    return effectModel;
                }
            }

            return null;
        }
    }

    public LiveEffectModel getEffectByUuid(int uuid) {
        if (this.basicInfo == null) {
            return null;
        }
        List<LiveEffectModel> effectList = this.basicInfo.getEffectList();
        if (effectList == null || effectList.isEmpty()) {
            return null;
        } else {
            for (LiveEffectModel effectModel : effectList) {
                if (effectModel.getUuid() == uuid) {
                    return effectModel;
                }
            }

            return null;
        }
    }

    public LiveEffectModel findEffectByUuid(int uuid) {
        if (this.basicInfo == null) {
            return null;
        }
        List<LiveEffectModel> effectList = this.basicInfo.getEffectList();
        if (effectList == null || effectList.isEmpty()) {
            return null;
        } else {
            for (LiveEffectModel effectModel : effectList) {
                if (effectModel.getUuid() == uuid) {
                    return effectModel;
                }
            }

            return null;
        }
    }

    /**
     * TextUtils.equals treats two nulls as equal, so passing null returns the first effect whose
     * getUuidStr is null.
     */
    public LiveEffectModel matchEffectByUuidStr(String uuidStr) {
        if (this.basicInfo == null) {
            return null;
        }
        List<LiveEffectModel> effectList = this.basicInfo.getEffectList();
        if (effectList == null || effectList.isEmpty()) {
            return null;
        } else {
            for (LiveEffectModel effectModel : effectList) {
                if (TextUtils.equals(effectModel.getUuidStr(), uuidStr)) {
                    return effectModel;
                }
            }

            return null;
        }
    }

    public LiveEffectModel findEffectByUuidStr(String uuidStr) {
        if (this.basicInfo == null) {
            return null;
        }
        List<LiveEffectModel> effectList = this.basicInfo.getEffectList();
        if (effectList == null || effectList.isEmpty()) {
            return null;
        } else {
            for (LiveEffectModel effectModel : effectList) {
                if (TextUtils.equals(uuidStr, effectModel.getUuidStr())) {
                    return effectModel;
                }
            }

            return null;
        }
    }

    /**
     * Delegates to getCachedFile, so it also blocks while downloading.
     */
    public File obtainCachedFile(String fileUrl) {
        return getCachedFile(fileUrl);
    }


    /**
     * Uses the same MD5 naming as getCachedFile; an empty file counts as not cached.
     */
    public static boolean isCached(String url) {
        SvgaImageCache.getInstance();
        File dir = SvgaImageCache.getSvgaDir(MddApplication.getApp());
        File file = new File(dir, DigestUtils.md5(url));
        return file.exists() && file.length() != 0L;
    }

    /**
     * Returns true only when the server answers 200 or 206 and the whole body has been written to
     * fileName.
     */
    public boolean downloadFile(String url, String fileName) {
        SvgaImageCache svgaCache = SvgaImageCache.getInstance();
        OkHttpClient okHttpClient = svgaCache.getClient();
        MddApplication application = MddApplication.getApp();
        int startIndex = 0;
        int endIndex = 0;

        // 有代理地址时改用代理地址下载
        ProxyUrlResolver.ProxyUrlResult result = ProxyUrlResolver.resolve(application, url, startIndex, endIndex);
        if (result.resolved) {
            url = result.url;
        }
        // The request goes to the proxy URL when ProxyUrlResolver resolved one, and to the
        // original URL otherwise.
        Request request = (new Request.Builder()).url(url).get().build();
        InputStream is = null;
        byte[] buf = new byte[2048];
        int len = 0;
        FileOutputStream fos = null;
        boolean status = false;


        try {
            Response response = okHttpClient.newCall(request).execute();
            // Any other status closes the response and returns false before an output file is
            // opened.
            if (response.code() != 200 && response.code() != 206) {
                response.close();
                status = false;
            } else {
                response.body().contentLength();
                is = response.body().byteStream();
                // Opening the stream truncates any existing file at this path before the new bytes
                // are written.
                fos = new FileOutputStream(fileName);

                // Copies the body in chunks of up to 2048 bytes until read returns -1 at end of
                // stream.
                while ((len = is.read(buf)) != -1) {
                    fos.write(buf, 0, len);
                }

                fos.flush();
                status = true;
            }
        } catch (IOException e) {
            status = false;
        } finally {
            try {
                if (is != null) {
                    is.close();
                }
                if (fos != null) {
                    fos.close();
                }

            } catch (IOException e) {
                ;
            }
            // A failure after the output file was opened deletes it, so a partial but non-empty
            // file is not taken as cached by isCached or getCachedFile.
            if (!status && fos != null) {
                new File(fileName).delete();
            }

        }

        return status;
    }

}
