/*
 * A FrameLayout that shows one participant's avatar in a PK panel, with a head container holding
 * the avatar, a ring background, a level badge, a score label and a loser overlay. init reads XML
 * attributes, inflates the item layout, caches the child views, sizes the badge and applies the
 * side colours. setRanking and setUserInfo fill in the score, avatar and hidden-rank state, while
 * applySideStyle, applyLoserStyle and reset switch between the visual states. layoutViews,
 * resizeHead, setUserInfo and applyTargetSize read this view's layout params, so it must already
 * have params with a concrete pixel width.
 */
package com.veldato.maiduidui.view.live;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.libs.im.model.content.HidePrivilegeCt;
import com.veldato.maiduidui.libs.im.model.linkmic.PKRanking;

import app.util5.DisplayUtils;
import app.util5.DrawableUtils;
import app.util5.Logger2;
import app.util5.NumberUtils2;
import app.util5.SvgaImageCache;

public class LivePKUserView extends FrameLayout {

    /**
     * Restores the normal (non-loser) look and puts the side's default avatar back. Side 0 gets
     * the _2 default avatar and the left ring, any other side gets the _1 avatar and the right
     * ring, each with its own 6dp rounded horizontal gradient behind the score.
     */
    public void applySideStyle() {

        headBg.setVisibility(View.VISIBLE);
        levelImage.setVisibility(VISIBLE);
        loserBg.setVisibility(GONE);

        if (side == 0) {
            userImage.setImageResource(R.drawable.ic_pk_vs_user_def_2);
            DrawableUtils.applyBackground(pkNumText, DrawableUtils.roundedGradientDp(context, Color.parseColor("#FF76D8"), Color.parseColor("#FF85B4"), 6, GradientDrawable.Orientation.LEFT_RIGHT));
            headBg.setImageResource(R.drawable.bg_pk_user_head_left);
        } else {
            userImage.setImageResource(R.drawable.ic_pk_vs_user_def_1);
            DrawableUtils.applyBackground(pkNumText, DrawableUtils.roundedGradientDp(context, Color.parseColor("#47BDFF"), Color.parseColor("#42BFFF"), 6, GradientDrawable.Orientation.LEFT_RIGHT));
            headBg.setImageResource(R.drawable.bg_pk_user_head_right);
        }

    }

    /**
     * Looks up the avatar, ring and head container again and sizes all three from this view's
     * layout width. The avatar is inset by imgMargin dp, the ring fills the full width, and the
     * head becomes a square raised by bottomMarginDp.
     */
    public void layoutViews() {
        int widthPx = getLayoutParams().width;
        int bottomMarginPx = DisplayUtils.dpToPx(context, bottomMarginDp);
        this.userImage = this.findViewById(R.id.img_pk_user);
        layoutUserImage(widthPx, DisplayUtils.dpToPx(context, imgMargin));
        this.headBg = this.findViewById(R.id.img_pk_user_bg);
        layoutHeadBg(widthPx, 0);
        headLayout = findViewById(R.id.layout_user_head);
        LayoutParams headParams = (LayoutParams) headLayout.getLayoutParams();
        headParams.width = widthPx;
        headParams.height = widthPx;
        headParams.bottomMargin = bottomMarginPx;
        headLayout.setLayoutParams(headParams);
    }

    /**
     * Centres the ring as a square of widthPx minus value, with value as the margin on every side.
     * Every caller passes 0, which gives a square of exactly widthPx with no margins.
     */
    public final void layoutHeadBg(int widthPx, int value) {
        LayoutParams headbgParams = (LayoutParams) headBg.getLayoutParams();
        headbgParams.gravity = Gravity.CENTER;
        headbgParams.width = headbgParams.height = widthPx - value;
        headbgParams.bottomMargin = value;
        headbgParams.topMargin = value;
        headbgParams.leftMargin = value;
        headbgParams.rightMargin = value;
        headBg.setLayoutParams(headbgParams);
    }

    /**
     * Centres the avatar as a square inset by the margin. For example, widthPx 84 and a margin of
     * 3 give an 81px square with 3px margins on every side.
     */
    public final void layoutUserImage(int widthPx, int imgMarginPx) {
        LayoutParams imgParams = (LayoutParams) userImage.getLayoutParams();
        imgParams.gravity = Gravity.CENTER;
        imgParams.width = imgParams.height = widthPx - imgMarginPx;
        imgParams.rightMargin = imgParams.bottomMargin = imgParams.leftMargin = imgParams.topMargin = imgMarginPx;
        userImage.setLayoutParams(imgParams);
    }

