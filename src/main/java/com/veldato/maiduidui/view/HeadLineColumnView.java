/*
 * Shows a column icon beside a marquee of headline titles. It reports each headline the first time
 * the marquee shows it and opens the headline's target when it is clicked. bindData loads the icon
 * and fills headLines and the marquee items in the same order, and both marquee listeners map
 * positions back through headLines. applySkin takes the secondary text colour from the skin block
 * found for this view and applies it to the marquee.
 */
package com.veldato.maiduidui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.common.JumpRouter;
import app.module.log.ModuleLogReporter;
import app.skin3.SecondaryTextBlock;
import app.skin3.SkinAware;
import app.ui.item.LabelTitleItem;
import app.util5.NumberUtils2;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.RatioImageView;
import com.veldato.maiduidui.common.view.marqueeview.MarqueeView;
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderHelper;
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderOption;
import com.veldato.maiduidui.http.model.HeadLineModel;
import com.veldato.maiduidui.model.ModuleDataWrapper;
import com.veldato.maiduidui.skin.SkinUtils;

import java.util.ArrayList;
import java.util.List;

public class HeadLineColumnView extends FrameLayout implements SkinAware {
    public int skinUuid;
    public RatioImageView iconView;
    public MarqueeView marqueeView;
    public List<HeadLineModel> headLines;
    /**
     * Uuids of headlines already reported as shown. Nothing here clears it, so rebinding the same
     * headlines does not report them again.
     */
    public final List<String> clickedUuids = new ArrayList<>();

    public ModuleLogReporter moduleLog;
    public ModuleDataWrapper moduleData;

    public HeadLineColumnView(Context context) {
        super(context);
        initViews();
    }

    public HeadLineColumnView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public HeadLineColumnView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    @Override
    public int getSkinUuid() {
        return skinUuid;
    }

    /**
     * Constant block id. applySkin casts the block found for this view to SecondaryTextBlock.
     */
    @Override
    public int getSkinBlockUuid() {
        return 106;
    }

    /**
     * When no skin block is found, the marquee keeps its current text colour.
     */
    @Override
    public void applySkin() {
        SecondaryTextBlock textBlock = (SecondaryTextBlock) SkinUtils.INSTANCE.findBlockSkinByView(this);
        if (textBlock == null) {
            return;
        }
        marqueeView.setTextColor(textBlock.getSecondaryTextColor());
    }

    /**
     * The layout is inflated into this view itself, so icon_view and marquee_view must exist in
     * it. Listener fields are initialised before the constructor body, so they are non-null when
     * set here.
     */
    public final void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.head_line_column_view, this);
        iconView = (RatioImageView) findViewById(R.id.icon_view);
        marqueeView = (MarqueeView) findViewById(R.id.marquee_view);
        marqueeView.setOnItemChangeListener(itemChangeListener);
        marqueeView.setOnItemClickListener(itemClickListener);
    }

    public void setFragmentModuleLog(ModuleLogReporter moduleLog) {
        this.moduleLog = moduleLog;
    }

    public void setTagSkinUuid(int skinUuid) {
        this.skinUuid = skinUuid;
    }

    // Reports each headline once when it first scrolls into view.
    public MarqueeView.MarqueeItemChangeListener itemChangeListener = new MarqueeView.MarqueeItemChangeListener() {
        @Override
        public void onItemChanged(int position, View view) {
            if (!NumberUtils2.isValidIndex(position, headLines)) {
                return;
            }
            HeadLineModel model = headLines.get(position);
            if (model == null) {
                return;
            }
            String uuid = String.valueOf(model.getUuid());
            if (clickedUuids.contains(uuid)) {
                return;
            }
            clickedUuids.add(uuid);

            // Unlike the click report, the show report also needs the reporter to be enabled. The
            // uuid is recorded even when it is not enabled, so that headline is never reported
            // later.
            if (moduleLog != null && moduleLog.isEnabled()) {
                moduleLog.reportHeadlineShow(position + 1, moduleData, model);
            }

        }
    };

    /**
     * Reports the click with a 1-based position and opens the target built from the headline's
     * redirect fields and URL.
     */
    public MarqueeView.MarqueeItemClickListener itemClickListener = new MarqueeView.MarqueeItemClickListener() {
        @Override
        public void onItemClick(int position, TextView textView) {
            if (!NumberUtils2.isValidIndex(position, headLines)) {
                return;
            }
            HeadLineModel model = headLines.get(position);
            if (model == null) {
                return;
            }
            if (moduleLog != null) {
                moduleLog.reportHeadlineClick(position + 1, moduleData, model);
            }

            JumpRouter.openContentByFields(getContext(), model.getRedirectType(), model.getRedirectValue(), model.getMddUrl());
        }
    };

    /**
     * The icon loads as a greyscale bitmap with a dark placeholder that varies with whether the
     * skin uuid is a VIP one. It loads even when the headline list is null; in that case headLines
     * and the marquee keep their previous contents.
     */
    public void bindData(ModuleDataWrapper model) {
        this.moduleData = model;
        if (moduleData == null) {
            return;
        }
        String iconUrl = moduleData.getColumnIcon();
        ImageLoaderOption option = new ImageLoaderOption();
        option.grayscale();
        option.downloadOnly();
        option.asBitmap();
        option.noAnimate();
        option.withPlaceholder(PlaceholderDrawable2.createDark(getContext(), SkinUtils.INSTANCE.isVipSkinUuid(getSkinUuid())));
        ImageLoaderHelper.getInstance().loadImageWithOption(getContext(), iconView, iconUrl, option);
        List<HeadLineModel> data = moduleData.getHeadLineModels();
        if (data == null) {
            return;
        }
        // headLines keeps only the non-null entries, in the same order as the marquee items.
        // The listeners look up marquee positions in headLines.
        headLines = new ArrayList<>();
        List list = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            HeadLineModel item = data.get(i);
            if (item == null) {
                continue;
            }
            headLines.add(item);
            list.add(new LabelTitleItem(String.valueOf(item.getUuid()), item.getTitle()));
        }
        marqueeView.stopFlipping();
        marqueeView.showItems(list);
    }
}
