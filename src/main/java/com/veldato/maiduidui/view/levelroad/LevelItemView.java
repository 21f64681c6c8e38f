/*
 * Draws one medal on the level road. An ordinary point gets an icon, a name and an unlock hint; a
 * type-1 point gets a numbered badge and a tick. Callers must call bindLevelPoint first, because
 * bindLevel, refreshState, getLevelItemWidth and setLevelItemViewLight all read the point's type.
 * bindLevelPoint picks the icon size and places the view. bindLevel then stores the position and
 * model and leaves the medal in its grey locked state through refreshState, and
 * setLevelItemViewLight later switches it to the lit look. Tapping the icon reports the stored
 * position to the listener given to setOnMedalViewCallback.
 */
package com.veldato.maiduidui.view.levelroad;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.http.model.PlatformLevelModel;
import com.veldato.maiduidui.http.model.PlatformLevelRightModel;
import com.veldato.maiduidui.view.ShimmerImageView;

import java.util.List;

import level.LevelIconProvider;
import level.LevelPoint;

/**
 * 勋章view
 */
public class LevelItemView extends FrameLayout {

    /**
     * 勋章icon
     */
    private ShimmerImageView levelIconView;

    /**
     * 特权勋章勾选
     */
    private ImageView rightFlagView;

    private TextView unlockLevelView;

    private TextView levelNameView;

    private PlatformLevelDigitView levelDigitView;


    /**
     * Receives the position given to bindLevel when the icon is tapped; while it is null, taps do
     * nothing.
     */
    private PlatformLevelListView.OnLevelClickListener medalCallback;

    private LevelPoint levelPoint;

    private PlatformLevelModel levelModel;

    /**
     * PlatformLevelListView passes the child index here, so the position reported on a tap also
     * indexes that view's level list.
     */
    private int position;

    /**
     * Pixel sizes and margins read once in initView from LevelIconProvider; the normal set applies
     * to ordinary points and the right set to type-1 points.
     */
    private int normalWidth;
    private int normalHeight;
    private int rightWidth;
    private int rightHeight;
    private int flagSize;
    private int normalRightMargin;
    private int normalTopMargin;
    private int rightRightMargin;
    private int rightTopMargin;

    public LevelItemView(@NonNull Context context) {
        super(context);

        initView();
    }

