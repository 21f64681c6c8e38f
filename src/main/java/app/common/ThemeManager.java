/*
 * Manages downloadable skins: it fetches the current skin description, downloads a light and a
 * dark zip, unpacks each into a per-skin directory and loads the config.json inside into light and
 * dark theme configs. requestSkinConfig clears any skin queued for deletion, then observes the
 * fetch on the main thread. A success goes to updateSkin, and index 400 queues the stored skin for
 * deletion. updateSkin starts one SkinDownloader per non-empty URL, and a shared SkinCountListener
 * saves the skin info once all finish and clears isLoading, so isReady reloads from disk. The
 * static getters return null until isReady passes.
 */
package app.common;

import android.os.Handler;
import android.text.TextUtils;

import androidx.lifecycle.Observer;

import app.net.http.HttpClientFactory;
import app.network.Resource;
import app.repository.MiscApiRepository;
import app.common2.FileUtil;
import app.util5.JsonUtils2;
import app.util5.LegacySpUtil;
import app.util5.Logger2;
import app.util5.DigestUtils;
import app.util5.IoExecutor;
import app.util5.ZipUtil;

import com.veldato.maiduidui.base.MddApplication;
import com.veldato.maiduidui.http.model.SkinInfo;
import com.veldato.maiduidui.libs.repository.remote.Status;
import com.veldato.maiduidui.libs.repository.remote.param.NoneParam;
import com.veldato.maiduidui.model.ThemeConfigModel;

import java.io.File;
import java.io.FileFilter;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;

import okhttp3.Call;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.jetbrains.annotations.NotNull;

/**
 * <p>描述：主题管理</p>
 **/
public class ThemeManager {
    /**
     * Double-checked singleton: volatile keeps the unlocked null check from seeing a partly built
     * instance.
     */
    private static volatile ThemeManager sInstance;

    private final String TAG = "ThemeManager";
    /**
     * Preference key for the JSON of the skin last committed, which getLastSkinInfo reads back
     * when nothing is cached.
     */
    private final String lastSkinInfoKey = "LAST_SKIN_INFO";
    /**
     * Preference key for the JSON of one skin whose directories deleteWaitingSkins removes on the
     * next requestSkinConfig; a newer entry replaces it.
     */
    private final String skinInfoDeleteKey = "SKIN_INFO_WAIT_TO_DELETE";
    /**
     * Defaults to true and is set to false before the legacy skin.zip migration starts, so that
     * migration is attempted only once.
     */
    private final String checkOldVersionKey = "CHECK_OLD_VERSION_SKIN";
    private final String themeDirName = "theme_dir";
    /**
     * Each unpacked skin directory gets one style subfolder with this name or the dark one, and
     * config.json lives inside it.
     */
    private final String lightDirName = "theme_light";
    private final String darkDirName = "theme_dark";
    private final String configFileName = "config.json";

    private boolean darkMode = false;
    /**
     * Overrides enabled: while it is true, isReady returns false no matter what else holds.
     */
    private boolean disabled = false;
    private boolean enabled = false; //默认false
    /**
     * Guards the disk load in isReady; only SkinCountListener resets it, at the end of a download
     * round.
     */
    private boolean isLoading;
    /**
     * Once set, getLastSkinInfo returns it instead of parsing the stored JSON, and the time-window
     * check in isReady reads it.
     */
    private SkinInfo skinInfo;
    private ThemeConfigModel lightConfig, darkConfig;
    private MiscApiRepository repository;

    private ThemeManager() {
    }

