/*
 * Obtains device identifiers through the MdidSdkHelper SDK and keeps the OAID both in memory and
 * in shared preferences. The constructor probes the CPU ABI and loads the native library unless
 * the ABI is x86. init and initInBackground get certificate text, from an asset or from a per-URL
 * cache file downloaded on demand, and pass it to initSdk. initSdk registers the certificate once,
 * then starts the SDK. For some return codes it hands an empty supplier to handleSupplier at once;
 * for others the result arrives later through identifierListener. handleSupplier updates the
 * shared flags and posts to mainHandler, which caches the OAID and calls the single registered
 * callback. All state lives in the lazily created singleton.
 */
package app.oaid;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IPermissionCallbackListener;
import com.bun.miitmdid.interfaces.IdSupplier;
import com.bun.miitmdid.pojo.IdSupplierImpl;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.util.List;

import app.util5.DigestUtils;
import app.util5.LegacySpUtil;
import app.util5.SvgaImageCache;
import app.util5.IoExecutor;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import okio.BufferedSource;
import okio.Okio;

/**
 * OAID助手
 */
public class OaidHelper {

    public static final String LOG_TAG = "MddOaidUtil";
    public static final int CONFIG_VERSION = 20230919;
    public static final String CERT_ASSET_NAME = "com.veldato.maiduidui.cert.pem";
    /**
     * Name passed to System.loadLibrary, both by the constructor's ABI probe and by
     * loadNativeLibrary.
     */
    public static String libraryName = "msaoaidsec";
    public static OaidHelper instance;

    /**
     * Becomes true once InitCert succeeds; after that, initSdk skips certificate registration and
     * no longer returns early on an empty certificate.
     */
    public boolean certReady = false;
    /**
     * False on x86 ABIs and whenever the probe or the library load throws; while false,
     * handleSupplier ignores the supplier's values and reports a null OAID and unsupported.
     */
    public boolean nativeSupported = false;

    /**
     * Copied from the latest supplier by handleSupplier and read by initWithPermission to decide
     * whether to ask for permission.
     */
    public boolean supported = false;
    public boolean limited = false;
    public boolean permissionRequestSupported = false;

    public static final String CACHE_KEY = "OAID_CACHE";
    /**
     * Latest non-empty OAID held in memory; getOaid falls back to the CACHE_KEY preference when
     * this is empty.
     */
    public String oaid;

    public OaidCallback listener;
    /**
     * Bound to the Looper of the thread that first constructs the helper, and results are
     * delivered on that Looper; Looper.myLooper() is null on a thread without a Looper, and the
     * Handler then cannot be created.
     */
    public Handler mainHandler = new Handler(Looper.myLooper());

    public boolean sdkDebug = false;

    /**
     * System.nanoTime stamps: initStartTime is set only while the certificate is not yet ready,
     * and initEndTime is set by init and by handleSupplier; getInitDuration subtracts the two.
     */
    public static long initStartTime;
    public static long initEndTime;

    /**
     * Creates the helper on first call, which runs the native ABI probe; later calls return the
     * same object.
     */
    public static OaidHelper getInstance() {
        if (instance == null) {
            instance = new OaidHelper();
        }
        return instance;
    }

    public interface OaidCallback {
        void onOaidResult(String oaid);
    }

    public OaidHelper() {
        String abiLog = checkArchAndLoad(libraryName);
        if (nativeSupported) {
            int sdkVersionCode = MdidSdkHelper.SDK_VERSION_CODE;
        }
    }

    /**
     * Path used for results the SDK delivers later; the calling thread is unknown here, so
     * handleSupplier posts the user-facing work to mainHandler.
     */
    public final IIdentifierListener identifierListener = new IIdentifierListener() {

        @Override
        public void onSupport(IdSupplier idSupplier) {
            handleSupplier(idSupplier);
        }

    };

    /**
     * Replaces the single callback. With no callback set, handleSupplier returns before posting,
     * so the OAID is kept in memory but never written to preferences.
     */
    public static void setCallback(OaidCallback callback) {
        getInstance().listener = callback;
    }


