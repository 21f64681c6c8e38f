/*
 * Draws the layer above the medals: a big level number under each ordinary point, and an optional
 * tappable bubble that leads to the task centre. addDigitViews reads icon sizes from
 * LevelIconProvider and fills levelPoints. addUpgradeBubble needs both, so it must be called
 * afterwards; before that levelPoints is empty and the bubble call returns without adding
 * anything. Positions come from the same LevelIconProvider.fillLevelPoints call that
 * PlatformLevelListView uses, so the two layers line up.
 */
package com.veldato.maiduidui.view.levelroad;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.activity.TaskCenterActivity;
import com.veldato.maiduidui.http.model.PlatformLevelModel;
import com.veldato.maiduidui.log.LogFormatter;

import java.util.ArrayList;
import java.util.List;

import app.util5.DisplayUtils;
import app.util5.NumberUtils2;

import com.veldato.maiduidui.log.LogManager;

import level.LevelPoint;
import level.LevelIconProvider;

/**
 * 上层内容
 */
public class PlatformLevelOverlapView extends FrameLayout {

    /**
     * Icon sizes copied in addDigitViews and used again by addUpgradeBubble to centre the bubble
     * on a point.
     */
    private int normalItemWidth;
    private int normalItemHeight;
    private int rightItemWidth;
    private int rightItemHeight;
    private int digitViewHeight;

    private List<LevelPoint> levelPoints = new ArrayList<>();

    public PlatformLevelOverlapView(@NonNull Context context) {
        super(context);

        initView();
    }

    public PlatformLevelOverlapView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        initView();
    }

    public PlatformLevelOverlapView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_platform_level_overlap, null);
    }

    /**
     * Type-1 points get no number here. The label is the model's level when a non-null model
     * exists at that index, otherwise i + 1, so point 4 without a model shows 5.
     */
    public void addDigitViews(List<PlatformLevelModel> levelModels) {
        normalItemWidth = LevelIconProvider.getInstance().getNormalIconWidth();
        normalItemHeight = LevelIconProvider.getInstance().getNormalIconHeight();
        rightItemWidth = LevelIconProvider.getInstance().getRightIconWidth();
        rightItemHeight = LevelIconProvider.getInstance().getRightIconHeight();
        digitViewHeight = LevelIconProvider.getInstance().scaleHeight(39);
        LevelIconProvider.getInstance().fillLevelPoints(levelPoints);
        for (int i = 0; i < levelPoints.size(); i++) {
            LevelPoint levelPoint = levelPoints.get(i);
            if (levelPoint.type == 1) {
                continue;
            }
            PlatformLevelDigitBigView platformLevelDigitView = new PlatformLevelDigitBigView(getContext());
            if (NumberUtils2.isValidIndex(i, levelModels) && levelModels.get(i) != null) {
                platformLevelDigitView.setDigitNum(levelModels.get(i).getLevel());
            } else {
                platformLevelDigitView.setDigitNum(i + 1);
            }
            addView(platformLevelDigitView);
            // Layout params exist only after addView, so the size is set after adding; the width
            // matches an ordinary icon.
            platformLevelDigitView.getLayoutParams().width = normalItemWidth;
            platformLevelDigitView.getLayoutParams().height = digitViewHeight;
            platformLevelDigitView.setX(levelPoint.x);
            // The top of the number sits at the icon's bottom edge, because LevelItemView places
            // the icon's top at levelPoint.y.
            platformLevelDigitView.setY(levelPoint.y + normalItemHeight);
        }
    }


    /**
     * levelToUpgrade is a point index, and out-of-range values add nothing. The bubble is 112 by
     * 35 dp, and on type-1 points it is raised by 15 dp.
     */
    public void addUpgradeBubble(int levelToUpgrade) {
        int numOfLevels = levelPoints.size();
        if (levelToUpgrade < 0 || levelToUpgrade >= numOfLevels) {
            return;
        }
        LevelPoint levelPoint = levelPoints.get(levelToUpgrade);
        if (levelPoint == null) {
            return;
        }
        TextView upgradeTextView = new TextView(getContext());
        upgradeTextView.setGravity(Gravity.CENTER);
        upgradeTextView.setTextColor(Color.parseColor("#FFFFFFFF"));
        upgradeTextView.setTextSize(9);
        upgradeTextView.setText("发现任务可升级到此级");
        addView(upgradeTextView);
        upgradeTextView.setOnClickListener(goTaskListener);
        upgradeTextView.setPadding(0, 0, 0, DisplayUtils.dpToPxCompat(getContext(), 3.0f));
        upgradeTextView.getLayoutParams().width = DisplayUtils.dpToPxCompat(getContext(), 112.0f);
        upgradeTextView.getLayoutParams().height = DisplayUtils.dpToPxCompat(getContext(), 35.0f);
        int relativeWidth = 0;
        if (levelPoint.type == 1) {
            relativeWidth = rightItemWidth;
            upgradeTextView.setY(levelPoint.y - DisplayUtils.dpToPxCompat(getContext(), 15.0f));
        } else {
            relativeWidth = normalItemWidth;
            upgradeTextView.setY(levelPoint.y);
        }
        // Points in the left half get a bubble that starts at the icon centre, and the rest get
        // one that ends there. For example, with 112 dp equal to 336 px, a normal icon 200 px wide
        // at x 700 on a 1080 px road gives x = 700 - 336 + 100 = 464.
        if (levelPoint.x < LevelIconProvider.getInstance().getTotalWidth() / 2.0f) {
            upgradeTextView.setBackgroundResource(R.drawable.bg_platform_level_bubble_left);
            upgradeTextView.setX(levelPoint.x + relativeWidth / 2.0f);
        } else {
            upgradeTextView.setBackgroundResource(R.drawable.bg_platform_level_bubble_right);
            upgradeTextView.setX(levelPoint.x - DisplayUtils.dpToPxCompat(getContext(), 112.0f) + relativeWidth / 2.0f);
        }
    }

    /**
     * Logs the tap as an event before opening the task centre.
     */
    private View.OnClickListener goTaskListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            LogManager.logEvent(v.getContext(), "level_describe_page", "go_task_page_click", "3", LogFormatter.emptyLogRecord());
            TaskCenterActivity.startIntent(getContext());
        }
    };
}
