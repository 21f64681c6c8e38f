/*
 * Pages a flat list of live-room gifts into a paged grid: each adapter item is one page whose
 * GridLayout holds a fixed number of gift slots (4 columns by 2 rows in portrait, 7 by 1 in
 * landscape, chosen by the subclass's isPortrait). Each slot gets a GiftViewHolder cached in the
 * slot view's tag; it maps page and slot to a data index and fills in image, price, title, stock
 * and expiry. Selection is shared between the adapter and every slot holder through mSelectIndex
 * and selectedGiftUuid: clicks toggle it, binding re-derives the index from the uuid, and only the
 * selected slot runs a pulsing scale animation, resumed and paused as pages attach and detach.
 * Clicks, long presses and on-screen positions go out through GiftListListener.
 */
package com.veldato.maiduidui.adapter;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.request.RequestOptions;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.adapter.BaseAdapter;
import com.veldato.maiduidui.common.adapter.BaseHolder;
import com.veldato.maiduidui.common.view.CircleImageView;
import com.veldato.maiduidui.common.view.marqueeview.CustomMarqueeView;
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderHelper;
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderOption;
import com.veldato.maiduidui.http.model.GiftEffective;
import com.veldato.maiduidui.http.model.LiveGiftModel;
import com.veldato.maiduidui.http.model.LiveGiftTitleInfo;
import com.veldato.maiduidui.view.BlindBoxGiftFlagView;

import java.util.List;

import app.util5.DisplayUtils;
import app.util5.SvgaImageCache;

import app.common.ServerTimeHolder;
import app.common.GiftStockManager;
import app.util5.ViewStyleUtils;

/**
 * 礼物适配器
 *
 */
public abstract class GiftAdapter extends BaseAdapter<LiveGiftModel> {


    private RequestOptions defaultOptions;
    /**
     * Index into getData() of the selected gift, not a slot index within a page; -1 means nothing
     * is selected.
     */
    private int mSelectIndex = -1;
    /**
     * Uuid of the selected gift, -1 for none; this, not mSelectIndex, is what decides which slot
     * is drawn as selected when pages are bound.
     */
    private long selectedGiftUuid = -1;
    private GiftListListener onGiftListListener;

