/*
 * Builds and shares a medal poster. The medal icon and ticket background are downloaded on a
 * background executor, and the result is handed back to the main thread through a LiveData. Next
 * the user's avatar is fetched, and an off-screen layout with a QR code is rendered to a bitmap
 * and saved to the cache. A share dialog then sends that saved image through the social share
 * library's ShareAction. Fields such as medalFile, shareBgFile, headFile, shareImgFile and
 * shareWebUrl carry state from one step to the next, so each step relies on the previous one
 * having set them. The downloading flag blocks overlapping requests, and onCreated must run first
 * so that download results are observed.
 */
package com.veldato.maiduidui.controller;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.OnLifecycleEvent;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.base.BaseActivity;
import com.veldato.maiduidui.base.MddApplication;
import com.veldato.maiduidui.dialog.ShareMedalDialog;
import com.veldato.maiduidui.http.model.MedalDetailModel;
import com.veldato.maiduidui.log.LogFormatter;
import com.veldato.maiduidui.model.ShareInfo;
import com.veldato.maiduidui.model.ShareItem;
import com.veldato.maiduidui.util.UserSession;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.io.File;

import com.veldato.maiduidui.log.LogManager;
import app.callback.ShareItemListener;
import app.common.DebugLog2;
import app.common.LiveEffectCache;
import app.common.QrCodeHelper;
import app.common.ShareManager;
import dialog2.LoadingDialogHelper;
import app.common.toast.ToastUtils;
import app.util5.ClickThrottle;
import app.util5.DateUtils2;
import app.util5.DisplayUtils;
import app.util5.DigestUtils;
import app.util5.SvgaImageCache;
import app.util5.IoExecutor;

/**
 * Must be added to the host's lifecycle as an observer. Its annotated methods are then invoked
 * through MedalDetailController_LifecycleAdapter.
 */
public class MedalDetailController implements LifecycleObserver {

    /**
     * Created lazily on the first showLoad and reused afterwards, so every later show and dismiss
     * goes to the same dialog instance.
     */
    private LoadingDialogHelper loadDialog;

    private void showLoad() {
        if (null == loadDialog) {
            loadDialog = new LoadingDialogHelper(hostActivity);
        }
        loadDialog.show();
    }

    private void hideLoad() {
        hideLoad(0);
    }

    public MedalDetailController(BaseActivity hostActivity) {
        this.hostActivity = hostActivity;
    }

    /**
     * Carries the download outcome from the IoExecutor worker to the main thread: the worker calls
     * postValue, and the observer registered in onCreated receives the value while the owner is
     * active.
     */
    private MutableLiveData<Boolean> downResult = new MutableLiveData<>();

    private Observer<Boolean> downResultObserver = new Observer<Boolean>() {
        @Override
        public void onChanged(@Nullable Boolean aBoolean) {
            // The guard is cleared first, so both a finished and a failed attempt let the next tap
            // start a new download. On true the avatar step follows; on false the error toast
            // shows and the loading dialog is dismissed.
            downloading = false;
            if (aBoolean) {
                toDownUserHead();
            } else {
                toastShareError();
            }
        }
    };

    private BaseActivity hostActivity;

    private boolean downloading = false;


    private String TAG = MedalDetailController.class.getSimpleName();
    private MedalDetailModel medalDetailModel;
    private File shareImgFile = null;//分享到的勋章图片
    /**
     * Avatar file from SvgaImageCache. Null means the user has no avatar URL, and in that case
     * layoutView draws the default logo.
     */
    private File headFile = null;
    private File medalFile = null;
    private File shareBgFile = null;//门票背景
    private String shareWebUrl = null;//分享跳转的地址

