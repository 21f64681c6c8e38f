/*
 * Lays out a horizontal strip of banner items whose cell size comes from the window width,
 * highlights one selected cell, and turns taps into either a selection change or opening the
 * selected item. Rows of type 0 use a separate layout and are left unbound. Type 1 rows are
 * resized in convert through changeMoreScroll or changeNoneScroll, depending on isMore, and then
 * filled with a cover, label, titles and a subscribe button whose look follows themeType.
 * screenWidth is read in the constructor, and the public ITEM_W_SIZE and ITEM_H_SIZE are
 * overwritten as a side effect of each bind. Selection lives in selectIndex; the click listener
 * changes it and reports through ClickLevelListener, but does not redraw rows itself.
 */
package com.veldato.maiduidui.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.callback.ModuleListener;
import app.common.DeviceProfile;
import app.common.LiveUtils;
import app.lifecycle.ItemClickListener;
import app.navigation.MddRouter;
import app.skin3.SkinProvider;
import app.skin3.TitleAccentBlock;
import app.topic.holder.BannerItem;
import app.util5.ClickThrottle;
import app.util5.DisplayUtils;
import app.util5.NumberUtils2;
import app.util5.SvgaImageCache;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.activity.VideoPlayActivity;
import com.veldato.maiduidui.base.MddApplication;
import com.veldato.maiduidui.common.adapter.BaseAdapter;
import com.veldato.maiduidui.common.adapter.BaseHolder;
import com.veldato.maiduidui.libs.skin_loader.loader.SkinPage;
import com.veldato.maiduidui.skin.SkinUtils;
import com.veldato.maiduidui.util.UserSession;
import com.veldato.maiduidui.view.PlaceholderDrawable2;

import java.util.List;

public class VodBannerThemeItemAdapter extends BaseAdapter<BannerItem> {

    /**
     * Must be an Activity, because refreshScreenWidth casts it to one.
     */
    private Context context;
    private ClickLevelListener clickLevelListener;
    private ItemClickListener itemClickListener;
    private ItemClickListener itemSubscribeListener;
    /**
     * Position of the highlighted cell. It starts at 1, so the item at position 1 is highlighted
     * until a tap changes it.
     */
    public int selectIndex = 1;
    /**
     * Window width in pixels. Every cell size is a fraction of it, so refreshScreenWidth must run
     * again after the width changes and before rows are rebound.
     */
    public int screenWidth = 0;
    /**
     * When true, about 3.5 cells fit across the screen (5.5 on narrow screens); when false,
     * exactly 3 (or 5).
     */
    public boolean isMore = true;
    /**
     * 0 hides the subscribe button and left-aligns the titles; any other value shows the button
     * and centres them.
     */
    public int themeType = 0;
    private SkinProvider skinProvider;
    private ModuleListener subscribeCallBack;

    /**
     * Together with defHSize, sets the 111:167 width-to-height ratio used for every cover card.
     */
    private int defWSize = 111;

    private int defHSize = 167;
    private int bgColor = Color.parseColor("#ffffd676");

    public VodBannerThemeItemAdapter(Context context, List<BannerItem> data) {
        super(data);
        this.context = context;

        refreshScreenWidth();
    }