    public static ThemeManager getInstance() {
        if (sInstance == null) {
            synchronized (ThemeManager.class) {
                if (sInstance == null) {
                    sInstance = new ThemeManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * Picks the config by the current mode; every call goes through isReady, which may read
     * configs from disk on its first pass.
     */
    public static ThemeConfigModel getCurrentConfig() {
        if (!ThemeManager.getInstance().isReady()) {
            return null;
        }
        if (ThemeManager.getInstance().isDarkMode()) {
            return ThemeManager.getInstance().darkConfig;
        } else {
            return ThemeManager.getInstance().lightConfig;
        }
    }


    /**
     * Readiness is judged for the current mode, so in light mode a missing light config hides a
     * loaded dark config, and the reverse.
     */
    public static ThemeConfigModel getDarkConfig() {
        if (!ThemeManager.getInstance().isReady()) {
            return null;
        }
        return ThemeManager.getInstance().darkConfig;
    }

    /**
     * Same gate as getDarkConfig: isReady checks the current mode's config, not the light one
     * specifically.
     */
    public static ThemeConfigModel getLightConfig() {
        if (!ThemeManager.getInstance().isReady()) {
            return null;
        }
        return ThemeManager.getInstance().lightConfig;
    }

    /**
     * Returns null when the model, its tab bar or the bar's item list is missing; otherwise the
     * uuid lookup is left to the tab bar.
     */
    public static ThemeConfigModel.TabbarItem findTabbarItem(ThemeConfigModel themeConfigModel, String uuid) {
        if (themeConfigModel == null || themeConfigModel.getTabBar() == null || themeConfigModel.getTabBar().getItems() == null) {
            return null;
        }
        return themeConfigModel.getTabBar().getTabbarItemByUuid(uuid);
    }

    public boolean isDarkMode() {
        return darkMode;
    }

    /**
     * The disabled flag wins over enabled. isLoading is set before the load and not cleared here,
     * so configs are read from disk at most once until a skin download finishes. Later calls only report what was cached. Any
     * exception during the load is swallowed, and the result then depends on the configs already
     * held.
     */
    public synchronized boolean isReady() {
        if (disabled) {
            return false;
        }
        if (!enabled) {
            return false;
        }
        try {
            if (!isLoading) {
                isLoading = true;
                SkinInfo skinInfo = getLastSkinInfo();
                if (skinInfo == null) {
                    return false;
                }
                if (!isSkinComplete(skinInfo)) {
                    return false;
                }
                long time = System.currentTimeMillis();
                // The skin is valid strictly after its start time and, when the end time is
                // positive, strictly before it; an end time of 0 or less means no end. E.g. start
                // 1000, end 0, now 1500 passes; with end 1200 it fails.
                if (!(time > this.skinInfo.getStartTime() && (this.skinInfo.getEndTime() <= 0 || time < this.skinInfo.getEndTime()))) {
                    return false;
                }
                // A style with an empty URL keeps whatever config was held before for that style.
                if (!TextUtils.isEmpty(skinInfo.getSkinUrl())) {
                    lightConfig = loadThemeConfig(skinInfo, SkinInfo.Style.light);
                }
                if (!TextUtils.isEmpty(skinInfo.getDarkUrl())) {
                    darkConfig = loadThemeConfig(skinInfo, SkinInfo.Style.dark);
                }
                if (lightConfig != null) {
                    lightConfig.makeSureData(skinInfo);
                }
                if (darkConfig != null) {
                    darkConfig.makeSureData(skinInfo);
                }
                // The skin info is cached only when at least one style's config loaded.
                if (lightConfig != null || darkConfig != null) {
                    this.skinInfo = skinInfo;
                }
            }
        } catch (Exception ignored) {
        }
        // Only the current mode's config matters here; the other style may still be null.
        if (isDarkMode()) {
            return skinInfo != null && darkConfig != null;
        } else {
            return skinInfo != null && lightConfig != null;
        }
    }

    private Observer skinObserver = new Observer<Resource<SkinInfo>>() {
        @Override
        public void onChanged(Resource<SkinInfo> jsonResource) {
            // Success with data goes to updateSkin; any other failure is ignored unless its index
            // is 400, which queues the stored skin for deletion.
            if (jsonResource.status == Status.SUCCESS && jsonResource.data != null) {
                updateSkin(jsonResource.data);
            } else if (jsonResource.index == 400) {
                markLastSkinForDelete();
            }
        }
    };


    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }


    /**
     * Takes precedence over setEnabled inside isReady.
     */
    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
    }

    public void setDarkMode(boolean darkMode) {
        this.darkMode = darkMode;
    }


    public void updateSkin(SkinInfo skinInfo) {
        // The download is skipped only when a stored skin exists with the same uuid, both URLs and
        // version number, and every style with a URL already has a loadable config. E.g. same uuid
        // and URLs but version 3 against a stored 2 downloads again.
        boolean needUpdate = !(getLastSkinInfo() != null
                && skinInfo.getUuid() == getLastSkinInfo().getUuid()
                && TextUtils.equals(skinInfo.getSkinUrl(), getLastSkinInfo().getSkinUrl())
                && TextUtils.equals(skinInfo.getDarkUrl(), getLastSkinInfo().getDarkUrl())
                && skinInfo.getVersionNum() == getLastSkinInfo().getVersionNum()
                && isSkinComplete(skinInfo));
        if (needUpdate) {
            // One listener is shared by both downloads, and pending is raised once per started
            // download so that it commits after the last report. If both URLs are empty, nothing
            // starts and isLoading is never reset by this round.
            SkinCountListener skinCountListener = new SkinCountListener(skinInfo);
            Logger2.log(TAG, "checkDataUpdate 需要更新》开始下载");
            if (!TextUtils.isEmpty(skinInfo.getSkinUrl())) {
                skinCountListener.increasePending();
                new SkinDownloader().start(skinInfo.getSkinUrl(), SkinInfo.Style.light, skinInfo, getSkinDirectory(skinInfo, SkinInfo.Style.light).getAbsolutePath(), skinCountListener);
            }
            if (!TextUtils.isEmpty(skinInfo.getDarkUrl())) {
                skinCountListener.increasePending();
                new SkinDownloader().start(skinInfo.getDarkUrl(), SkinInfo.Style.dark, skinInfo, getSkinDirectory(skinInfo, SkinInfo.Style.dark).getAbsolutePath(), skinCountListener);
            }
        } else {
            Logger2.log(TAG, "checkDataUpdate 不需要更新");
        }
    }


    /**
     * Moves the stored skin JSON to the delete key, replacing any skin already waiting there, and
     * removes it as the last skin; the in-memory skinInfo stays as it is.
     */
    private void markLastSkinForDelete() {
        String skinInfoWaitToDelete = LegacySpUtil.getString(lastSkinInfoKey);
        LegacySpUtil.putString(skinInfoDeleteKey, skinInfoWaitToDelete);
        LegacySpUtil.remove(lastSkinInfoKey);
    }

    /**
     * A style counts as complete when its URL is empty or its config.json parses, so this reads
     * the files from disk for each style with a URL.
     */
    private boolean isSkinComplete(SkinInfo skinInfo) {
        if (skinInfo == null) {
            return false;
        }
        boolean lightComplete = TextUtils.isEmpty(skinInfo.getSkinUrl()) || hasThemeConfig(skinInfo, SkinInfo.Style.light);
        boolean darkComplete = TextUtils.isEmpty(skinInfo.getDarkUrl()) || hasThemeConfig(skinInfo, SkinInfo.Style.dark);
        return lightComplete && darkComplete;
    }

    public SkinInfo getSkinInfo() {
        return skinInfo;
    }

    /**
     * The flag is cleared before the work is queued on the IO executor, so a failed migration is
     * not retried; its exception is rethrown on that thread.
     */
    public void checkOldVersionSkin() {
        if (!LegacySpUtil.getBooleanOrDefault(checkOldVersionKey, true)) {//如果 已经检测过，不再检测。
            return;
        }
        LegacySpUtil.putBoolean(checkOldVersionKey, false);
        IoExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    extractOldVersionSkin();
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        });
    }

