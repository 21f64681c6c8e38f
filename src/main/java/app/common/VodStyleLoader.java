/*
 * Resolves the remote files behind three short-video style models (progress bar, page and click
 * effect) to local files, and publishes each outcome through its own LiveData. Each request method
 * drops null or not-ready models, then runs the matching static load method on IoExecutor. The
 * load method maps each URL to a file through getCachedFile, which reuses a cached file named by
 * the URL's MD5 or downloads it synchronously through LiveEffectCache. Each result is a
 * DownloadResult holding the model, a URL-to-file map with null for failures, and a flag for
 * whether every file is present. postValue delivers on the main thread, and close posts can
 * collapse into the latest value.
 */
package app.common;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import ad.shortvideo.pendant.DownloadResult;
import app.util5.DigestUtils;
import app.util5.SvgaImageCache;
import app.util5.IoExecutor;

import com.veldato.maiduidui.base.MddApplication;
import com.veldato.maiduidui.http.model.VodClickEffectStyleModel;
import com.veldato.maiduidui.http.model.VodPageStyleModel;
import com.veldato.maiduidui.http.model.VodProcessBarStyleModel;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class VodStyleLoader {

    /**
     * Final and created eagerly, so observers can attach before any request is made.
     */
    @NotNull
    public final MutableLiveData<DownloadResult<VodProcessBarStyleModel>> processBarLiveData = new MutableLiveData<>();

    @NotNull
    public final  MutableLiveData<DownloadResult<VodPageStyleModel>> pageLiveData = new MutableLiveData<>();

    @NotNull
    public final  MutableLiveData<DownloadResult<VodClickEffectStyleModel>> clickEffectLiveData = new MutableLiveData<>();

    /**
     * 控制进度条样式，在线程池中加载
     */
    public void requestProcessBarStyle(@Nullable VodProcessBarStyleModel music) {
        if (music == null || !music.isReady()) {
            return;
        }
        // The model is checked on the calling thread only; the worker uses it as captured.
        IoExecutor.getInstance().execute(() -> loadProcessBarStyle(music, VodStyleLoader.this));
    }

    /**
     * Static and given the loader explicitly. Called directly, it downloads on the caller's
     * thread. A null resUrl returns without posting, so observers see nothing for that request.
     */
    public static void loadProcessBarStyle(VodProcessBarStyleModel bgm, VodStyleLoader vodStyleLoader) {
        String resUrl = bgm.getResUrl();
        if (resUrl == null) {
            return;
        }
        // Progress-bar files go under the mdd_pic subfolder while the other types use svga, so the
        // same URL is cached separately for each type.
        File cachedFile = vodStyleLoader.getCachedFile(resUrl, "mdd_pic");
        DownloadResult<VodProcessBarStyleModel> result = new DownloadResult<>(bgm,
                MapsKt.mapOf(TuplesKt.to(resUrl, cachedFile)), cachedFile != null);
        vodStyleLoader.processBarLiveData.postValue(result);
    }

    /**
     * 页面样式，在线程池中加载
     * @return 是否已开始加载
     */
    public boolean requestPageStyle(@Nullable VodPageStyleModel pageStyle) {
        // True only means the load was queued, not that any file was obtained.
        if (pageStyle == null || !pageStyle.isReady()) {
            return false;
        }
        IoExecutor.getInstance().execute(() -> loadPageStyle(pageStyle, VodStyleLoader.this));
        return true;
    }

    public static void loadPageStyle(VodPageStyleModel bgm, VodStyleLoader vodStyleLoader) {
        // A page with no background image posts nothing, even if it has other URLs.
        if (bgm.getBackgroundImage() == null) {
            return; // 没图片，则不加载
        }
        List<String> urls = bgm.getAllUrls();
        // LinkedHashMap keeps URL order. A repeated URL collapses to one key but is counted each
        // time, so [a, a] with a cached still counts as complete. An empty list gives 0 == 0 and
        // is also complete.
        Map<String, File> resultMap = new LinkedHashMap<>();
        int loadCount = 0;
        for (String url : urls) {
            File cachedFile = vodStyleLoader.getCachedFile(url, "svga");
            if (cachedFile != null) {
                loadCount++;
            }
            resultMap.put(url, cachedFile);
        }
        DownloadResult<VodPageStyleModel> result = new DownloadResult<>(bgm,
                resultMap, urls.size() == loadCount );
        vodStyleLoader.pageLiveData.postValue(result);
    }

    public void requestClickEffect(@Nullable VodClickEffectStyleModel clickEffect) {
        if (clickEffect == null || !clickEffect.isReady()) {
            return;
        }
        IoExecutor.getInstance().execute(() -> loadClickEffect(clickEffect, VodStyleLoader.this));
    }

    public static void loadClickEffect(VodClickEffectStyleModel effect, VodStyleLoader vodStyleLoader) {
        String resUrl = effect.getResUrl();
        if (resUrl == null) {
            return;
        }
        File cachedFile = vodStyleLoader.getCachedFile(resUrl, "svga");
        DownloadResult<VodClickEffectStyleModel> result = new DownloadResult<>(effect,
                MapsKt.mapOf(TuplesKt.to(resUrl, cachedFile)), cachedFile != null);
        vodStyleLoader.clickEffectLiveData.postValue(result);
    }

    /** 实际发起下载的次数 */
    public int loadCount;

    /** 返回已缓存的文件，没有缓存时同步下载，失败返回 null */
    public File getCachedFile(String url, String resType) {
        File cachedFile;
        // A null or empty URL gives null without any download, and the load methods count that as
        // a missing file.
        if (TextUtils.isEmpty(url)) {
            cachedFile = null;
        } else {
            final File pic = new File(SvgaImageCache.getInstance().getCacheSubDir(MddApplication.getApp(), resType),
                    DigestUtils.md5(url));
            // A zero-length file counts as missing and is downloaded again to the same path.
            if (pic.exists() && pic.length() != 0) {
                cachedFile = pic;
            } else {
                boolean b = LiveEffectCache.getInstance().downloadFile(url, pic.toString());
                // Several load tasks for one loader can run at once on the executor, so the
                // counter is updated under this object's lock.
                synchronized (this) {
                    loadCount++;
                }
                // Success is decided only by downloadFile's return value; the file is not checked
                // again.
                cachedFile = b ? pic : null;
            }
        }
        return cachedFile;
    }

    @NotNull
    public MutableLiveData<DownloadResult<VodProcessBarStyleModel>> getProcessBarLiveData() {
        return processBarLiveData;
    }

    public int getLoadCount() {
        return loadCount;
    }

    @NotNull
    public MutableLiveData<DownloadResult<VodPageStyleModel>> getPageLiveData() {
        return pageLiveData;
    }

    @NotNull
    public MutableLiveData<DownloadResult<VodClickEffectStyleModel>> getClickEffectLiveData() {
        return clickEffectLiveData;
    }
}