    public LevelItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        initView();
    }

    public LevelItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView();
    }

    private void initView() {
        // Inflates the item layout into this view, so every findViewById below must come after it.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_platform_level_item, this);

        normalWidth = LevelIconProvider.getInstance().getNormalIconWidth();
        normalHeight = LevelIconProvider.getInstance().getNormalIconHeight();
        rightWidth = LevelIconProvider.getInstance().getRightIconWidth();
        rightHeight = LevelIconProvider.getInstance().getRightIconHeight();
        flagSize = LevelIconProvider.getInstance().scaleWidth(120);
        normalRightMargin = LevelIconProvider.getInstance().scaleWidth(6);
        normalTopMargin = LevelIconProvider.getInstance().scaleHeight(39);
        rightRightMargin = LevelIconProvider.getInstance().scaleWidth(45);
        rightTopMargin = LevelIconProvider.getInstance().scaleHeight(63);

        levelIconView = findViewById(R.id.level_icon_view);
        levelIconView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (medalCallback != null) {
                    medalCallback.onLevelClick(position);
                }
            }
        });
        rightFlagView = findViewById(R.id.level_right_flag_view);
        // The tick is sized to a square of scaleWidth(120) pixels whatever the point type.
        rightFlagView.getLayoutParams().width = flagSize;
        rightFlagView.getLayoutParams().height = flagSize;
        unlockLevelView = findViewById(R.id.unlock_level_view);
        levelNameView = findViewById(R.id.level_name_view);
        levelDigitView = findViewById(R.id.level_digit_view);


        // Builds the pulse used when an item is lit while sharing. Both scales pivot on the view
        // centre, and with no start offset they run together over the 200 ms set on the set.
        // animationSet is already assigned at this point because field initialisers run before the
        // constructor body calls initView.
        ScaleAnimation scaleAnimation1 = new ScaleAnimation(1.0f, 0.95f, 1.0f, 0.95f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        ScaleAnimation scaleAnimation2 = new ScaleAnimation(0.95f, 1.05f, 0.95f, 1.05f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        // Only the second scale overshoots, because the set was created with shareInterpolator
        // false.
        scaleAnimation2.setInterpolator(new OvershootInterpolator());
        animationSet.addAnimation(scaleAnimation1);
        animationSet.addAnimation(scaleAnimation2);
        animationSet.setDuration(200);
    }

    /**
     * Gives the icon the ordinary size; topMargin pushes it down inside the item, which
     * bindLevelPoint offsets by moving the whole view up.
     */
    private void applyNormalLayout() {
        MarginLayoutParams marginLayoutParams = (MarginLayoutParams) levelIconView.getLayoutParams();
        marginLayoutParams.width = normalWidth;
        marginLayoutParams.height = normalHeight;
        marginLayoutParams.rightMargin = normalRightMargin;
        marginLayoutParams.topMargin = normalTopMargin;
        levelIconView.setLayoutParams(marginLayoutParams);
    }

    /**
     * Gives the icon the larger type-1 size and margins, matching the width getLevelItemWidth
     * reports for such points.
     */
    private void applyRightLayout() {
        MarginLayoutParams marginLayoutParams = (MarginLayoutParams) levelIconView.getLayoutParams();
        marginLayoutParams.width = rightWidth;
        marginLayoutParams.height = rightHeight;
        marginLayoutParams.rightMargin = rightRightMargin;
        marginLayoutParams.topMargin = rightTopMargin;
        levelIconView.setLayoutParams(marginLayoutParams);
    }

    /**
     * The view's top is moved up by the icon's top margin so that the icon itself starts at
     * levelPoint.y. For example, a point at y 500 with a top margin of 39 puts the view at 461 and
     * the icon at 500.
     */
    public void bindLevelPoint(LevelPoint levelPoint) {
        this.levelPoint = levelPoint;
        // 类型1为特权勋章样式
        if (levelPoint.type == 1) {
            applyRightLayout();
            setX(levelPoint.x);
            setY(levelPoint.y - rightTopMargin);
        } else {
            applyNormalLayout();
            setX(levelPoint.x);
            setY(levelPoint.y - normalTopMargin);
        }
    }

    public void bindLevel(int position, PlatformLevelModel levelModel, PlatformLevelModel preLevelModel) {
        this.position = position;
        this.levelModel = levelModel;
        // Visibility is set before the null check, so an item without a model still gets the right
        // set of views for its type.
        if (levelPoint.type == 1) {
            unlockLevelView.setVisibility(View.GONE);
            levelNameView.setVisibility(View.GONE);
            levelDigitView.setVisibility(View.VISIBLE);
        } else {
            unlockLevelView.setVisibility(View.VISIBLE);
            levelNameView.setVisibility(View.VISIBLE);
            levelDigitView.setVisibility(View.GONE);
        }
        // A null model leaves the item without a level number, its grey images or a tick state.
        if (levelModel == null) {
            return;
        }
        levelDigitView.setDigitNum(levelModel.getLevel());
        refreshState();
        // The tick shows only on type-1 items whose merged privilege list is longer than the
        // previous level's, for example 5 entries against 3. With no previous model, as for the
        // first item, it stays hidden.
        if (levelPoint.type == 1 && preLevelModel != null) {
            List<PlatformLevelRightModel> currentPrivileges = levelModel.getMergePrivilegeList();
            List<PlatformLevelRightModel> privileges = preLevelModel.getMergePrivilegeList();
            if (currentPrivileges.size() > privileges.size()) {
                rightFlagView.setVisibility(View.VISIBLE);
            } else {
                rightFlagView.setVisibility(View.GONE);
            }
        } else {
            rightFlagView.setVisibility(View.GONE);
        }
    }

    public LevelPoint getLevelPoint() {
        return levelPoint;
    }

    public PlatformLevelModel getLevelModel() {
        return levelModel;
    }

    /**
     * Returns the same width that applyNormalLayout or applyRightLayout gave the icon for this
     * point type.
     */
    public int getLevelItemWidth() {
        if (levelPoint.type == 1) {
            return rightWidth;
        } else {
            return normalWidth;
        }
    }

    /**
     * Resets the item to its locked, grey look. For ordinary points it reads the title and level
     * from levelModel, so it may only run after a non-null model is bound; bindLevel returns
     * before calling it when the model is null.
     */
    public void refreshState() {
        if (levelPoint.type == 1) {

            rightFlagView.setImageResource(R.drawable.platform_level_medal_right_flag_grey);
            levelIconView.setImageResource(R.drawable.platform_level_medal_grey_small);
            levelDigitView.setGreyStyle();
            levelNameView.setVisibility(View.GONE);
            unlockLevelView.setVisibility(View.GONE);
        } else {
            levelIconView.setImageResource(R.drawable.icon_platform_level_unable);
            levelNameView.setVisibility(View.VISIBLE);
            levelNameView.setText(levelModel.getTitle());
            unlockLevelView.setVisibility(View.VISIBLE);
            // For level 5 this reads "Lv.5可解锁".
            unlockLevelView.setText("Lv." + levelModel.getLevel() + "可解锁");
        }
    }

    private final AnimationSet animationSet = new AnimationSet(false);


    /**
     * Switches the item to its unlocked look and hides the name and unlock hint for both types.
     * Type-1 items swap to the lit icon, the lit tick and orange digits. Ordinary items show the
     * level's icon from LevelIconProvider. When isSharing is true they also start the view's own
     * animation and the scale pulse; otherwise both are stopped and cleared so that an earlier
     * pulse does not keep running.
     */
    public void setLevelItemViewLight(boolean isSharing) {
        if (levelPoint.type == 1) {
            rightFlagView.setImageResource(R.drawable.platform_level_medal_right_flag);
            levelIconView.setImageResource(R.drawable.platform_level_medal_light_small);
            levelDigitView.setOrangeStyle();
        } else {
            // This path reads levelModel, so bindLevel must already have stored a non-null model.
            int level = levelModel.getLevel();
            levelIconView.setImageResource(LevelIconProvider.getInstance().getLevelIconRes(level));
            if (isSharing) {
                levelIconView.startAnimation();
                levelIconView.startAnimation(animationSet);
            } else {
                levelIconView.stopAnimation();
                levelIconView.clearAnimation();
            }
        }
        levelNameView.setVisibility(View.GONE);
        unlockLevelView.setVisibility(View.GONE);
    }

    public void setOnMedalViewCallback(PlatformLevelListView.OnLevelClickListener medalCallback) {
        this.medalCallback = medalCallback;
    }

}
