/*
 * Shows a promotional ad as a non-cancellable dialog whose content is a video, GIF or static
 * image, chosen by the extension found in the ad URL. getNewInstance packs the ids, size, ad data
 * and log bundle into the arguments, and onViewCreated reads them back, picks the media view into
 * mAdIv and wires the close and click handlers. A click on the whole ad, or on a hot-area overlay
 * added by HotAreaRunnable, ends in clickAD, which dismisses, builds the tracked landing URL,
 * notifies the callback, reports an event and sends the log. The video player in mediaUtil is
 * paused, resumed and released along with the fragment's lifecycle.
 */
package com.cmic.promopush;

import android.app.DialogFragment;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.cmic.promopush.bean.PromoContentBeanById;
import com.cmic.tyrz_android_common.utils.ConcurrentBundle;
import com.cmic.tyrz_android_common.utils.RzDensityUtil;
import com.cmic.tyrz_android_common.utils.RzLogSender;
import com.cmic.tyrz_android_common.utils.RzLogUtils;
import com.cmic.tyrz_android_common.utils.ThreadUtils;
import com.cmic.tyrz_android_common.utils.UrlUtils;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import app.promo.AdEventParams;
import app.promo.EventReporter;
import app.promo.LogBundleFiller;
import app.promo.VideoPlayer;

public class PromoDialogFragment extends DialogFragment {
    private static final String APPID = "appid";
    private static final String PUSHID = "pushId";
    private static final String DATA = "data";
    private static final String LOG = "Log";
    private static final String WIDTH = "width";
    private static final String HEIGHT = "height";
    /**
     * Created only in the video branch of onViewCreated, so every use first checks for null.
     */
    private VideoPlayer mediaUtil;
    /**
     * Whichever view shows the ad; HotAreaRunnable reads its size and position to place the
     * overlay.
     */
    View mAdIv;
    /**
     * Parent that HotAreaRunnable adds the hot-area mask to.
     */
    RelativeLayout mDialogRootView;
    private OnPromoDialogCallBack mListener;
    /**
     * Everything except the listener goes into the arguments; the listener is set straight on this
     * instance and is not part of the arguments.
     */
    public static PromoDialogFragment getNewInstance(final String appId, final String pushId, int width, int height,
            final PromoContentBeanById data, final ConcurrentBundle Log,
            final OnPromoDialogCallBack listener) {
        Bundle bundle = new Bundle();
        bundle.putString(APPID, appId);
        bundle.putString(PUSHID, pushId);
        bundle.putInt(WIDTH, width);
        bundle.putInt(HEIGHT, height);
        bundle.putSerializable(DATA, data);
        bundle.putSerializable(LOG, Log);
        PromoDialogFragment fragment = new PromoDialogFragment();
        fragment.setArguments(bundle);
        fragment.setDialogListener(listener);
        return fragment;

    }

