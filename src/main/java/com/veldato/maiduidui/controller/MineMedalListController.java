package com.veldato.maiduidui.controller;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.OnLifecycleEvent;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.activity.MineMedalListActivity;
import com.veldato.maiduidui.base.MddApplication;
import com.veldato.maiduidui.dialog.ShareMedalDialog;
import com.veldato.maiduidui.http.model.MineMedalListModel;
import com.veldato.maiduidui.libs.repository.model.BigMedalItemModel;
import com.veldato.maiduidui.log.LogFormatter;
import com.veldato.maiduidui.model.ShareInfo;
import com.veldato.maiduidui.model.ShareItem;
import com.veldato.maiduidui.util.UserSession;
import com.veldato.maiduidui.view.MedalShareItemView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.veldato.maiduidui.log.LogManager;
import app.callback.ShareItemListener;
import app.common.DebugLog2;
import app.common.LiveEffectCache;
import app.common.QrCodeHelper;
import app.common.ShareManager;
import app.common.toast.ToastUtils;
import dialog2.LoadingDialogHelper;
import app.util5.ClickThrottle;
import app.util5.DisplayUtils;
import app.util5.DrawableUtils;
import app.util5.DigestUtils;
import app.util5.SvgaImageCache;
import app.util5.IoExecutor;

public class MineMedalListController    implements LifecycleObserver {

    /**
     * Written from the background thread with postValue and observed only between ON_CREATE and
     * ON_DESTROY, so a result posted after destroy reaches no observer.
     */
    private MutableLiveData<Boolean> downResult = new MutableLiveData<>();
    private MineMedalListActivity context;
    private LoadingDialogHelper loadDialog;
    private String TAG = MedalDetailController.class.getSimpleName();
    private List<BigMedalItemModel> shareMedalArr = null;
    /**
     * The full medal count before trimming, shown on the poster as the total.
     */
    private int medalCount;
    private File shareImgFile = null;
    private File headFile = null;
    /**
     * True from the start of a download until downResultObserver runs; blocks a second download in
     * the meantime.
     */
    private boolean downloading = false;

    public MineMedalListController(MineMedalListActivity context) {
        this.context = context;
        medalCount = 0;
    }

    private void hideLoad() {
        hideLoad(0);
    }

    private void showLoad() {
        if(loadDialog == null) {
            loadDialog = new LoadingDialogHelper(context);
        }
        loadDialog.show();
    }

