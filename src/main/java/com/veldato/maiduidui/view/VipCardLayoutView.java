/*
 * Builds a horizontally scrolling row of goods cards, keeps one of them selected, and reports both
 * selection and newly visible goods to a listener. setGoods is the entry point: it replaces all
 * cards, with one large-style card for a single good or one normal card per good. It binds each
 * good with its visible flag cleared and a 1-based sequence, sizes the cards through
 * relayoutCards, selects a default card and scrolls to it. Scrolling and size changes feed back
 * into loadVisibleGoods and relayoutCards. Taps select and centre a card, or, on the empty-state
 * panel, ask the reload listener to reload. Subclasses change sizes, margins, item layouts and
 * per-card binding through the overridable getters, adjustCardWidth and onBindCard.
 */
package com.veldato.maiduidui.view;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.veldato.maiduidui.http.model.MddGoodsModel;

import java.util.ArrayList;
import java.util.List;

import app.common.IdRegistry;
import app.util5.ClickThrottle;
import app.util5.DisplayUtils;
import app.util5.Logger2;
import app.util5.NumberUtils2;

public class VipCardLayoutView extends FrameLayout implements View.OnClickListener {
    public Context context;

    public List<MddGoodsModel> goods;
    /**
     * Parallel to goodsContainer's children: setGoods clears and refills both together in the
     * order of goods, so a card's list index equals its tag index and its good's position.
     */
    public List<VipCardView> cardViews = new ArrayList<>();
    /**
     * Set from the view width in onLayoutSizeChanged and only written to the log in relayoutCards.
     */
    public int itemWidth;
    public final String logTag = VipCardLayoutView.class.getSimpleName();
    public GoodsSelectListener listener;
    public int selectedIndex = 0;
    public int goodsCount = 0;
    public QMUILinearLayout noneVipLayout;
    public TextView noneContentText;
    public ImageView noneContentImage;
    public HorizontalScrollView scrollView;
    /**
     * Once set it stays until setSelectFirstYearCard changes it; while false,
     * findFirstYearCardIndex always returns 0.
     */
    public boolean selectFirstYearCard = false;
    public LinearLayout goodsContainer;

    public VipReloadListener vipReloadListener;
    public VipCardLayoutView(Context context) {
        super(context);
        init(context);
    }

    public VipCardLayoutView(Context context, AttributeSet attrs) {
        super(context, attrs);
          init(context);
    }

