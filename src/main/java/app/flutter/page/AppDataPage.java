/*
 * Builds the startup data model the Flutter side reads: version, user agent, about text, loading
 * animation, logo file paths, theme mode and area flag. It also holds static helpers that the
 * other pages reuse for URL rewriting, error-host recording and request signing. Several returned
 * file paths point at files that are copied in the background on the thread pool. Flutter can
 * therefore receive a path before the file exists on disk.
 */
package app.flutter.page;

import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.URLUtil;

import androidx.annotation.NonNull;

import util.PrivacyKeyMapper;

import com.veldato.flutter.MddBoostFlutterActivity;
import com.veldato.flutter.model.FlutterAppDataModel;
import com.veldato.flutter.model.FlutterRequestModel;
import com.veldato.flutter.model.FlutterRequestParam;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.base.MddApplication;
import com.veldato.maiduidui.http.params.RequestParam;
import com.veldato.maiduidui.model.AppInfoModel;

import java.io.File;
import java.util.Map;

import app.common2.FileUtil;
import app.util5.UrlUtils2;
import app.util5.SvgaImageCache;
import app.common2.JsonUtil;
import app.common2.PreferenceUtils;
import app.common2.ThreadPoolManager;

import app.repository.BaseRepository2;

import ad.bean.SignedRequestBody;

import app.web.image.UrlResolver;

import dravinex.GtmStrategyManager;

import theme.ThemeUtils;

import bridge.FlutterBridgeBase;

public class AppDataPage extends FlutterBridgeBase {

    public static final String aboutNightLogoName = "mdd_about_night_logo.png";
    public static final String aboutLogoName = "mdd_about_logo.png";
    public static final String svgaFileName = "short_vod_loading.svga";
    public static final String urlKey = "url";
    /**
     * Created lazily on the first buildSignedRequest call and then shared by every caller, because
     * the field is static.
     */
    public static BaseRepository2 repository;

    @Override
    @NonNull
    public FlutterAppDataModel getAppData() {
        FlutterAppDataModel model = new FlutterAppDataModel();
        model.setAppVersion("5.7.32");
        model.setConfigurationType(Integer.valueOf("0"));
        model.setUserAgent(UrlUtils2.getUserAgent());
        model.setOs("Android");

        // Joins the two preference texts with a newline and turns each "<br/>" into a line break.
        // For example, "A<br/>B" and "C" become "A\nB\nC". When only the second text is set, the
        // result begins with "\n".
        StringBuilder aboutInfo = new StringBuilder();
        String aboutUs = PreferenceUtils.getString(
                PrivacyKeyMapper.mapKey("ABOUT_US"), "");
        if (!TextUtils.isEmpty(aboutUs)) {
            aboutInfo.append(aboutUs.replace("<br/>", "\n"));
        }

        String aboutUsServerDescribe = PreferenceUtils.getString(
                PrivacyKeyMapper.mapKey("ABOUT_US_SERVER_DESCRIBE"), "");
        if (!TextUtils.isEmpty(aboutUsServerDescribe)) {
            aboutUsServerDescribe = aboutUsServerDescribe.replace("<br/>", "\n");
            aboutInfo.append("\n");
            aboutInfo.append(aboutUsServerDescribe);
        }

        model.setAppAboutInfo(aboutInfo.toString());

        String loadingAdUrl =
                PreferenceUtils.getStringValue("LOADING_AD_URL");
        String loadingAdDesc =
                PreferenceUtils.getStringValue("LOADING_AD_DESC");

        // 港台专区不展示加载广告
        if (AppInfoModel.isHKAreaFromCache()) {
            loadingAdUrl = null;
            loadingAdDesc = null;
        }

        model.setLoadingAdDesc(!TextUtils.isEmpty(loadingAdDesc) ?
                loadingAdDesc : MddApplication.getApp().getString(R.string.mdd_loadig));
        model.setLoadingAdSvgaUrl(loadingAdUrl);
        // There are three outcomes. With no URL, the bundled animation is copied next to the svga
        // cache directory. With a network URL that is already cached, the cached file under a
        // ".svga" name is used. Otherwise only the URL is set and no file is provided.
        if (TextUtils.isEmpty(loadingAdUrl)) {
            File cacheDir = SvgaImageCache.getInstance().getSvgaDir(MddApplication.getApp());
            // A null cache directory becomes a null dir argument, so ensureCachedFile returns null
            // and no file is set.
            model.setLoadingAdSvgaFile(ensureCachedFile(svgaFileName,
                    cacheDir != null ? new File(cacheDir, svgaFileName).toString() : null));
        } else if (URLUtil.isNetworkUrl(loadingAdUrl) &&
                SvgaImageCache.isCached(MddApplication.getApp(), loadingAdUrl)) {
            String cachedFile = SvgaImageCache.getCachedFilePath(MddApplication.getApp(), loadingAdUrl);
            model.setLoadingAdSvgaFile(ensureSvgaFile(cachedFile));
        }

        File picDir = SvgaImageCache.getInstance()
                .getCacheSubDir(MddApplication.getApp(), "mdd_pic");

        // Both logos are asset copies placed in the "mdd_pic" cache subdirectory, one for day and
        // one for night.
        model.setAboutLogoFile(ensureCachedFile(aboutLogoName,
                new File(picDir, aboutLogoName).toString()));
        model.setAboutLogoNightFile(ensureCachedFile(aboutNightLogoName,
                new File(picDir, aboutNightLogoName).toString()));

        // Theme modes 1 and 2 pass through unchanged. Any other value reported by ThemeUtils
        // becomes 0.
        switch (ThemeUtils.getThemeMode(MddApplication.getApp())) {
            case 1: {
                model.setThemeMode(1);
                break;
            }
            case 2: {
                model.setThemeMode(2);
                break;
            }
            default: {
                model.setThemeMode(0);
                break;
            }
        }

        model.setIsHKArea(PrivacyKeyMapper.isPrivacyEnabled() ? 1 : 0);
        return model;
    }