    /**
     * With no avatar URL the poster is built at once with the default logo. A failed avatar load
     * aborts the share with the error toast.
     */
    private void toDownUserHead(){
        String headUrl = UserSession.getHeadUrl();
        if(TextUtils.isEmpty(headUrl)) {
            toShare();
            return;
        }
        SvgaImageCache.getInstance().loadImageCallback(context, headUrl,  new SvgaImageCache.ImageCallback() {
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

    /**
     * Created in toShare and cleared once a share platform is picked.
     */
    private ShareMedalDialog dialog;
    private String shareUrl = null;

    /**
     * Runs on the main thread after the downloads. layoutView both returns the bitmap and sets
     * shareImgFile, and the file checks confirm the write produced a non-empty file. The loading
     * dialog is dismissed here only on success; the failure paths dismiss it through
     * toastShareError.
     */
    private void toShare(){
        dialog = new ShareMedalDialog();
        Bitmap bmp = layoutView(shareUrl,context);
        if(bmp == null) {
            toastShareError();
            return;
        }
        if(shareImgFile == null) {
            toastShareError();
            return;
        }else {
            if(!shareImgFile.exists() || shareImgFile.length() == 0 ) {
                toastShareError();
                return;
            }
        }

        hideLoad();
        dialog.setBitmap(bmp);
        ShareInfo info = new ShareInfo();
        info.setShareType(1);
        List<ShareItem> shareItems = ShareManager.getInstance().buildShareItems(info);
        dialog.setShareModels(shareItems);
        dialog.show(context.getSupportFragmentManager());
        dialog.setShareClickCallBack(shareClickCallBack);
    }

    private void toastShareError() {
        ToastUtils.showShortMessage(context, "画报绘制失败,请稍后重试");
        hideLoad();
    }

    /**
     * Handles a platform tap in the share dialog by sending the saved poster file, then closing
     * the dialog.
     */
    private ShareItemListener shareClickCallBack = new ShareItemListener() {

        @Override
        public void onShareItemClick(ShareItem shareItem) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // A sample size of 4 decodes the poster at a quarter of its width and height. For
            // example, a 1125 by 2001 pixel poster (375 by 667 dp at density 3) becomes roughly
            // 281 by 500. The thumbnail is built from the file itself.
            options.inSampleSize = 4;
            Bitmap bmp = BitmapFactory.decodeFile(shareImgFile.toString(), options);

            UMImage resultImg = new UMImage(context, bmp);
            resultImg.setThumb(new UMImage(context, shareImgFile));

            new ShareAction(context)
                    .withMedia(resultImg)
                    .setPlatform(shareItem.getSHARE_media())
                    .withText("分享图片")
                    .setCallback(umShareListener)
                    .share();

            // The dialog is dismissed as soon as the share is started, whatever the share outcome.
            if(dialog != null) {
                dialog.dismiss();
                dialog = null;
            }
        }
    };

    /**
     * Renders the poster off screen from shareMedalArr, medalCount, headFile and a QR code for
     * url, and saves it to shareImgFile as a side effect. It returns null if the QR code or the
     * capture fails. The list must be non-null and non-empty.
     */
    public Bitmap layoutView(String url, Activity activity) {
        View view =  LayoutInflater.from(activity).inflate(R.layout.layout_share_medal_more, null);
        View layoutMedalTab1  = view.findViewById(R.id.layout_medal_tab_1);
        View layoutMedalTab2  = view.findViewById(R.id.layout_medal_tab_2);
        // With exactly two medals, the first row wraps its content and shows the centre divider.
        if(shareMedalArr.size() == 2) {
            LinearLayout.LayoutParams layoutMedalTab1Param = (LinearLayout.LayoutParams) layoutMedalTab1.getLayoutParams();
            layoutMedalTab1Param.width = LinearLayout.LayoutParams.WRAP_CONTENT;
            layoutMedalTab1.setLayoutParams(layoutMedalTab1Param);

            view.findViewById(R.id.tab_1_center_divider).setVisibility(View.VISIBLE);
        }

        List<MedalShareItemView> medalItems = new ArrayList<>();
        medalItems.add(view.findViewById(R.id.item_1));
        medalItems.add(view.findViewById(R.id.item_2));
        medalItems.add(view.findViewById(R.id.item_3));

        medalItems.add(view.findViewById(R.id.item_4));
        medalItems.add(view.findViewById(R.id.item_5));
        medalItems.add(view.findViewById(R.id.item_6));
        View viewWitheLine  = view.findViewById(R.id.view_withe_line);
        View layoutMedalContent  = view.findViewById(R.id.layout_medal_content);
        TextView textMedalNum = view.findViewById(R.id.text_medal_num);
        textMedalNum.setText(String.valueOf(medalCount));

        DrawableUtils.applyBackground(layoutMedalContent, DrawableUtils.roundedSolid(context, Color.WHITE, 15));
        DrawableUtils.applyBackground(viewWitheLine, DrawableUtils.roundedSolid(context, Color.WHITE, 30));

        // With three or fewer medals the second row is hidden and the card gets a 23 dp bottom
        // padding.
        if(shareMedalArr.size() <=3 ) {
            layoutMedalTab2.setVisibility(View.GONE);
            layoutMedalContent.setPadding(0,0,0,DisplayUtils.dpToPx(context, 23));
        }
        // Slot rules: with 5 medals, slots 1 to 5 are filled and slot 6 is cleared but kept
        // visible, so the second row keeps its shape. With 2 medals, slots 3 to 6 are hidden.
        for (int i = 0 ; i < medalItems.size() ; i++) {
            MedalShareItemView itemView = medalItems.get(i);
            if ( shareMedalArr.size() > i) {
                itemView.setVisibility(View.VISIBLE);
                itemView.setMedalName(shareMedalArr.get(i).getName());
                itemView.setMedalInfo(shareMedalArr.get(i).getObtainedConditon());
                itemView.setMedalImagePath(shareMedalArr.get(i).downFilePath);
            } else {
                if ( shareMedalArr.size() > 3) {
                    itemView.clearContent();
                    itemView.setVisibility(View.VISIBLE);
                } else{
                    itemView.setVisibility(View.GONE);
                }
            }
        }

        TextView text_user_name = view.findViewById(R.id.text_user_name);
        text_user_name.setText(UserSession.getNickName());

        ImageView img_user_logo = view.findViewById(R.id.img_user_logo);
        ImageView img_qr_code = view.findViewById(R.id.img_qr_code);

        // The avatar is decoded from headFile only if the file exists and is non-empty; otherwise
        // the default logo is used.
        if(headFile != null ) {
            if(headFile.exists() && headFile.length() != 0) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                Bitmap bmp = BitmapFactory.decodeFile(headFile.toString(), options);
                img_user_logo.setImageBitmap(bmp);

            }else {
                img_user_logo.setImageResource(R.drawable.ic_default_logo);
            }
        } else {
            img_user_logo.setImageResource(R.drawable.ic_default_logo);
        }
        // A 200 by 200 QR code of the share URL; a null result abandons the poster, and toShare
        // then shows the error toast.
        Bitmap qrBmp =  QrCodeHelper.createQrCode(url, 200, 200, "UTF-8", "L"
                , "0", Color.BLACK, Color.WHITE, null, 0.5f, null );
        if(qrBmp == null) {
            return null;
        }
        img_qr_code.setImageBitmap(qrBmp);

        // The display metrics are read, but the poster size is fixed at 375 by 667 dp regardless
        // of the screen.
        WindowManager wm = activity.getWindowManager();
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        int height =DisplayUtils.dpToPx(context, 667);
        int width = DisplayUtils.dpToPx(context, 375);
        view.layout(0, 0, width, height);
        // The detached view is measured with exact specs and then laid out at its measured size,
        // so captureView draws the full tree although it is never attached to a window.
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));

        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());

        Bitmap  bmp = SvgaImageCache.getInstance().captureView(view);
        if(bmp == null) {
            return null;
        }
        // Each poster gets a new file named by the current milliseconds in the share_medal cache
        // subfolder, saved at quality 100.
        File cacheDir = SvgaImageCache.getInstance().getCacheSubDir(context, "share_medal");
        String name = String.valueOf(System.currentTimeMillis());
        shareImgFile = new File(cacheDir, name);
        SvgaImageCache.saveBitmapToFile(bmp, shareImgFile, 100 , false);
        return bmp;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void onCreated(LifecycleOwner owner) {
        downResult.observe(owner, downResultObserver);
        DebugLog2.printToConsole(TAG, "ON_CREATE");
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        downResult.removeObserver(downResultObserver);
        DebugLog2.printToConsole(TAG, "ON_DESTROY");
    }
    /**
     * Runs on the main thread, clears the downloading flag and either continues to the avatar step
     * or shows the error toast.
     */
    private Observer downResultObserver  = new Observer<Boolean>() {
        @Override
        public void onChanged(@Nullable Boolean aBoolean) {
            downloading = false;
            if (aBoolean) {
                toDownUserHead();
            } else {
                toastShareError();
            }
        }
    };

    /**
     * The checks run in order: no data, throttled click or a download in progress, empty share
     * URL, and no medals. Each one returns before the loading dialog or the downloading flag is
     * set.
     */
    public void toDownMedalCoverFile(MineMedalListModel data) {
        if (data == null) {
            return;
        }

        if (ClickThrottle.isFastClickAllowed() == false || downloading) {
            return;
        }
        shareUrl = data.getShareUrl();
        if(TextUtils.isEmpty(shareUrl)) {
            ToastUtils.showShortMessage(context, "无效分享地址");
            return;
        }

        shareMedalArr = data.getMedalShareUrls();
        if(shareMedalArr == null || shareMedalArr.isEmpty()) {
            context.toastNotMedalShare();
            return;
        }
        // The count is taken before trimming. For example, with 9 medals the poster shows 9 as the
        // total but only six slots.
        medalCount = shareMedalArr.size();
        // The sort relies on the medal model's natural ordering, so that ordering decides which
        // six medals appear; subList keeps a view of the same list.
        Collections.sort(shareMedalArr);
        if (shareMedalArr.size() > 6) {
            shareMedalArr = shareMedalArr.subList(0, 6);
        }

        showLoad();
        downloading = true;

        IoExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                boolean result = true;
                for(BigMedalItemModel item : shareMedalArr) {
                    File dir = SvgaImageCache.getInstance().getCacheSubDir(MddApplication.getApp(), "medal");
                    // Icons are cached under the MD5 of their URL in the medal subfolder, and an
                    // existing non-empty file is reused without downloading.
                    String fileName = DigestUtils.md5(item.getObtainedIcon());
                    File mfile = new File(dir, fileName);
                    if (mfile.exists() && mfile.length() != 0 ) {
                        item.downFilePath = mfile.toString();
                        continue;
                    }

                    // The first failed download stops the loop, and the whole result becomes
                    // false.
                    if (LiveEffectCache.getInstance().downloadFile(item.getObtainedIcon(), mfile.toString())  == false) {
                        result = false;
                        item.downFilePath = null;
                        break;
                    } else {
                        item.downFilePath = mfile.toString();
                    }
                }

                try {
                    // A fixed 500 ms pause before reporting, even when every icon was already
                    // cached.
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                // postValue hands the result to the main thread, where downResultObserver picks it
                // up.
                downResult.postValue(result);
            }
        });

    }

    /**
     * new Handler() binds to the looper of the thread that constructs the controller.
     */
    private Handler handler = new Handler();
    /**
     * A delay of zero or less dismisses the loading dialog at once; a positive delay posts the
     * dismissal.
     */
    private void hideLoad(int delay) {
        if (delay <= 0) {
            if (loadDialog != null) {
                loadDialog.dismiss();
            }
            return;
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(loadDialog != null) {
                    loadDialog.dismiss();
                }
            }
        }, delay);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        DebugLog2.printToConsole(TAG, "ON_RESUME");
    }

    /**
     * Only a successful share shows a toast and logs the medal_item_share event; start, error and
     * cancel are only written to the debug console.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            DebugLog2.printToConsole(TAG, "分享开始:" + share_media);
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            DebugLog2.printToConsole(TAG, "分享成功:" + share_media);
            ToastUtils.showShortMessage(context, "分享成功");
            String shareSource = ShareManager.getPlatformPrefix(share_media);
            // The logged item info joins "-1" with the platform prefix taken from ShareManager.
            String itemInfo = LogFormatter.joinObjects2("-1" , shareSource);

            LogManager.logEvent(MddApplication.getApp(),
                    "mymedal_page", "medal_item_share", itemInfo, LogFormatter.emptyLogRecord());
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            DebugLog2.printToConsole(TAG, "分享 error:" + share_media);
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            DebugLog2.printToConsole(TAG, "分享 取消:" + share_media);
        }
    };
}
