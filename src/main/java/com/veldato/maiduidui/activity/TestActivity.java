/*
 * Debug screen that runs a series of one-off checks when created, logs their results, and lays out
 * ten test fragments in a ViewPager linked to a TabLayout. onCreate drives all of this in a fixed
 * order. It writes preference flags, sets the launcher badge from a static counter, logs
 * non-system packages, wires the title button, builds the pager, shows a DNS lookup toast, and
 * adds a skin-aware round image to the top frame. The title button opens video playback and
 * reports in a toast which sharing apps are installed. shareFile is a standalone static helper,
 * and an EventBus handler shows a toast for each SwitchEvent it receives.
 */
package com.veldato.maiduidui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.playback.VodNetAnalysisHelper;

import com.google.android.material.tabs.TabLayout;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.base.BaseActivity;
import com.veldato.maiduidui.common.adapter.CommontFragmentPagerAdapter;
import com.veldato.maiduidui.common.view.CircleImageView;
import com.veldato.maiduidui.fragment.FragmentCustomBorderView;
import com.veldato.maiduidui.fragment.FragmentErrorLogList;
import com.veldato.maiduidui.fragment.FragmentHttpDNSTest;
import com.veldato.maiduidui.fragment.FragmentImgCacheList;
import com.veldato.maiduidui.fragment.FragmentSVGACacheList;
import com.veldato.maiduidui.fragment.FragmentSkinTest;
import com.veldato.maiduidui.fragment.FragmentTestView;
import com.veldato.maiduidui.fragment.FragmentVodCacheList;
import com.veldato.maiduidui.fragment.FragmentVodConfigList;
import com.veldato.maiduidui.fragment.FragmentWebTest;
import com.veldato.maiduidui.log.LogFormatter;
import com.veldato.maiduidui.videoplayer.utils.HttpDnsHelper;

import app.event.SwitchEvent;