    // 读取证书内容
    public static String readAssetText(Context context, String assetName) {
        // Appends a newline after every line, the last one included, matching the format of
        // readFileText; an IOException returns an empty string, which initSdk treats as no
        // certificate.
        try {
            InputStream is = context.getAssets().open(assetName);
            BufferedReader reader = new BufferedReader(new InputStreamReader(is));
            final StringBuilder sb = new StringBuilder();
            String line = null;
            while ((line = reader.readLine()) != null) {
                sb.append(line).append('\n');
            }
            reader.close();
            return sb.toString();
        } catch (IOException io) {
            Log.e(LOG_TAG, "loadPemFromAssetFile failed");
        }
        return "";
    }

    public final void cacheOaid(String oaid) {
        // Null or empty values are ignored, so an empty result never overwrites an earlier cached
        // OAID.
        if (TextUtils.isEmpty(oaid)) {
            return;
        }
        this.oaid = oaid;
        LegacySpUtil.putString(CACHE_KEY, oaid);
    }

    /**
     * Requests the OAID only, with VAID and AAID off.
     */
    public boolean initInBackground(final Context context) {
        return initInBackground(context, true, false, false);
    }

    /**
     * Returns false, scheduling nothing, when no certificate URL is stored; true only means the
     * task was queued on IoExecutor, not that the SDK started.
     */
    private boolean initInBackground(final Context context, final boolean willOpenOaid, final boolean willOpenVaid, final boolean willOpenAaid) {
        final String url = getCertUrl();
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        IoExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                String cert = null;
                File certFile = getCertFile(context, url);
                // A non-empty cached file is reused without downloading; otherwise a failed
                // download leaves cert null, and initSdk then returns early unless an earlier call
                // already registered a certificate.
                if (certFile != null && certFile.exists() && certFile.length() != 0) {
                    cert = readFileText(certFile);
                } else {
                    if (downloadCert(url, certFile)) {
                        cert = readFileText(certFile);
                    }
                }
                OaidHelper.getInstance().initSdk(context, willOpenOaid, willOpenVaid, willOpenAaid, cert);
            }
        });
        return true;
    }

    /**
     * Only URLs that begin with "http" (which includes https) are fetched, using SvgaImageCache's
     * OkHttpClient; any other URL returns false without touching the file.
     */
    public final boolean downloadCert(String url, File certFile) {
        boolean success = false;
        if (TextUtils.isEmpty(url)) {
            return false;
        }

        if (url.startsWith("http")) {
            OkHttpClient client = SvgaImageCache.getInstance().getClient();
            final Request getInitialDataRequest = new Request.Builder().url(url).get().build();
            InputStream ins = null;
            FileOutputStream fout = null;
            byte[] buffer = new byte[2048];
            try {
                Response response = client.newCall(getInitialDataRequest).execute();
                // Status 200 or 206 streams the whole body to certFile; any other status returns
                // false and leaves the file as it was.
                if (response.code() == 200 || response.code() == 206) {
                    long total = response.body().contentLength();
                    ins = response.body().byteStream();
                    fout = new FileOutputStream(certFile);
                    int len = 0;
                    while ((len = ins.read(buffer)) != -1) {
                        fout.write(buffer, 0, len);
                    }
                    fout.flush();
                    success = true;
                }
                response.close();
            } catch (IOException e) {
                // 下载失败时返回 false
                certFile.delete();
            } finally {
                try {
                    if (ins != null) {
                        ins.close();
                    }
                    if (fout != null) {
                        fout.close();
                    }
                } catch (IOException e) {
                }
            }
        }
        return success;
    }

    /**
     * Returns null for a null, missing or empty file and on any read error; otherwise returns the
     * lines, each followed by a newline.
     */
    public final String readFileText(File source) {
        if (source == null) {
            return null;
        }
        if (!source.exists() || source.length() <= 0) {
            return null;
        }
        StringBuffer sb = new StringBuffer();
        try {
            BufferedSource bufferedSource = Okio.buffer(Okio.source(source));
            String line;
            while ((line = bufferedSource.readUtf8Line()) != null) {
                sb.append(line).append('\n');
            }
            bufferedSource.close();
        } catch (Exception e) {
            return null;
        }

        return sb.toString();
    }

    public static boolean isConfigLoadEnabled() {
        // With nothing stored, the default of 1 makes this true; any other stored value makes it
        // false.
        return LegacySpUtil.getInt("LOAD_MDD_OAID_CONFIG", 1) == 1;
    }

    public static String getCertUrl() {
        // Yields an empty string when the preference is unset, which makes initInBackground return
        // false.
        return LegacySpUtil.getStringOrDefault("ANDROID_OAID_CERT_FILE", "");
    }

    /**
     * The file name is DigestUtils.md5 of the URL, placed under cacheDir/oaid_cert, so a changed
     * URL maps to a different cache file; a null return happens only for an empty URL.
     */
    public static File getCertFile(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        String fileName = DigestUtils.md5(url);
        File oaidDir = new File(context.getCacheDir(), "oaid_cert");
        if (!oaidDir.exists()) {
            oaidDir.mkdirs();
        }
        return new File(oaidDir, fileName);
    }

    /**
     * Runs synchronously on the caller's thread with the bundled asset certificate and all three
     * ids enabled; initEndTime is stamped once InitSdk returns and may be overwritten later by
     * handleSupplier.
     */
    public void init(Context context) {
        initSdk(context, true, true, true, readAssetText(context, CERT_ASSET_NAME));
        initEndTime = System.nanoTime();
    }

    public void initSdk(Context context, boolean willOpenOaid, boolean willOpenVaid, boolean willOpenAaid, String apkCert) {
        if (!certReady) {
            try {
                initStartTime = System.nanoTime();

                // With no certificate registered yet, an empty certificate returns before InitSdk
                // is called, so no supplier and no callback ever follow from this call.
                if (TextUtils.isEmpty(apkCert)) {
                    return;
                }
                // A false result leaves certReady false, so the next initSdk call tries again.
                certReady = MdidSdkHelper.InitCert(context, apkCert);
            } catch (Error e) {
                e.printStackTrace();
            }
        }

        try {
            MdidSdkHelper.setGlobalTimeout(5 * 1000);
        } catch (Error e) {
            e.printStackTrace();
        }

        // Stays 0 if InitSdk throws, which leads to the unknown-code branch, where no supplier is
        // delivered.
        int interval = 0;
        try {
            interval = MdidSdkHelper.InitSdk(context, sdkDebug, willOpenOaid, willOpenVaid, willOpenAaid, identifierListener);
        } catch (Error e) {
            e.printStackTrace();
        } finally {
            new StringBuilder().append("Time Consume:").append(initEndTime - initStartTime);
        }

        // 以下返回码直接以空的 IdSupplier 处理
        IdSupplier idSupplier = new IdSupplierImpl();
        // These codes still go through handleSupplier, so flags are reset and a registered
        // callback receives a result posted to mainHandler instead of waiting for
        // identifierListener.
        if (interval == 1008616) {
            handleSupplier(idSupplier);
        } else if (interval == 1008612) {
            handleSupplier(idSupplier);
        } else if (interval == 1008613) {
            handleSupplier(idSupplier);
        } else if (interval == 1008611) {
            handleSupplier(idSupplier);
        } else if (interval == 1008615) {
            handleSupplier(idSupplier);
        } else if (interval == 1008614 || interval == 1008610) {
            // 结果由 identifierListener 回调
        } else {
            new StringBuilder().append("getDeviceIds: unknown code: ").append(interval);
        }

    }

    /**
     * The flags are read right after the background task is queued, so they reflect an earlier
     * handleSupplier result; on a first call they are all false and no permission is requested.
     */
    public void initWithPermission(final Context context, final boolean willOpenOaid, final boolean willOpenVaid, final boolean willOpenAaid) {
        initInBackground(context, willOpenOaid, willOpenVaid, willOpenAaid);
        if (isSupported() && isLimited() && isPermissionRequestSupported()) {
            requestOaidPermission(context, new IPermissionCallbackListener() {

                @Override
                public void onGranted(String[] permissions) {
                    // After permission is granted, the same background initialisation runs again
                    // to fetch the now-unlimited identifiers.
                    initInBackground(context, willOpenOaid, willOpenVaid, willOpenAaid);
                }

                @Override
                public void onDenied(List<String> list) {
                }

                @Override
                public void onAskAgain(List<String> list) {
                }
            });
        }
    }

    public void initWithAllIds(Context context) {
        initWithPermission(context, true, true, true);
    }

    /**
     * Returns the in-memory OAID first, then the preference copy, or an empty string when neither
     * exists.
     */
    public String getOaid() {
        String cacheOaid;
        if (!TextUtils.isEmpty(oaid)) {
            cacheOaid = oaid;
        } else {
            cacheOaid = LegacySpUtil.getStringOrDefault(CACHE_KEY, "");
        }
        return cacheOaid;
    }

    public static void loadNativeLibrary() {
        System.loadLibrary(libraryName);
    }

    /**
     * Reads ro.product.cpu.abi through reflection on android.os.SystemProperties. The library is
     * loaded only when that value does not contain "x86", and any Throwable leaves nativeSupported
     * unchanged. The returned text only labels the result.
     */
    public String checkArchAndLoad(String lib) {
        try {
            Class clazz = Class.forName("android.os.SystemProperties");
            Method method = clazz.getMethod("get", new Class[]{String.class, String.class});
            String value = (String) method.invoke(clazz, new Object[]{"ro.product.cpu.abi", ""});
            if (value.contains("x86")) {
                nativeSupported = false;
            } else {
                System.loadLibrary(lib);
                nativeSupported = true;
            }
        } catch (Throwable t) {
            // 读取系统属性或加载库失败时沿用当前状态
        }
        if (!nativeSupported) {
            return "Arch: x86\n";
        }
        return "Arch: Not x86";
    }

    /**
     * A null supplier is ignored without notifying anyone.
     */
    public void handleSupplier(IdSupplier _supplier) {
        if (_supplier == null) {
            return;
        }
        String oaid = null;
        String vaid = null;
        String aaid = null;
        boolean supported = false;
        boolean limited = false;
        if(nativeSupported) {
            supported = _supplier.isSupported();
            limited = _supplier.isLimited();
            oaid = _supplier.getOAID();
            vaid = _supplier.getVAID();
            aaid = _supplier.getAAID();
        }
        // Only a non-empty OAID replaces the one held in memory, so an empty result keeps the
        // previous value.
        if (!TextUtils.isEmpty(oaid)) {
            this.oaid = oaid;
        }

        setSupported(supported);
        setLimited(limited);
        // Read from the supplier even when native support is off, unlike the other values.
        setPermissionRequestSupported(_supplier.isSupportRequestOAIDPermission());

        if (listener == null) {
            return;
        }

        // The callback receives this local value, which may be null, while cacheOaid stores it
        // only when it is non-empty.
        final String resolvedOaid = oaid;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                cacheOaid(resolvedOaid);
                // Re-checked because setCallback may clear the listener between post and run.
                if (listener != null) {
                    listener.onOaidResult(resolvedOaid);
                }
            }
        });
        // Stamped on every delivery, so getInitDuration measures up to the latest supplier.
        initEndTime = System.nanoTime();
    }

    /**
     * Returns its argument, so it can be used inline.
     */
    public boolean setLimited(boolean limited) {
        this.limited = limited;
        return limited;
    }

    public boolean setSupported(boolean supported) {
        this.supported = supported;
        return supported;
    }

    public void setPermissionRequestSupported(boolean support) {
        this.permissionRequestSupported = support;
    }

    public void requestOaidPermission(Context context, IPermissionCallbackListener listener) {
        MdidSdkHelper.requestOAIDPermission(context, listener);
    }


    public boolean isSupported() {
        return supported;
    }

    public boolean isLimited() {
        return limited;
    }

    public boolean isPermissionRequestSupported() {
        return permissionRequestSupported;
    }

    public boolean isNativeSupported() {
        return nativeSupported;
    }

    /**
     * Nanoseconds between the two stamps, e.g. 1,000,000 to 6,000,000 gives 5,000,000 (5 ms); it
     * is 0 before any initialisation.
     */
    public long getInitDuration() {
        return initEndTime - initStartTime;
    }
}
