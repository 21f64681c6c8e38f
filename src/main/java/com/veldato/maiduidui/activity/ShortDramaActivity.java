/*
 * Hosts the full-screen short-drama player and wires it to an episode-list panel. onCreate
 * installs a custom inflater factory, clears the shared player pool and inflates the layout, then
 * initView finds the player fragment by tag and registers one ShortDramaEpisodeListUiCase as both
 * its episode-list opener and its video-size listener. Back presses go to the episode list first,
 * then to the fragment, then to the default handling, and configuration changes are forwarded to
 * the fragment. Callers build the launch intent through Companion and IntentBuilder, which put the
 * drama uuid and optional resume extras on it.
 */
package com.veldato.maiduidui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import app.playback.PlayerPool;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.base.BaseActivity;
import com.veldato.maiduidui.fragment.shortDrama.BaseShortDramaFragment;
import com.veldato.maiduidui.fragment.shortDrama.FullShortDramaFragment;
import com.veldato.maiduidui.model.AppInfoModel;
import com.veldato.maiduidui.uicase.ShortDramaEpisodeListUiCase;
import com.veldato.maiduidui.util.ShortDramaInflaterFactory;

import app.event.PipEvent;

import app.util5.DisplayUtils;
import util.ScreenUtil;

import common.OrientationHelper;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ShortDramaActivity extends BaseActivity {

    /**
     * Entry point for callers: Companion.builderFor(context, uuid) gives an IntentBuilder, and its
     * start() opens this activity.
     */
    @NotNull
    public static final Launcher Companion = new Launcher();

    @Nullable
    private ImageView vBackButton;

    @Nullable
    private FullShortDramaFragment tagFragment;

    @Nullable
    private ImageView vSettingButton;

    @Nullable
    private ShortDramaEpisodeListUiCase shortDramaEpisodeListUiCase;

    /**
     * Must run after setContentView, because both the tagged fragment and the views it looks up
     * come from the inflated layout.
     */
    private final void initView() {
        Fragment findFragmentByTag = getSupportFragmentManager().findFragmentByTag("FullShortDramaFragment");
        // When no fragment carries the tag, tagFragment and shortDramaEpisodeListUiCase stay null,
        // and onBackPressed and onConfigurationChanged then skip them.
        if (findFragmentByTag != null) {
            this.tagFragment = (FullShortDramaFragment) findFragmentByTag;
            View findViewById = findViewById(R.id.stub_short_drama_episode_list);
            // The same uiCase object is passed to the fragment twice below, so opening the list
            // and video-size changes both reach one shared panel built from the layout's ViewStub.
            ShortDramaEpisodeListUiCase shortDramaEpisodeListUiCase = new ShortDramaEpisodeListUiCase(this, (BaseShortDramaFragment) findFragmentByTag, (ViewStub) findViewById);
            this.shortDramaEpisodeListUiCase = shortDramaEpisodeListUiCase;
            BaseShortDramaFragment baseShortDramaFragment = this.tagFragment;
            if (baseShortDramaFragment != null) {
                baseShortDramaFragment.setOnOpenEpisodeListLister(shortDramaEpisodeListUiCase);
            }
            BaseShortDramaFragment baseShortDramaFragment2 = this.tagFragment;
            if (baseShortDramaFragment2 != null) {
                baseShortDramaFragment2.setOnShortDramaVideoSizeChangeListener(this.shortDramaEpisodeListUiCase);
            }
        }
        this.vBackButton = (ImageView) findViewById(R.id.back_button);
        this.vSettingButton = (ImageView) findViewById(R.id.setting_button);
        ImageView imageView = this.vBackButton;
        ViewGroup.MarginLayoutParams marginLayoutParams = null;
        ViewGroup.LayoutParams layoutParams = imageView == null ? null : imageView.getLayoutParams();
        // Only MarginLayoutParams have a top margin, so any other params type, or a missing
        // button, leaves the layout untouched.
        ViewGroup.MarginLayoutParams marginLayoutParams2 = layoutParams instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) layoutParams : null;
        if (marginLayoutParams2 != null) {
            // Both buttons get their top margin from ScreenUtil.getNavigationBarHeight. This runs
            // in onCreate before the first layout pass, so setting the field is enough.
            marginLayoutParams2.topMargin = ScreenUtil.getNavigationBarHeight(this);
        }
        ImageView imageView2 = this.vSettingButton;
        ViewGroup.LayoutParams layoutParams2 = imageView2 == null ? null : imageView2.getLayoutParams();
        if (layoutParams2 instanceof ViewGroup.MarginLayoutParams) {
            marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams2;
        }
        if (marginLayoutParams != null) {
            marginLayoutParams.topMargin = ScreenUtil.getNavigationBarHeight(this);
        }
        // Only the back button gets a click listener here; the settings button gets just the
        // margin change.
        ImageView imageView3 = this.vBackButton;
        if (imageView3 != null) {
            imageView3.setOnClickListener(new View.OnClickListener() {
                public final void onClick(View view) {
                    ShortDramaActivity.onBackButtonClick(ShortDramaActivity.this, view);
                }
            });
        }
    }

    /**
     * Runs the same back chain as the system back key, then reports the click to Sensors
     * analytics.
     */
    @SensorsDataInstrumented
    private static final void onBackButtonClick(ShortDramaActivity shortDramaActivity, View view) {
        shortDramaActivity.onBackPressed();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public boolean isNavBarDarkFont() {
        return false;
    }

    public boolean isStatusBarDarkFont() {
        return false;
    }

    /**
     * Handles back in priority order. An open episode list is closed and nothing else happens.
     * Otherwise the fragment may consume the press, and only if neither does is the default
     * behaviour (finishing) used.
     */
    public void onBackPressed() {
        ShortDramaEpisodeListUiCase shortDramaEpisodeListUiCase = this.shortDramaEpisodeListUiCase;
        boolean z = false;
        if (shortDramaEpisodeListUiCase != null && shortDramaEpisodeListUiCase.closeIfShowing()) {
            z = true;
        }
        if (z) {
            return;
        }
        BaseShortDramaFragment baseShortDramaFragment = this.tagFragment;
        if (baseShortDramaFragment != null && baseShortDramaFragment.onBackPressed()) {
            z = true;
        }
        if (!z) {
            super.onBackPressed();
        }
    }

    /**
     * The activity handles the configuration change itself, so the fragment is told directly so
     * that it can adjust the player layout.
     */
    public void onConfigurationChanged(@NotNull Configuration configuration) {
        super.onConfigurationChanged(configuration);
        BaseShortDramaFragment baseShortDramaFragment = this.tagFragment;
        if (baseShortDramaFragment != null) {
            baseShortDramaFragment.onConfigurationChanged(configuration);
        }
    }

    public void onCreate(@Nullable Bundle bundle) {
        // Installed before super.onCreate and setContentView so that it is already in place when
        // any view of this activity is inflated.
        ShortDramaInflaterFactory.Companion.install(this);
        PlayerPool.getInstance().clearAll();
        // Sends the same PipEvent value that onResume sends when the app is in picture-in-picture.
        PipEvent.sender.send(1);
        super.onCreate(bundle);
        OrientationHelper.allowOrientation();
        setContentView(R.layout.activity_short_drama);
        // Keeps the display awake for as long as this playback screen is shown.
        keepScreenOn(true);
        initView();
        // Toasts are placed below the status bar plus 56dp. For example, a 72 px status bar with
        // 56dp converting to 168 px gives a margin of 240 px.
        this.mddToastMarginTop = this.statusBarHeight + DisplayUtils.dpToPx(this, 56.0f);
    }

    public void onResume() {
        super.onResume();
        // Repeats the PipEvent signal when returning while AppInfoModel still reports
        // picture-in-picture.
        if (AppInfoModel.isInPictureInPicture()) {
            PipEvent.sender.send(1);
        }
    }

    public boolean shouldMakeNavigationBarTransparent() {
        return true;
    }

    public static final class Launcher {
        public Launcher() {
        }

        @NotNull
        public final IntentBuilder builderFor(@NotNull Context context, @Nullable String str) {
            return IntentBuilder.Companion.create(context).setVodUuid(str);
        }
    }

    /**
     * Mutable launch description. It is filled through its setters and then turned into an Intent
     * for ShortDramaActivity by buildIntent or start.
     */
    public static final class IntentBuilder {
        @NotNull
        public static final BuilderFactory Companion = new BuilderFactory();
        @NotNull
        public final Context context;
        @Nullable
        public String nextEpisodeUuid;
        public int redirectPlayNum;
        public int redirectPlayTime;
        @Nullable
        public String vodUuid;

        public static final class BuilderFactory {
            public BuilderFactory() {
            }

            @NotNull
            public final IntentBuilder create(@NotNull Context context) {
                return new IntentBuilder(context);
            }
        }

        /**
         * -1 means "not set" for both redirect values, so buildIntent leaves those extras out
         * unless a setter stored 0 or more.
         */
        public IntentBuilder(@NotNull Context context2) {
            this.context = context2;
            this.redirectPlayTime = -1;
            this.redirectPlayNum = -1;
        }

        public final void start() {
            this.context.startActivity(buildIntent());
        }

        @NotNull
        public final Intent buildIntent() {
            Intent intent = new Intent(this.context, ShortDramaActivity.class);
            // vodUuid is always put on the intent, even when it is null.
            intent.putExtra("vodUuid", this.vodUuid);
            // A play number of 0 is still sent, and only negative values are left out. For
            // example, setRedirectPlayNum(0) adds "redirectVodPlayNum"=0, while the default -1
            // adds nothing.
            if (this.redirectPlayNum >= 0) {
                intent.putExtra("redirectVodPlayNum", this.redirectPlayNum);
            }
            if (this.redirectPlayTime >= 0) {
                intent.putExtra("redirectVodPlayTime", this.redirectPlayTime);
            }
            // A null or empty next-episode uuid adds no extra.
            if (!TextUtils.isEmpty(this.nextEpisodeUuid)) {
                intent.putExtra("redirectNextEpisodeUuid", this.nextEpisodeUuid);
            }
            return intent;
        }

        @NotNull
        public final IntentBuilder setRedirectPlayNum(int i) {
            this.redirectPlayNum = i;
            return this;
        }

        @NotNull
        public final IntentBuilder setRedirectPlayTime(int i) {
            this.redirectPlayTime = i;
            return this;
        }

        @NotNull
        public final IntentBuilder setVodUuid(@Nullable String str) {
            this.vodUuid = str;
            return this;
        }
    }
}
