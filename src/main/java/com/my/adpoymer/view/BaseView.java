/*
 * Holds the shared state and UI wiring that concrete ad views use: display flags read from a
 * stored op_config JSON, a compliance strip (app name, version, developer, and privacy, permission
 * and feature links), and the last touch-down and touch-up positions. Stayvige fills the flags and
 * has to run before ShowFallView, which only acts once Stayvige has set needRe. For the strip,
 * context, suffix and the ad object must be set first. Then either initSixView followed by an
 * initsixElemt overload shows links in an in-layout WebView popup, or intitInsertSixElemt alone
 * opens MyWebActivity for each link. suffix decides which ad SDK type mCreative is cast to, so a
 * mismatch throws ClassCastException.
 */
package com.my.adpoymer.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.ComplianceInfo;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.kwad.sdk.api.KsNativeAd;
import com.my.adpoymer.R;
import com.my.adpoymer.activity.MyWebActivity;
import com.my.adpoymer.http.AdNetInterfaceManager;
import com.my.adpoymer.http.PermissionResult;
import com.my.adpoymer.json.JsonResolver;
import com.my.adpoymer.model.ConfigResponseModel;
import com.my.adpoymer.model.OpEntry;
import com.my.adpoymer.util.PreferanceUtil;
import com.my.adpoymer.util.ProjectUtil;
import com.my.adpoymer.util.refutil.NomalUtil;
import com.my.adpoymer.view.fall.FallObject;
import com.my.adpoymer.view.fall.FallingView;
import com.qq.e.ads.nativ.NativeUnifiedADAppMiitInfo;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qumeng.advlib.core.IMultiAdObject;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;

import java.util.Date;

/**
 * Has no constructor of its own, so every input (context, suffix, mCreative, mBean) arrives
 * through public fields or method arguments. The init methods read those fields as they find them
 * at call time.
 */
public class BaseView {
    /**
     * 是否可跳过
     */
    public boolean canSk = true;
    /**
     * Starts false and takes opEntry.isRe() only when every gate in Stayvige passes; while it is
     * false, ShowFallView does nothing.
     */
    public boolean needRe = false;
    /**
     * Copied from opEntry.getDresp() under the same gates as needRe, and otherwise keeps its
     * default of 0.
     */
    public int dresp = 0;
    /**
     * 频次
     */
    private int fre = 1;
    /**
     * Set from opEntry.isSc() only when Stayvige's frequency and time gates both pass; it stays
     * false otherwise.
     */
    public boolean cansc = false;

    /**
     * 动画
     */
    public int animation = 0;
    /**
     * 是否已经点击
     */
    public boolean hasclickad  = false;

    /**
     *
     * 是否开启频次
     */
    public boolean openfre = false;


    /**
     * Parsed in Stayvige whenever a non-empty op_config string exists for the key, even if the
     * later gates fail. So it can be non-null while openfre is still false; it is null until the
     * first successful parse.
     */
    public OpEntry opEntry;

    /**
     * Selects the branch in the strip methods and must be non-null before they run, because it is
     * compared with suffix.equals. Branches exist only for the exact values zxr, kuaishouzxr,
     * qumengzxr and toutiaozxr, and each method covers its own subset of these; an unmatched value
     * binds no strip content.
     */
    public String suffix;

    /**
     * The code only ever sets this VISIBLE, after an ad supplies its compliance info, so whether
     * the strip starts hidden is decided by the layout.
     */
    public RelativeLayout ly_bottom_view;
    /**
     * Filled by findViewById, so each field is null if the inflated layout lacks that id. The
     * chosen method then calls setText or setOnClickListener on it directly, so the layout must
     * contain every id that method uses.
     */
    public TextView my_app_name, my_app_version, my_app_version_develop, my_app_version_quanxian, my_app_version_yinsixieyi, my_app_version_gongnengjieshao, my_txt_tanchuang_title;
    /**
     * Popup container that the privacy, permission and feature listeners show and my_btn_close
     * hides. Only initSixView looks it up, so the listeners bound by either initsixElemt overload
     * depend on initSixView having run on the same layout.
     */
    public LinearLayout my_linear_tanchuang;
    /**
     * Only initSixView finds this button. intitInsertSixElemt binds no close listener, because its
     * links open a separate activity instead of the popup.
     */
    public Button my_btn_close;
    /**
     * Every use is guarded by a null check, so a layout without my_tanchuang_web still works; the
     * popup then shows only its title or the permission text.
     */
    public WebView my_tanchuang_web;
    /**
     * Plain-text area for permission lists. It is filled with the fetched body or error message
     * for NativeUnifiedADData and with getPermissionInfo() for KsNativeAd, and hidden for
     * URL-based pages.
     */
    public TextView my_quanxian_shuoming;
    /**
     * Its type must match suffix: NativeUnifiedADData for zxr, KsNativeAd for kuaishouzxr,
     * IMultiAdObject for qumengzxr, TTFeedAd for toutiaozxr. The no-argument initsixElemt reads
     * this field; the other two strip methods overwrite it with their argument first.
     */
    public Object mCreative;
    /**
     * Used to start MyWebActivity and to get the AdNetInterfaceManager instance. Both initsixElemt
     * overloads cast it to Activity on their first line, so there it must be an Activity or a
     * ClassCastException is thrown before any view is touched.
     */
    public Context context;

