/*
 * Fills a diagnostic dialog with two blocks of text. bindView synchronously writes application,
 * signing, network, log and channel details into textApi. It then starts a background thread that
 * runs native library checks and a sequence of root and environment checks, and posts the
 * collected report to text. The isRun flag stops a second run from starting while one is in
 * progress, and mIsCheck holds the result of the latest check. The static signature helpers read a
 * package's signing certificates through PackageManager and turn them into hex fingerprints.
 */
package com.veldato.maiduidui.dialog;

import app.debug.DebugLogger;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.zennerel.root.RootBeerNative;
import com.zennerel.util.AppSignUtils;
import com.zennerel.util.SignUtil;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.dialog.BaseCenterDialog;
import com.veldato.maiduidui.common.view.X5WebView;
import com.veldato.maiduidui.player.MddPlayerLog;
import com.veldato.maiduidui.util.SilentCheckLogBgTask;
import com.veldato.maiduidui.videoplayer.utils.HttpDnsHelper;

import app.common.X5Initializer;
import app.download.dispatch.DownloadDispatcherTask;
import app.oaid.OaidHelper;
import app.root.RootChecker;
import app.selinux.SelinuxUtil;
import app.util5.DateUtils2;
import app.util5.DeviceInfo;
import app.util5.Logger2;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class LogDialog extends BaseCenterDialog {

    private final String TAG = LogDialog.class.getSimpleName();

    private TextView text;
    private View btnLoad;

    /**
     * Milliseconds slept per loop tick in testRoot. Checks are scheduled by tick count, not by
     * time, so changing this value stretches or shrinks the whole check sequence.
     */
    private static final int SLEEP_TIME = 30;

    /**
     * Public, and overwritten by each check in turn, so after a run it holds only the last result,
     * from the Magisk binary check.
     */
    public boolean mIsCheck;
    private TextView textApi;

    private boolean isRun = false;

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the dialog. It
     * receives no messages here and is used only so testRoot can post its result back to that
     * thread.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_log_test;
    }

    @Override
    public void bindView(View view) {
        text = view.findViewById(R.id.text);
        btnLoad = view.findViewById(R.id.btn_load);
        textApi = view.findViewById(R.id.text_api);
        // The info block is built on the calling thread before the check thread starts. It needs
        // the dialog attached, since it calls getContext and getActivity.
        loadApiInfo();
        clickLoad();
    }

    private void clickLoad(){
        // Ignores a call made while a run is still going. isRun is cleared at the end of testRoot,
        // before its result is posted.
        if (isRun){
            return;
        }
        isRun = true;
        new Thread() {
            @Override
            public void run() {
                super.run();
                testRoot();
            }
        }.start();

    }

    /**
     * Hashes the encoded certificate with the named MessageDigest algorithm and returns lowercase
     * hex, or "error!" when the algorithm is not available.
     */
    public static String getSignatureString(Signature sig, String type) {
        byte[] hexBytes = sig.toByteArray();
        String fingerprint="error!";
        try {
            MessageDigest digest = MessageDigest.getInstance(type);
            if (digest != null) {
                byte[] digestBytes = digest.digest(hexBytes);
                StringBuilder sb = new StringBuilder();
                for (byte digestByte : digestBytes) {
                    // OR-ing in 0x100 forces a three-digit hex string, so substring(1, 3) keeps
                    // two digits including a leading zero. For example, byte 0x0A gives 0x10A,
                    // "10a", then "0a"; byte -1 gives 0x1FF, "1ff", then "ff".
                    sb.append((Integer.toHexString((digestByte & 0xFF) | 0x100)).substring(1, 3));
                }
                fingerprint = sb.toString();
            }
        }catch (NoSuchAlgorithmException e){
            e.printStackTrace();
        }
        return fingerprint;
    }


    /**
     * Returns null when the package is not installed; otherwise returns the signatures array from
     * PackageInfo.
     */
    public static Signature[] getSignatures(Context context, String packageName) {
        PackageInfo pack = null;
        Signature[] ss = null;
        try {
            pack = context.getPackageManager().getPackageInfo(packageName,
                    PackageManager.GET_SIGNATURES);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        if (pack == null) {
            return null;
        }

        ss = pack.signatures;
        return ss;

    }

    /**
     * Concatenates the SHA1 fingerprints of all signatures, so a package with two signers yields
     * 80 hex characters. It returns null for a missing package, for an empty array, or for any
     * type other than "SHA1".
     */
    public static String getSingInfo(Context context, String pkgName, String type){

        Signature[] signs = getSignatures(context,pkgName);
        if (signs == null) {
            return null;
        }

        String fingerPrint = null;
        for (Signature sig : signs) {
            if("SHA1".equals(type)) {
                fingerPrint = (fingerPrint == null ? "" : fingerPrint) + getSignatureString(sig, "SHA1");
            }
        }
        return fingerPrint;
    }

    private void loadApiInfo(){
        StringBuffer stringBuffer = new StringBuffer();
        // Each line is a "label :value" pair ending in a newline. Values are read once, when the
        // dialog binds, so the text does not refresh while it stays open.
        stringBuffer.append("oaid :" + OaidHelper.getInstance().getOaid()).append("\n");
        stringBuffer.append(String.format("签名 :[%s][%s]",
                AppSignUtils.getSign(),AppSignUtils.getSingInfo(getContext(),getContext().getPackageName(),"SHA1"))).append("\n");
        boolean isGoogleMarket=false;
        stringBuffer.append("isGoogleMarket :" + isGoogleMarket).append("\n");
        stringBuffer.append(String.format("targetSdkVersion=%s compileSdkVersion=%s",
                34, 34)).append("\n");
        stringBuffer.append("packageName :" + getActivity().getPackageName()).append("\n");
        stringBuffer.append("CPU :arm64-v8a").append("\n");
        stringBuffer.append("IS_LOG :false").append("\n");
        stringBuffer.append("IS_SAVE_CARSH :false").append("\n");
        stringBuffer.append("pcdn test :false").append("\n");
        stringBuffer.append("DEBUG :false").append("\n");
        stringBuffer.append("API_URL :https://mob.app.example").append("\n");
        stringBuffer.append("BUILD_TIME :202609231404").append("\n");
        stringBuffer.append("LOG_API_URL :https://log.app.example").append("\n");
        stringBuffer.append("X5 isInit :" + X5Initializer.isStarted()).append("\n");
        stringBuffer.append("X5 isWhite :" + X5Initializer.isInWhiteList()).append("\n");
        stringBuffer.append("X5 log :" + X5WebView.getX5WebCodeLog()).append("\n");
        stringBuffer.append("业务 log :" + DebugLogger.isEnabled() + " / " + MddPlayerLog.isLog()
                + " / " + SilentCheckLogBgTask.Companion.isLogEnabled()).append("\n");
        stringBuffer.append("client log :" + SilentCheckLogBgTask.isUploadScheduled()).append("\n");
        stringBuffer.append("client progress :" + SilentCheckLogBgTask.readProgress()).append("\n");
        stringBuffer.append("是否开启HLS下载 :" + DownloadDispatcherTask.isHlsDownloadEnabled()).append("\n");

        HttpDnsHelper.Companion instance = HttpDnsHelper.Companion;
        stringBuffer.append("HttpDNS是否开启 :" + instance.isDnsUsable()).append("\n");
        stringBuffer.append("DNS请求成功次数 :" + instance.getServerErrorCount()).append("\n");
        stringBuffer.append("DNS请求失败次数 :" + instance.getStarterErrorCount()).append("\n");
        // Open file-descriptor count and limit, seen from Java and from native code, each shown as
        // count:limit.
        String format = String.format("javaFdRead(%s:%s) , nativeFdRead(%s:%s)",
                SignUtil.getFdCountFromJava(),SignUtil.getFdLimitFromJava(),
                SignUtil.getFdCountFromC(),SignUtil.getFdLimitFromC());
        stringBuffer.append("fd :" + format).append("\n");

        stringBuffer.append("mdd channel :" + DeviceInfo.getTdChannelId(getContext()) + "").append("\n");
        stringBuffer.append("mi channel :" + DeviceInfo.getChannelId(getContext()) + "").append("\n");

        textApi.setText(stringBuffer.toString());
    }
    /**
     * Runs on the thread started by clickLoad, so it does not touch views directly. The report is
     * built in a local buffer and handed to the UI through handler at the end.
     */
    private void testRoot(){
        StringBuffer stringBuffer = new StringBuffer();
        RootBeerNative rootBeerNative = new RootBeerNative();
        rootBeerNative.test();

        RootChecker rootChecker = new RootChecker(getContext());
        rootChecker.initialize();
        rootChecker.setLogging(true);
        SignUtil sign = new SignUtil();
        // Native library status comes first. The md5 and test results are added only when the sign
        // library reports it is loaded.
        stringBuffer.append("load sign native:" + SignUtil.isLibraryLoaded());
        stringBuffer.append("\n");
        stringBuffer.append("load root native:" + new RootBeerNative().isLoaded());
        stringBuffer.append("\n");
        if (SignUtil.isLibraryLoaded()){
            Logger2.info(TAG,"test:" + SignUtil.md5("test")  + " "
                    + sign.test() );
            stringBuffer.append("md5");
            stringBuffer.append(SignUtil.md5("test") );
            stringBuffer.append(sign.test() );
            stringBuffer.append("\n");
        }
        Logger2.info(TAG,"testRoot success");
        stringBuffer.append(DateUtils2.formatTimestamp(System.currentTimeMillis()));
        stringBuffer.append("\n");
        stringBuffer.append("isRoot:" + rootChecker.isRooted());
        stringBuffer.append("\n");

        // run one check every 8 ticks over about 2.7 seconds
        for (int i = 0 ; i < 3 * 30 ; i ++){

            // An interrupt only cuts this sleep short; the loop keeps going and still runs every
            // check.
            try {
                Thread.sleep(SLEEP_TIME);
            } catch (InterruptedException e) {
            }
            switch (i){
                case 8:
                    mIsCheck = rootChecker.detectRootManagementApps();
                    Logger2.info(TAG,"Root Management Apps " + (mIsCheck? "detected" : "not detected"));
                    stringBuffer.append("detectRootManagementApps:" + mIsCheck);
                    stringBuffer.append("\n");
                    break;
                case 16:
                    mIsCheck = rootChecker.detectPotentiallyDangerousApps();
                    Logger2.info(TAG,"PotentiallyDangerousApps " + (mIsCheck? "detected" : "not detected"));
                    stringBuffer.append("PotentiallyDangerousApps :" + mIsCheck);
                    stringBuffer.append("\n");
                    break;
                case 24:
                    mIsCheck = rootChecker.detectTestKeys();
                    Logger2.info(TAG,"TestKeys " + (mIsCheck? "detected" : "not detected"));
                    stringBuffer.append("detectTestKeys :" + mIsCheck);
                    stringBuffer.append("\n");
                    break;
                case 32:
                    mIsCheck = rootChecker.checkForBusyBoxBinary();
                    Logger2.info(TAG,"BusyBoxBinary " + (mIsCheck? "detected" : "not detected"));
                    stringBuffer.append("checkForBusyBoxBinary :" + mIsCheck);
                    stringBuffer.append("\n");
                    break;
                case 40:
                    mIsCheck = rootChecker.checkForSuBinary();
                    Logger2.info(TAG,"SU Binary " + (mIsCheck? "detected" : "not detected"));
                    stringBuffer.append("checkForSuBinary :" + mIsCheck);
                    stringBuffer.append("\n");
                    break;
                case 48:
                    mIsCheck = rootChecker.checkSuExists();
                    Logger2.info(TAG,"2nd SU Binary check " + (mIsCheck? "detected" : "not detected"));
                    stringBuffer.append("checkSuExists :" + mIsCheck);
                    stringBuffer.append("\n");
                    break;
                case 56:
                    mIsCheck = rootChecker.checkForRWPaths();;
                    Logger2.info(TAG,"ForRWPaths " + (mIsCheck? "detected" : "not detected"));
                    stringBuffer.append("checkForRWPaths :" + mIsCheck);
                    stringBuffer.append("\n");
                    break;
                case 64:
                    mIsCheck = rootChecker.checkForDangerousProps();;
                    Logger2.info(TAG,"DangerousProps " + (mIsCheck? "detected" : "not detected"));
                    stringBuffer.append("checkForDangerousProps :" + mIsCheck);
                    stringBuffer.append("\n");
                    break;
                case 72:
                    mIsCheck = rootChecker.checkForRootNative();;
                    Logger2.info(TAG,"Root via native check " + (mIsCheck? "detected" : "not detected"));
                    stringBuffer.append("checkForRootNative :" + mIsCheck);
                    stringBuffer.append("\n");
                    break;
                case 80:
                    mIsCheck = rootChecker.detectRootCloakingApps();
                    Logger2.info(TAG,"RootCloakingApps " + (mIsCheck? "detected" : "not detected"));
                    stringBuffer.append("detectRootCloakingApps :" + mIsCheck);
                    stringBuffer.append("\n");
                    break;

                case 88:
                    mIsCheck = SelinuxUtil.isSelinuxFlagEnabled();
                    Logger2.info(TAG,"Selinux Flag Is Enabled " + (mIsCheck? "true" : "false"));
                    stringBuffer.append("isSelinuxFlagInEnabled :" + mIsCheck);
                    stringBuffer.append("\n");
                    break;

                case 89:
                    mIsCheck = rootChecker.checkForMagiskBinary();
                    Logger2.info(TAG,"Magisk " + (mIsCheck? "deteced" : "not deteced"));
                    stringBuffer.append("checkForMagiskBinary :" + mIsCheck);
                    stringBuffer.append("\n");
                    break;

                default:
                    break;
            }
        }

        // Cleared on the worker thread once all checks finish, before the result reaches the
        // screen.
        isRun = false;

        // setText runs on the handler's thread. The buffer is no longer written by then, because
        // the loop has finished.
        handler.post(new Runnable() {
            @Override
            public void run() {
                text.setText(stringBuffer);
            }
        });
    }
}