    private View.OnClickListener clickSubscribeListener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View view) {
            // Taps within 500 ms of the last allowed one under this key are dropped. They are
            // still reported to the Sensors tracker, so every return path tracks the click.
            if (!ClickThrottle.isActionAllowed("CLICK_SUBSCRIBE", 500)) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            // The adapter position that convert stores on both the button and the layout around
            // it.
            int index = (int) view.getTag(R.id.tag_index);
            if (itemSubscribeListener != null) {
                itemSubscribeListener.onItemClick(view, index);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    };
    /**
     * Both values are in dp: the margin on each side of the card, and the border thickness on each
     * side of the highlight.
     */
    private int itemMarginSize = 4;
    private int borderW = 4;
    /**
     * Extra cells added per screen on narrow screens.
     */
    private int multiMoreShowItem = 2;
    public int NONE_SIZE = 10;
    /**
     * Overwritten in pixels by each bind of a type 1 row; the starting values hold only until
     * then.
     */
    public int ITEM_W_SIZE = 110;
    public int ITEM_H_SIZE = 150;

    @Override
    public int getLayoutRes(int viewType) {
        // Type 0 rows get the "none" layout. Every other type gets the full item layout, though
        // convert fills only type 1.
        if (viewType == 0) {
            return R.layout.item_draw_level_none;
        }
        return R.layout.item_draw_level;
    }

    @Override
    public void createBaseHolder(BaseHolder helper, ViewGroup parent, int viewType) {
        super.createBaseHolder(helper, parent, viewType);
    }


    /**
     * Returns the height a type 1 cell will have, using the same width formulas as
     * changeMoreScroll and changeNoneScroll. Example, if a dp is 3 px, with screenWidth 1080 on a
     * wide screen and isMore true: (1080 − 42) × 2 / 7 = 296, card width 296 − 24 = 272, card
     * height 272 × 167 / 111 = 409, total 409 + 24 = 433.
     */
    public int handlerItemViewSize(Context context, boolean isMore) {
        int maxItem = 0;
        if (DeviceProfile.getInstance().isNarrowScreen(context)) {
            maxItem = multiMoreShowItem;
        }
        int height = 0;
        if (isMore) {
            // Dividing by (7 + 2·maxItem)/2 fits 3.5 cells across, or 5.5 on narrow screens, after
            // a 14 dp allowance. Integer division rounds down.
            int currentW = ((screenWidth - DisplayUtils.dpToPx(context, 14)) * 2 / (7 + maxItem * 2));
            int itemWidth = currentW - DisplayUtils.dpToPxCompat(context, itemMarginSize * 2);

            int scrollHeight = itemWidth * defHSize / defWSize;
            // This local shadows the field. The field value is read as this.borderW, and the local
            // then holds the resulting height.
            int borderW = DisplayUtils.dpToPx(context, this.borderW * 2) + scrollHeight;
            height = borderW;
        } else {
            // Fixed mode fits 3 cells across, or 5 on narrow screens, after a 20 dp allowance.
            int currentW = (screenWidth - DisplayUtils.dpToPx(context, 20)) / (3 + maxItem);
            int itemWidth = currentW - DisplayUtils.dpToPxCompat(context, itemMarginSize * 2);
            int scrollHeight = itemWidth * defHSize / defWSize;
            height = DisplayUtils.dpToPx(context, borderW * 2) + scrollHeight;
        }

        return height;

    }


    /**
     * 不滚动时按一屏3个(或3+multiMoreShowItem个)计算item大小
     */
    private void changeNoneScroll(BaseHolder holder) {
        int maxItem = 0;

        if (DeviceProfile.getInstance().isNarrowScreen(context)) {
            maxItem = multiMoreShowItem;
        }
        // Cell width. The card inside is this width minus the side margins, and its height keeps
        // the 111:167 ratio.
        int currentW = (screenWidth - DisplayUtils.dpToPx(context, 20)) / (3 + maxItem);
        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
        layoutParams.width = currentW;
        // Published for callers. Each bound row overwrites it with the same value for the current
        // width.
        ITEM_W_SIZE = currentW;
        holder.itemView.setLayoutParams(layoutParams);


        CardView containerView = (CardView) holder.getView(R.id.layout_content);
        ViewGroup.LayoutParams layoutParams1 = containerView.getLayoutParams();
        int itemWidth = currentW - DisplayUtils.dpToPxCompat(context, itemMarginSize * 2);
        layoutParams1.height = defHSize * itemWidth / defWSize;
        layoutParams1.width = itemWidth;
        containerView.setLayoutParams(layoutParams1);
        View mSpecialView = holder.getView(R.id.layout_special_bg);

        FrameLayout.LayoutParams mSpParams = (FrameLayout.LayoutParams) mSpecialView.getLayoutParams();
        // The highlight is 1 dp narrower than the cell and taller than the card by both borders
        // plus 0.5 dp, with 5 dp above and below.
        mSpParams.width = currentW - DisplayUtils.dpToPxCompat(context, 1);
        mSpParams.height = layoutParams1.height + DisplayUtils.dpToPx(context, borderW * 2 + 0.5f);
        mSpParams.topMargin = DisplayUtils.dpToPx(context, 5);
        mSpParams.bottomMargin = DisplayUtils.dpToPx(context, 5);

        // So ITEM_H_SIZE holds the highlight height, not the card height, and leaves out the 5 dp
        // margins.
        ITEM_H_SIZE = mSpParams.height;
        mSpecialView.setLayoutParams(mSpParams);

    }

    /**
     * Same sizing steps as changeNoneScroll, but using the width formula from
     * handlerItemViewSize's isMore branch, so both give the same numbers for the same screen.
     */
    private void changeMoreScroll(BaseHolder holder) {
        int maxItem = 0;
        if (DeviceProfile.getInstance().isNarrowScreen(context)) {
            maxItem = multiMoreShowItem;
        }

        int currentW = ((screenWidth - DisplayUtils.dpToPx(context, 14)) * 2 / (7 + maxItem * 2));

        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
        layoutParams.width = currentW;
        ITEM_W_SIZE = currentW;
        holder.itemView.setLayoutParams(layoutParams);

        int itemWidth = currentW - DisplayUtils.dpToPxCompat(context, itemMarginSize * 2);

        View containerView = holder.getView(R.id.layout_content);
        ViewGroup.LayoutParams contentLayoutParams = containerView.getLayoutParams();

        contentLayoutParams.width = itemWidth;
        contentLayoutParams.height = itemWidth * defHSize / defWSize;
        containerView.setLayoutParams(contentLayoutParams);

        View mSpecialView = holder.getView(R.id.layout_special_bg);


        FrameLayout.LayoutParams mSpParams = (FrameLayout.LayoutParams) mSpecialView.getLayoutParams();
        mSpParams.width = currentW - DisplayUtils.dpToPxCompat(context, 1);
        mSpParams.height = contentLayoutParams.height + DisplayUtils.dpToPx(context, borderW * 2 + 0.5f);
        mSpParams.topMargin = DisplayUtils.dpToPx(context, 5);
        mSpParams.bottomMargin = DisplayUtils.dpToPx(context, 5);
        ITEM_H_SIZE = mSpParams.height;
        mSpecialView.setLayoutParams(mSpParams);


    }

    @Override
    public int getItemViewType(int position) {
        // The item's own type picks the layout through getLayoutRes and decides in convert whether
        // the row is bound.
        return data.get(position).getType();
    }

    @Override
    public void convert(BaseHolder holder, BannerItem item) {
        // Only type 1 rows are resized and filled; other rows keep their layout as inflated.
        if (item.getType() == 1) {
            // Sizing runs on every bind because a recycled row may carry sizes from an earlier
            // width or mode.
            if (!isMore) {
                changeNoneScroll(holder);
            } else {
                changeMoreScroll(holder);
            }
            CardView containerView = (CardView) holder.getView(R.id.layout_content);
            View mSpecialView = holder.getView(R.id.layout_special_bg);


            TextView title = (TextView) holder.getView(R.id.text_vod_title);
            TextView subtitle = (TextView) holder.getView(R.id.text_vod_time);
            ImageView imageView = (ImageView) holder.getView(R.id.img_vod_cover);
            ImageView vodFlag = (ImageView) holder.getView(R.id.vod_flag_view);

            ImageView subScribeBtn = (ImageView) holder.getView(R.id.img_subscribe_btn);
            View subScribeLayout = holder.getView(R.id.layout_subscribe_btn);

            // Visibility and gravity are set on both branches because a recycled row may come from
            // the other theme.
            if (themeType == 0) {
                //隐藏预约按钮
                subScribeBtn.setVisibility(View.GONE);
                subtitle.setText(item.getSubtitle());
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) title.getLayoutParams();
                if (null != layoutParams) {
                    layoutParams.gravity = Gravity.START;
                }
                layoutParams = (LinearLayout.LayoutParams) subtitle.getLayoutParams();
                if (null != layoutParams) {
                    layoutParams.gravity = Gravity.START;
                }

            } else {
                subScribeBtn.setVisibility(View.VISIBLE);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) title.getLayoutParams();
                if (null != layoutParams) {
                    layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
                }
                layoutParams = (LinearLayout.LayoutParams) subtitle.getLayoutParams();
                if (null != layoutParams) {
                    layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
                }
                // Icon choice: subscribed, logged in and not legacy gives the success icon. Any
                // legacy item gives the "none" icon, subscribed or not. Everything else, including
                // a subscribed item while logged out, gives the plain button.
                if (item.isSubscribed() && (UserSession.isLoggedIn() && !item.isLegacySubscription())) {
                    subScribeBtn.setImageResource(R.drawable.ic_subscribe_success);
                } else if (item.isLegacySubscription())
                    subScribeBtn.setImageResource(R.drawable.ic_subscribe_none);
                else {
                    subScribeBtn.setImageResource(R.drawable.ic_subscribe_btn);
                }
                // In this theme the subtitle is built from the subscribe date by
                // LiveUtils.formatTimeLabel rather than taken from getSubtitle.
                subtitle.setText(LiveUtils.formatTimeLabel(item.getSubscribeDate(), MddApplication.app.getString(R.string.episode_status_coming_soon)));
            }
            // The icon and the larger layout around it share the same handler and index, so a tap
            // on either one counts.
            subScribeBtn.setTag(R.id.tag_index, holder.getAdapterPosition());
            subScribeBtn.setOnClickListener(clickSubscribeListener);

            subScribeLayout.setTag(R.id.tag_index, holder.getAdapterPosition());
            subScribeLayout.setOnClickListener(clickSubscribeListener);


            // An empty or null label hides the flag; otherwise the label is loaded into it at 104
            // dp.
            if (TextUtils.isEmpty(item.getLabel())) {
                vodFlag.setVisibility(View.GONE);
            } else {
                vodFlag.setVisibility(View.VISIBLE);
                Context context1 = holder.itemView.getContext();
                int size = DisplayUtils.dpToPx(context1, 104);
                SvgaImageCache.getInstance().loadImageDefault(context1, item.getLabel(), vodFlag, 0, size, true);
            }
            // Compares against layout position, the same value the row tag carries, so the
            // highlight and the tap handler agree on which cell is selected.
            if (selectIndex == holder.getLayoutPosition()) {
                mSpecialView.setAlpha(1);
                mSpecialView.setVisibility(View.VISIBLE);
            } else {
                mSpecialView.setAlpha(0f);
                mSpecialView.setVisibility(View.INVISIBLE);
            }

            title.setText(item.getPrefix());
            // Layout position is stored here, while the subscribe tags store adapter position.
            holder.itemView.setTag(R.id.tag_index, holder.getLayoutPosition());
            holder.itemView.setOnClickListener(listener);

            holder.setText(R.id.text_index, String.valueOf(holder.getLayoutPosition()));

            // With a VIP skin the cover placeholder is created for that skin; without a skin
            // provider it is created as non-VIP.
            boolean accentIsVip = skinProvider != null ? SkinUtils.INSTANCE.isVipSkin(skinProvider.getSkin()) : false;

            SvgaImageCache.getInstance().loadImageFlagsDrawable(holder.itemView.getContext(), imageView, item.getCoverUrl(), true, true, PlaceholderDrawable2.createDark(holder.itemView.getContext(), accentIsVip));
            // Skin colours are applied after the texts are set, on every bind.
            changeTheme(holder);
        }

    }

    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            // Repeat taps within 300 ms are dropped.
            if (!ClickThrottle.isActionAllowed("SpecialScrollItemAdapter", 300)) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            int selectIndex = (int) v.getTag(R.id.tag_index);

            // A tap on the cell that is already selected opens it instead of changing the
            // selection.
            if (VodBannerThemeItemAdapter.this.selectIndex == selectIndex) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(v, selectIndex);
                }
                // The stored index is checked against the list before it is read, so a selection
                // past the end only fires itemClickListener.
                if (NumberUtils2.isValidIndex(VodBannerThemeItemAdapter.this.selectIndex, data)) {
                    int position = data.get(VodBannerThemeItemAdapter.this.selectIndex).getPosition();

                    String rawData = data.get(VodBannerThemeItemAdapter.this.selectIndex).getThemeKey();
                    // Item position 7 opens the short-drama route, 6 opens the collection route,
                    // and anything else opens the player; all of them pass getThemeKey.
                    if (position == 7) {
                        MddRouter.getService().shortDrama(rawData, -1);
                    } else if (position == 6) {
                        MddRouter.getService().vodCollection(rawData);
                    } else {
                        VideoPlayActivity.startIntent(v.getContext(), rawData);
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }

            // Otherwise the selection moves and the listener receives both indexes. Nothing here
            // rebinds rows, so the old and new highlights change only when the caller refreshes
            // them.
            int oldIndex = VodBannerThemeItemAdapter.this.selectIndex;
            VodBannerThemeItemAdapter.this.selectIndex = selectIndex;
            if (clickLevelListener != null) {
                clickLevelListener.onSelectIndexChanged(oldIndex, selectIndex);

            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

    private void changeTheme(BaseHolder holder) {
        // Without a skin provider, or without block 108, the titles keep their existing colours.
        if (skinProvider == null) {
            return;
        }
        TitleAccentBlock findAccentBlock = (TitleAccentBlock) skinProvider.findBlockSkin(108);
        if (findAccentBlock == null) {
            return;
        }

        TextView title = (TextView) holder.getView(R.id.text_vod_title);
        TextView time = (TextView) holder.getView(R.id.text_vod_time);
        // The title gets the block's accent colour and the time line gets its description colour.
        SkinPage.setTextColorRes(title, findAccentBlock.getAccentColor());
        SkinPage.setTextColorRes(time, findAccentBlock.getDescriptionColor());
    }

    private void showBorderItemAnim(int oldPosition) {
    }

    private void hideBorderItemAnim(int oldPosition) {
    }

    public void refreshScreenWidth() {
        // Throws ClassCastException if the context is not an Activity.
        screenWidth = DisplayUtils.getWindowWidth((Activity) context);
    }

    public void setClickLevelListener(ClickLevelListener clickLevelListener) {
        this.clickLevelListener = clickLevelListener;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setItemSubscribeListener(ItemClickListener itemSubscribeListener) {
        this.itemSubscribeListener = itemSubscribeListener;
    }

    public void setSkinProvider(SkinProvider pageParams) {
        this.skinProvider = pageParams;
    }

    /**
     * Receives the previous and the new selected index after a tap on an unselected cell.
     */
    public interface ClickLevelListener {
        void onSelectIndexChanged(int oldIndex, int newIndex);
    }
}