    /**
     * Shared by the whole-ad click and the hot-area overlay; bundle is the log bundle from the
     * arguments and is filled in place before sending.
     */
    public void clickAD(final String appId, final String pushId, PromoContentBeanById data, ConcurrentBundle bundle) {

        // Dismisses and stops the video before notifying anyone, so the dialog is gone whatever
        // the callback does next.
        dismiss();
        if (mediaUtil != null) {
            mediaUtil.release();
        }
        final String rzzzId = PromoPush.getInstance(getActivity(), appId, pushId).getRzzzId();
        
        String url = data.getGoUrl();
        String extField = data.getExtField();
        // Append tracking parameters to the landing URL
        if (!TextUtils.isEmpty(url)) {
            // Stays empty when extField is empty or encoding fails, so the parameter is still
            // appended, just with no value.
            String encode = "";
            if (!TextUtils.isEmpty(extField)) {
                try {
                    encode = URLEncoder.encode(extField, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    RzLogUtils.e("PromoPush", e);
                }
            }
            // With rzzzId r1, appId a1, pushId p1 and extField "x y", the appended query is
            // rzzzid=r1&appid=a1&pushid=p1&extField=x+y; only extField goes through URLEncoder.
            url = UrlUtils.appendUri(url, "rzzzid=" + rzzzId + "&appid=" + appId + "&pushid=" + pushId + "&extField=" + encode);
        }

        RzLogUtils.d("PromoPush", "window click result gourl is " + url);

        if (mListener != null) {
            // The callback gets the URL with tracking parameters, or the raw goUrl when that was
            // empty.
            mListener.onImageClick(data.getActId(), data.getContactId(), url);
        }

        ConcurrentBundle eventBundle = AdEventParams.newBundle();
        AdEventParams.putEventName(eventBundle, "$pop_up_sdk");
        AdEventParams.putRzzzId(eventBundle, PromoPush.getInstance(getActivity(), appId, pushId).getRzzzId());
        AdEventParams.putContactId(eventBundle, data.getContactId());
        AdEventParams.putActId(eventBundle, data.getActId());
        // The event carries the raw goUrl from the data, while the log bundle below gets the
        // augmented url.
        AdEventParams.putGoUrl(eventBundle, data.getGoUrl());
        AdEventParams.putAdUrl(eventBundle, data.getAdUrl());
        AdEventParams.putClick(eventBundle);
        EventReporter.report(getActivity(), appId, pushId, eventBundle);

        LogBundleFiller.putContactId(bundle, data.getContactId());
        LogBundleFiller.putActId(bundle, data.getActId());
        LogBundleFiller.putTime(bundle, com.cmic.tyrz_android_common.utils.TimeUtils.getCurrentTime());
        LogBundleFiller.putRzzzId(bundle, rzzzId);
        LogBundleFiller.putGoUrl(bundle, url);
        RzLogSender.sendLog(getActivity(), appId, bundle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // requestFeature has to run before the dialog's content is set, so it is done here rather
        // than after the view exists.
        Window dialogWindow = this.getDialog().getWindow();
        if (dialogWindow != null) {
            dialogWindow.requestFeature(Window.FEATURE_NO_TITLE);
        } else {
            RzLogUtils.d("PromoPush", "onCreateView dialogWindow is null");
        }

        // Not attached to container; the dialog installs the returned view itself.
        View view = inflater.inflate(R.layout.rl_dialog_promo, container, false);
        return view;
    }

    @Override
    public void onDetach() {
        if (mediaUtil != null) {
            mediaUtil.release();
        }
        super.onDetach();
    }

    @Override
    @SensorsDataInstrumented
    public void onPause() {
        if (mediaUtil != null) {
            mediaUtil.pause();
        }
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        Window dialogWindow = this.getDialog().getWindow();
        if (dialogWindow != null) {
            // The window matches the width given at creation and is 40dp taller than the given
            // height, with the dp value converted to pixels for this activity.
            dialogWindow.setLayout(getArguments().getInt(WIDTH), getArguments().getInt(HEIGHT) + RzDensityUtil.dipToPx(getActivity(), 40));
        } else {
            RzLogUtils.d("PromoPush", "dialogWindow is null");
        }

        if (mediaUtil != null) {
            mediaUtil.resume();
        }
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mDialogRootView = (RelativeLayout) view.findViewById(R.id.rl_root_view);
        Window dialogWindow = this.getDialog().getWindow();
        if (dialogWindow != null) {
            // A ColorDrawable built with no color is fully transparent, so only the inflated
            // layout shows.
            dialogWindow.setBackgroundDrawable(new ColorDrawable());
        } else {
            RzLogUtils.d("PromoPush", "dialogWindow is null");
        }
        final PromoContentBeanById data = (PromoContentBeanById) getArguments().getSerializable(DATA);
        final ConcurrentBundle Log = (ConcurrentBundle) getArguments().getSerializable(LOG);
        final String appid = getArguments().getString(APPID);
        final String pushid = getArguments().getString(PUSHID);
        ImageView ivClose = (ImageView) view.findViewById(R.id.iv_close);
        String adImagePath = "";
        // Only creativeType "1" resolves a local file; otherwise adImagePath stays empty and the
        // GIF and image branches open or decode an empty path, failing there.
        if (data.getCreativeType().equals("1")) {
            adImagePath = PromoContentStore.getInstance().getAdImagePath(getActivity(), data.getAdUrl());
            RzLogUtils.d("PromoPush", " fragment load adImgPath" + adImagePath);
        }
        RzLogUtils.d("PromoPush", " fragment load data.getAdUrl()" + data.getAdUrl());
        // A substring test on the whole URL: any adUrl containing ".mp4" or ".avi" anywhere is
        // played as video, streamed from adUrl and not from a local file.
        if (data.getAdUrl().contains(".mp4") || data.getAdUrl().contains(".avi")) {
            View loadingPlayer = view.findViewById(R.id.iv_ad_loading);
            loadingPlayer.setVisibility(View.VISIBLE);
            SurfaceView videoView = (SurfaceView) view.findViewById(R.id.iv_ad_video);
            videoView.setVisibility(View.VISIBLE);
            // In this branch and the GIF branch no hot-area overlay is posted, so taps on the ad
            // are handled only by the listener set at the end.
            this.mAdIv = videoView;
            mediaUtil = new VideoPlayer();
            mediaUtil.play(videoView, data.getAdUrl(), loadingPlayer, getArguments().getInt(WIDTH), getArguments().getInt(HEIGHT));

        } else if (data.getAdUrl().contains(".gif")) {
            mAdIv = view.findViewById(R.id.iv_ad_gif);

            mAdIv.setVisibility(View.VISIBLE);
            try {
                FileInputStream fis = new FileInputStream(adImagePath);
                ViewGroup.LayoutParams layoutParams = this.mAdIv.getLayoutParams();
                layoutParams.width = getArguments().getInt(WIDTH);
                layoutParams.height = getArguments().getInt(HEIGHT);
                mAdIv.setLayoutParams(layoutParams);
                // Assumes the iv_ad_gif view in the layout is a GifView; if the file is missing
                // the view stays visible with no movie and the error is only printed.
                GifView gifView = (GifView) mAdIv;
                gifView.setMovieResource(fis);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }

        } else {
            mAdIv = view.findViewById(R.id.iv_ad);
            mAdIv.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams layoutParams = this.mAdIv.getLayoutParams();
            layoutParams.width = getArguments().getInt(WIDTH);
            layoutParams.height = getArguments().getInt(HEIGHT);
            mAdIv.setLayoutParams(layoutParams);
            final String imagePath = adImagePath;
            // Decoding runs off the main thread, and the bitmap is posted back to the main looper
            // because views may only be changed there; a failed decode leaves the image empty and
            // only logs.
            ThreadUtils.executeSubThread(new ThreadUtils.SafeRunnable() {
                @Override
                public void runSub() {
                    final Bitmap b1 = BitmapFactory.decodeFile(imagePath);
                    if (b1 != null) {
                        Handler mainHandler = new Handler(Looper.getMainLooper());
                        mainHandler.post(new Runnable() {

                            @Override
                            public void run() {
                                ((ImageView) mAdIv).setImageBitmap(b1);
                            }
                        });
                    } else {
                        RzLogUtils.d("PromoPush", "ad bitmap is null");
                    }
                }
            });

            // Posted to mAdIv so it runs after the layout that applies the width and height set
            // above, when getWidth and getHeight return real sizes.
            if (data.getHotAreaType().equals("1")) {
                mAdIv.post(new HotAreaRunnable(this, data, appid, pushid, Log));

            }
        }

        // Closing dismisses and releases the video, calls onCancel, reports an exit event and
        // sends the log bundle, which here gets no rzzzId or goUrl, unlike clickAD.
        ivClose.setOnClickListener(new View.OnClickListener() {

            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                dismiss();
                if (mediaUtil != null) {
                    mediaUtil.release();
                }
                if (mListener != null) {
                    mListener.onCancel(data.getActId(), data.getContactId());
                }

                ConcurrentBundle bundle = AdEventParams.newBundle();
                AdEventParams.putEventName(bundle, "$pop_up_sdk");
                AdEventParams.putRzzzId(bundle, PromoPush.getInstance(getActivity(), appid, pushid).getRzzzId());
                AdEventParams.putContactId(bundle, data.getContactId());
                AdEventParams.putActId(bundle, data.getActId());
                AdEventParams.putGoUrl(bundle, data.getGoUrl());
                AdEventParams.putAdUrl(bundle, data.getAdUrl());
                AdEventParams.putExit(bundle);
                EventReporter.report(getActivity(), appid, pushid, bundle);

                LogBundleFiller.putContactId(Log, data.getContactId());
                LogBundleFiller.putActId(Log, data.getActId());
                LogBundleFiller.putTime(Log, com.cmic.tyrz_android_common.utils.TimeUtils.getCurrentTime());
                RzLogSender.sendLog(getActivity(), appid, Log);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Back and outside touches cannot close the dialog; only the close button or a click on
        // the ad ends it.
        this.setCancelable(false);
        // A tap on the whole ad opens it only when hotAreaType is "0"; with "1" the overlay
        // handles clicks, and any other value makes the ad not clickable.
        mAdIv.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (data.getHotAreaType().equals("0")) {
                    clickAD(appid, pushid, data, Log);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Reports the new view to the analytics fragment tracker after all handlers are in place.
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    /**
     * Called from getNewInstance; a null listener just skips the onImageClick and onCancel
     * callbacks.
     */
    public void setDialogListener(OnPromoDialogCallBack listener) {
        this.mListener = listener;
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