    /**
     * Hides the badge, swaps the ring for the loser background and shows the overlay. With an
     * empty uuid (never set, or cleared by reset or clearUser), the loser placeholder avatar is
     * shown and the score is hidden; otherwise the avatar is kept and the score gets a grey
     * gradient. Only applySideStyle undoes this state.
     */
    public void applyLoserStyle() {
        Logger2.log("changeLoserStyle：" + userUuid);
        levelImage.setVisibility(View.GONE);

        headBg.setImageResource(R.drawable.pk_loser_head_bg);
        loserBg.setVisibility(View.VISIBLE);

        if (TextUtils.isEmpty(userUuid)) {
            userImage.setImageResource(R.drawable.ic_pk_vs_user_loser);
            pkNumText.setVisibility(GONE);
        } else {
            DrawableUtils.applyBackground(pkNumText, DrawableUtils.roundedGradientDp(context, Color.parseColor("#585B64"), Color.parseColor("#A1A1A1"), 6, GradientDrawable.Orientation.LEFT_RIGHT));
        }
    }

    /**
     * Returns the view to an empty slot. The badge, score and ring become invisible but keep their
     * space, and the user fields are cleared. The side's default avatar is shown and fills the
     * parent (-1 is MATCH_PARENT) with no margins.
     */
    public void reset() {
        levelImage.setVisibility(INVISIBLE);
        pkNumText.setVisibility(INVISIBLE);
        headBg.setVisibility(INVISIBLE);
        userImage.setVisibility(View.VISIBLE);
        loserBg.setVisibility(View.GONE);
        userUuid = null;
        hideRank = false;
        if (side == 0) {
            userImage.setImageResource(R.drawable.ic_pk_vs_user_def_2);
        } else {
            userImage.setImageResource(R.drawable.ic_pk_vs_user_def_1);
        }
        LayoutParams imgParams = (LayoutParams) userImage.getLayoutParams();
        getLayoutParams();
        imgParams.width = -1;
        imgParams.height = -1;
        imgParams.topMargin = 0;
        imgParams.leftMargin = 0;
        imgParams.rightMargin = 0;
        imgParams.bottomMargin = 0;
        imgParams.gravity = Gravity.CENTER;
        userImage.setLayoutParams(imgParams);
    }

    /**
     * Does the same sizing as layoutViews, but takes the width in pixels and the avatar margin in
     * dp from the caller, and uses the cached views.
     */
    public void resizeHead(int widthPx, float imgMarginDp) {
        LayoutParams headParams = (LayoutParams) headLayout.getLayoutParams();
        headParams.width = widthPx;
        headParams.height = widthPx;
        headParams.bottomMargin = DisplayUtils.dpToPx(context, bottomMarginDp);
        headLayout.setLayoutParams(headParams);
        layoutUserImage(widthPx, DisplayUtils.dpToPx(context, imgMarginDp));
        layoutHeadBg(widthPx, 0);
    }

    public Context context;
    public ImageView userImage;
    public View headLayout;
    public TextView pkNumText;
    public ImageView headBg;
    public ImageView loserBg;
    public ImageView levelImage;
    /**
     * Set from pk_user_top. It picks the 16dp badge and a default margin of 2dp, and makes
     * applyTargetSize shrink rather than expand.
     */
    public boolean topSide = false;
    public String userUuid;
    /**
     * A value of 0 selects the left styling; any other value selects the right.
     */
    public int side = 0;
    /**
     * Levels 1 to 3 show a badge; any other value hides it.
     */
    public int userLevel = 0;
    public boolean hideRank = false;


    /**
     * The avatar inset in dp. init overwrites it from the XML attribute or with a default that
     * depends on topSide.
     */
    public float imgMargin = 1;

    public LivePKUserView(@NonNull Context context) {
        super(context);
        init(context, null);
    }

    public LivePKUserView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public LivePKUserView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public String getUserUuid() {
        return userUuid;
    }

    public boolean isHideRank() {
        return hideRank;
    }

    public boolean isTopSide() {
        return topSide;
    }