    /**
     * Treats dir as a file path and uses only its parent directory. For example,
     * ".../svga/short_vod_loading.svga" with name "short_vod_loading.svga" resolves to
     * ".../svga/short_vod_loading.svga". An existing file's path is returned at once. Otherwise
     * the asset copy is queued and the same path is still returned immediately. An empty name or
     * dir gives null.
     */
    public final String ensureCachedFile(String name, String dir) {
        if (TextUtils.isEmpty(dir)) {
            return null;
        }

        if (TextUtils.isEmpty(name)) {
            return null;
        }

        File orgFile = new File(dir);
        File f = new File(orgFile.getParentFile(), name);
        if (f.isFile() && f.exists()) {
            return f.toString();
        }
        ThreadPoolManager.getInstance().execute(() -> downloadFile(name, f));

        return f.toString();
    }

    /**
     * Returns a name already ending in ".svga" or ".SVGA" unchanged. Any other name maps to a
     * sibling with ".svga" appended, so "/cache/abc" becomes "/cache/abc.svga". If that sibling is
     * missing, a background copy is queued and the path is returned before the copy finishes.
     */
    public final String ensureSvgaFile(String filename) {
        if (TextUtils.isEmpty(filename)) {
            return null;
        }

        if (filename.endsWith(".svga") || filename.endsWith(".SVGA")) {
            return filename;
        }

        File file = new File(filename);
        File parent = file.getParentFile();
        String svgaFileName = file.getName() + ".svga";

        File f = new File(parent, svgaFileName);
        if (f.isFile() && f.exists()) {
            return f.toString();
        }

        ThreadPoolManager.getInstance().execute(() -> copyFile(file, parent, svgaFileName));
        return f.toString();
    }

    /**
     * Copies the app asset called name to the path of f. The copy does not use the network.
     */
    public static void downloadFile(String name, File f) {
        String path = f.toString();
        FileUtil.copyAssetToFile(MddApplication.getApp(),
                name,
                path);
    }

    /**
     * Copies src into parent under the new svga name, leaving the source file in place.
     */
    public static void copyFile(File src, File parent, String svgaFileName) {
        FileUtil.copyFileRenamed(src, parent, svgaFileName);
    }

    /**
     * Reads the "url" entry and resolves it through UrlResolver. A missing map or key gives null,
     * and an empty string is returned as it is.
     */
    public static final String replaceGtmUrl(Map<Object, Object> args) {
        String url = null;
        if (null != args && args.containsKey(urlKey)) {
            url = (String) args.get(urlKey);
        }

        if (!TextUtils.isEmpty(url)) {
            return new UrlResolver(url).resolve();
        }

        return url;
    }

    /**
     * Returns an empty model when the param or its action is null or empty. Otherwise the action
     * is passed to the repository with the current time in milliseconds. The sign goes into
     * paramSign, and the whole request param, wrapped in SignedRequestBody, is serialized into
     * allParam.
     */
    public static final FlutterRequestModel buildSignedRequest(
            FlutterRequestParam requestParam) {
        FlutterRequestModel requestModel = new FlutterRequestModel();
        if (requestParam == null) {
            return requestModel;
        }
        String action = requestParam.getAction();
        if (TextUtils.isEmpty(action)) {
            return requestModel;
        }

        // Only one leading slash is removed, so "/user/info" becomes "user/info".
        if (action.startsWith("/")){
            action = action.substring(1);
        }

        if (repository == null) {
            repository = new BaseRepository2
                    ();
        }

        RequestParam realRequestParam = repository.buildParamWithTime(action, requestParam.getData(),
                System.currentTimeMillis());
        // 签名
        requestModel.setParamSign(realRequestParam.getSign());
        SignedRequestBody body = new SignedRequestBody();
        body.setRequestParam(realRequestParam);
        requestModel.setAllParam(JsonUtil.toJson4(body));
        return requestModel;
    }

    /**
     * Records only the host part of the "url" entry. Parse errors are swallowed, and a missing or
     * empty host records nothing.
     */
    public static final void recordUrlHost(Map<Object, Object> args) {
        String url = null;
        String host = null;
        if (null != args && args.containsKey(urlKey)) {
            url = (String) args.get(urlKey);
            try {
                host = Uri.parse(url).getHost();
            } catch (Exception ignore) {}
        }

        if (!TextUtils.isEmpty(host)) {
            GtmStrategyManager.INSTANCE.recordRequest(host);
        }
    }

    @Override
    public void init(MddBoostFlutterActivity activity) {
        // A null activity is ignored, so a page without a host does not fail.
        if (activity == null) {
            return;
        }
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    public void finishPage() {

    }

    @Override
    public String mddUrlGtmReplaceWrapper(Map<Object, Object> args) {
        return replaceGtmUrl(args);
    }

    @Override
    public void mddUrlHandleError(Map<Object, Object> args) {
        recordUrlHost(args);
    }

    @Override
    public void onDestroy(MddBoostFlutterActivity activity) {

    }

    @Override
    public FlutterRequestModel sign(FlutterRequestParam param) {
        return buildSignedRequest(param);
    }
}
