/*
 * Shows a video detail title either as an image or SVGA icon or as text, with a language tag view
 * placed after it. setTitle chooses the path: when the bean has icon data, setIconTitle hides the
 * text, sizes the icon with calcIconSize and applyIconSize, and puts the tag to the right of the
 * icon. If decoding or SVGA loading fails, it calls setTitle again with a null bean, which takes
 * the text path. The text path stores currentTitle and runs layoutTitle at once, or later through
 * scheduleLayout and the handler if the view or tag width is not yet known.
 */
package com.veldato.maiduidui.view.vod;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.Layout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opensource.svgaplayer.SVGAImageView;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderHelper;
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderOption;
import com.veldato.maiduidui.model.bean.VodPageStyleBean;

import java.io.File;

import app.image2.ResourceCallback;

import app.util5.DisplayUtils;
import app.util5.SvgaImageCache;

import org.jetbrains.annotations.NotNull;

import theme.ColorResolver;

public class VodDetailTitleView extends FrameLayout {

    /**
     * Height of the icon in dp; calcIconSize converts it to pixels and scales the width to keep
     * the image's aspect ratio.
     */
    private final int iconHeight = 40;
    /**
     * Upper bound on icon width in dp; wider scaled icons are clamped to it, and the height is not
     * changed.
     */
    private final int maxIconWidth = 220;

    private final String TAG = VodDetailTitleView.class.getSimpleName();

    private final int unsetColor = -1;

    private static final int MESSAGE_LAYOUT = 70;

    /**
     * 设置图标
     */
    private SVGAImageView titleIconView;
    private ImageView languageArrowView;


    /**
     * 设置文字视图
     */
    private TextView nameView;
    private TextView languageView;


    private View languageLayout;


    private final int normalTextColor = Color.parseColor("#333333");


    private boolean padStyle = false;

    /**
     * Runs layoutTitle on the last stored title, so a deferred layout uses the newest text even if
     * setTitle was called several times before it ran.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(@NonNull @NotNull Message msg) {
            super.handleMessage(msg);
            if(msg.what == MESSAGE_LAYOUT){
                layoutTitle(currentTitle);
            }
        }
    };

    public VodDetailTitleView(@NonNull Context context) {
        super(context);
        initViews(context);
    }

    public VodDetailTitleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public VodDetailTitleView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public int getDefaultTitleTextColor(){
        return this.padStyle ? Color.WHITE : normalTextColor;
    }

    private int titleTopMargin = 28;
    private int titleGap = 15; //后面距离标题的距离

    public View getVodLanguageLayout() {
        return this.languageLayout;
    }

    private void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_vod_detail_title, this, true);
        this.titleIconView = findViewById(R.id.img_title_config_icon);
        this.languageArrowView = findViewById(R.id.vod_language_arrow_view);


        this.nameView = findViewById(R.id.video_name_view);
        this.languageView = findViewById(R.id.vod_language_view);

        this.languageLayout = findViewById(R.id.vod_language_layout);

    }

    public void setSelectedState(boolean selected) {
    }

    /**
     * Called after nameView has laid out its text, so the real width of the last wrapped line can
     * replace the sum of character widths used in layoutTitle. With no layout yet or only one
     * line, the margin is left as it was.
     */
    private void adjustLanguageMargin(FrameLayout.LayoutParams lp){
        if (nameView == null) {
            return;
        }

        Layout layout = nameView.getLayout();
        if (layout == null || layout.getLineCount() <= 1) {
            return;
        }


        int lineCount = layout.getLineCount();
        int lastLineWidth = (int)layout.getLineWidth(lineCount - 1);
        lp.leftMargin = lastLineWidth + DisplayUtils.dpToPx(getContext(), titleGap);

        languageLayout.setLayoutParams(lp);
    }

    /**
     * 设置标题
     * @param title
     */
    public void setTitle(VodPageStyleBean bean, boolean isPad, String title, boolean isNeedShowMark) {
        // Icon data wins: setIconTitle handles the whole title and this method stops. Otherwise
        // the icon is hidden before the title check, so an empty title still hides any old icon
        // but leaves the text views unchanged.
        if (bean == null || !bean.hasTitleIconData()) {
            this.titleIconView.setVisibility(GONE);
        } else {
            setIconTitle(bean, isPad, title, isNeedShowMark);
            return;
        }
        if (TextUtils.isEmpty(title)){
            return;
        }

        applyTextColors(bean, isPad);

        if (isNeedShowMark) {
            this.languageLayout.setVisibility(VISIBLE);
        } else {
            this.languageLayout.setVisibility(INVISIBLE);
        }

        this.nameView.setVisibility(VISIBLE);
        currentTitle = title;

        int width = getWidth();
        int languageWidth = languageLayout.getWidth();

        // Before the first layout pass the widths are 0, so measuring now would be wrong; the
        // layout is deferred instead.
        if (width <= 0 || languageWidth <= 0) {
            scheduleLayout();
        } else {
            layoutTitle(title);
        }
    }