    /**
     * 手指按下记录时间,按下的原始X坐标,坐标,原始Y坐标,相对组件X坐标,相对组件Y坐标
     */
    public long mDownTime;
    /**
     * Touch-down X from getX, relative to the view the listener sits on (the layout root passed to
     * the init method).
     */
    public float mDownX;
    /**
     * Touch-down X from getRawX, in screen coordinates. Subtracting mDownX gives the layout's left
     * edge on screen, e.g. raw 540 minus local 40 puts the layout at x=500.
     */
    public float mRawDX;
    /**
     * Vertical counterparts follow the same rule: mDownY is view-relative from getY, mRawDY is
     * screen-absolute from getRawY.
     */
    public float mDownY;
    public float mRawDY;
    /**
     * 手指抬起记录时间,抬起的原始X坐标,坐标,原始Y坐标,相对组件X坐标,相对组件Y坐标
     */
    public long mUpTime;
    /**
     * The touch-up fields are written by the same listeners on ACTION_UP. mUpTime minus mDownTime
     * gives the press length in milliseconds, e.g. 1000120 - 1000000 = 120 ms.
     */
    public float mUpX;
    /**
     * Screen-absolute up position from getRawX; compared with mRawDX it gives the horizontal drag
     * distance, e.g. 560 - 540 = 20 px.
     */
    public float mRawUX;
    public float mUpY;
    public float mRawUY;


    /**
     * Copied from opEntry.getTwi() only when Stayvige's gates pass; as a String field it stays
     * null until then.
     */
    public String twi;
    /**
     * Must be assigned before Stayvige runs. Stayvige dereferences it right after parsing, and if
     * it is null the exception is raised inside the try. The catch then only prints a stack trace,
     * and none of the flag assignments below run.
     */
    public ConfigResponseModel.Config mBean;


    /**
     * Bound to the main looper, so any Runnable posted through it runs on the UI thread whichever
     * thread posts it.
     */
    public Handler baseHandler = new Handler(Looper.getMainLooper());

    /**
     * Adds a falling-image effect to ContentView built from the money0 drawable, and makes
     * ContentView visible first. It does nothing unless Stayvige has already set needRe, so
     * calling it before Stayvige, or when the config gates fail, leaves ContentView as it was.
     */
    public void ShowFallView(Context context, FallingView ContentView) {
        if (needRe) {
            ContentView.setVisibility(View.VISIBLE);
            // Sizes are converted per call through ProjectUtil.dip2px with this context, so on a
            // screen of density 3 the 80dp width and height become roughly 240 px each, depending
            // on how dip2px rounds.
            ContentView.addFallObject(new FallObject.Builder(context.getResources().getDrawable(R.drawable.money0))
                    .setSpeed(10, true)
                    .setSize(ProjectUtil.dip2px(context, 80f), ProjectUtil.dip2px(context, 80f), true)
                    .setWind(10, true, true)
                    .build(), 20);
        }
    }

    /**
     * Reads the op_config JSON stored under key + "op_config" and parses it into opEntry. It
     * copies the display flags into this object only when needhid is true, NomalUtil.FreClient
     * approves, and enough time has passed since the stored "dis"+key timestamp. Any exception,
     * such as malformed JSON or a null mBean, is caught and printed, leaving fields already
     * assigned in this call as they are.
     */
    public void Stayvige(Context context, String key, boolean needhid){
        try {
            // Written unconditionally at the very start, so restrictFre is false after every call
            // even when no config exists or a later step throws.
            PreferanceUtil.saveBoolean(context, "restrictFre", false);
            String opconfig = PreferanceUtil.getString(context, key + "op_config");
            // Only an empty stored string skips parsing; in that case every flag keeps the value
            // it had before the call.
            if(!"".equals(opconfig)){
                opEntry = JsonResolver.fromJson(opconfig, OpEntry.class);
                // fre keeps its default of 1 until a config is parsed, then carries the parsed
                // value into the FreClient check together with the key.
                fre = opEntry.getFre();
                // The two getter results are not stored. Their only effect here is that a null
                // mBean throws at this point, ending the method before any flag is touched.
                mBean.getMP();
                mBean.getPrice();
                // needhid lets a caller parse the config without applying it. Because of the &&,
                // FreClient is not called at all when needhid is false.
                if(needhid && NomalUtil.FreClient(context, fre, key)){
                    // getDis() is scaled by 60*1000, so it is compared as minutes against elapsed
                    // milliseconds. Example: getDis()=5 gives 300000 ms. A timestamp from 4
                    // minutes ago (240000 ms elapsed) fails, one from 6 minutes ago (360000 ms)
                    // passes, and exactly 300000 ms fails because the test is strict.
                    if (System.currentTimeMillis() - PreferanceUtil.getLong(context, "dis"+key) > opEntry.getDis() * 60 * 1000) {
                        // Nothing in this method sets openfre back to false, so a later call that
                        // fails the gates leaves an earlier true in place. The same holds for the
                        // other flags below.
                        openfre = true;
                        // canSk starts true, so a view that never passes these gates stays
                        // skippable.
                        canSk = opEntry.isSk();
                        needRe = opEntry.isRe();
                        dresp = opEntry.getDresp();
                        cansc = opEntry.isSc();
                        // animation receives getAt() as the raw integer the config carries; this
                        // class does not interpret it.
                        animation = opEntry.getAt();
                        twi = opEntry.getTwi();
                    }
                }
            }
        } catch (Exception e) {
            // The catch covers parsing, the mBean getters and the preference reads alike, so a
            // failure at any step leaves the remaining assignments undone without signalling the
            // caller.
            e.printStackTrace();
        }
    }