    /**
     * Migrates a legacy skin.zip from the root directory. The stored skin gets uuid
     * Long.MAX_VALUE, which gives it its own directory name. The zip is unpacked into that skin's
     * light directory, the folder holding config.json is renamed to theme_light, and the updated
     * info is saved before the zip is deleted.
     */
    private boolean extractOldVersionSkin() throws Exception {
        String skinZipPath = getSkinZipPath();
        File skinZip = new File(skinZipPath);
        // A missing or empty zip, or no stored skin info, ends the migration with nothing changed.
        if (!skinZip.exists() || skinZip.length() <= 0) {
            return false;
        }
        SkinInfo skinInfo = getLastSkinInfo();
        if (skinInfo == null) {
            return false;
        }
        skinInfo.setUuid(Long.MAX_VALUE);
        String tempFilePath = getSkinDirectory(skinInfo, SkinInfo.Style.light).getAbsolutePath();
        FileUtil.createDirectory(tempFilePath);
        boolean b = ZipUtil.unzip(skinZip.getAbsolutePath(), tempFilePath, null);
        if (!b) {
            Logger2.log(TAG, "旧版本 解压失败~");
            return false;
        }
        File file = new File(tempFilePath);
        if (file.exists() && file.isDirectory()) {
            File configFile = findConfigFile(skinInfo, SkinInfo.Style.light);
            // Renaming the found folder to the style folder name puts config.json where
            // getConfigFilePath looks for it.
            File newConfigFile = new File(getSkinDirectory(skinInfo, SkinInfo.Style.light).getAbsolutePath() + (getSkinDirectory(skinInfo, SkinInfo.Style.light).getAbsolutePath().endsWith(File.separator) ? "" : File.separator) + lightDirName);
            if (configFile != null) {
                configFile.renameTo(newConfigFile);
            }
        }
        LegacySpUtil.putString(lastSkinInfoKey, JsonUtils2.toJson4(skinInfo));
        deleteSkinZip();
        return true;
    }