    /**
     * 下载勋章图片文件
     *
     * @param medalComponent 要分享的组件内容
     * @param shareWebUrl    分享跳转的地址
     */
    public void toDownMedalCoverFile(MedalDetailModel medalComponent, String shareWebUrl) {
        if (medalComponent == null) {
            ToastUtils.showShortMessage(hostActivity, "无效勋章图");
            return;
        }
        if (TextUtils.isEmpty(shareWebUrl)) {
            ToastUtils.showShortMessage(hostActivity, "无效分享地址");
            return;
        }
        // Rapid repeat taps, or a download already in flight, return silently with no toast and no
        // state change.
        if (!ClickThrottle.isFastClickAllowed() || downloading) {
            return;
        }
        // The URL and model are stored before the icon check. An empty obtained icon therefore
        // still replaces the previous model, even though no download starts.
        this.shareWebUrl = shareWebUrl;
        medalDetailModel = medalComponent;
        if (TextUtils.isEmpty(medalComponent.getObtainedIcon())) {
            ToastUtils.showShortMessage(hostActivity, "无效勋章图");
            return;
        }
        // The loading dialog is shown and the guard is set on the main thread before the task is
        // queued, so a second tap cannot slip in between.
        showLoad();
        downloading = true;
        IoExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                //只有勋章图和票券背景都就绪才可以分享
                boolean canShare = false;
                boolean medalReady;
                File imgCache = SvgaImageCache.getInstance().getCacheSubDir(MddApplication.getApp(), "medal");
                String currentImgUrl = medalDetailModel.getObtainedIcon();
                // Files are named by the MD5 of their URL. The same icon URL therefore always maps
                // to the same cache file, and a later share reuses it without downloading.
                String fileName = DigestUtils.md5(currentImgUrl);
                File imgFile = new File(imgCache, fileName);
                if (!imgFile.exists() || imgFile.length() == 0) {//图片不存在或大小为0,重新下载
                    // downloadFile runs synchronously on this worker thread and reports success.
                    // On failure medalFile is cleared, so layoutView would return null if reached.
                    boolean result = LiveEffectCache.getInstance().downloadFile(currentImgUrl, imgFile.toString());
                    if (!result) {//下载失败
                        medalReady = false;
                        medalFile = null;
                    } else {
                        medalFile = imgFile;
                        medalReady = true;
                    }
                } else {
                    medalFile = imgFile;
                    medalReady = true;
                }
                //票券背景
                String shareBgUrl = medalDetailModel.getShareBackgroundUrl();
                // canShare becomes true only in this branch: the background URL is non-empty, its
                // file is present or freshly downloaded, and medalReady is set. With an empty
                // background URL or a failed background download, canShare stays false and the
                // observer shows the error toast.
                if (!TextUtils.isEmpty(shareBgUrl)) {
                    String shareBgFileName = DigestUtils.md5(shareBgUrl);
                    File shareBgTempFile = new File(imgCache, shareBgFileName);
                    if (!shareBgTempFile.exists() || shareBgTempFile.length() == 0) {//图片不存在或大小为0,重新下载
                        boolean result = LiveEffectCache.getInstance().downloadFile(shareBgUrl, shareBgTempFile.toString());
                        if (!result) {//下载失败
                            shareBgFile = null;
                        } else {
                            shareBgFile = shareBgTempFile;
                            canShare = medalReady;
                        }
                    } else {
                        shareBgFile = shareBgTempFile;
                        canShare = medalReady;
                    }
                }

                try {
                    // The result is posted after a fixed 500 ms pause, so even when both files are
                    // cached the loading dialog stays up at least that long.
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // postValue hands the value to the main thread. If several posts happen before it
                // runs, only the last value reaches the observer.
                downResult.postValue(canShare);
            }
        });
    }

    /**
     * 开始下载用户的头像
     */
    private void toDownUserHead() {
        // Runs on the main thread from the observer. With no avatar URL, headFile is reset so an
        // avatar from an earlier share is not drawn. Otherwise the image cache resolves the URL to
        // a local file, and the poster is built on success.
        String headUrl = UserSession.getHeadUrl();
        if (TextUtils.isEmpty(headUrl)) {
            headFile = null;
            toShare();
        } else {
            SvgaImageCache.getInstance().loadImageCallback(hostActivity, headUrl, new SvgaImageCache.ImageCallback() {
                @Override
                public void onSuccess(File imageFile) {
                    headFile = imageFile;
                    toShare();
                }

                @Override
                public void onFailure() {
                    toastShareError();
                }
            });
        }
    }

    /**
     * Shared failure path for every step. It shows the toast and dismisses the loading dialog
     * directly, without going through hideLoad.
     */
    private void toastShareError() {
        ToastUtils.showShortMessage(hostActivity, "画报绘制失败,请稍后重试");
        if (loadDialog != null) {
            loadDialog.dismiss();
        }
    }

    private void toShare() {
        // A new dialog is created on every attempt and replaces any earlier reference held in the
        // public field.
        dialog = new ShareMedalDialog();
        // layoutView both returns the poster and writes shareImgFile as a side effect, so the file
        // checks below must come after this call.
        Bitmap bitmap = layoutView("", hostActivity);
        if (bitmap == null) {
            toastShareError();
            return;
        }
        if (shareImgFile == null) {
            toastShareError();
            return;
        }
        if (!shareImgFile.exists() || shareImgFile.length() == 0) {
            toastShareError();
            return;
        }
        // Loading is dismissed here only once the bitmap and the saved file are valid; every
        // earlier return leaves the dismissal to toastShareError.
        hideLoad();
        dialog.setBitmap(bitmap);
        ShareInfo shareInfo = new ShareInfo();
        shareInfo.setShareType(1);
        shareInfo.setDescription("测试");
        shareInfo.setName("name");
        shareInfo.setSubTitle("标题");
        shareInfo.setTitle("我的标题");
        // The dialog's share targets are built by ShareManager from this ShareInfo. The poster
        // image itself is sent later by the click callback, not through ShareInfo.
        dialog.setShareModels(ShareManager.getInstance().buildShareItems(shareInfo));
        dialog.show(hostActivity.getSupportFragmentManager());
        dialog.setShareClickCallBack(shareClickCallBack);
    }

    /**
     * 点击share 分享
     */
    private Handler handler = new Handler();
    /**
     * Public so the host can reach the open dialog. It is set back to null after a share item is
     * clicked.
     */
    public ShareMedalDialog dialog = null;
    private ShareItemListener shareClickCallBack = new ShareItemListener() {
        @Override
        public void onShareItemClick(ShareItem shareItem) {
            BitmapFactory.Options options2 = new BitmapFactory.Options();
            // inSampleSize 4 decodes the poster at a quarter of its width and height, which is one
            // sixteenth of the pixels. For example, a 1125x2001 file yields about a 281x500
            // thumbnail, while the full-size file is sent as the main image.
            options2.inSampleSize = 4;
            Bitmap bitmap = BitmapFactory.decodeFile(shareImgFile.toString(), options2);
            UMImage image = new UMImage(hostActivity, shareImgFile);//本地文件
            UMImage thumb = new UMImage(hostActivity, bitmap);
            image.setThumb(thumb);
            // The share outcome arrives later in umShareListener. The dialog is dismissed right
            // after the share starts, without waiting for that result.
            new ShareAction(hostActivity).withMedia(image).setPlatform(shareItem.getSHARE_media())
                    .withText("分享图片").setCallback(umShareListener).share();
            if (dialog != null) {
                dialog.dismiss();
                dialog = null;
            }
        }
    };

    /**
     * Only a successful result logs an analytics event; error, cancel and start just print to the
     * debug console.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            DebugLog2.printToConsole(TAG, "分享成功:" + platform);
            ToastUtils.showShortMessage(hostActivity, "分享成功");
            // The event needs the medal uuid, so with no model the success toast still shows but
            // nothing is logged.
            if (null == medalDetailModel) {
                return;
            }
            // Joins the medal uuid and the platform prefix from ShareManager into a single log
            // field.
            String extreValue = LogFormatter.joinObjects2(medalDetailModel.getUuid(),
                    ShareManager.getPlatformPrefix(platform));
            LogManager.logEvent(MddApplication.getApp(),
                    "mymedal_item_detail_page",
                    "medal_item_share",
                    extreValue,
                    LogFormatter.emptyLogRecord());
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            DebugLog2.printToConsole(TAG, "分享 error:" + platform);
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            DebugLog2.printToConsole(TAG, "分享 取消:" + platform);
        }

        @Override
        public void onStart(SHARE_MEDIA share_media) {
            DebugLog2.printToConsole(TAG, "分享开始:" + share_media);
        }
    };

    /**
     * A positive delay posts the dismissal on the handler after that many milliseconds, while zero
     * or a negative value dismisses at once. Both paths do nothing if the dialog was never
     * created.
     */
    private void hideLoad(int timeDelayed) {
        if (timeDelayed <= 0) {
            if (null != loadDialog) {
                loadDialog.dismiss();
            }
        } else {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (null != loadDialog) {
                        loadDialog.dismiss();
                    }
                }
            }, timeDelayed);
        }
    }

    /**
     * Inflates the poster layout off-screen and fills in the name, condition text, medal, date,
     * background, avatar and QR code. It lays the view out at 375x667 dp, captures it to a bitmap
     * and writes the bitmap to a new file in the share_medal cache, stored in shareImgFile. It
     * returns null whenever a required image is missing or empty or the QR code fails, and
     * shareImgFile then keeps its old value.
     */
    public Bitmap layoutView(String shareUrl, Context mContext) {
        View bigRank = LayoutInflater.from(mContext).inflate(R.layout.layout_share_medal_simple, null);
        TextView textNickName = bigRank.findViewById(R.id.text_user_name);//名字
        String nickName = UserSession.getNickName();
        textNickName.setText(nickName);

        ImageView imgUserLogo = bigRank.findViewById(R.id.img_user_logo);

        TextView textInfo = bigRank.findViewById(R.id.text_info);
        String infoP = medalDetailModel.getObtainedConditon();
        textInfo.setText(String.format("%s，快来埋堆堆挑战我吧~", infoP));

        ImageView imgMedal = bigRank.findViewById(R.id.img_medal);
        TextView textGetTime = bigRank.findViewById(R.id.text_get_time);

        TextView textMedalName = bigRank.findViewById(R.id.text_medal_name);

        ImageView imgQrCode = bigRank.findViewById(R.id.img_qr_code);

        ImageView imgShareBg = bigRank.findViewById(R.id.img_share_bg);

        // Any exception while parsing the model's colour leaves the medal name in white.
        int colorSet = Color.WHITE;
        try {
            colorSet = Color.parseColor(medalDetailModel.getColor());
        } catch (Exception ex) {
        }
        textMedalName.setTextColor(colorSet);

        // The background is optional: a null file draws none, but a non-null file that has
        // vanished or is empty aborts the poster.
        if (shareBgFile != null) {
            if (!shareBgFile.exists() || shareBgFile.length() == 0) {
                return null;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            Bitmap shareBg = BitmapFactory.decodeFile(shareBgFile.toString(), options);
            imgShareBg.setImageBitmap(shareBg);
        }
        // The lit-up date comes from the obtained record's creation time. With no record, the date
        // line is blank.
        if (medalDetailModel.getMedalObtained() != null) {
            long lightOn = medalDetailModel.getMedalObtained().getCreateTimeLong();
            textGetTime.setText(DateUtils2.formatDotDate(lightOn) + "点亮");
        } else {
            textGetTime.setText("");
        }

        textMedalName.setText(medalDetailModel.getName());

        // The medal image is mandatory: a missing, deleted or empty file aborts with null.
        if (medalFile == null || !medalFile.exists() || medalFile.length() == 0) {
            return null;
        }
        BitmapFactory.Options medalOptions = new BitmapFactory.Options();
        Bitmap medal = BitmapFactory.decodeFile(medalFile.toString(), medalOptions);
        imgMedal.setImageBitmap(medal);

        if (headFile != null) {
            if (!headFile.exists() || headFile.length() == 0) {
                return null;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            Bitmap headLogoBitmap = BitmapFactory.decodeFile(headFile.toString(), options);
            imgUserLogo.setImageBitmap(headLogoBitmap);
        } else {
            String headLogoUrl = UserSession.getHeadUrl();
            if (!TextUtils.isEmpty(headLogoUrl)) {
                return null;
            }
            imgUserLogo.setImageResource(R.drawable.ic_default_logo);
        }

        // Encodes shareWebUrl as a 200x200 black-on-white QR code; a null result aborts the
        // poster.
        Bitmap qrBitmap = QrCodeHelper.createQrCode(shareWebUrl, 200, 200,
                "UTF-8", "L", "0", Color.BLACK, Color.WHITE, null, 0.5f, null);
        if (qrBitmap == null) {
            return null;
        }

        imgQrCode.setImageBitmap(qrBitmap);

        // The poster is always rendered at 375x667 dp converted to device pixels, whatever the
        // screen size.
        int width = DisplayUtils.dpToPx(hostActivity, 375);
        int height = DisplayUtils.dpToPx(hostActivity, 667);
        //实现View的绘制
        int measuredWidth = View.MeasureSpec.makeMeasureSpec(width,
                View.MeasureSpec.EXACTLY);
        int measuredHeight = View.MeasureSpec.makeMeasureSpec(height,
                View.MeasureSpec.EXACTLY);

        // A detached view has zero size until it is measured and laid out, and would capture
        // nothing. The EXACTLY specs force the root to the poster size, and the second layout
        // applies that measured size.
        bigRank.layout(0, 0, width, height);
        bigRank.measure(measuredWidth, measuredHeight);
        bigRank.layout(0, 0, bigRank.getMeasuredWidth(), bigRank.getMeasuredHeight());

        Bitmap bitmap = SvgaImageCache.getInstance().captureView(bigRank);
        File screenshotCacheDir = SvgaImageCache.getInstance().getCacheSubDir(hostActivity, "share_medal");
        // The file is named by the current millisecond time, so each render creates a new file
        // instead of overwriting the previous poster.
        shareImgFile = new File(screenshotCacheDir, String.valueOf(System.currentTimeMillis()));
        SvgaImageCache.saveBitmapToFile(bitmap, shareImgFile,
                100, false);
        return bitmap;
    }

    //Life cycle callbacks

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void onCreated(LifecycleOwner owner) {
        downResult.observe(owner, downResultObserver);
        DebugLog2.printToConsole(TAG, "ON_CREATE");
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        DebugLog2.printToConsole(TAG, "ON_RESUME");
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        // Removes the observer explicitly; LiveData also drops an owner-bound observer when the
        // owner is destroyed.
        downResult.removeObserver(downResultObserver);
        DebugLog2.printToConsole(TAG, "ON_DESTROY");
    }
}