    //初始化6项元素
    public void initSixView(View my_layout) {

        // Looks up every view the popup-style flow uses, so it must run before either initsixElemt
        // overload. An id missing from my_layout leaves the matching field null; only the WebView
        // is later null-checked.
        my_app_name = my_layout.findViewById(R.id.my_app_name);
        my_app_version = my_layout.findViewById(R.id.my_app_version);
        my_app_version_develop = my_layout.findViewById(R.id.my_app_version_develop);
        my_app_version_quanxian = my_layout.findViewById(R.id.my_app_version_quanxian);
        my_app_version_yinsixieyi = my_layout.findViewById(R.id.my_app_version_yinsixieyi);

        my_app_version_gongnengjieshao = my_layout.findViewById(R.id.my_app_version_gongnengjieshao);
        my_txt_tanchuang_title = my_layout.findViewById(R.id.my_txt_tanchuang_title);
        my_linear_tanchuang = my_layout.findViewById(R.id.my_linear_tanchuang);
        my_btn_close = my_layout.findViewById(R.id.my_btn_close);
        my_tanchuang_web = my_layout.findViewById(R.id.my_tanchuang_web);
        my_quanxian_shuoming = my_layout.findViewById(R.id.my_quanxian_shuoming);//权限说明
        ly_bottom_view = my_layout.findViewById(R.id.ly_bottom_view);//下面头像和字布局

        // The WebView is optional in the layout, so its setup is skipped when it is absent, and
        // every later use checks for null again.
        if (null != my_tanchuang_web) {
            // Pages loaded later by the privacy, permission and feature listeners run with
            // JavaScript enabled.
            my_tanchuang_web.getSettings().setJavaScriptEnabled(true);
            my_tanchuang_web.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                    // Returning false lets the WebView itself load every navigation instead of
                    // handing the link to another app, so links followed inside a privacy or
                    // feature page stay in the popup.
                    return false;
                }
            });
        }
        // Records down and up positions and times into the shared m* fields. Returning false means
        // the event is never consumed, so click handling and child listeners on the layout still
        // receive it.
        my_layout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // getAction() for a second finger yields ACTION_POINTER_DOWN or ACTION_POINTER_UP
                // codes, not ACTION_DOWN or ACTION_UP, so only the first finger down and the last
                // finger up are recorded.
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        mDownX = motionEvent.getX();
                        mRawDX = motionEvent.getRawX();
                        mDownY = motionEvent.getY();
                        mRawDY = motionEvent.getRawY();
                        // new Date().getTime() is wall-clock milliseconds, the same scale as
                        // System.currentTimeMillis() used in Stayvige.
                        mDownTime = new Date().getTime();
                        break;
                    case MotionEvent.ACTION_UP:
                        mUpX = motionEvent.getX();
                        mRawUX = motionEvent.getRawX();
                        mUpY = motionEvent.getY();
                        mRawUY = motionEvent.getRawY();
                        mUpTime = new Date().getTime();
                        break;
                }
                return false;
            }
        });

    }


    /**
     * Fills the strip from mCreative according to suffix and wires four listeners that share one
     * popup. Privacy and feature pages load into my_tanchuang_web; permissions either load a page
     * or show text; my_btn_close hides the popup. It requires context (an Activity), suffix and
     * mCreative to be set, and initSixView to have run. Each link's URL is read from the ad info
     * at click time, not at binding time.
     */
    public void initsixElemt() {
        // The cast comes before the suffix check, so a non-Activity context fails even for a
        // suffix with no branch. activity is kept for runOnUiThread in the NativeUnifiedADData
        // permission callbacks.
        final Activity activity = (Activity) context;
        // zxr: mCreative must be NativeUnifiedADData. The strip is shown only when
        // getAppMiitInfo() returns non-null; otherwise no text or listener is set and any earlier
        // listeners stay bound.
        if (suffix.equals("zxr")) {
            final NativeUnifiedADAppMiitInfo nativeUnifiedADAppMiitInfo = ((NativeUnifiedADData) mCreative).getAppMiitInfo();
            if (null != nativeUnifiedADAppMiitInfo) {
                ly_bottom_view.setVisibility(View.VISIBLE);
                my_app_name.setText(nativeUnifiedADAppMiitInfo.getAppName());
                my_app_version.setText(nativeUnifiedADAppMiitInfo.getVersionName());
                my_app_version_develop.setText(nativeUnifiedADAppMiitInfo.getAuthorName());
                // Each link listener shows the popup, sets its title and chooses which of the
                // WebView and the permission text is visible. This way, switching from the
                // permission text to another link hides the text again.
                my_app_version_yinsixieyi.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        my_linear_tanchuang.setVisibility(View.VISIBLE);
                        my_quanxian_shuoming.setVisibility(View.GONE);
                        my_txt_tanchuang_title.setText("隐私协议");
                        if (null != my_tanchuang_web) {
                            my_tanchuang_web.setVisibility(View.VISIBLE);
                            String privacyAgreement = nativeUnifiedADAppMiitInfo.getPrivacyAgreement();
                            my_tanchuang_web.loadUrl(privacyAgreement);
                            // The same WebView and URL are also passed to JSHookAop.loadUrl from
                            // the Sensors Data SDK imported above, right after the page load
                            // starts.
                            JSHookAop.loadUrl(my_tanchuang_web, privacyAgreement);
                        }
                        // trackViewOnClick runs last in every listener in this class, after the UI
                        // change, and reports the click to the Sensors Data analytics SDK.
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                // For NativeUnifiedADData the permission list is fetched as text rather than shown
                // as a page. The WebView is hidden, and the response body or error message from
                // the request to getPermissionsUrl() fills my_quanxian_shuoming.
                my_app_version_quanxian.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View view) {
                        my_linear_tanchuang.setVisibility(View.VISIBLE);
                        if (null != my_tanchuang_web) {
                            my_tanchuang_web.setVisibility(View.GONE);
                        }
                        my_quanxian_shuoming.setVisibility(View.VISIBLE);
                        my_txt_tanchuang_title.setText("权限列表");
                        // Each PermissionResult callback posts its setText through
                        // activity.runOnUiThread, so the TextView is only touched on the main
                        // thread whichever thread calls back. Repeated clicks each start a
                        // request, and whichever response arrives last stays on screen.
                        AdNetInterfaceManager.getInstance(context).getGdtPersiomInfo(nativeUnifiedADAppMiitInfo.getPermissionsUrl(), new PermissionResult() {
                            @Override
                            public void onGetSuccess(String body) {
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        my_quanxian_shuoming.setText(body);
                                    }
                                });
                            }

                            @Override
                            public void onGetError(String errMsg) {
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        my_quanxian_shuoming.setText(errMsg);
                                    }
                                });
                            }
                        });
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }
                });
                // The feature page comes from getDescriptionUrl() and follows the same show-popup,
                // hide-text, load-page order as the privacy link.
                my_app_version_gongnengjieshao.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View view) {
                        my_linear_tanchuang.setVisibility(View.VISIBLE);
                        my_quanxian_shuoming.setVisibility(View.GONE);
                        my_txt_tanchuang_title.setText("功能介绍");
                        if (null != my_tanchuang_web) {
                            my_tanchuang_web.setVisibility(View.VISIBLE);
                            String descriptionUrl = nativeUnifiedADAppMiitInfo.getDescriptionUrl();
                            my_tanchuang_web.loadUrl(descriptionUrl);
                            JSHookAop.loadUrl(my_tanchuang_web, descriptionUrl);
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }
                });
                // Close only hides the container. The WebView keeps its page and the text view its
                // content until the next link click replaces them.
                my_btn_close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View view) {
                        my_linear_tanchuang.setVisibility(View.GONE);
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }
                });
            }
        } else if (suffix.equals("kuaishouzxr")) {
            // kuaishouzxr: the strip is shown only when getAppName() is non-null and non-empty; a
            // blank name leaves everything unbound.
            final KsNativeAd cksNativeAd = ((KsNativeAd) mCreative);
            if (cksNativeAd.getAppName() != null && !cksNativeAd.getAppName().equals("")) {
                ly_bottom_view.setVisibility(View.VISIBLE);
                my_app_name.setText(cksNativeAd.getAppName());
                my_app_version.setText(cksNativeAd.getAppVersion());
                my_app_version_develop.setText(cksNativeAd.getCorporationName());
                my_app_version_yinsixieyi.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        my_linear_tanchuang.setVisibility(View.VISIBLE);
                        my_quanxian_shuoming.setVisibility(View.GONE);
                        my_txt_tanchuang_title.setText("隐私协议");
                        if (null != my_tanchuang_web) {
                            my_tanchuang_web.setVisibility(View.VISIBLE);
                            String appPrivacyUrl = cksNativeAd.getAppPrivacyUrl();
                            my_tanchuang_web.loadUrl(appPrivacyUrl);
                            JSHookAop.loadUrl(my_tanchuang_web, appPrivacyUrl);
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                // KsNativeAd supplies its permission list as text through getPermissionInfo(), so
                // it is set directly and the WebView is hidden; no request is made.
                my_app_version_quanxian.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View view) {
                        my_linear_tanchuang.setVisibility(View.VISIBLE);
                        my_quanxian_shuoming.setVisibility(View.VISIBLE);
                        my_txt_tanchuang_title.setText("权限列表");
                        my_quanxian_shuoming.setText(cksNativeAd.getPermissionInfo());
                        if (null != my_tanchuang_web) {
                            my_tanchuang_web.setVisibility(View.GONE);
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }
                });
                // The feature page for KsNativeAd comes from getIntroductionInfoUrl().
                my_app_version_gongnengjieshao.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View view) {
                        my_linear_tanchuang.setVisibility(View.VISIBLE);
                        my_quanxian_shuoming.setVisibility(View.GONE);
                        my_txt_tanchuang_title.setText("功能介绍");
                        if (null != my_tanchuang_web) {
                            my_tanchuang_web.setVisibility(View.VISIBLE);
                            String introductionInfoUrl = cksNativeAd.getIntroductionInfoUrl();
                            my_tanchuang_web.loadUrl(introductionInfoUrl);
                            JSHookAop.loadUrl(my_tanchuang_web, introductionInfoUrl);
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }
                });
                my_btn_close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View view) {
                        my_linear_tanchuang.setVisibility(View.GONE);
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }
                });

            }
        } else if (suffix.equals("qumengzxr")) {
            // qumengzxr: the gate is getAppInformation() != null. The app name is taken from the
            // ad object itself, while version, developer and all three link URLs come from the app
            // information.
            final IMultiAdObject multiAdObject = ((IMultiAdObject) mCreative);
            if (multiAdObject.getAppInformation() != null) {
                ly_bottom_view.setVisibility(View.VISIBLE);
                my_app_name.setText(multiAdObject.getAppName());
                my_app_version.setText(multiAdObject.getAppInformation().getAppVersion());
                my_app_version_develop.setText(multiAdObject.getAppInformation().getDevelopers());
                my_app_version_yinsixieyi.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        my_linear_tanchuang.setVisibility(View.VISIBLE);
                        my_quanxian_shuoming.setVisibility(View.GONE);
                        my_txt_tanchuang_title.setText("隐私协议");
                        if (null != my_tanchuang_web) {
                            my_tanchuang_web.setVisibility(View.VISIBLE);
                            String privacyProtocolUrl = multiAdObject.getAppInformation().getPrivacyProtocolUrl();
                            my_tanchuang_web.loadUrl(privacyProtocolUrl);
                            JSHookAop.loadUrl(my_tanchuang_web, privacyProtocolUrl);
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                // For IMultiAdObject the permission list is a URL page, so it loads in the WebView
                // like the privacy page and the text view stays hidden.
                my_app_version_quanxian.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        my_linear_tanchuang.setVisibility(View.VISIBLE);
                        my_quanxian_shuoming.setVisibility(View.GONE);
                        my_txt_tanchuang_title.setText("权限列表");
                        if (null != my_tanchuang_web) {
                            my_tanchuang_web.setVisibility(View.VISIBLE);
                            String permissionProtocolUrl = multiAdObject.getAppInformation().getPermissionProtocolUrl();
                            my_tanchuang_web.loadUrl(permissionProtocolUrl);
                            JSHookAop.loadUrl(my_tanchuang_web, permissionProtocolUrl);
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                my_app_version_gongnengjieshao.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        my_linear_tanchuang.setVisibility(View.VISIBLE);
                        my_quanxian_shuoming.setVisibility(View.GONE);
                        my_txt_tanchuang_title.setText("功能介绍");
                        if (null != my_tanchuang_web) {
                            my_tanchuang_web.setVisibility(View.VISIBLE);
                            String functionDescUrl = multiAdObject.getAppInformation().getFunctionDescUrl();
                            my_tanchuang_web.loadUrl(functionDescUrl);
                            JSHookAop.loadUrl(my_tanchuang_web, functionDescUrl);
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                my_btn_close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View view) {
                        my_linear_tanchuang.setVisibility(View.GONE);
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }
                });
            }
        } else if (suffix.equals("toutiaozxr")) {
            // toutiaozxr: mCreative is cast to TTFeedAd and held through the TTNativeAd type; only
            // getComplianceInfo() is used from it.
            final TTNativeAd ttFeedAd = ((TTFeedAd) mCreative);
            // getComplianceInfo() is called once for the null check and again for appInfo. The
            // listeners capture appInfo, so later clicks read that instance.
            if (ttFeedAd.getComplianceInfo() != null) {
                final ComplianceInfo appInfo = ttFeedAd.getComplianceInfo();
                ly_bottom_view.setVisibility(View.VISIBLE);
                my_app_name.setText(appInfo.getAppName());
                my_app_version.setText(appInfo.getAppVersion());
                my_app_version_develop.setText(appInfo.getDeveloperName());
                my_app_version_yinsixieyi.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        my_linear_tanchuang.setVisibility(View.VISIBLE);
                        my_quanxian_shuoming.setVisibility(View.GONE);
                        my_txt_tanchuang_title.setText("隐私协议");
                        if (null != my_tanchuang_web) {
                            my_tanchuang_web.setVisibility(View.VISIBLE);
                            String privacyUrl = appInfo.getPrivacyUrl();
                            my_tanchuang_web.loadUrl(privacyUrl);
                            JSHookAop.loadUrl(my_tanchuang_web, privacyUrl);
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                // For ComplianceInfo all three links, permissions included, are URL pages loaded
                // into the WebView.
                my_app_version_quanxian.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        my_linear_tanchuang.setVisibility(View.VISIBLE);
                        my_quanxian_shuoming.setVisibility(View.GONE);
                        my_txt_tanchuang_title.setText("权限列表");
                        if (null != my_tanchuang_web) {
                            my_tanchuang_web.setVisibility(View.VISIBLE);
                            String permissionUrl = appInfo.getPermissionUrl();
                            my_tanchuang_web.loadUrl(permissionUrl);
                            JSHookAop.loadUrl(my_tanchuang_web, permissionUrl);
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                my_app_version_gongnengjieshao.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        my_linear_tanchuang.setVisibility(View.VISIBLE);
                        my_quanxian_shuoming.setVisibility(View.GONE);
                        my_txt_tanchuang_title.setText("功能介绍");
                        if (null != my_tanchuang_web) {
                            my_tanchuang_web.setVisibility(View.VISIBLE);
                            String functionDescUrl = appInfo.getFunctionDescUrl();
                            my_tanchuang_web.loadUrl(functionDescUrl);
                            JSHookAop.loadUrl(my_tanchuang_web, functionDescUrl);
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                my_btn_close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View view) {
                        my_linear_tanchuang.setVisibility(View.GONE);
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }
                });
            }
        }

    }

    /**
     *
     * @param insert_layout  布局
     * @param mCreative
     */
    public void intitInsertSixElemt(View insert_layout, Object mCreative) {
        // Binds the strip on insert_layout without the popup: each link starts MyWebActivity with
        // url, title and type extras instead of loading into a WebView here. Only the strip's own
        // views are looked up, so initSixView is not needed, but context, suffix and the
        // argument's type must match as elsewhere. There is no toutiaozxr branch, and the touch
        // listener is installed for every suffix.
        this.mCreative = mCreative;
        // These lookups overwrite any views found earlier by initSixView. Afterwards the strip
        // fields point into insert_layout, while the popup fields keep whatever they held before.
        my_app_name = insert_layout.findViewById(R.id.my_app_name);
        my_app_version = insert_layout.findViewById(R.id.my_app_version);
        my_app_version_develop = insert_layout.findViewById(R.id.my_app_version_develop);
        my_app_version_quanxian = insert_layout.findViewById(R.id.my_app_version_quanxian);
        my_app_version_yinsixieyi = insert_layout.findViewById(R.id.my_app_version_yinsixieyi);
        my_app_version_gongnengjieshao = insert_layout.findViewById(R.id.my_app_version_gongnengjieshao);
        ly_bottom_view = insert_layout.findViewById(R.id.ly_bottom_view);//下面头像和字布局
        if (suffix.equals("zxr")) {
            final NativeUnifiedADAppMiitInfo nativeUnifiedADAppMiitInfo = ((NativeUnifiedADData) mCreative).getAppMiitInfo();
            if (null != nativeUnifiedADAppMiitInfo) {
                ly_bottom_view.setVisibility(View.VISIBLE);
                my_app_name.setText(nativeUnifiedADAppMiitInfo.getAppName());
                my_app_version.setText(nativeUnifiedADAppMiitInfo.getVersionName());
                my_app_version_develop.setText(nativeUnifiedADAppMiitInfo.getAuthorName());
                my_app_version_yinsixieyi.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        Intent intent = new Intent(context, MyWebActivity.class);
                        intent.putExtra("url", nativeUnifiedADAppMiitInfo.getPrivacyAgreement());
                        intent.putExtra("title", "隐私协议");
                        // type tells MyWebActivity how to use the extras. This method sends "1"
                        // with a url for pages, "2" with the NativeUnifiedADData permission url,
                        // and "3" with a "desc" text and no url for KsNativeAd permissions.
                        intent.putExtra("type", "1");
                        // No intent flags are added, so this relies on context being an Activity;
                        // Android requires FLAG_ACTIVITY_NEW_TASK when starting an activity from
                        // other contexts.
                        context.startActivity(intent);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                my_app_version_quanxian.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        Intent intent = new Intent(context, MyWebActivity.class);
                        intent.putExtra("url", nativeUnifiedADAppMiitInfo.getPermissionsUrl());
                        intent.putExtra("title", "权限列表");
                        // The NativeUnifiedADData permission URL is the only extra sent with type
                        // "2".
                        intent.putExtra("type", "2");
                        context.startActivity(intent);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                my_app_version_gongnengjieshao.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        Intent intent = new Intent(context, MyWebActivity.class);
                        intent.putExtra("url", nativeUnifiedADAppMiitInfo.getDescriptionUrl());
                        intent.putExtra("title", "功能介绍");
                        intent.putExtra("type", "1");
                        context.startActivity(intent);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            }

        } else if (suffix.equals("kuaishouzxr")) {
            final KsNativeAd cksNativeAd = ((KsNativeAd) mCreative);
            // Same non-null, non-empty app name gate as in initsixElemt(); a blank name binds no
            // links on the insert layout.
            if (cksNativeAd.getAppName() != null && !cksNativeAd.getAppName().equals("")) {
                ly_bottom_view.setVisibility(View.VISIBLE);
                my_app_name.setText(cksNativeAd.getAppName());
                my_app_version.setText(cksNativeAd.getAppVersion());
                my_app_version_develop.setText(cksNativeAd.getCorporationName());
                my_app_version_yinsixieyi.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        Intent intent = new Intent(context, MyWebActivity.class);
                        intent.putExtra("url", cksNativeAd.getAppPrivacyUrl());
                        intent.putExtra("title", "隐私协议");
                        intent.putExtra("type", "1");
                        context.startActivity(intent);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                my_app_version_quanxian.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        Intent intent = new Intent(context, MyWebActivity.class);
                        intent.putExtra("title", "权限列表");
                        intent.putExtra("type", "3");
                        // KsNativeAd permissions travel as text under "desc" with type "3", and no
                        // "url" extra is put for this link.
                        intent.putExtra("desc", cksNativeAd.getPermissionInfo());
                        context.startActivity(intent);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                my_app_version_gongnengjieshao.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        Intent intent = new Intent(context, MyWebActivity.class);
                        intent.putExtra("url", cksNativeAd.getIntroductionInfoUrl());
                        intent.putExtra("title", "功能介绍");
                        intent.putExtra("type", "1");
                        context.startActivity(intent);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });

            }
        } else if (suffix.equals("qumengzxr")) {
            final IMultiAdObject multiAdObject = ((IMultiAdObject) mCreative);
            // For IMultiAdObject the strip needs getAppInformation() to be non-null, and every
            // link URL is read from it at click time.
            if (multiAdObject.getAppInformation() != null) {
                ly_bottom_view.setVisibility(View.VISIBLE);
                my_app_name.setText(multiAdObject.getAppName());
                my_app_version.setText(multiAdObject.getAppInformation().getAppVersion());
                my_app_version_develop.setText(multiAdObject.getAppInformation().getDevelopers());
                my_app_version_yinsixieyi.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        Intent intent = new Intent(context, MyWebActivity.class);
                        intent.putExtra("url", multiAdObject.getAppInformation().getPrivacyProtocolUrl());
                        intent.putExtra("title", "隐私协议");
                        intent.putExtra("type", "1");
                        context.startActivity(intent);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                my_app_version_quanxian.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        Intent intent = new Intent(context, MyWebActivity.class);
                        intent.putExtra("url", multiAdObject.getAppInformation().getPermissionProtocolUrl());
                        intent.putExtra("title", "权限列表");
                        // IMultiAdObject's permission URL is sent with type "1", the same as its
                        // privacy and feature pages.
                        intent.putExtra("type", "1");
                        context.startActivity(intent);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                my_app_version_gongnengjieshao.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        Intent intent = new Intent(context, MyWebActivity.class);
                        intent.putExtra("url", multiAdObject.getAppInformation().getFunctionDescUrl());
                        intent.putExtra("title", "功能介绍");
                        intent.putExtra("type", "1");
                        context.startActivity(intent);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });

            }
        }
        // Same down/up recording as in initSixView, attached to insert_layout. If both methods
        // run, both layouts write the same m* fields, and the most recent touch on either one
        // wins.
        insert_layout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        mDownX = motionEvent.getX();
                        mRawDX = motionEvent.getRawX();
                        mDownY = motionEvent.getY();
                        mRawDY = motionEvent.getRawY();
                        mDownTime = new Date().getTime();
                        break;
                    case MotionEvent.ACTION_UP:
                        mUpX = motionEvent.getX();
                        mRawUX = motionEvent.getRawX();
                        mUpY = motionEvent.getY();
                        mRawUY = motionEvent.getRawY();
                        mUpTime = new Date().getTime();
                        break;
                }
                return false;
            }
        });
    }


    /**
     * Same popup wiring as initsixElemt(), but the ad object comes in as an argument and is stored
     * in mCreative first. It has branches only for zxr and kuaishouzxr, so other suffix values
     * bind nothing. initSixView must have run, because the listeners use the popup fields it
     * finds.
     */
    public void initsixElemt(Object mCreative) {
        // The Activity cast precedes everything, including the mCreative assignment, so a
        // non-Activity context throws before mCreative changes.
        final Activity activity = (Activity) context;
        this.mCreative = mCreative;
        // NativeUnifiedADData branch; the strip is shown only when getAppMiitInfo() is non-null,
        // as in the no-argument method.
        if (suffix.equals("zxr")) {
            final NativeUnifiedADAppMiitInfo nativeUnifiedADAppMiitInfo = ((NativeUnifiedADData) mCreative).getAppMiitInfo();

            if (null != nativeUnifiedADAppMiitInfo) {
                ly_bottom_view.setVisibility(View.VISIBLE);
                my_app_name.setText(nativeUnifiedADAppMiitInfo.getAppName());
                my_app_version.setText(nativeUnifiedADAppMiitInfo.getVersionName());
                my_app_version_develop.setText(nativeUnifiedADAppMiitInfo.getAuthorName());
                my_app_version_yinsixieyi.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        my_linear_tanchuang.setVisibility(View.VISIBLE);
                        my_quanxian_shuoming.setVisibility(View.GONE);
                        my_txt_tanchuang_title.setText("隐私协议");
                        if (null != my_tanchuang_web) {
                            my_tanchuang_web.setVisibility(View.VISIBLE);
                            String privacyAgreement = nativeUnifiedADAppMiitInfo.getPrivacyAgreement();
                            my_tanchuang_web.loadUrl(privacyAgreement);
                            JSHookAop.loadUrl(my_tanchuang_web, privacyAgreement);
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                my_app_version_quanxian.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View view) {
                        my_linear_tanchuang.setVisibility(View.VISIBLE);
                        if (null != my_tanchuang_web) {
                            my_tanchuang_web.setVisibility(View.GONE);
                        }
                        my_quanxian_shuoming.setVisibility(View.VISIBLE);
                        my_txt_tanchuang_title.setText("权限列表");
                        // Same asynchronous permission fetch as in the no-argument method; both
                        // success and error results go through activity.runOnUiThread before
                        // touching the text view.
                        AdNetInterfaceManager.getInstance(context).getGdtPersiomInfo(nativeUnifiedADAppMiitInfo.getPermissionsUrl(), new PermissionResult() {
                            @Override
                            public void onGetSuccess(String body) {
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        my_quanxian_shuoming.setText(body);
                                    }
                                });
                            }

                            @Override
                            public void onGetError(String errMsg) {
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        my_quanxian_shuoming.setText(errMsg);
                                    }
                                });
                            }
                        });
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }
                });
                // Feature page from getDescriptionUrl(); the permission text is hidden so only the
                // page shows.
                my_app_version_gongnengjieshao.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View view) {
                        my_linear_tanchuang.setVisibility(View.VISIBLE);
                        my_quanxian_shuoming.setVisibility(View.GONE);
                        my_txt_tanchuang_title.setText("功能介绍");
                        if (null != my_tanchuang_web) {
                            my_tanchuang_web.setVisibility(View.VISIBLE);
                            String descriptionUrl = nativeUnifiedADAppMiitInfo.getDescriptionUrl();
                            my_tanchuang_web.loadUrl(descriptionUrl);
                            JSHookAop.loadUrl(my_tanchuang_web, descriptionUrl);
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }
                });
                // Close hides only the container; page and text remain until the next link click.
                my_btn_close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View view) {
                        my_linear_tanchuang.setVisibility(View.GONE);
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }
                });
            }
        } else if (suffix.equals("kuaishouzxr")) {
            final KsNativeAd cksNativeAd = ((KsNativeAd) mCreative);
            // KsNativeAd branch gated on a non-null, non-empty getAppName(), matching the other
            // two methods.
            if (cksNativeAd.getAppName() != null && !cksNativeAd.getAppName().equals("")) {
                ly_bottom_view.setVisibility(View.VISIBLE);
                my_app_name.setText(cksNativeAd.getAppName());
                my_app_version.setText(cksNativeAd.getAppVersion());
                my_app_version_develop.setText(cksNativeAd.getCorporationName());
                my_app_version_yinsixieyi.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        my_linear_tanchuang.setVisibility(View.VISIBLE);
                        my_quanxian_shuoming.setVisibility(View.GONE);
                        my_txt_tanchuang_title.setText("隐私协议");
                        if (null != my_tanchuang_web) {
                            my_tanchuang_web.setVisibility(View.VISIBLE);
                            String appPrivacyUrl = cksNativeAd.getAppPrivacyUrl();
                            my_tanchuang_web.loadUrl(appPrivacyUrl);
                            JSHookAop.loadUrl(my_tanchuang_web, appPrivacyUrl);
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                // KsNativeAd permission text is set directly from getPermissionInfo(), with the
                // WebView hidden, and no network call is made.
                my_app_version_quanxian.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View view) {
                        my_linear_tanchuang.setVisibility(View.VISIBLE);
                        my_quanxian_shuoming.setVisibility(View.VISIBLE);
                        my_txt_tanchuang_title.setText("权限列表");
                        my_quanxian_shuoming.setText(cksNativeAd.getPermissionInfo());
                        if (null != my_tanchuang_web) {
                            my_tanchuang_web.setVisibility(View.GONE);
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }
                });
                my_app_version_gongnengjieshao.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View view) {
                        my_linear_tanchuang.setVisibility(View.VISIBLE);
                        my_quanxian_shuoming.setVisibility(View.GONE);
                        my_txt_tanchuang_title.setText("功能介绍");
                        if (null != my_tanchuang_web) {
                            my_tanchuang_web.setVisibility(View.VISIBLE);
                            String introductionInfoUrl = cksNativeAd.getIntroductionInfoUrl();
                            my_tanchuang_web.loadUrl(introductionInfoUrl);
                            JSHookAop.loadUrl(my_tanchuang_web, introductionInfoUrl);
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }
                });
                my_btn_close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View view) {
                        my_linear_tanchuang.setVisibility(View.GONE);
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }
                });

            }
        }
    }

    /**
     * Returns false for every input; context is not read.
     */
    public boolean isScreenRecordingActive(Context context) {
        return false;
    }
}