    private View.OnClickListener onItemClickListener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            // Both tags are written at the end of GiftViewHolder.bind, so a slot is clickable only
            // after it has been bound once.
            int index = (int) v.getTag(R.id.tag_index);
            LiveGiftModel giftModel = (LiveGiftModel) v.getTag(R.id.tag_object);
            if (giftModel != null) {
                // Captured before the toggle so the listener gets the old and new data indices,
                // with -1 standing for no selection on either side.
                int previousIndex = mSelectIndex;
                if (selectedGiftUuid == giftModel.getUuid()) {//已经选中的，切换为不选中
                    mSelectIndex = -1;
                    selectedGiftUuid = -1;
                } else {
                    mSelectIndex = index;
                    selectedGiftUuid = giftModel.getUuid();
                }
                if (onGiftListListener != null) {
                    onGiftListListener.onGiftClick(v, previousIndex, mSelectIndex);
                }
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

    private View.OnLongClickListener onItemLongClickListener = new View.OnLongClickListener() {

        @Override
        public boolean onLongClick(View view) {
            // Long press is only handled in portrait; returning false in landscape leaves the
            // event unconsumed.
            if (!isPortrait()) {
                return false;
            }
            LiveGiftModel giftModel = (LiveGiftModel) view.getTag(R.id.tag_object);
            if (onGiftListListener != null) {
                onGiftListListener.onGiftLongClick(view, mSelectIndex, giftModel);
            }
            // Consumes the long press in portrait even when no listener is set.
            return true;
        }
    };

    /**
     * Returns {width, height} in pixels for one gift slot: the window width minus 2 dp of gap per
     * column boundary, split evenly, with the height derived from the width by a fixed ratio. For
     * example, a 1080 px window, 4 columns and gaps adding up to 18 px give (1080 - 18) / 4 =
     * 265.5, truncated to 265, and a height of 265 / 0.84615386 = 313.18, truncated to 313.
     */
    public static int[] getItemWH(Context context, int columnCount) {
        Activity activity = ViewStyleUtils.getActivity(context);
        int width = DisplayUtils.getWindowWidth(activity);
        int spacing = DisplayUtils.dpToPxCompat(context, (columnCount - 1) * 2);
        int itemWidth = (int) ((width - spacing) * 1f / columnCount);
        int itemHeight = (int) (itemWidth / 0.84615386f);

        return new int[]{itemWidth, itemHeight};
    }

    public GiftAdapter(List<LiveGiftModel> data) {
        super(data);
        defaultOptions = new RequestOptions()
                .centerCrop()
                .placeholder(R.drawable.live_no_gift)
                .error(R.drawable.live_no_gift)
                .dontAnimate()
                .fallback(R.drawable.live_no_gift);

    }


    /**
     * Decides the whole page geometry (columns, rows, slots per page) and whether long presses are
     * handled; it is read again on every call, so a change takes effect only as pages are
     * recreated and rebound.
     */
    public abstract boolean isPortrait();

    public void setOnGiftListListener(GiftListListener listener) {
        this.onGiftListListener = listener;
    }

    /**
     * Only the uuid is stored; mSelectIndex catches up when the matching slot is next bound.
     */
    public void setSelectedGiftUuid(long selectedGiftUuid) {
        this.selectedGiftUuid = selectedGiftUuid;
    }

    @Override
    public int getLayoutRes(int viewType) {
        return R.layout.item_container_view_live_room_gift;
    }

    /**
     * Portrait pages have 4 columns and landscape pages 7; together with getRowCount this gives 8
     * or 7 slots per page.
     */
    public static int getColumnCount(boolean isPortrait) {
        return isPortrait ? 4 : 7;
    }

    private int getMaxSizeOnePage() {
        return getColumnCount() * getRowCount();
    }

    /**
     * 返回行数
     */
    private int getRowCount() {
        return isPortrait() ? 2 : 1;
    }

    public int getColumnCount() {
        return getColumnCount(isPortrait());
    }

    @Override
    public int getItemCount() {
        // Counts pages, not gifts: 9 gifts in portrait give ceil(9 / 8) = 2 pages, the second
        // holding one visible slot; an empty list gives 0 pages.
        return (int) Math.ceil(getData().size() * 1f / getMaxSizeOnePage());
    }

    @Override
    public int getItemViewType(int position) {
        // Using the row count as the view type gives portrait (2) and landscape (1) pages separate
        // types, so a page holder built with one orientation's slot count is not reused for the
        // other.
        return getRowCount();
    }



    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The base class inflates the page container; the slots below are added once per holder
        // and then only rebound in convert.
        final BaseHolder holder = super.onCreateViewHolder(parent, viewType);

        GridLayout layout = (GridLayout) holder.getView(R.id.grid_layout);

        layout.setColumnCount(getColumnCount());
        layout.setRowCount(getRowCount());

        int itemCount = getMaxSizeOnePage();

        // Every page gets a full set of slots even if the data cannot fill it; bind hides the
        // surplus ones.
        for (int i = 0; i < itemCount; i++) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_view_live_room_gift, null);
            int[] wh = getItemWH(parent.getContext(), getColumnCount());
            ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(wh[0], wh[1]);
            // This 2 dp right margin matches the spacing subtracted in getItemWH.
            layoutParams.rightMargin = DisplayUtils.dpToPx(parent.getContext(), 2);
            itemView.setLayoutParams(layoutParams);
            layout.addView(itemView);
        }
        return holder;
    }


    @Override
    public void convert(BaseHolder holder, LiveGiftModel item) {
        // The page index comes from the holder's position, and each slot derives its own data
        // index from it in bind.
        int pageIndex = holder.getAdapterPosition();
        GridLayout layout = (GridLayout) holder.getView(R.id.grid_layout);
        layout.setTag(R.id.tag_index, pageIndex);

        for (int i = 0; i < layout.getChildCount(); i++) {
            View v = layout.getChildAt(i);
            GiftViewHolder ocvh;
            // The slot holder is cached in the view's plain tag, so listeners and the animator are
            // created only once per slot view.
            if (v.getTag() instanceof GiftViewHolder) {
                ocvh = (GiftViewHolder) v.getTag();
            } else {
                ocvh = new GiftViewHolder(v);
            }
            v.setTag(ocvh);

            ocvh.bind(pageIndex, i);
        }
    }

    @Override
    public void onViewAttachedToWindow(BaseHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Pages coming on screen restart the pulse only in the selected slot; pages leaving stop
        // all animation and reset the image scale.
        startOrStopItemAnim(holder, true);
    }

    @Override
    public void onViewDetachedFromWindow(BaseHolder holder) {
        super.onViewDetachedFromWindow(holder);
        startOrStopItemAnim(holder, false);
    }

    public void startOrStopItemAnim(BaseHolder holder, boolean start) {
        if (holder == null) return;
        GridLayout layout = (GridLayout) holder.getView(R.id.grid_layout);
        if (layout == null) return;
        if (layout.getChildCount() == 0) return;

        for (int i = 0; i < layout.getChildCount(); i++) {
            View v = layout.getChildAt(i);
            if (v == null) continue;
            // Slots never bound by convert have no holder in their tag and are skipped.
            if (v.getTag() == null) continue;
            GiftViewHolder viewHolder = null;
            if (v.getTag() instanceof GiftViewHolder) {
                viewHolder = (GiftViewHolder) v.getTag();
            }
            if (viewHolder == null) {
                continue;
            }
            if (start) {
                viewHolder.resumeAnimIfSelected();
            } else {
                viewHolder.pauseAnim();
            }
        }
    }


    /**
     * Per-slot binder for one gift view inside a page; it reads the adapter's data and selection
     * fields directly as an inner class.
     */
    public class GiftViewHolder {

        public CustomMarqueeView marqueeView;
        public TextView nameView;
        public LiveGiftModel giftModel;
        public View selectCover;
        public TextView expireTipView;

        public BlindBoxGiftFlagView flagView;
        public ValueAnimator animator;
        public String giftName = "";
        public String titleDesc = "";
        public int[] location = new int[2];
        public boolean titleCollapsed = false;
        public boolean useOriginalTitle = false;
        public ImageView giftImage;
        public View bottomLine;
        public View itemView;
        public TextView priceView;
        public TextView countView;
        public ImageView tagImage;
        public CircleImageView titleLogo;
        /**
         * Reports the window position of a selected gift of type 4 that has a bubble description,
         * after each layout pass, so the listener can place something next to it.
         */
        public ViewTreeObserver.OnGlobalLayoutListener mLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                if (!itemView.isShown()) return;
                LiveGiftModel model = (LiveGiftModel) itemView.getTag(R.id.tag_object);
                if (model == null) return;
                if (model.getType() == 4) {
                    if (selectedGiftUuid == model.getUuid() && !TextUtils.isEmpty(model.getBubbleDescription())) {
                        itemView.getLocationInWindow(location);
                        int x = location[0];
                        int y = location[1];
                        // A y of 0 or less is not reported, which skips passes where the view is
                        // not yet placed in the window.
                        if (onGiftListListener != null && y > 0) {
                            onGiftListListener.onGiftLocationReady(itemView, x, y);
                        }
                    }
                }
            }
        };


        public GiftViewHolder(View itemView) {
            this.itemView = itemView;
            // The observer obtained here may not be the window's own; the attach listener below
            // re-registers with remove-then-add so the slot keeps exactly one registration, and
            // removes it on detach.
            itemView.getViewTreeObserver().addOnGlobalLayoutListener(mLayoutListener);
            itemView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View view) {
                    view.getViewTreeObserver().removeOnGlobalLayoutListener(mLayoutListener);
                    view.getViewTreeObserver().addOnGlobalLayoutListener(mLayoutListener);
                }

                @Override
                public void onViewDetachedFromWindow(View view) {
                    view.getViewTreeObserver().removeOnGlobalLayoutListener(mLayoutListener);
                }
            });
            this.tagImage = itemView.findViewById(R.id.img_gift_tag);
            this.countView = itemView.findViewById(R.id.tv_count);
            this.marqueeView = itemView.findViewById(R.id.title_gift_desc_view);
            this.nameView = itemView.findViewById(R.id.gift_name_view);
            this.priceView = itemView.findViewById(R.id.gift_price_view);
            this.selectCover = itemView.findViewById(R.id.iv_select_cover);
            this.giftImage = itemView.findViewById(R.id.iv_image);
            this.bottomLine = itemView.findViewById(R.id.v_bottom_line);
            this.flagView = itemView.findViewById(R.id.long_click_tip_view);
            this.expireTipView = itemView.findViewById(R.id.expire_tip_view);
            // Pulses the gift image between full and 90% scale, one second each way, reversing
            // forever until cancelled.
            animator = ValueAnimator.ofFloat(1f, 0.9f);
            animator.setDuration(1000);
            animator.setRepeatMode(ValueAnimator.REVERSE);
            animator.setRepeatCount(ValueAnimator.INFINITE);

            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float value = (float) animation.getAnimatedValue();
                    giftImage.setScaleX(value);
                    giftImage.setScaleY(value);
                }
            });

            titleLogo = itemView.findViewById(R.id.title_logo_view);

        }

        public LiveGiftModel getGift() {
            return giftModel;
        }

        /**
         * Maps the slot to a data index and hides it if that index is past the end of the list,
         * which only happens on a partly filled last page.
         */
        public void bind(int pageIndex, int index) {
            int dataIndex = computePosition(pageIndex, index);
            if (dataIndex >= getData().size()) {
                itemView.setVisibility(View.GONE);
                return;
            }
            itemView.setVisibility(View.VISIBLE);
            // 1-based row of the slot: in portrait slot 5 gives ceil(6 / 4) = 2, the last row, so
            // its bottom line is shown, while slot 2 gives row 1 and hides it; in landscape every
            // slot is on row 1 and always shows it.
            int rowValue = (int) Math.ceil((index + 1) * 1f / getColumnCount());

            bottomLine.setVisibility(getRowCount() == rowValue ? View.VISIBLE : View.GONE);
            LiveGiftModel model = getData().get(dataIndex);
            this.giftModel = model;
            ImageLoaderHelper.getInstance().loadImageWithOption(giftImage.getContext(), giftImage, model.getPreviewImage(),
                    ImageLoaderOption.create().fitCenter().withPlaceholderRes(R.drawable.live_no_gift)

            );
            // Selection is matched by uuid; on a match mSelectIndex is updated to this data index,
            // and if this data index was the selected one but now holds another gift it is
            // cleared.
            if (selectedGiftUuid == model.getUuid()) {
                mSelectIndex = dataIndex;
                this.selectCover.setSelected(true);
                startAnim();
            } else {
                if (mSelectIndex == dataIndex) {
                    mSelectIndex = -1;
                }
                this.selectCover.setSelected(false);
                stopAnim();
            }
            this.giftName = model.getName();
            // Type 0 gifts show a fixed label; every other type shows the price followed by a
            // fixed suffix.
            priceView.setText(model.getType() == 0 ? "免费" : (model.getPriceValue() + "堆币"));
            marqueeView.setViewWidth(itemView.getMeasuredWidth());
            marqueeView.setVisibility(View.GONE);
            nameView.setVisibility(View.VISIBLE);

            LiveGiftTitleInfo titleInfo = model.getTitleInfo();
            if (titleInfo == null) {
                titleLogo.setVisibility(View.GONE);
                titleDesc = "";
                expandTitle();
            } else {
                String logo = titleInfo.getHeadimgurl();
                // The title logo is not shown for gifts whose local source is the package, even if
                // a logo URL is present.
                if (!TextUtils.isEmpty(logo) && model.getLocalSource() != LiveGiftModel.SOURCE_PACKAGE) {
                    titleLogo.setVisibility(View.VISIBLE);
                    SvgaImageCache.getInstance().loadDefaultLogo(titleLogo.getContext(), titleLogo, logo);
                } else {
                    titleLogo.setVisibility(View.GONE);
                }
                titleDesc = titleInfo.getInformation();
                // The title is shown expanded when there is no description or the gift is
                // selected; in that case the marquee takes the description and replaces the name
                // view only when the text does not fit.
                if (TextUtils.isEmpty(titleDesc) || selectedGiftUuid == model.getUuid()) {
                    expandTitle();
                    marqueeView.setText(titleDesc);
                    if (!TextUtils.isEmpty(titleDesc) && marqueeView.isTextOverflowing()) {
                        marqueeView.setVisibility(View.VISIBLE);
                        nameView.setVisibility(View.GONE);
                    }
                } else {
                    collapseTitle();
                }
            }

            // Expired stock is deducted before reading the available count, so the number shown
            // excludes stock that has already run out.
            GiftStockManager.getInstance().deductExpiredStock(model);
            long count = GiftStockManager.getInstance().getAvailableStock(model);
            // Package gifts always show their count, even X0; other gifts hide it when nothing is
            // available.
            if (count <= 0 && model.getLocalSource() != LiveGiftModel.SOURCE_PACKAGE) {
                countView.setVisibility(View.GONE);
            } else {
                countView.setVisibility(View.VISIBLE);
                countView.setText("X" + count);
            }

            String tag = model.getIdentifyImage();
            if (TextUtils.isEmpty(tag)) {
                tagImage.setVisibility(View.GONE);
            } else {
                tagImage.setVisibility(View.VISIBLE);
                SvgaImageCache.getInstance().loadImageDefault(tagImage.getContext(), tag, tagImage, 10, 150, true);
            }
            //时长礼物
            GiftEffective giftEffective = model.getExpireGiftEffective();
            // Expiry text applies only to package gifts with effective data, and hides the flag
            // view in its place.
            if (model.getLocalSource() == LiveGiftModel.SOURCE_PACKAGE && giftEffective != null) {
                expireTipView.setVisibility(View.VISIBLE);
                flagView.hideFlag();
                // Server time is floored to the whole hour before subtracting; for example, with
                // server time at 10:40 and an end at 15:00, the interval is 5 hours, so the middle
                // branch shows 5 hours; at most one hour shows the one-hour text, and beyond a day
                // whole days are shown.
                long interval = giftEffective.getEffectiveEndTimestamp() - (ServerTimeHolder.getServerTime() / (1000 * 60 * 60) * (1000 * 60 * 60));
                if (interval <= 3600000L) {
                    //1小时内过期
                    expireTipView.setText(String.format("%s个1小时内过期", giftEffective.getGiftStock()));
                } else if (interval <= 86400000L) {
                    long hours = interval / 3600000L;
                    expireTipView.setText(String.format("%s个%s小时后过期", giftEffective.getGiftStock(), hours));
                } else {
                    long days = interval / 86400000L;
                    expireTipView.setText(String.format("%s个%s天后过期", giftEffective.getGiftStock(), days));
                }
            } else {
                expireTipView.setVisibility(View.GONE);
            }

            flagView.setPortrait(isPortrait());
            flagView.setGiftModel(model);
            // These tags are read by the click, long-click and layout listeners, so they must be
            // refreshed on every bind as the slot's gift changes.
            itemView.setTag(R.id.tag_index, dataIndex);
            itemView.setTag(R.id.tag_object, model);
            itemView.setOnClickListener(onItemClickListener);
            itemView.setOnLongClickListener(onItemLongClickListener);
        }

        public final void startAnim() {
            if (animator == null) return;
            // Restarting a running animator would make it jump back to full scale, so a running
            // pulse is left alone.
            if (!animator.isRunning()) {
                animator.start();
            }
        }

        public final void stopAnim() {
            if (animator == null) return;
            // Cancelling leaves the image at whatever scale it had reached, so the scale is reset
            // to 1 explicitly.
            animator.cancel();
            giftImage.setScaleX(1f);
            giftImage.setScaleY(1f);
        }

        /**
         * Expanded style shows the description if there is one, otherwise the gift name, at 13 sp
         * and full opacity.
         */
        public final void expandTitle() {
            titleCollapsed = false;
            if (TextUtils.isEmpty(titleDesc)) {
                nameView.setText(giftName);
            } else {
                nameView.setText(titleDesc);
            }
            nameView.setAlpha(1);
            nameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            nameView.setTextColor(Color.parseColor("#FFF8FAFB"));
        }

        /**
         * Data index for a slot, using the current orientation's page size: page 1, slot 3 in
         * portrait gives 1 * 4 * 2 + 3 = 11.
         */
        public final int computePosition(int page, int position) {
            return page * getColumnCount() * getRowCount() + position;
        }

        /**
         * Collapsed style uses smaller 10 sp text in a dimmer colour, with the text chosen by
         * refreshTitle.
         */
        public final void collapseTitle() {
            titleCollapsed = true;
            refreshTitle();
            nameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            nameView.setTextColor(Color.parseColor("#CCF8FAFB"));
        }

        public boolean isTitleCollapsed() {
            return titleCollapsed;
        }

        public void setUseOriginalTitle(boolean useOriginalTitle) {
            this.useOriginalTitle = useOriginalTitle;
        }

        /**
         * Chooses between the gift name and the title description by useOriginalTitle, with no
         * fallback when the description is empty.
         */
        public void refreshTitle() {
            if (useOriginalTitle) {
                nameView.setText(giftName);
            } else {
                nameView.setText(titleDesc);
            }
        }

        public void pauseAnim() {
            stopAnim();
        }

        /**
         * Does nothing for a slot that has never been bound to a gift.
         */
        public void resumeAnimIfSelected() {
            if (giftModel == null) return;
            if (selectedGiftUuid == giftModel.getUuid()) {
                startAnim();
            }
        }
    }

    /**
     * Callbacks from the gift grid; onGiftClick receives data indices before and after the toggle,
     * each -1 when no gift is selected.
     */
    public interface GiftListListener {
        void onGiftLocationReady(View itemView, int x, int y);

        void onGiftLongClick(View view, int mSelectIndex, LiveGiftModel giftModel);

        void onGiftClick(View view, int oldPos, int newPos);
    }

}
