/*
 * Binds one search-page ranking card per SearchPageRankBean: a rank name plus up to ten fixed
 * video slots (vItem1 to vItem10), each with a cover, title, description and a rank number drawn
 * from digit images. createBaseHolder runs once per holder and sets the card size, border and each
 * slot's cover size and click listener. convert and convertItem run on every bind and store the
 * bound video and its index as view tags, which the click listener reads back to report rank
 * events and open the player. setRankLayoutWidth and setLogCategory set shared state that the
 * holder setup and the click reports read.
 */
package com.veldato.maiduidui.adapter;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.activity.VideoPlayActivity;
import com.veldato.maiduidui.common.adapter.BaseAdapter;
import com.veldato.maiduidui.common.adapter.BaseHolder;
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderHelper;
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderOption;
import com.veldato.maiduidui.libs.skin_loader.loader.SkinPage;
import com.veldato.maiduidui.model.bean.SearchPageRankBean;
import com.veldato.maiduidui.model.bean.SearchPageRankVodBean;
import com.veldato.maiduidui.view.PlaceholderDrawable2;

import contentlist.SearchReportHelper;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import app.util5.DisplayUtils;
import app.util5.DrawableUtils;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Each row is one ranking; its video list is spread over the ten slot views in the layout.
 */
public final class SearchPageRankAdapter extends BaseAdapter<SearchPageRankBean> {

    /**
     * 日志类型
     */
    @NotNull
    private String logCategory = "-1";

    /**
     * -1 is the "not set" marker: while rankLayoutWidth stays -1, createBaseHolder leaves the item
     * width and padding as the layout defines them.
     */
    private int rankLayoutWidth = -1;
    private int rankLeftPadding = -1;

    public SearchPageRankAdapter(@NotNull List<SearchPageRankBean> data) {
        super(R.layout.adapter_item_search_page_rank, data);
    }

