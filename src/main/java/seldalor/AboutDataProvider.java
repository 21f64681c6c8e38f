/*
 * Supplies data and callbacks for a Flutter about page. getAppData builds a FlutterAppDataModel
 * from constants, stored preferences, cached image and SVGA files, and the night-mode setting. The
 * file-path helpers return a path at once and copy missing files on the IoExecutor, so on first
 * use a returned path may not exist yet. Its static helpers for request signing, URL rewriting and
 * URL error reporting are also called by the other page handlers.
 */
package seldalor;

import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDelegate;

import com.veldato.flutter.MddBoostFlutterActivity;
import com.veldato.flutter.model.FlutterAppDataModel;
import com.veldato.flutter.model.FlutterRequestModel;
import com.veldato.flutter.model.FlutterRequestParam;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.base.MddApplication;
import com.veldato.maiduidui.http.params.RequestParam;
import com.veldato.maiduidui.model.AppInfoModel;

import ad.shortvideo.pendant.SignedParams;
import app.flutter.page.AppDataFlutterHandler;
import app.repository.BaseRepository2;
import app.util.HkKeysKt;
import app.common2.FileUtil;
import app.util5.JsonUtils2;
import app.util5.LegacySpUtil;
import app.util5.SvgaImageCache;
import app.util5.IoExecutor;
import app.util5.UrlUtils2;
import app.webview.UrlRewriter;
import dravinex.GtmStrategyManager;
import nightmode.NightModeUtils;

import java.io.File;
import java.util.Map;

public class AboutDataProvider extends AppDataFlutterHandler {
    /**
     * These names serve both as the asset name to copy from and as the file name inside the cache
     * directory.
     */
    public static final String LOADING_SVGA_NAME = "short_vod_loading.svga";
    public static final String ABOUT_LOGO_NAME = "mdd_about_logo.png";
    public static final String ABOUT_NIGHT_LOGO_NAME = "mdd_about_night_logo.png";


    /***************************app公共数据****************************/

    @NonNull
    @Override
    public FlutterAppDataModel getAppData() {
        FlutterAppDataModel appData = new FlutterAppDataModel();
        appData.setAppVersion("5.8.60");
        // Integer.valueOf("0") yields 0.
        appData.setConfigurationType(Integer.valueOf("0"));
        appData.setUserAgent(UrlUtils2.getUserAgent());
        appData.setOs("Android");

        // 关于我们内容, 部分是原生下发的, 有部分要先替换成HTML的换行数据
        StringBuilder infoBuilder = new StringBuilder();
        // Keys go through remapKey before lookup, and a missing value reads as empty.
        String aboutInfo = LegacySpUtil.getStringOrDefault(HkKeysKt.remapKey("ABOUT_US"), "");
        if (!TextUtils.isEmpty(aboutInfo)){
            infoBuilder.append(aboutInfo.replace("<br/>", "\n"));
        }
        String serviceInfo = LegacySpUtil.getStringOrDefault(HkKeysKt.remapKey("ABOUT_US_SERVER_DESCRIBE"), "");
        if (!TextUtils.isEmpty(serviceInfo)){
            String lastInfo = serviceInfo.replace("<br/>", "\n");
            // The newline separator is added even when aboutInfo is empty. For about "" and
            // service "a<br/>b", the result is "\na\nb".
            infoBuilder.append("\n").append(lastInfo);
        }
        appData.setAppAboutInfo(infoBuilder.toString());

        // 开屏广告数据获取
        String svgaLoadingAdUrl = LegacySpUtil.getString("LOADING_AD_URL");
        String svgaLoadingDesc = LegacySpUtil.getString("LOADING_AD_DESC");
        if (AppInfoModel.isHKAreaFromCache()){
            // 港区只显示默认的
            svgaLoadingAdUrl = null;
            svgaLoadingDesc = null;
        }
        // Falls back to the mdd_loadig string resource when no description is set.
        svgaLoadingDesc = TextUtils.isEmpty(svgaLoadingDesc) ? MddApplication.getApp().getString(R.string.mdd_loadig) : svgaLoadingDesc;
        appData.setLoadingAdDesc(svgaLoadingDesc);
        appData.setLoadingAdSvgaUrl(svgaLoadingAdUrl);
        // With no URL, the bundled asset path inside the SVGA directory is used. With an SVGA URL
        // that is already cached, the cached file path is used after .svga normalisation.
        // Otherwise no file is set and only the URL is passed on.
        if (TextUtils.isEmpty(svgaLoadingAdUrl)){
            SvgaImageCache.getInstance();
            File svgaDir = SvgaImageCache.getSvgaDir(MddApplication.getApp());
            // A null SVGA directory gives a null path, which makes getCachedFilePath return null.
            appData.setLoadingAdSvgaFile(getCachedFilePath(LOADING_SVGA_NAME, svgaDir != null ? new File(svgaDir, LOADING_SVGA_NAME).toString() : null));
        } else if (SvgaImageCache.isSvgaUrl(svgaLoadingAdUrl) && SvgaImageCache.isCached(MddApplication.getApp(), svgaLoadingAdUrl)) {
            String cachedFile = SvgaImageCache.getCachedFilePath(MddApplication.getApp(), svgaLoadingAdUrl);
            appData.setLoadingAdSvgaFile(getSvgaPath(cachedFile));
        }

        // 关于我们Logo
        File svgaDir = SvgaImageCache.getInstance().getCacheSubDir(MddApplication.getApp(), "mdd_pic");
        appData.setAboutLogoFile(getCachedFilePath(ABOUT_LOGO_NAME, new File(svgaDir, ABOUT_LOGO_NAME).toString()));
        appData.setAboutLogoNightFile(getCachedFilePath(ABOUT_NIGHT_LOGO_NAME, new File(svgaDir, ABOUT_NIGHT_LOGO_NAME).toString()));

        // 夜间模式数据
        int modeValue = NightModeUtils.getNightMode(MddApplication.getApp());
        // Maps MODE_NIGHT_NO to 1, MODE_NIGHT_YES to 2, and follow-system or any other value to 0.
        switch (modeValue) {
            case AppCompatDelegate.MODE_NIGHT_NO:
                appData.setThemeMode(1);
                break;
            case AppCompatDelegate.MODE_NIGHT_YES:
                appData.setThemeMode(2);
                break;
            case AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM:
            default:
                appData.setThemeMode(0);
                break;
        }

        // 是否是港区
        appData.setIsHKArea(HkKeysKt.isRemapEnabled() ? 1 : 0);

        return appData;
    }