    /**
     * Attributes are parsed before inflation because topSide decides the badge size and the
     * default margin. The views must be found before applySideStyle and setUserLevel use them.
     * With null attrs, topSide stays false, so imgMargin becomes 1.
     */
    public final void init(Context context, AttributeSet attrs) {

        this.context = context;
        // 解析自定义属性
        boolean hasImgMargin = false;
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.LivePKUserView);
            topSide = typedArray.getBoolean(R.styleable.LivePKUserView_pk_user_top, false);
            side = typedArray.getInt(R.styleable.LivePKUserView_pk_user_side, 0);
            userLevel = typedArray.getInt(R.styleable.LivePKUserView_pk_user_level, 0);
            imgMargin = typedArray.getFloat(R.styleable.LivePKUserView_pk_user_img_margin, 2.5f);
            hasImgMargin = typedArray.hasValue(R.styleable.LivePKUserView_pk_user_img_margin);
            typedArray.recycle();
        }
        LayoutInflater.from(context).inflate(R.layout.view_pk_vs_user_item, this);
        headLayout = findViewById(R.id.layout_user_head);
        headBg = findViewById(R.id.img_pk_user_bg);
        userImage = findViewById(R.id.img_pk_user);
        levelImage = findViewById(R.id.img_level);
        pkNumText = findViewById(R.id.text_pk_num);
        loserBg = findViewById(R.id.img_loser_bg);
        ViewGroup.LayoutParams levelParams = levelImage.getLayoutParams();
        if (topSide) {
            levelParams.width = DisplayUtils.dpToPx(context, 16.0f);
            levelParams.height = DisplayUtils.dpToPx(context, 16.0f);
            // The 2.5 fallback from getFloat never survives: when the attribute is absent,
            // hasValue is false and this line replaces it.
            if (!hasImgMargin) {
                imgMargin = 2;
            }
        } else {
            levelParams.width = DisplayUtils.dpToPx(context, 14.0f);
            levelParams.height = DisplayUtils.dpToPx(context, 14.0f);
            if (!hasImgMargin) {
                imgMargin = 1;
            }
        }
        levelImage.setLayoutParams(levelParams);
        applySideStyle();
        setUserLevel(userLevel);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Shows the score, stores the uuid and hidden flag, then calls applySideStyle, which resets
     * the default avatar before the real one loads. Next it sizes the avatar from the parent
     * width. For a hidden rank without privilege data, the hide logo is shown; with privilege
     * data, the hidden member's head image is loaded with the hide logo as fallback. item must not
     * be null.
     */
    public void setUserInfo(String uuid, String avatar, int pkNum, PKRanking item) {
        setPkNum(pkNum);
        this.userUuid = uuid;
        this.hideRank = item.isHideRank();
        applySideStyle();
        int imgMarginPx = DisplayUtils.dpToPx(context, imgMargin);
        ViewGroup.LayoutParams parentParams = getLayoutParams();
        LayoutParams imgParams = (LayoutParams) userImage.getLayoutParams();
        // Width and height both come from the parent width, so the avatar stays square even though
        // applyTargetSize makes the outer view 1.3 times taller than it is wide.
        imgParams.width = parentParams.width - imgMarginPx;
        imgParams.height = parentParams.width - imgMarginPx;
        imgParams.topMargin = imgMarginPx;
        imgParams.bottomMargin = imgMarginPx;
        imgParams.leftMargin = imgMarginPx;
        imgParams.rightMargin = imgMarginPx;
        imgParams.gravity = Gravity.CENTER;
        userImage.setLayoutParams(imgParams);
        if (hideRank) {
            HidePrivilegeCt hidePrivilege = item.getHidePrivilege();
            if (hidePrivilege == null) {
                userImage.setImageResource(R.drawable.ic_hide_logo);
                return;
            }
            SvgaImageCache.getInstance().loadImageWithResId(context, userImage, hidePrivilege.getHideMemberInfo().getHeadimgurl(), R.drawable.ic_hide_logo);
            return;
        }
        SvgaImageCache.getInstance().loadDefaultLogo(context, userImage, avatar);
    }

    /**
     * A null ranking, or one without base info, leaves the current user and visuals unchanged.
     */
    public void setRanking(PKRanking detailRanking) {
        if (detailRanking == null) {
            return;
        }
        if (detailRanking.getMemberBaseInfo() != null) {
            setUserInfo(detailRanking.getMemberBaseInfo().getMemberUuid(), detailRanking.getMemberBaseInfo().getHeadimgurl(), detailRanking.getPkValue(), detailRanking);
        }
    }

    /**
     * Only toggles visibility; the badge image set by setUserLevel stays in place.
     */
    public void setLevelVisible(boolean visible) {
        if (visible) {
            this.levelImage.setVisibility(VISIBLE);
        } else {
            this.levelImage.setVisibility(GONE);
        }
    }

    /**
     * Static, so shared by every instance: applyTargetSize sets the outer height to the width
     * times this ratio.
     */
    public static float aspectRatio = 1.3f;
    /**
     * The length of the scale animations, in milliseconds.
     */
    public static int animDuration = 500;
    /**
     * Lifts the head container off the bottom; layoutViews and resizeHead convert it to pixels.
     */
    public int bottomMarginDp = 3;
    public int baseWidthDp = 28;
    public int targetWidthDp = 33;

    /**
     * Scales the head by 28/33, about 0.848. The pivot is taken from this view's size (horizontal
     * centre, bottom edge) but applies in the head layout's own coordinates.
     */
    public void shrinkAnimation() {
        // 创建一个缩放动画
        float s = (baseWidthDp * 1.0f / (targetWidthDp * 1.0f));
        Animation scaleAnimation = new ScaleAnimation(
                1.0f, s, // 初始和结束的X轴缩放值
                1.0f, s, // 初始和结束的Y轴缩放值
                getWidth() / 2, // 缩放的中心X坐标
                getHeight() // 缩放的中心Y坐标（底部）
        );
        scaleAnimation.setDuration(animDuration); // 设置动画持续时间
        // 应用动画到头像布局
        headLayout.startAnimation(scaleAnimation);
    }

    /**
     * Scales the head by 33/28, about 1.179, using the same bottom-centre pivot as
     * shrinkAnimation.
     */
    public void expandAnimation() {
        // 创建一个缩放动画
        float s = (targetWidthDp * 1.0f / (baseWidthDp * 1.0f));
        Animation scaleAnimation = new ScaleAnimation(
                1.0f, s, // 初始和结束的X轴缩放值
                1.0f, s, // 初始和结束的Y轴缩放值
                getWidth() / 2, // 缩放的中心X坐标
                getHeight() // 缩放的中心Y坐标（底部）
        );
        scaleAnimation.setDuration(animDuration); // 设置动画持续时间
        // 应用动画到头像布局
        headLayout.startAnimation(scaleAnimation);
    }

    /**
     * The animation starts before the new params are applied, so its pivot uses the old size.
     * Example at 3x density: the width becomes 99px and the height (int)(99 × 1.3) = 128px.
     */
    public void applyTargetSize() {
        LayoutParams librarParams = (LayoutParams) getLayoutParams();
        librarParams.width = DisplayUtils.dpToPx(context, targetWidthDp);
        if (topSide) {
            shrinkAnimation();
        } else {
            expandAnimation();
        }
        librarParams.height = (int) (librarParams.width * aspectRatio);
        setLayoutParams(librarParams);
    }

    /**
     * Makes the score visible again even after reset or the loser style hid it; formatCountK
     * formats the number.
     */
    public void setPkNum(int pkNum) {
        Logger2.log("setPkNum：" + pkNum);
        pkNumText.setVisibility(VISIBLE);
        pkNumText.setText(NumberUtils2.formatCountK(pkNum));
    }

    /**
     * Replaces only the avatar image; the uuid and other state are kept.
     */
    public void setDefaultImage() {
        userImage.setImageResource(R.drawable.default_black);
    }

    /**
     * The int is applied as a Z translation in pixels, which raises this view above siblings with
     * a lower Z.
     */
    public void setTranslationZValue(int val) {
        setTranslationZ(val);
    }

    /**
     * Unlike reset, this leaves the visuals alone. It only makes a later applyLoserStyle take its
     * empty-uuid branch.
     */
    public void clearUser() {
        userUuid = null;
        hideRank = false;
    }

    /**
     * Stores the level even when it is out of range. For levels other than 1 to 3, resource 0
     * clears the image and the badge is hidden.
     */
    public void setUserLevel(int level) {
        userLevel = level;
        switch (userLevel) {
            case 1:
                levelImage.setImageResource(R.drawable.ic_live_pk_vs_1);
                levelImage.setVisibility(VISIBLE);
                break;
            case 2:
                levelImage.setImageResource(R.drawable.ic_live_pk_vs_2);
                levelImage.setVisibility(VISIBLE);
                break;
            case 3:
                levelImage.setImageResource(R.drawable.ic_live_pk_vs_3);
                levelImage.setVisibility(VISIBLE);
                break;
            default:
                levelImage.setImageResource(0);
                levelImage.setVisibility(GONE);
                break;
        }

    }
}