    @Override
    public void createBaseHolder(@NotNull BaseHolder helper, @Nullable ViewGroup viewGroup, int viewType) {
        super.createBaseHolder(helper, viewGroup, viewType);

        // Width and padding are applied only in createBaseHolder, so setRankLayoutWidth must be
        // called before holders are created. Rows built earlier keep their old size.
        if (rankLayoutWidth != -1) {
            ViewGroup.LayoutParams layoutParams = helper.itemView.getLayoutParams();
            if (layoutParams != null) {
                // The left padding is added to the width so the visible card keeps
                // rankLayoutWidth. For example, width 300 and padding 16 give an item 316 wide
                // with 16 of left padding.
                layoutParams.width = rankLayoutWidth + rankLeftPadding;
            }
            helper.itemView.setPadding(rankLeftPadding, 0, 0, 0);
        }

        View vodList = helper.getView(R.id.llVodList);
        if (vodList != null) {
            // The list area gets a rounded, stroked background in the list border colour, built
            // once per holder instead of on every bind.
            Drawable drawableCard = DrawableUtils.strokedRoundedColored(
                    vodList.getContext(),
                    0,
                    ResourcesCompat.getColor(
                            vodList.getContext().getResources(),
                            R.color.biz_search_page_rank_list_border_color,
                            vodList.getContext().getTheme()
                    ),
                    1,
                    6
            );
            vodList.setBackground(drawableCard);
        }

        View[] itemViews = new View[]{
                helper.getView(R.id.vItem1),
                helper.getView(R.id.vItem2),
                helper.getView(R.id.vItem3),
                helper.getView(R.id.vItem4),
                helper.getView(R.id.vItem5),
                helper.getView(R.id.vItem6),
                helper.getView(R.id.vItem7),
                helper.getView(R.id.vItem8),
                helper.getView(R.id.vItem9),
                helper.getView(R.id.vItem10)
        };
        // The per-slot setup is done here, once per holder. It fixes each cover to 36 by 54 rpx
        // and attaches a click listener that has no bound data of its own.
        for (View itemView : CollectionsKt.listOf(itemViews)) {
            ImageView ivCoverImage = itemView.findViewById(R.id.ivCoverImage);
            if (ivCoverImage != null) {
                ViewGroup.LayoutParams lp = ivCoverImage.getLayoutParams();
                if (lp != null) {
                    lp.width = DisplayUtils.toRpx(ivCoverImage.getContext(), 36f);
                    lp.height = DisplayUtils.toRpx(ivCoverImage.getContext(), 54f);
                }
            }

            // The listener holds no video. It reads the bean and index that convertItem last
            // stored on this slot, so it stays correct when the holder is rebound to another
            // ranking.
            itemView.setOnClickListener(v -> {
                Object tag1 = v.getTag(R.id.tag_data_1);
                SearchPageRankVodBean pageRankVodBean = tag1 instanceof SearchPageRankVodBean ? (SearchPageRankVodBean) tag1 : null;
                // If the slot has never been bound, there is no bean, so only the click tracking
                // runs.
                if (pageRankVodBean == null) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }

                Object tag2 = v.getTag(R.id.tag_data_2);
                Integer itemPosition = tag2 instanceof Integer ? (Integer) tag2 : null;
                if (itemPosition != null) {
                    // Tags hold the 0-based slot index. Reports use the 1-based rank, so the first
                    // slot (index 0) is reported as "1" and the tenth as "10".
                    int rankMemberPosition = itemPosition + 1;

                    // Each click sends both a click and a show report, first for the video and
                    // then for its ranking tab, all under the current logCategory.
                    SearchReportHelper.getInstance().reportRankVodClick(logCategory, pageRankVodBean, String.valueOf(rankMemberPosition));
                    SearchReportHelper.getInstance().reportRankVodShow(logCategory, pageRankVodBean, String.valueOf(rankMemberPosition));

                    SearchReportHelper.getInstance().reportRankTabClick(
                            logCategory,
                            pageRankVodBean.getRankUuid(),
                            pageRankVodBean.getRankName(),
                            pageRankVodBean.getRankSeq()
                    );
                    SearchReportHelper.getInstance().reportRankTabShow(
                            logCategory,
                            pageRankVodBean.getRankUuid(),
                            pageRankVodBean.getRankName(),
                            pageRankVodBean.getRankSeq()
                    );

                    // The player is opened only when both tags are present. The tracking call
                    // below runs on every path.
                    VideoPlayActivity.startIntent(v.getContext(), pageRankVodBean.getUuid());
                }

                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }
    }

    /**
     * @param rankLayoutWidth 布局宽度
     * @param rankLeftPadding 盒子左padding
     */
    public final void setRankLayoutWidth(int rankLayoutWidth, int rankLeftPadding) {
        // Only stores the values. They take effect for holders created after this call.
        this.rankLayoutWidth = rankLayoutWidth;
        this.rankLeftPadding = rankLeftPadding;
    }

    /**
     * Fills one slot from a video bean. position is the 0-based rank, and it picks both the digit
     * images and their tint.
     */
    public final void convertItem(final int position, @NotNull final View vItemLayout, @NotNull SearchPageRankVodBean bean) {
        ImageView ivNum1 = vItemLayout.findViewById(R.id.ivNum1);
        ImageView ivNum2 = vItemLayout.findViewById(R.id.ivNum2);
        ImageView ivImage = vItemLayout.findViewById(R.id.ivCoverImage);
        TextView tvTitle = vItemLayout.findViewById(R.id.tvTitle);
        TextView tvDesc = vItemLayout.findViewById(R.id.tvDesc);

        // Material name and starring must be non-null. Empty parts are dropped before spaces and
        // slashes are trimmed from both ends: "Drama" with "Li" gives "Drama / Li", and "" with ""
        // gives an empty string, which hides tvDesc.
        String materialName = bean.getMaterialName().length() > 0 ? (bean.getMaterialName() + " / ") : "";
        // Starring must be non-null: an empty value adds nothing, and anything else is used as is.
        String starring = bean.getStarring().length() > 0 ? bean.getStarring() : "";
        CharSequence descStr = StringsKt.trim(materialName + starring, ' ', '/');
        tvTitle.setText(bean.getTitle());
        tvDesc.setText(descStr);
        tvDesc.setVisibility(descStr.length() == 0 ? View.GONE : View.VISIBLE);
        ImageLoaderHelper.getInstance().loadImageWithOption(vItemLayout.getContext(),
                ivImage,
                bean.getCoverImage(),
                ImageLoaderOption.companion.asBitmap()
                        .withPlaceholder(PlaceholderDrawable2.Companion.createWithRadiusDp(ivImage.getContext(), 4f))
                        .roundedCorners(DisplayUtils.dpToPxCompat(vItemLayout.getContext(), 4f), 0));

        // 前9名显示单个数字, 第10名由 1 和 0 两个数字组成
        if (position >= 0 && position < 9) {
            int id;
            switch (position) {
                case 0:
                    id = R.drawable.ic_count_down_num_1;
                    break;
                case 1:
                    id = R.drawable.ic_count_down_num_2;
                    break;
                case 2:
                    id = R.drawable.ic_count_down_num_3;
                    break;
                case 3:
                    id = R.drawable.ic_count_down_num_4;
                    break;
                case 4:
                    id = R.drawable.ic_count_down_num_5;
                    break;
                case 5:
                    id = R.drawable.ic_count_down_num_6;
                    break;
                case 6:
                    id = R.drawable.ic_count_down_num_7;
                    break;
                case 7:
                    id = R.drawable.ic_count_down_num_8;
                    break;
                case 8:
                    id = R.drawable.ic_count_down_num_9;
                    break;
                default:
                    id = R.drawable.ic_count_down_num_0;
                    break;
            }
            ivNum1.setImageResource(id);
            // The second digit is hidden on every bind because the slot may have shown "10"
            // before.
            ivNum2.setVisibility(View.GONE);
        } else {
            ivNum1.setImageResource(R.drawable.ic_count_down_num_1);
            ivNum2.setImageResource(R.drawable.ic_count_down_num_0);
            ivNum2.setVisibility(View.VISIBLE);
        }

        // 前三名使用特殊颜色
        String numColor;
        // Only indexes 0, 1 and 2 get fixed colours. Every other index falls back to the def_c2_n4
        // colour resource.
        switch (position) {
            case 0:
                numColor = "#F42C5E";
                break;
            case 1:
                numColor = "#FE8000";
                break;
            case 2:
                numColor = "#FFBF00";
                break;
            default:
                numColor = null;
                break;
        }

        ColorStateList colorStateList;
        if (numColor != null) {
            colorStateList = ColorStateList.valueOf(Color.parseColor(numColor));
        } else {
            colorStateList = ColorStateList.valueOf(
                    ContextCompat.getColor(ivNum1.getContext(), R.color.def_c2_n4)
            );
        }
        ivNum1.setImageTintList(colorStateList);
        // SRC_IN keeps each digit image's shape and replaces its pixels with the tint colour, so
        // one set of digit drawables serves every colour.
        ivNum1.setImageTintMode(PorterDuff.Mode.SRC_IN);
        ivNum2.setImageTintList(colorStateList);
        ivNum2.setImageTintMode(PorterDuff.Mode.SRC_IN);

        // These tags are what the click listener set up in createBaseHolder reads: the bean in
        // tag_data_1 and the 0-based index in tag_data_2.
        vItemLayout.setTag(R.id.tag_data_1, bean);
        vItemLayout.setTag(R.id.tag_data_2, position);
    }

    @Override
    public void convert(@NotNull BaseHolder helper, @Nullable SearchPageRankBean item) {
        // A null item leaves the holder unbound.
        if (item == null) {
            return;
        }

        TextView tvRankName = helper.getView(R.id.tvRankName);

        View[] itemViews = {
                helper.getView(R.id.vItem1),
                helper.getView(R.id.vItem2),
                helper.getView(R.id.vItem3),
                helper.getView(R.id.vItem4),
                helper.getView(R.id.vItem5),
                helper.getView(R.id.vItem6),
                helper.getView(R.id.vItem7),
                helper.getView(R.id.vItem8),
                helper.getView(R.id.vItem9),
                helper.getView(R.id.vItem10)
        };
        List<View> itemViewList = CollectionsKt.listOf(itemViews);
        tvRankName.setText(item.getName());

        // At most ten videos are shown. With 12 videos, indexes 0 to 9 are bound; with 4, slots 0
        // to 3 are bound and 4 to 9 are hidden.
        int size = Math.min(10, item.getVodList().size());
        for (int i = 0; i < size; i++) {
            itemViewList.get(i).setVisibility(View.VISIBLE);
            convertItem(i, itemViewList.get(i), item.getVodList().get(i));
        }
        // Unused slots must be hidden on each bind because a recycled holder may still show videos
        // from a longer ranking.
        if (size < 10) {
            for (int i = size; i < 10; i++) {
                itemViewList.get(i).setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onViewAttachedToWindow(@NotNull BaseHolder holder) {
        super.onViewAttachedToWindow(holder);
        // When a row is attached, it re-applies the page's skin, but only if the page has a skin
        // version above zero.
        SkinPage skinPage = SkinPage.Companion.fromView(holder.itemView);
        if (skinPage != null) {
            if (skinPage.currentSkinVersion() > 0) {
                skinPage.refreshSkin(holder.itemView);
            }
        }
    }

    @NotNull
    public final String getLogCategory() {
        return logCategory;
    }

    public final void setLogCategory(@NotNull String logCategory) {
        this.logCategory = logCategory;
    }
}