    private String currentTitle;

    private void applyTextColors(VodPageStyleBean bean, boolean isPad) {
        if (languageView == null || languageArrowView == null) {
            return;
        }
        // Both colors come from the style bean with fallback colors; the tag uses the 0.6f variant
        // and the name uses 1.0f. These override the color set by setPadStyle.
        int nameTitleFont = VodPageStyleBean.Companion.getConfigTitleColor(0.6f, bean, Color.parseColor("#FF00A9FF"));
        int textFont = VodPageStyleBean.Companion.getConfigTitleColor(1.0f, bean,
                ColorResolver.getColor(getContext(), R.color.biz_vod_detail_name_title_color));
        this.languageView.setTextColor(nameTitleFont);
        this.nameView.setTextColor(textFont);
        // Gives the arrow the same tint as the language text, so the language color must be set
        // before this call.
        SvgaImageCache.tintDrawableWithTextColor(languageView, languageArrowView);
    }

    /**
     * 设置当前标题
     * @param bean
     * @param isPad
     * @param title
     * @param isNeedShowMark
     */
    private void setIconTitle(VodPageStyleBean bean, boolean isPad, String title, boolean isNeedShowMark) {
        if (bean == null || !bean.hasTitleIconData()) {
            return;
        }
        applyTextColors(bean, isPad);
        // Hiding the name also makes any pending layoutTitle return at once, so a deferred text
        // layout cannot move the tag away from the icon.
        this.nameView.setVisibility(GONE);
        File titleIcon = bean.getVodNameImage().getFile();
        if (SvgaImageCache.isSvgaUrl(bean.getVodNameImage().getUrl())) {
            SvgaImageCache.getInstance().loadSvgaFromFile(getContext(),
                    titleIcon,
                    titleIcon.getName(),
                    this.titleIconView,
                    new SvgaImageCache.SvgaLoadListener() {
                        @Override
                        public void onSuccess(Drawable drawable, double width, double height) {
                            int[] size = calcIconSize((int)width, (int)height);
                            applyIconSize(size[0], size[1], isNeedShowMark);
                        }

                        @Override
                        public void onFailure() {
                            // On SVGA failure, falls back to the plain text title with the same
                            // arguments.
                            setTitle(null, isPad, title, isNeedShowMark);
                        }
                    },
                    true,
                    1,
                    false,
                    0);
            return;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Reads only the image's width and height without loading pixels; an unreadable file
        // leaves them at or below 0, which triggers the text fallback below.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(titleIcon.toString(), options);
        int imgH = options.outHeight;
        int imgW = options.outWidth;
        if (imgH <= 0 || imgW <= 0) {
            setTitle(null, isPad, title, isNeedShowMark);
            return;
        }

        int[] imageSize = calcIconSize(imgW, imgH);
        int targetW = imageSize[0];
        int targetH = imageSize[1];
        // Space for the icon and the tag position are set before the bitmap loads, so the tag does
        // not jump when the image arrives.
        applyIconSize(targetW, targetH, isNeedShowMark);

        ImageLoaderHelper.getInstance().loadFileCallback(
                getContext(),
                bean.getVodNameImage().getFile(),
                ImageLoaderOption.create().overrideWithCrop(targetW, targetH, ImageLoaderOption.CropType.CENTER),
                new ResourceCallback<Drawable>() {
                    @Override
                    public void accept(Drawable drawable) {
                        // The icon becomes visible only once a drawable is delivered.
                        titleIconView.setVisibility(VISIBLE);
                        titleIconView.setImageDrawable(drawable);
                    }
                }
        );
    }

    /**
     * Scales the image to the fixed view height. For example, with viewHeight 80 px, a 300x100
     * image gives 80*300/100 = 240 px wide, which is then clamped to maxWidth. Returns {width,
     * height}.
     */
    private int[] calcIconSize(int realWidth, int realHeight){
        int viewHeight = DisplayUtils.dpToPx(getContext(),iconHeight);

        int maxWidth = DisplayUtils.dpToPx(getContext(), maxIconWidth);


        int targetWidth = (int)(1.0f * viewHeight * realWidth / realHeight);
        return new int[]{targetWidth <= maxWidth ? targetWidth : maxWidth, viewHeight};
    }

    private void applyIconSize(int width, int height, boolean isNeedShowMark){
        ViewGroup.LayoutParams lp = this.titleIconView.getLayoutParams();
        lp.width = width;
        lp.height = height;
        this.titleIconView.setLayoutParams(lp);
        FrameLayout.LayoutParams languageLp = (FrameLayout.LayoutParams) languageLayout.getLayoutParams();
        languageLp.gravity = Gravity.BOTTOM;
        // Puts the tag 4 dp past the icon's right edge, aligned to the bottom.
        languageLp.leftMargin = width + DisplayUtils.dpToPx(getContext(), 4.0f);
        this.languageLayout.setLayoutParams(languageLp);

        if (isNeedShowMark) {
            this.languageLayout.setVisibility(VISIBLE);
        } else {
            this.languageLayout.setVisibility(INVISIBLE);
        }
    }

    /**
     * The view post defers the work; the runnable clears any earlier message before sending a new
     * one, so at most one layout message is queued.
     */
    private void scheduleLayout() {
        handler.removeMessages(MESSAGE_LAYOUT);
        post(new Runnable() {
            @Override
            public void run() {
                handler.removeMessages(MESSAGE_LAYOUT);
                handler.sendEmptyMessage(MESSAGE_LAYOUT);
            }
        });
    }

    /**
     * Returns without retrying when widths are still 0 or the name is hidden. Fits the title into
     * at most two rows next to the tag, truncating with "..." when needed, and positions the tag.
     */
    private void layoutTitle(String title) {
        if (nameView.getVisibility() == GONE) {
            return;
        }
        int title_width = getWidth();
        int languageWidth = languageLayout.getWidth();
        if (title_width <= 0 || languageWidth <= 0) {
            return;
        }
        // Space reserved for the tag on the row: its width plus 16 dp, or nothing when the tag is
        // not visible.
        int maxNameWidth = languageLayout.getVisibility() != VISIBLE ? 0 : languageWidth + DisplayUtils.dpToPx(getContext(), 16.0f);

        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) languageLayout.getLayoutParams();
        lp.topMargin = DisplayUtils.dpToPx(getContext(), 5);

        int maxRow = 2;
        int textWidth = (int) nameView.getPaint().measureText(title);
        // The text and the tag do not fit on one row together.
        if (textWidth > title_width - maxNameWidth) { //说明换行了
            boolean hasEllipse = false; //是否需要省略号
            // maxRow now holds a pixel budget for two rows minus the tag space and gap. For
            // example, 600*2 - 132 - 30 = 1038 px.
            maxRow = title_width * maxRow - maxNameWidth - DisplayUtils.dpToPx(getContext(), titleGap);
            // textWidth now holds the width of the ellipsis, which the loop keeps room for.
            textWidth = (int) nameView.getPaint().measureText("..."); //省略号的宽度
            StringBuilder sb = new StringBuilder();
            int width = 0;
            int length = title.length();
            for (int i = 0; i < length; i++) {
                char word = title.charAt(i);
                sb.append(word);
                float subWidth = nameView.getPaint().measureText(word + "");
                width += (int) subWidth;
                //加上省略号也是大于最大宽度
                if(width + textWidth >= maxRow) {
                    sb.append("...");
                    hasEllipse = true;
                    break;
                }
            }
            title = sb.toString();
            nameView.setText(title);

            // The text goes past the first row, so the tag follows the part that overflows into
            // the second row. For example, width 750 on a 600 px row gives a left margin of 150
            // plus the gap, and the tag moves down to the second row.
            if (width > title_width) {
                lp.leftMargin = width - title_width + DisplayUtils.dpToPx(getContext(), titleGap);
                lp.topMargin = DisplayUtils.dpToPx(getContext(), titleTopMargin);
                if (hasEllipse) {
                    lp.leftMargin += textWidth;
                } else {
                    // Without truncation the real line break may differ from the summed width, so
                    // the margin is corrected once the text has laid out.
                    nameView.post(() -> adjustLanguageMargin(lp));
                }
            } else {
                // The name fits on the first row but the tag does not, so the tag starts a new row
                // at the left edge.
                lp.leftMargin = 0;
                lp.topMargin = DisplayUtils.dpToPx(getContext(), titleTopMargin);
            }
        } else {
            // Everything fits on one row: the tag sits 3 dp after the text.
            lp.leftMargin = textWidth + DisplayUtils.dpToPx(getContext(), 3.0f);
        }
        languageLayout.setLayoutParams(lp);
        nameView.setText(title);
    }

    public void setVodLanguageText(String text) {
        if (this.languageView != null) {
            this.languageView.setText(text);
        }
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Drops any queued layout message when the view is hidden.
        if(visibility != VISIBLE){
            handler.removeMessages(MESSAGE_LAYOUT);
        }
    }

    /**
     * Only sets the default name color; a later applyTextColors call replaces it.
     */
    public void setPadStyle(boolean isHorizontal) {
        this.padStyle = isHorizontal;
        if (this.nameView != null) {
            this.nameView.setTextColor(getDefaultTitleTextColor());
        }
    }
}