import app.util5.DisplayUtils;
import app.util5.LegacySpUtil;
import app.skin.attr.AttrNameId;
import skin.view.SkinManager;
import app.common.toast.ToastUtils;
import util.ProxyLog;
import app.config12.ConfigKeys;
import app.common.BadgeManager;
import app.common.DebugLog2;
import app.common.PushNotificationHelper;
import app.common.ShareAppChecker;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TestActivity extends BaseActivity {

    private final String TAG = TestActivity.class.getSimpleName();
    private ViewPager viewPager;
    private CommontFragmentPagerAdapter adapter;
    private ArrayList<Fragment> mFragmentList = new ArrayList<>();
    private TabLayout tabLayout;
    private FrameLayout topFrame;

    /**
     * Static, so it outlives each instance for the life of the process: the first onCreate passes
     * 1 to the badge and leaves 2, the next passes 2, and so on; it starts again at 1 only in a
     * new process.
     */
    private static int count = 1;

    public static void start(Context context) {
        Intent intent = new Intent(context, TestActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 0x6f is passed on as the request code for this permission request.
        PushNotificationHelper.requestNotificationPermission(this, 0x6f);

        setContentView(R.layout.activity_test);
        LegacySpUtil.putBoolean(ConfigKeys.isShowVodSkipToastKey, true);

        VodNetAnalysisHelper.COMPANION.setDebug(false);

        // 设置应用图标显示角标数字
        BadgeManager.setBadgeCount(this, count++);

        topFrame = findViewById(R.id.top_frame);

        getAppList();

        // The listener reads the inherited context field, not v.getContext(). Its steps run in
        // order: the video screen is asked to start first, then the label, log and toast follow,
        // and the analytics click is reported last.
        this.findViewById(R.id.btn_title).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                VideoPlayActivity.startIntent(context, "ff8080816179b022016179f18872016a");
                testLogV2();
                ((TextView) v).setText("设备：" + Build.MANUFACTURER);

                DebugLog2.printToConsole(TAG, "设备：" + Build.MANUFACTURER);
                LegacySpUtil.putInt("HUAWEI_TRACK_INSTALL_CONFIG", 1);

                // 测试检查是否安装内容
                ToastUtils.showShortMessage(context, String.format("检查是否安装 权限(%s) 微信(%s) QQ(%s) 抖音(%s) 新浪(%s)",
                        ShareAppChecker.hasInstalledAppsPermission(context),
                        ShareAppChecker.isWechatInstalled(context),
                        ShareAppChecker.isQqInstalled(context),
                        ShareAppChecker.isDouyinInstalled(context),
                        ShareAppChecker.isWeiboInstalled(context)
                ));
                // Reports this click to the analytics library after all the test actions above
                // have run.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Must come after setContentView, since it looks up view_pager and tab_layout in the
        // inflated layout.
        initViewPager();

        // The resolved address is concatenated straight into the text, so if getResolvedIp returns
        // null the toast reads 解析测试 null.
        ToastUtils.showPlaceholder(this, "解析测试 " + HttpDnsHelper.Companion.getResolvedIp("test.api.example"));

        DebugLog2.printToConsole(TAG, String.format("onCreate %s", getRequestedOrientation()));

        // topFrame was looked up just after setContentView; if the layout has no top_frame it is
        // null and this call adds nothing.
        appendSkinView();

        testStr();
    }

    @Override
    public boolean isSupportedSkin() {
        return true;
    }

    /**
     * Feeds a fixed sample of leading spaces, Chinese and ASCII punctuation, and symbols through
     * LogFormatter.stripSpecialChars, then logs whatever remains, so the filter can be checked in
     * the console.
     */
    private void testStr() {
        String originalText = "   这是一段包含各种特殊字符的文本：、\\\\“\\\"，,-—&【】（）[]*%#@！？。.。《》<>……^+'|:/~`=";

        String text = LogFormatter.stripSpecialChars(originalText);
        DebugLog2.printToConsole(TAG, "移除特殊字符: " + text);
    }

    private void appendSkinView() {
        // This class's isSupportedSkin returns true, so here only a missing top_frame stops the
        // method; a subclass returning false would skip it.
        if (!isSupportedSkin()) {
            return;
        }

        if (topFrame == null) {
            return;
        }
        // 动态添加控件
        CircleImageView imageView = new CircleImageView(context);
        // The border colour is read once from the current skin, when the view is created.
        imageView.setBorderColor(SkinManager.getInstance().getColor(this, R.color.test_page_text_color));

        // A 48 by 48 dp circle pinned to the bottom-right corner of topFrame and pulled 20 dp in
        // from the right edge.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(DisplayUtils.dpToPx(context, 48), DisplayUtils.dpToPx(context, 48));
        layoutParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        layoutParams.rightMargin = DisplayUtils.dpToPx(context, 20);
        imageView.setImageResource(R.drawable.about_logo);
        imageView.setBorderWidth(DisplayUtils.dpToPx(context, 3));
        topFrame.addView(imageView, layoutParams);


        // A view built in code has no XML skin attributes, so the attribute name civ_border_color
        // and the same colour resource used above are handed to the inherited dynamicAddView
        // explicitly.
        List<AttrNameId> dynamicList = new ArrayList<>();
        dynamicList.add(new AttrNameId("civ_border_color", R.color.test_page_text_color));
        dynamicAddView(imageView, dynamicList);
    }

    /**
     * Flags 0 asks getInstalledPackages for no extra data such as activities or permissions; only
     * package names are logged, under an empty tag.
     */
    private void getAppList() {
        PackageManager packageManager = getPackageManager();
        List<PackageInfo> packageInfoList = packageManager.getInstalledPackages(0);
        // A package counts as third-party only when the FLAG_SYSTEM bit is clear; updated system
        // apps keep that bit and are skipped.
        for (PackageInfo packageInfo : packageInfoList) {
            // 判断是否是第三方应用程序
            if ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                DebugLog2.printToConsole("", "MainActivity.getAppList, packageInfo=" + packageInfo.packageName);
            }
        }
    }

    private void initViewPager() {
        // The field is static, so switching ProxyLog off here holds for the whole process, not
        // just this screen.
        ProxyLog.enabled = false;
        viewPager = findViewById(R.id.view_pager);
        tabLayout = findViewById(R.id.tab_layout);
        // Fragments and titles are added in the same order, ten of each, so entry i of one list
        // lines up with entry i of the other. Adding or moving a tab means editing both lists
        // together.
        mFragmentList.add(new FragmentWebTest());
        mFragmentList.add(new FragmentSkinTest());
        mFragmentList.add(new FragmentHttpDNSTest());
        mFragmentList.add(new FragmentErrorLogList());
        mFragmentList.add(new FragmentSVGACacheList());
        mFragmentList.add(new FragmentVodCacheList());
        mFragmentList.add(new FragmentVodConfigList());
        mFragmentList.add(new FragmentImgCacheList());
        mFragmentList.add(new FragmentTestView());
        mFragmentList.add(new FragmentCustomBorderView());
        List<String> titles = new ArrayList<>();
        titles.add("快应用拦截");
        titles.add("换肤测试");
        titles.add("DNS");
        titles.add("闪退日志");
        titles.add("svga缓存");
        titles.add("代理缓存");
        titles.add("自研配置");
        titles.add("图片日志");
        titles.add("自定义view");
        titles.add("自定义边框View");

        adapter = new CommontFragmentPagerAdapter(getSupportFragmentManager(), mFragmentList, titles);
        //设置缓存的页面数
        viewPager.setOffscreenPageLimit(1);
        viewPager.setAdapter(adapter);
        // Linking after setAdapter builds one tab per page right away, each labelled with what the
        // adapter returns as that page's title.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        DebugLog2.printToConsole(TAG, "onConfigurationChanged");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        DebugLog2.printToConsole(TAG, "onDestroy");
    }

    @Override
    public void onNightModeChanged(int mode) {
        super.onNightModeChanged(mode);
        DebugLog2.printToConsole(TAG, "onNightModeChanged " + mode);
    }


    public static void shareFile(Context context, String filePath) {
        File file = new File(filePath);
        if (file.exists()) {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // 使用 FileProvider 来获取文件的内容 URI
                Uri contentUri = FileProvider.getUriForFile(context, "com.veldato.maiduidui.fileprovider", file);
                shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION); // 添加 FLAG_GRANT_READ_URI_PERMISSION 标志
            } else {
                shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
            }
            // The MIME type is fixed to a spreadsheet type, whatever the file really contains.
            shareIntent.setType("application/vnd.ms-excel");
            // setFlags replaces every flag set so far, dropping the read grant added in the N
            // branch; the next line adds it back, so these two lines must stay in this order.
            // NEW_TASK lets a non-activity context start the chooser.
            shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION); // 添加 FLAG_GRANT_READ_URI_PERMISSION 标志
            context.startActivity(Intent.createChooser(shareIntent, "分享文件"));
        } else {
            Toast.makeText(context, "分享文件不存在", Toast.LENGTH_SHORT).show();
        }
    }

    private void testLogV2() {
    }

    /**
     * EventBus calls this on the main thread for each posted SwitchEvent while this instance is
     * registered, so the toast is shown safely even when the post came from a background thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void vipHalfPagePayEvent(SwitchEvent switchEvent) {
        // 是否支付，弹出toast
        ToastUtils.showPlaceholder(this, "用户是否支付 -> " + switchEvent.isEnabled());
    }
}