    /**
     * 取文件的全路径名
     *
     * @param filePathName 原文件路径名
     * @return {@link String}
     */
    public final String getCachedFilePath(String fileName, String filePathName) {
        if (TextUtils.isEmpty(filePathName) || TextUtils.isEmpty(fileName)) return null;

        File file = new File(filePathName);
        File parent = file.getParentFile();
        final File logoFile = new File(parent, fileName);
        if (logoFile.isFile() && logoFile.exists()) {
            return logoFile.toString();
        }

        IoExecutor.getInstance().execute(() -> downloadFile(fileName, logoFile));
        return logoFile.toString();
    }

    /**
     * 取svga的全路径地址
     */
    public final String getSvgaPath(String keyPath) {
        if (TextUtils.isEmpty(keyPath)) return null;
        if (keyPath.endsWith(".svga") || keyPath.endsWith(".SVGA")) return keyPath;
        File file = new File(keyPath);
        File parentFile = file.getParentFile();
        final String fileName = file.getName() + ".svga";
        File svgaFile = new File(parentFile, fileName);
        if (svgaFile.isFile() && svgaFile.exists()) return svgaFile.toString();
        IoExecutor.getInstance().execute(() -> extractSvga(file, parentFile, fileName));
        return svgaFile.toString();
    }

    /**
     * 将文件写到指定路径
     *
     * @param fileName 文件名称
     * @param saveFile 保存的文件
     */
    public static void downloadFile(String fileName, File saveFile) {
        // Passes the application context, fileName and the target path string to
        // FileUtil.copyAssetToFile.
        FileUtil.copyAssetToFile(MddApplication.getApp(), fileName, saveFile.toString());
    }


    /**
     * 生成svga文件
     *
     * @param file     file
     * @param svgaFile svgaFile
     * @param fileName fileName
     */
    public static void extractSvga(File file, File svgaFile, String fileName) {
        // The svgaFile parameter receives the parent directory from getSvgaPath, not a file.
        FileUtil.copyFileRenamed(file, svgaFile, fileName);
    }

    @Override
    public void init(MddBoostFlutterActivity activity) {
        // A null activity is allowed and simply skipped.
        if (activity != null) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    public void onDestroy(MddBoostFlutterActivity activity) {

    }

    @Override
    public void finishPage() {

    }

    @Override
    public FlutterRequestModel sign(FlutterRequestParam param) {
        return signRequest(param);
    }

    /**************************部分数据签名*****************************/
    public static BaseRepository2 signer;

    public static final String URL_KEY = "url";

    @Override
    public String mddUrlGtmReplaceWrapper(Map<Object, Object> data) {
        return gtmReplaceUrl(data);
    }

    @Override
    public void mddUrlHandleError(Map<Object, Object> data) {
        handleUrlError(data);
    }

    /**
     * Returns an empty model for a null param or a blank action. One leading slash is stripped, so
     * "/user/info" becomes "user/info". The signer is created lazily and shared statically by
     * every handler. The model carries the sign and the JSON of a SignedParams that wraps the full
     * RequestParam, built with the current time.
     */
    public static final FlutterRequestModel signRequest(FlutterRequestParam param) {
        FlutterRequestModel requestModel = new FlutterRequestModel();
        if (param == null) return requestModel;
        String actionName = param.getAction();
        if (TextUtils.isEmpty(actionName)) return requestModel;
        if (actionName.startsWith("/")) {
            actionName = actionName.substring(1);
        }
        if (signer == null) {
            signer = new BaseRepository2();
        }
        RequestParam requestParam = signer.buildParamWithTime(actionName, param.getData(), System.currentTimeMillis());
        requestModel.setParamSign(requestParam.getSign());
        SignedParams allParam = new SignedParams();
        allParam.setParamSign(requestParam);
        requestModel.setAllParam(JsonUtils2.toJson4(allParam));
        return requestModel;
    }


    /**
     * The url value must be a String, because the cast sits outside the try. A parse failure or a
     * URL with no host records nothing.
     */
    public static final void handleUrlError(Map<Object, Object> data) {
        String host = null;
        if (data != null && data.containsKey(URL_KEY)) {
            String url = (String) data.get(URL_KEY);
            try {
                Uri uri = Uri.parse(url);
                host = uri.getHost();
            } catch (Exception e) {
            }
        }
        if (!TextUtils.isEmpty(host)) {
            GtmStrategyManager.INSTANCE.recordRequest(host);
        }
    }

    /**
     * Returns the rewritten URL for a non-empty value; otherwise it returns the raw value, which
     * is null or "".
     */
    public static final String gtmReplaceUrl(Map<Object, Object> data) {
        String url = null;
        if (data != null && data.containsKey(URL_KEY)) {
            url = (String) data.get(URL_KEY);
        }
        if (!TextUtils.isEmpty(url)) {
            return new UrlRewriter(url).resolveUrl();
        }
        return url;
    }
}
