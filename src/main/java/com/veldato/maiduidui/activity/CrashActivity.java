/*
 * Shows a caught Throwable: its class name as the title, its stack trace with source positions
 * colored and underlined, and a side drawer of device, app and install details. start passes the
 * Throwable as a serializable extra under the key THROWABLE, and onCreate reads it back. The
 * buttons open the drawer, share the raw trace as plain text, or restart by relaunching
 * WelcomeActivity. The info text may be completed on a background thread that checks network
 * access before posting the text to the UI.
 */
package com.veldato.maiduidui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.WelcomeActivity;
import com.veldato.maiduidui.base.BaseActivity;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class CrashActivity extends BaseActivity {
    /**
     * Package prefixes treated as platform or library code; a frame whose class starts with one of
     * them is drawn grey instead of blue. A prefix also matches longer names, so "java" covers
     * "javax" as well.
     */
    private static final String[] SYSTEM_PACKAGE_PREFIX_LIST = {"android", "com.android", "androidx",
            "com.google.android", "java", "javax", "dalvik", "kotlin"};

    /**
     * Matches a frame's source position such as "(Foo.java:42)": word characters, a dot, more word
     * characters, a colon and digits inside parentheses. Frames like "(Native Method)" or
     * "(Unknown Source)" do not match and stay unstyled.
     */
    private static final Pattern CODE_REGEX = Pattern.compile("\\(\\w+\\.\\w+:\\d+\\)");

    private DrawerLayout mDrawerLayout;
    private TextView mTitleView;
    private TextView mInfoView;
    private TextView mMessageView;
    /**
     * The full printed trace, kept for the share button; it stays null if no Throwable arrived.
     */
    private String mStackTrace;

    /**
     * A null throwable opens nothing. The platform requires FLAG_ACTIVITY_NEW_TASK to start an
     * activity from a non-Activity context, so the flag is added only in that case.
     */
    public static void start(Context context, Throwable throwable) {
        if (null == throwable) {
            return;
        }
        Intent intent = new Intent(context, CrashActivity.class);
        intent.putExtra("Throwable", throwable);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crash);
        mTitleView = findViewById(R.id.tv_crash_title);
        mDrawerLayout = findViewById(R.id.dl_crash_drawer);
        mInfoView = findViewById(R.id.tv_crash_info);
        mMessageView = findViewById(R.id.tv_crash_message);
        findViewById(R.id.iv_crash_info).setOnClickListener(this);
        findViewById(R.id.iv_crash_share).setOnClickListener(this);
        findViewById(R.id.iv_crash_restart).setOnClickListener(this);

        // Without extras or a Throwable the method returns here, leaving the title, the trace and
        // the info drawer empty.
        Bundle bundle = getIntent().getExtras();
        if (null == bundle) {
            return;
        }
        Throwable throwable = (Throwable) bundle.getSerializable(THROWABLE);
        if (null == throwable) {
            return;
        }
        mTitleView.setText(throwable.getClass().getSimpleName());

        StringWriter stringWriter = new StringWriter();
        PrintWriter printWriter = new PrintWriter(stringWriter);
        throwable.printStackTrace(printWriter);
        mStackTrace = stringWriter.toString();
        Matcher matcher = CODE_REGEX.matcher(mStackTrace);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(mStackTrace);
        if (spannableStringBuilder.length() > 0) {
            while (matcher.find()) {
                // source positions of frames outside the system packages are highlighted
                boolean isProjectCode = false;
                // start and end skip the parentheses, so for "(Foo.java:42)" only "Foo.java:42" is
                // styled.
                int start = matcher.start() + 1;
                int end = matcher.end() - 1;
                String prefix = "at ";
                // Searches backwards from the match for the nearest "at ", which begins the frame.
                // For "at com.app.Foo.bar(Foo.java:42)" the text checked is "at com.app.Foo.bar(".
                int index = mStackTrace.lastIndexOf(prefix, start);
                if (index != -1) {
                    String line = spannableStringBuilder.subSequence(index, start).toString();
                    if (!TextUtils.isEmpty(line)) {
                        String target = prefix;
                        // A frame counts as project code unless its qualified name starts with a
                        // system prefix. When no "at " comes before the match, the frame stays
                        // grey.
                        isProjectCode = true;
                        for (String s : SYSTEM_PACKAGE_PREFIX_LIST) {
                            if (line.startsWith(target + s)) {
                                isProjectCode = false;
                                break;
                            }
                        }
                    }
                }
                int color;
                if (isProjectCode) {
                    color = 0xff287bde;
                } else {
                    color = 0xff999999;
                }
                spannableStringBuilder.setSpan(new ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableStringBuilder.setSpan(new UnderlineSpan(), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // The trace view is set only when the printed trace is non-empty.
            mMessageView.setText(spannableStringBuilder);
        }


        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int windowWidth = displayMetrics.widthPixels;
        int windowHeight = displayMetrics.heightPixels;
        String targetLevel;
        // Buckets densityDpi by the platform density constants using strict greater-than. For
        // example, 440 dpi is above XHIGH (320) but not above XXHIGH (480), giving "xxhdpi", and
        // exactly 480 also gives "xxhdpi".
        if (displayMetrics.densityDpi > DisplayMetrics.DENSITY_XXHIGH) {
            targetLevel = "xxxhdpi";
        } else if (displayMetrics.densityDpi > DisplayMetrics.DENSITY_XHIGH) {
            targetLevel = "xxhdpi";
        } else if (displayMetrics.densityDpi > DisplayMetrics.DENSITY_HIGH) {
            targetLevel = "xhdpi";
        } else if (displayMetrics.densityDpi > DisplayMetrics.DENSITY_MEDIUM) {
            targetLevel = "hdpi";
        } else if (displayMetrics.densityDpi > DisplayMetrics.DENSITY_LOW) {
            targetLevel = "mdpi";
        } else {
            targetLevel = "ldpi";
        }

        // Each line is "label, tab, value", and lines are separated by newlines. The labels cover
        // brand, model, phone or tablet, screen size, density, target bucket, OS and API level,
        // primary ABI, and the app version values written here.
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("设备品牌：" + "\t").append(android.os.Build.BRAND);
        stringBuilder.append("\n设备型号：" + "\t").append(android.os.Build.MODEL);
        stringBuilder.append("\n设备类型：" + "\t").append(isTablet() ? "平板" : "手机");
        stringBuilder.append("\n屏幕宽高：" + "\t").append(windowWidth).append(" x ").append(windowHeight);
        stringBuilder.append("\n屏幕密度：" + "\t").append(displayMetrics.densityDpi);
        stringBuilder.append("\n密度像素：" + "\t").append(displayMetrics.density);
        stringBuilder.append("\n目标资源：" + "\t").append(targetLevel);
        stringBuilder.append("\n安卓版本：" + "\t").append(android.os.Build.VERSION.RELEASE);
        stringBuilder.append("\nAPI 版本：" + "\t").append(android.os.Build.VERSION.SDK_INT);
        stringBuilder.append("\nCPU 架构：" + "\t").append(android.os.Build.SUPPORTED_ABIS[0]);
        stringBuilder.append("\n应用版本：" + "\t").append("5.8.60");
        stringBuilder.append("\n版本代码：" + "\t").append(50860);

        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault());
            // GET_PERMISSIONS fills requestedPermissions for the INTERNET check below.
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_PERMISSIONS);
            stringBuilder.append("\n首次安装：" + "\t").append(simpleDateFormat.format(new Date(packageInfo.firstInstallTime)));
            stringBuilder.append("\n最近安装：" + "\t").append(simpleDateFormat.format(new Date(packageInfo.lastUpdateTime)));
            stringBuilder.append("\n崩溃时间：" + "\t").append(simpleDateFormat.format(new Date()));

            // With INTERNET requested, the network label is appended now and its result later from
            // a background thread, since resolving a host name is network I/O and the platform
            // forbids that on the main thread. Otherwise the text is shown at once.
            if (Arrays.asList(packageInfo.requestedPermissions).contains(android.Manifest.permission.INTERNET)) {
                stringBuilder.append("\n当前网络访问：" + "\t");
                new Thread() {

                    @Override
                    public void run() {
                        try {
                            // A successful DNS lookup of a fixed public host appends the normal
                            // label; an UnknownHostException appends the abnormal one.
                            InetAddress.getByName("www.baidu.com");
                            stringBuilder.append("正常");
                        } catch (UnknownHostException e) {
                            stringBuilder.append("异常");
                        }


                        // post hands the finished text to the UI thread, since views may only be
                        // changed there.
                        mInfoView.post(() -> {
                            updateInfoText(stringBuilder);
                        });

                    }

                    private void updateInfoText(StringBuilder stringBuilder) {
                        mInfoView.setText(stringBuilder);
                    }

                }.start();
            } else {
                mInfoView.setText(stringBuilder);
            }
        } catch (PackageManager.NameNotFoundException throwable1) {
            throwable1.printStackTrace();
        }
    }

    /**
     * Back does not return to the crashed screen: it starts WelcomeActivity in a new task and
     * finishes this one. The restart button reuses this path.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, WelcomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_crash_info) {
            mDrawerLayout.openDrawer(Gravity.START);
        } else if (v.getId() == R.id.iv_crash_share) {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT, mStackTrace);
            // The chooser has an empty title, and the shared text is mStackTrace.
            startActivity(Intent.createChooser(intent, ""));
        } else if (v.getId() == R.id.iv_crash_restart) {
            onBackPressed();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Counts as a tablet when the screen-size bits of screenLayout are LARGE or XLARGE.
     */
    public boolean isTablet() {
        return (getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * The extra key read in onCreate; it equals the literal "Throwable" used by start.
     */
    public static final String THROWABLE = "Throwable";
}