    private void deleteSkinZip() {

        File file = new File(getSkinZipPath());
        if (file.exists()) {
            file.delete();
        }
    }

    /**
     * Returns the first direct subfolder of the skin directory that holds a file named
     * config.json, or null if there is none. Plain files are rejected because listing them returns
     * null. When several folders match, listing order decides.
     */
    private File findConfigFile(SkinInfo skinInfo, SkinInfo.Style style) {
        String path = getSkinDirectory(skinInfo, style).getAbsolutePath();
        File file = new File(path);
        File[] lightFiles = file.listFiles(new FileFilter() {
            @Override
            public boolean accept(File file) {
                String[] fileArr = file.list(new FilenameFilter() {
                    @Override
                    public boolean accept(File file, String filename) {
                        if (configFileName.equals(filename)) {
                            return true;
                        }
                        return false;
                    }
                });
                if (fileArr != null && fileArr.length > 0) {
                    return true;
                } else {
                    return false;
                }
            }
        });
        if (lightFiles != null && lightFiles.length > 0 && lightFiles[0] != null) {
            return lightFiles[0];
        }
        return null;
    }

    private void deleteWaitingSkins() {
        // The key is removed before anything is deleted, so a failed parse or delete is not
        // retried. Both style directories are derived from the stored uuid and version.
        String waitingSkin = LegacySpUtil.getString(skinInfoDeleteKey);
        if (!TextUtils.isEmpty(waitingSkin)) {
            LegacySpUtil.remove(skinInfoDeleteKey);
            try {
                SkinInfo skinInfo = JsonUtils2.fromJson3(SkinInfo.class, waitingSkin);
                if (skinInfo != null) {
                    File lightDirectory = getSkinDirectory(skinInfo, SkinInfo.Style.light);
                    File darkDirectory = getSkinDirectory(skinInfo, SkinInfo.Style.dark);
                    FileUtil.deleteRecursive(lightDirectory.toString(), true);
                    FileUtil.deleteRecursive(darkDirectory.toString(), true);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The repository is created on the first call. Deletion runs on the IO executor, and the fetch
     * is then observed from the main thread, where lifecycle observers are registered.
     */
    public void requestSkinConfig() {
        if (repository == null) {
            repository = new MiscApiRepository();
        }
        IoExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                deleteWaitingSkins();
                runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        repository.fetchSkinInfo(new NoneParam()).observeForever(skinObserver);
                    }
                });
            }
        });
    }

    public String getSkinRootDir() {
        // 优先使用内部存储空间
        File file = MddApplication.getApp().getFilesDir();
        if (file != null) {
            Logger2.log("DownloadTask,下载目录:", file.getAbsolutePath() + "/");
            return file.getAbsolutePath() + "";
        }
        //防止极个别的 file 路径返回 null
        file = MddApplication.getApp().getCacheDir();
        if (file != null) {
            Logger2.log("DownloadTask,下载目录:", file.getAbsolutePath() + "/");
            return file.getAbsolutePath() + "";
        }
        return "";
    }

    private String getSkinZipPath() {
        return getSkinRootDir() + File.separator + "skin.zip";
    }

    /**
     * Returns null when the style folder is missing, the file is absent or empty, or parsing
     * fails. A parsed model is tagged with the style it was loaded for.
     */
    private ThemeConfigModel loadThemeConfig(SkinInfo skinInfo, SkinInfo.Style style) {
        try {
            String configFilePath = getConfigFilePath(skinInfo, style, configFileName);
            if (TextUtils.isEmpty(configFilePath)) {
                return null;
            }
            File configFile = new File(configFilePath);
            if (configFile.exists()) {
                Logger2.log(TAG, "存在配置文件：" + configFilePath);
                String content = FileUtil.readTextFile(configFilePath);
                if (!TextUtils.isEmpty(content)) {
                    ThemeConfigModel themeConfigModel = null;
                    try {
                        themeConfigModel = JsonUtils2.fromJson3(ThemeConfigModel.class, content);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (themeConfigModel != null) {
                        themeConfigModel.setStyle(style);
                    }
                    return themeConfigModel;
                }
            } else {
                Logger2.log(TAG, "找不到存在配置文件" + configFilePath);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Counts pending downloads for one skin. When the count reaches zero it commits the skin,
     * whatever the results of the individual downloads.
     */
    public class SkinCountListener implements SkinDownloadCallback {
        private SkinInfo skinInfo;
        private int pendingCount;

        public SkinCountListener(SkinInfo skinInfo) {
            this.skinInfo = skinInfo;
            pendingCount = 0;
        }

        public void increasePending() {
            pendingCount++;
        }

        @Override
        public void onDownloadFinished(SkinInfo.Style style, boolean isSuccess) {
            boolean isReady = false;
            pendingCount--;
            // Failed downloads count down too: the skin is still saved as the last one, and
            // isReady then decides from whatever configs load.
            if (pendingCount <= 0) {
                // When the new skin differs from the stored one by uuid or version, the old one is
                // queued so that its directories are removed on the next requestSkinConfig.
                if (!isSkinCurrent()) {
                    markLastSkinForDelete();
                }
                LegacySpUtil.putString(lastSkinInfoKey, JsonUtils2.toJson4(skinInfo));
                // Clearing isLoading and calling isReady under the manager's lock makes the reload
                // run without another isReady interleaving.
                synchronized (ThemeManager.this) {
                    isLoading = false;
                    isReady = ThemeManager.this.isReady();
                }
            }
            Logger2.log(TAG, String.format("skinDownListener style=%s isSuccess=%s count=%s isReady=%s", style, isSuccess, pendingCount, isReady));
        }


        /**
         * True only when the stored JSON parses and matches this skin's uuid and version number;
         * missing or empty stored info counts as not current.
         */
        private boolean isSkinCurrent() {
            if (skinInfo == null) {
                return false;
            }
            String lastSkinStr = LegacySpUtil.getStringOrDefault(lastSkinInfoKey, null);
            SkinInfo lastSkinInfo = null;
            if (!TextUtils.isEmpty(lastSkinStr)) {
                lastSkinInfo = JsonUtils2.fromJson3(SkinInfo.class, lastSkinStr);
            }
            if (lastSkinInfo == null) {
                return false;
            }
            return skinInfo.getUuid() == lastSkinInfo.getUuid() ? skinInfo.getVersionNum() == lastSkinInfo.getVersionNum() : false;
        }


    }

    public interface SkinDownloadCallback {
        void onDownloadFinished(SkinInfo.Style style, boolean isSuccess);
    }

    /**
     * Downloads one style's zip with a blocking call passed to executeSingle, saves it as a
     * per-style temp zip, unpacks it into the skin directory and reports the outcome through the
     * callback.
     */
    public class SkinDownloader {
        private long bytesDownloaded = 0;
        private String url;
        private String targetPath, styleDirName;
        private SkinInfo skinInfo;
        private Call call;
        private SkinDownloadCallback callback;
        private SkinInfo.Style style;

        /**
         * Stores the arguments for the background task, then builds and enqueues the request; path
         * is the unpack target, the skin directory for this style.
         */
        public void start(String url, SkinInfo.Style style, SkinInfo skinInfo, String path, SkinDownloadCallback callback) {
            this.url = url;
            this.style = style;
            this.styleDirName = style == SkinInfo.Style.light ? lightDirName : darkDirName;
            this.skinInfo = skinInfo;
            this.targetPath = path;
            this.callback = callback;
            Request request = buildRequest(url);
            OkHttpClient client = buildClient(request);
            enqueueCall(request, client);
        }

        @NotNull
        private OkHttpClient buildClient(Request request) {
            // Built from the shared client so that its settings carry over; the added network
            // interceptor returns the response unchanged.
            OkHttpClient client = HttpClientFactory.getClient().newBuilder().addNetworkInterceptor(new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    Response originalResponse = chain.proceed(chain.request());
                    return originalResponse;
                }
            }).build();
            return client;
        }

        private Request buildRequest(String url) {
            Request request = new Request.Builder()
                    //设置请求的地址
                    .url(url)
                    .build();
            return request;
        }

        /**
         * The callback fires once per download. It reports false for any status other than 200 or
         * 206, a missing body, an unzip failure, a missing config or any exception.
         */
        private void enqueueCall(Request request, OkHttpClient client) {
            call = client.newCall(request);
            IoExecutor.getInstance().executeSingle(new Runnable() {
                @Override
                public void run() {
                    boolean isSuccess = false;
                    try {
                        Response response = call.execute();
                        if (response.code() == HttpURLConnection.HTTP_OK || response.code() == HttpURLConnection.HTTP_PARTIAL) {
                            isSuccess = saveResponse(response);
                        } else {
                            // Other status codes only close the response, leaving isSuccess false.
                            response.close();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (callback != null) {
                        callback.onDownloadFinished(style, isSuccess);
                    }
                }
            });

        }

        /**
         * Streams the body into the style's temp zip in 1 KB chunks, then unpacks it into
         * targetPath. Success means the style's config.json loads afterwards.
         */
        private boolean saveResponse(Response response) {
            if (response == null) {
                return false;
            }
            Logger2.log(TAG, "关键信息" + response.request());
            response.request();
            InputStream is = null;
            byte[] buf = new byte[1024];
            int len;
            RandomAccessFile savedFile = null;
            //先删除之前下载的旧的文件包
            File skinZip = new File(getTempZipPath());
            if (skinZip.exists()) {
                // Deleting first matters: RandomAccessFile in rw mode does not truncate, so a
                // longer old zip would leave trailing bytes after the new data.
                skinZip.delete();
            }
            try {
                if (response.body() == null) {
                    return false;
                }
                is = response.body().byteStream();
                if (!skinZip.exists()) {
                    //如果文件不存在，则创建文件
                    skinZip.createNewFile();
                }
                savedFile = new RandomAccessFile(skinZip, "rw");//设置权限读写
                Logger2.log(TAG, "开始写入文件");
                while ((len = is.read(buf)) != -1) {
                    bytesDownloaded += len;
                    savedFile.write(buf, 0, len);//写入文件
                }
                response.body().close();
                FileUtil.createDirectory(targetPath);
                boolean success = ZipUtil.unzip(skinZip.getAbsolutePath(), targetPath, null);
                if (success) {
                    File file = new File(targetPath);
                    if (file.exists() && file.isDirectory()) {
                        File configFile = findConfigFile(skinInfo, style);
                        File newConfigFile = new File(getSkinDirectory(skinInfo, style).getAbsolutePath() + (getSkinDirectory(skinInfo, style).getAbsolutePath().endsWith(File.separator) ? "" : File.separator) + styleDirName);
                        configFile.renameTo(newConfigFile);
                    }
                    // Success is judged by loading config.json, not by the unzip result alone.
                    return hasThemeConfig(skinInfo, style);
                } else {
                    Logger2.log(TAG, "解压失败~");
                    return false;
                }
            } catch (Exception e) {
                e.printStackTrace();
                Logger2.log(TAG, "IO流关闭，Exception：" + e.toString());
            } finally {
                // Both streams are closed on every path, including the early return for a null
                // body.
                try {
                    if (savedFile != null) {
                        savedFile.close();
                        Logger2.log(TAG, "savedFile流关闭");
                    }
                    if (is != null) {
                        is.close();
                        Logger2.log(TAG, "is流关闭");
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            return false;
        }

        /**
         * Each style has its own temp zip in the root directory, so light and dark downloads don't
         * write to the same file; a later download of the same style replaces it.
         */
        public String getTempZipPath() {
            return getSkinRootDir() + File.separator +
                    styleDirName + "_skin.zip";
        }
    }

    private boolean hasThemeConfig(SkinInfo skinInfo, SkinInfo.Style style) {
        return loadThemeConfig(skinInfo, style) != null;
    }


    /**
     * Returns the cached skinInfo when it is set; otherwise it parses the stored JSON and caches
     * it, so later calls don't read preferences again. A parse failure leaves the result null.
     */
    public SkinInfo getLastSkinInfo() {
        if (skinInfo != null) {
            return skinInfo;
        }
        String skinStr = LegacySpUtil.getStringOrDefault(lastSkinInfoKey, null);
        if (!TextUtils.isEmpty(skinStr)) {
            try {
                SkinInfo temp = JsonUtils2.fromJson3(SkinInfo.class, skinStr);
                if (temp != null) {
                    skinInfo = temp;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return skinInfo;
    }


    /**
     * Posts to the main looper even when already on the main thread, so the runnable always runs
     * on a later turn.
     */
    private void runOnMainThread(Runnable runnable) {
        Handler handler = new Handler(MddApplication.getApp().getMainLooper());
        handler.post(runnable);
    }

    /**
     * Returns null when the style subfolder doesn't exist yet; the config file itself is not
     * checked. E.g. for light the result is the skin directory, then theme_light, then
     * config.json.
     */
    public String getConfigFilePath(SkinInfo skinInfo, SkinInfo.Style style, String configFileName) {
        String dir = getSkinDirectory(skinInfo, style).getAbsolutePath();
        String styleDir = dir + (dir.endsWith(File.separator) ? "" : File.separator) + (style == SkinInfo.Style.light ? lightDirName : darkDirName);
        File da = new File(styleDir);
        if (!da.exists()) {
            return null;
        }
        return styleDir + File.separator + configFileName;
    }

    /**
     * A digest of uuid, version number and style joined by underscores. E.g. uuid 7, version 2,
     * light hashes 7_2_light, so each skin version gets fresh light and dark directories.
     */
    private String buildSkinDirName(SkinInfo skinInfo, SkinInfo.Style style) {
        return DigestUtils.md5(skinInfo.getUuid() + "_" + skinInfo.getVersionNum() + "_" + style);
    }

    /**
     * File drops the trailing separator, so the absolute path never ends with one; that is why
     * callers add a separator before appending names.
     */
    private File getSkinDirectory(SkinInfo skinInfo, SkinInfo.Style style) {
        return new File(getSkinRootDir() + File.separator + themeDirName + File.separator + buildSkinDirName(skinInfo, style) + File.separator);
    }

}