    public VipCardLayoutView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
          init(context);
    }

    /**
     * Marks and returns the goods whose cards fall within the scroll offset plus one window width,
     * skipping goods already marked visible. The new ones go to the listener even when the list is
     * empty. The spacing comes from the first card's width and margins alone. Example: width 300
     * with margins 42 and 21 gives itemGap 363; with scrollX 200 and a 1080 px window, endIndex =
     * 1280 / 363 = 3, so goods 0 to 3 are checked. getContext() must be an Activity for the cast.
     */
    public final List<MddGoodsModel> loadVisibleGoods() {
        List<MddGoodsModel> visibleGoods = new ArrayList<>();
        if (this.goods == null || this.goods.size() == 0||cardViews == null || cardViews.size() == 0) {
            return visibleGoods;
        }
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) cardViews.get(0).getLayoutParams();
        int itemGap = params.getMarginStart() + params.getMarginEnd() + params.width;
        int offset = Math.abs(this.scrollView.getScrollX());
        int windowWidth = DisplayUtils.getWindowWidth((Activity) getContext());
        int startIndex = 0;
        int endIndex = (offset + windowWidth) / itemGap;
        for (int i = startIndex; i <= endIndex; i++) {
            // endIndex can pass the end of the list, so this bound keeps the lookup inside goods.
            if(i < this.goods.size()){
                MddGoodsModel goodsModel = this.goods.get(i);
                if (!goodsModel.isVisible()) {
                    goodsModel.setVisible(true);
                    visibleGoods.add(goodsModel);
                }
            }
        }
        if(this.listener != null)
        {
            listener.onGoodsVisible(visibleGoods);
        }
        return visibleGoods;
    }

    /**
     * Sets each card's width, height and margins from the number of goods and the window width,
     * plus its countdown width where one applies. Example with a 1080 px window where 35 dp is 105
     * px: two goods give every card (1080 - 105) / 2 = 487 px. Three or more goods give normal
     * cards getItemDefW() dp and year cards 487 px.
     */
    public void relayoutCards(int goodsCount)
    {
        // 根据商品数量动态计算VipCardView的宽度
        // 1.只有1个商品
        // 2.只有2个商品
        // 3.3个及以上商品
        if(goodsCount == 0)
        {
            return;
        }
        int normalItemH = DisplayUtils.dpToPx(context, getItemDefH());
        int normalItemW = 0;
        int yearCardItemW = 0;
        // With three or more goods, normal cards keep -1, which is still passed to
        // setCountingDownWidth; only -100000 skips that call.
        int normalCountdownW = -1;
        int yearCountdownW = -1;
        int windowWidth = DisplayUtils.getWindowWidth((Activity) getContext());
        if(goodsCount == 1 )
        {
            //margin左14右14
            normalItemW = windowWidth - DisplayUtils.dpToPxCompat(context, 28f);
            // -100000表示不设置倒计时宽度
            normalCountdownW = yearCountdownW = -100000;
            yearCardItemW = normalItemW;
        }
        else if(goodsCount == 2)
        {
            yearCardItemW = normalItemW = (windowWidth - DisplayUtils.dpToPxCompat(context,35f)) / 2;
            normalCountdownW = yearCountdownW = DisplayUtils.dpToPxCompat(context, 94f);
        }
        else
        {
            normalItemW = DisplayUtils.dpToPx(context, getItemDefW());
            yearCardItemW = (windowWidth - DisplayUtils.dpToPxCompat(context,35f)) / 2;
            yearCountdownW = DisplayUtils.dpToPxCompat(context, 94f);
        }
        // 子类可调整宽度
        normalItemW = adjustCardWidth(goodsCount, normalItemW, false);
        yearCardItemW = adjustCardWidth(goodsCount, yearCardItemW, true);
        Logger2.log(logTag, "动态设置宽度:"
                + itemWidth + " "
                + normalItemW + " "
                + yearCardItemW + " "
                + windowWidth);

        View card;
        LinearLayout.LayoutParams lp;
        int itemDistance = DisplayUtils.dpToPx(context, getDefMarginRightSize());
        // 逐个设置卡片的宽高和边距
        for (int i = 0; i < cardViews.size(); i++) {
            card = cardViews.get(i);
            lp = (LinearLayout.LayoutParams) card.getLayoutParams();
            // 月卡 or 年卡
            if(((VipCardView) card).isYearCardGoods())
            {
                lp.width = yearCardItemW;
                if(yearCountdownW != -100000){
                    ((VipCardView) card).setCountingDownWidth(yearCountdownW);
                }
            }
            else {
                lp.width = normalItemW;
                if(normalCountdownW != -100000){
                    ((VipCardView) card).setCountingDownWidth(normalCountdownW);
                }
            }
            lp.height = normalItemH;
            lp.bottomMargin = 0;
            lp.topMargin = 0;
            // 最左和最右的两个会默认拥有专属边距
            if (i == 0) {
                lp.leftMargin = DisplayUtils.dpToPx(context, getFirstMarginLeftSize());
            } else {
                lp.leftMargin = 0;
            }

            lp.rightMargin = itemDistance;
            if (i == cardViews.size() - 1) {
                lp.rightMargin = DisplayUtils.dpToPx(context, getLastMarginRightSize());
            }
            card.setLayoutParams(lp);
        }
    }

    /**
     * The listener hears of the change before the cards update, and the boolean is forwarded
     * unchanged as its second argument. An index outside the cards, such as -1, leaves every card
     * unselected.
     */
    public void selectGoods(int index, boolean dispatch)
    {
        this.selectedIndex = index;
        if(listener != null)
        {
            listener.onSelected(index, dispatch);
        }
        for(int i=0; i<this.cardViews.size(); i++)
        {
            this.cardViews.get(i).setSelectedState(index == i);
        }
    }

    public int getItemDefW(){
        return 102;
    }

    public int getItemDefH()
    {
        return 128;
    }

    public int getDefMarginRightSize()
    {
        return 7;
    }

    public int getFirstMarginLeftSize()
    {
        // margin left 14dp
        return 14;
    }

    public int getLastMarginRightSize()
    {
        // margin right 14dp
        return 14;
    }

    public int getBigStyleGoodItemLayoutId()
    {
        // 注意需要继承与VipCardView
        return R.layout.layout_big_style_select_goods_item;
    }

    public int getGoodItemLayoutId()
    {
        // 注意需要继承与VipCardView
        return R.layout.layout_select_goods_item;
    }

    /**
     * Returns the first good with getIsYearCard() == 1 while selectFirstYearCard is on. It returns
     * 0 when the flag is off, the list is null or empty, or no year card exists. Example: with the
     * flag on and year flags 0, 0, 1, it returns 2.
     */
    public int findFirstYearCardIndex(List<MddGoodsModel> list)
    {
        if (list == null || list.isEmpty()) return 0;
        boolean go = this.selectFirstYearCard;
        int n = list.size();
        if(go)
        {
            for(int i=0; i<n; i++)
            {
                if(NumberUtils2.isValidIndex(i, list))
                {
                    if(list.get(i).getIsYearCard() == 1) return i;
                }
            }
        }
        return 0;
    }

    public void onLayoutSizeChanged(int width, int height, int oldWidth, int oldHeight)
    {
        // The relayout is posted so that it runs after the current size change; when goods are
        // present it also hides the empty-state panel.
        this.itemWidth = (width - DisplayUtils.dpToPx(context, 28)) / 3;
        int space = DisplayUtils.dpToPx(context, 6);
        post(new Runnable() {
            @Override
            public void run() {
                relayoutCards(VipCardLayoutView.this.goodsCount);
                if(VipCardLayoutView.this.goodsCount != 0) {
                    VipCardLayoutView.this.noneVipLayout.setVisibility(GONE);
                }
            }
        });
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        onLayoutSizeChanged(w,h,oldw,oldh);
    }

    public void hideNoneVipLayout(){
        if(noneVipLayout != null ) noneVipLayout.setVisibility(GONE);
    }
    public void init(Context context)
    {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_vip_card_layout, this);
        scrollView = findViewById(R.id.layout_scroll_goods);
        // API 23 and up reports scroll changes directly. Older versions approximate them with move
        // and up touches, returning false so the scroll view still handles the touch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            scrollView.setOnScrollChangeListener(new OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    List<MddGoodsModel> visibleGoods = loadVisibleGoods();

                }
            });
        }
        else{
            scrollView.setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if(event.getAction() == MotionEvent.ACTION_MOVE || event.getAction() == MotionEvent.ACTION_UP)
                    {
                        List<MddGoodsModel> visibleGoods = loadVisibleGoods();
                    }
                    return false;
                }
            });
        }
        goodsContainer = findViewById(R.id.layout_goods_item_parent);
        goodsContainer.removeAllViews();
        noneVipLayout = findViewById(R.id.layout_none_vip);
        goodsContainer.removeAllViews();
        noneVipLayout.setOnClickListener(this);
        noneVipLayout.setRadiusAndShadow(20,20,0.6f);
        noneContentText = findViewById(R.id.text_none_content);
        noneContentText.setVisibility(GONE);
        noneContentImage = findViewById(R.id.img_none_content);
        noneContentImage.setVisibility(GONE);
        // Runs while cardViews is empty and before any listener can be set, so it only resets
        // selectedIndex to 0.
        selectGoods(0, false);
    }

    public int adjustCardWidth(int count, int proposal, boolean isYearCard)
    {
        // 子类可按样式定制宽度
        return proposal;
    }

    public void onBindCard(VipCardView card)
    {
        // subclass will custom

    }

    public List<MddGoodsModel> getGoods() {
        return goods;
    }

    public int getSelectGoodsIndex()
    {
        return this.selectedIndex;
    }

    /**
     * Turns year-card preference on for later setGoods calls too. It then selects the first year
     * card with false as the listener flag, and passes true so that even index 0 scrolls back to
     * the start.
     */
    public void selectDefaultCard()
    {
        this.setSelectFirstYearCard(true);
        List<MddGoodsModel> list = this.goods;
        if (list == null || list.isEmpty()) return;
        int index = findFirstYearCardIndex(this.goods);
        selectGoods(index, false);
        scrollToCardOffset(index, true);
    }

    public void setGoods(List<MddGoodsModel> list) {
        int n ;
        if(list == null)
        {
            n = 0;
        }
        else
        {
            n = list.size();
        }
        // The default index is computed from the new list before any field changes, so it follows
        // the current selectFirstYearCard setting.
        int dflt = findFirstYearCardIndex(list);
        this.goods = list;
        this.goodsCount = n;
        this.goodsContainer.removeAllViews();
        this.cardViews.clear();
        View card;
        if(this.goodsCount == 1)
        {
            // Cards are inflated without a parent, and the item layout's root must be a
            // VipCardView for the casts. The single card is added at full width, and relayoutCards
            // then replaces that width.
            card = LayoutInflater.from(context).inflate(getBigStyleGoodItemLayoutId(), null);
            onBindCard((VipCardView) card);
            goodsContainer.addView(card, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            cardViews.add((VipCardView) card);
            card.setTag(R.id.tag_index, 0);
            card.setOnClickListener(this);
            MddGoodsModel goodsModel1 = goods.get(0);
            goodsModel1.setVisible(false);
            goodsModel1.setSeq(1);
            ((VipCardView) card).bindGoods(goodsModel1);
        }
        else
        {
            for(int i=0; i<this.goodsCount; i++)
            {
                card = LayoutInflater.from(context).inflate(getGoodItemLayoutId(), null);
                onBindCard((VipCardView) card);
                goodsContainer.addView(card);
                cardViews.add((VipCardView) card);
                card.setTag(R.id.tag_index, i);
                card.setOnClickListener(this);
                if(list != null)
                {
                    // 重置可见状态并设置序号
                    MddGoodsModel goodsModel1 = list.get(i);
                    goodsModel1.setVisible(false);
                    goodsModel1.setSeq(i+1);
                    ((VipCardView) card).bindGoods((MddGoodsModel) list.get(i));
                }
            }
        }
        relayoutCards(n);
        // When IdRegistry reports enabled, the default card is selected with true as the listener
        // flag; otherwise -1 leaves no card selected.
        if (IdRegistry.getInstance().isEnabled()) {
            selectGoods(dflt, true);
        } else {
            selectGoods(-1, false);
        }
        // With no goods, the empty-state panel shows with its text and image; that panel is also
        // the reload button handled in onClick.
        if (n == 0)
        {
            // 显示无会员 与 reload 提示的UI
            this.noneVipLayout.setVisibility(VISIBLE);
            this.noneContentText.setVisibility(VISIBLE);
            this.noneContentImage.setVisibility(VISIBLE);
        } else {
            // Reports the cards at the current scroll offset as visible before the panel is
            // hidden.
            loadVisibleGoods();
            this.noneVipLayout.setVisibility(GONE);
            this.noneContentText.setVisibility(GONE);
            this.noneContentImage.setVisibility(GONE);
        }
        // Without the default offset an index of 0 or less does nothing, so a list whose default
        // is the first card keeps its scroll position.
        scrollToCardOffset(dflt, false);
    }

    /**
     * After 100 ms, once the cards are measured, scrolls so that the card's centre meets the
     * centre of the scroll view. Example: scrollX 0 and width 1080 give targetX 540; a card at
     * left 700 with width 300 has its centre at 850, so the view scrolls by 310.
     */
    public void scrollToCard(final int index) {
        if (index < 0) return;
        goodsContainer.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (goodsContainer.getChildCount() <= index) return;

                View card = goodsContainer.getChildAt(index);
                if (card == null) return;

                int screenW = scrollView.getMeasuredWidth();
                int scrollX = scrollView.getScrollX();
                int targetX = scrollX + screenW / 2;

                int cardHalfW = card.getMeasuredWidth() / 2;
                int cardLeft = card.getLeft();
                int cardCenterX = cardLeft + cardHalfW;
                if (cardCenterX != targetX) {
                    scrollView.smoothScrollBy(cardCenterX - targetX, 0);
                }
            }
        },100);
    }

    /**
     * Scrolls so that the card sits one default gap in from the left edge: the offset adds the
     * leading margin, the widths of all earlier cards and the gaps between them. Example at
     * density 3: a 42 px margin, two earlier cards of 306 px and one 21 px gap give 675, while the
     * card itself starts at 696.
     */
    public final void scrollToCardOffset(final int index, final boolean useDefaultOffset) {
        if (!useDefaultOffset && (index <= 0)) return;
        goodsContainer.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Checked inside the runnable because the cards may have been replaced during the
                // 100 ms delay.
                if (goodsContainer.getChildCount() == 0) return;
                if (goodsContainer.getChildCount() <= index) return;

                if (index == 0) {
                    scrollView.smoothScrollTo(0, 0);
                    return;
                }

                int offset = DisplayUtils.dpToPx(context, getFirstMarginLeftSize());
                for (int i = 0; i < index; ++i) {
                    View card = goodsContainer.getChildAt(i);
                    if (card == null) continue;
                    offset += ((LinearLayout.LayoutParams) card.getLayoutParams()).width;
                    if (i + 1 < index) {
                        offset += DisplayUtils.dpToPx(context, getDefMarginRightSize());
                    }
                }

                scrollView.smoothScrollTo(offset, 0);
            }
        },100);
    }

    /**
     * Starts the price roll on each card whose good is a target-countdown good; cards with no
     * bound good are skipped.
     */
    public void  refreshCountdown()
    {
        for(VipCardView view : this.cardViews)
        {
            MddGoodsModel g = (MddGoodsModel) view.goodsModel;
            if (g == null) continue;
            // 目标倒计时
            if (g.isTargetCountdownGoods()) {
                view.startPriceRoll();
            }
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        if(view instanceof VipCardView)
        {
            if(view.getTag(R.id.tag_index) != null)
            {
                // The tag holds the position set in setGoods, which matches the card's index in
                // cardViews and goods.
                int position = (Integer) view.getTag(R.id.tag_index);
                selectGoods(position, true);
                scrollToCard(position);
            }
        }
        if(view == noneVipLayout)
        {
            // A throttled tap skips the reload but is still tracked before returning.
            if(!ClickThrottle.isFastClickAllowed()){
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            if(vipReloadListener!= null) vipReloadListener.onReload();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public interface GoodsSelectListener {
        void onSelected(int index, boolean onlyEvent);
        void onGoodsVisible(List<MddGoodsModel> goodsModels);
    }

     public interface VipReloadListener {
        void onReload();
    }
    public void setListener(GoodsSelectListener listener) {
        this.listener = listener;
    }

    public void setSelectFirstYearCard(boolean selectFirstYearCard) {
        this.selectFirstYearCard = selectFirstYearCard;
    }

    /**
     * Returns the first card whose good is a target-countdown good, or null when there are no
     * cards or none matches.
     */
    public VipCardView findCountdownCard()
    {
        if(cardViews == null)return null;
        if(cardViews.isEmpty())return null;
        VipCardView view = null;
        for(VipCardView item : cardViews)
        {
            if (item.goodsModel == null) continue;
            if (item.goodsModel.isTargetCountdownGoods()) {
                view = item;
                break;
            }
        }
        return view;
    }

    public void setVipReLoadListener(VipReloadListener listener){
        this.vipReloadListener = listener;
    }
}
