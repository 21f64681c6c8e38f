/*
 * Card view for one VIP goods item: initView inflates the layout, and bindGoods stores an
 * MddGoodsModel and fills title, price, description and corner image. The style methods then paint
 * the card as a year card or a normal card. refreshPriceState compares the original and sale
 * prices and the goods tip status, and chooses between the action label, a countdown row and a
 * saved-amount label. While attached, a 100 ms loop updates the countdown for status 2 until it
 * expires, and startPriceRoll steps the shown price down to the sale price every 80 ms. Each of
 * these paths reads the goodsModel field, so bindGoods must run first.
 */
package com.veldato.maiduidui.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.http.model.MddGoodsModel;
import com.veldato.maiduidui.lib.ui.drawable.MddBorderSolidDrawable;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import app.util5.DisplayUtils;
import app.util5.DrawableUtils;
import app.util5.SvgaImageCache;

public class VipCardView extends FrameLayout {

    /**
     * Milliseconds between price-roll steps, so a 15-entry roll takes about 1.2 s.
     */
    public static final int ROLL_INTERVAL = 80;

    /**
     * Set by bindGoods and null until then. While it is null the card uses normal styling, and
     * scheduleRefresh and startPriceRoll return at once.
     */
    public MddGoodsModel goodsModel;
    public View contentView;
    public TextView actionInfoView;
    public TextView titleView;
    public ImageView priceSymbolView;
    public MddNumView goodsPriceView;
    public TextView descView;
    public Context context;
    public ImageView payTipsView;
    public TextView countdownCompletedView;
    public LinearLayout countingDownLayout;
    public FrameLayout countdownLabelLayout;
    public TextView countdownView;

    /**
     * Each is built lazily by its matching getter and then reused for the life of this card.
     */
    public Drawable purpleBorderDrawable = null;
    public Drawable blueBorderDrawable = null;
    public Drawable goldDrawable = null;
    public Drawable purpleLabelDrawable = null;
    public Drawable pinkDrawable = null;
    public Drawable purpleTagDrawable = null;
    public Drawable strokeDrawable = null;
    public Drawable orangeDrawable = null;

    /**
     * One countdown tick: it updates the text, then scheduleRefresh posts the next tick. The loop
     * ends once the status leaves 2, the view has no parent or the goods is not a countdown
     * target.
     */
    public final Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            refreshCountdown(goodsModel);
            scheduleRefresh();
        }
    };
    /**
     * Holds the queue of prices still to show. startPriceRoll fills it and cancelRefresh drains
     * it.
     */
    public final PriceRollRunnable priceRollRunnable = new PriceRollRunnable();

    public VipCardView(Context context) {
        super(context);
        // initView is overridable and runs inside the constructor, so a subclass override runs
        // before that subclass's own field initializers.
        initView(context);
    }

    public VipCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public VipCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public int getLayoutId(){
        // Subclasses swap this layout. A replacement must keep the ids that initView looks up and
        // dereferences, while the countdown views may be absent.
        return R.layout.item_pay_vip_card;
    }

    public void setSelectedState(boolean selected) {
        applySelectedStyle(selected);
    }

    /**
     * 应用选择样式
     */
    public void applySelectedStyle(boolean selected) {
        // With no goods bound this is false, so the call made from initView applies normal style.
        boolean isYearCard = isYearCardGoods();
        
        if (isYearCard) {
            // 年卡样式
            applyYearCardStyle(contentView, titleView, actionInfoView,
                    goodsPriceView, descView, priceSymbolView, countdownCompletedView, selected);
        } else {
            // 普通商品样式
            applyNormalStyle(contentView, titleView, actionInfoView,
                    goodsPriceView, descView, priceSymbolView, countdownCompletedView, selected);
        }
    }

    /**
     * 判断是否为年卡商品
     */
    public boolean isYearCardGoods() {
        // Only the value 1 marks a year card. Any other value, or no model at all, counts as
        // normal.
        return goodsModel != null && goodsModel.getIsYearCard() == 1;
    }

    /**
     * 应用普通商品样式
     */
    public void applyNormalStyle(View contentView, TextView titleView, TextView actionInfoView,
                                  MddNumView goodsPriceView, TextView descView, ImageView priceSymbolView,
                                  TextView countdownCompletedView, boolean selected) {
        // Setting the resource background also replaces a border drawable left by an earlier
        // year-card style.
        contentView.setBackgroundResource(R.drawable.bg_googs_vip_select);
        contentView.setSelected(selected);
        // The label is restyled only while it is visible. A label hidden by refreshPriceState or
        // bindGoods keeps its old look until it is styled again.
        if (actionInfoView.getVisibility() == VISIBLE) {
            actionInfoView.setBackground(getGoldDrawable());
            actionInfoView.setTextColor(Color.WHITE);
            actionInfoView.setTypeface(Typeface.DEFAULT);
        }
        titleView.setTypeface(Typeface.DEFAULT);
        descView.setTextColor(Color.parseColor("#9C6B4D"));
        goodsPriceView.setPurpleStyle(false);
        // The gradient price text and the gradient money symbol are used only when the card is
        // selected.
        goodsPriceView.setGradientStyle(selected);
        if (selected) {
            priceSymbolView.setImageResource(R.drawable.ic_num_money_gradient);
        } else {
            priceSymbolView.setImageResource(R.drawable.ic_num_money);
        }

        if (countdownCompletedView != null) {
            countdownCompletedView.setBackground(getPinkDrawable());
        }
    }

    /**
     * Background for the countdown-completed label on normal cards.
     */
    public Drawable getPinkDrawable() {
        if (pinkDrawable == null) {
            pinkDrawable = DrawableUtils.roundedGradientDp(
                    getContext(),
                    Color.parseColor("#FFFFECE0"),
                    Color.parseColor("#FFFFF6E8"),
                    9,
                    GradientDrawable.Orientation.LEFT_RIGHT
            );
        }
        return pinkDrawable;
    }

    /**
     * {@link R.id#flCountdownLabel}背景
     */
    public Drawable getOrangeDrawable() {
        if (orangeDrawable == null) {
            orangeDrawable = DrawableUtils.roundedGradientDp(
                    getContext(),
                    Color.parseColor("#FFFFBC76"),
                    Color.parseColor("#FFFF3553"),
                    9,
                    GradientDrawable.Orientation.LEFT_RIGHT
            );
        }
        return orangeDrawable;
    }

    public Drawable getStrokeDrawable() {
        if (strokeDrawable == null) {
            // Built once, and set as the counting-down row's background by
            // applyCountdownBackgrounds.
            strokeDrawable = DrawableUtils.strokedRadiiGradient(getContext(),
                    Color.parseColor("#4DFF3553"),
                    1,
                    Color.parseColor("#FFFFD6BE"),
                    Color.parseColor("#FFFFF6E8"),
                    9,
                    GradientDrawable.Orientation.LEFT_RIGHT);
        }
        return strokeDrawable;
    }

    public Drawable getGoldDrawable() {
        if (goldDrawable == null) {
            // Rounded gold background for the action label on normal cards.
            goldDrawable = new DrawableUtils.DrawableBuilder(getContext()).setCornerRadiusDp(30).setColors(Color.parseColor("#E8C48B")).build();
        }
        return goldDrawable;
    }

    public Drawable getBlueBorderDrawable() {
        if (blueBorderDrawable == null) {
            // Unselected year-card background: a 1 dp border in four colours running bottom-left
            // to top-right, an 8 dp radius and a two-colour fill.
            blueBorderDrawable = new MddBorderSolidDrawable.Builder()
                    .withBorderColors(
                            Color.parseColor("#4DE9F2FF"),
                            Color.parseColor("#4DC5DEFF"),
                            Color.parseColor("#4DD0C0FF"),
                            Color.parseColor("#4DEAAFFF"))
                    .withBorderOrientation(MddBorderSolidDrawable.Orientation.BL_TR)
                    .withBorderWidth(DisplayUtils.dpToPx(getContext(), 1f))
                    .withRadius(DisplayUtils.dpToPx(getContext(), 8f))
                    .withPositionMode(MddBorderSolidDrawable.BorderPositionMode.UP)
                    .withSolidColors(
                            Color.parseColor("#17A0D6F7"),
                            Color.parseColor("#17ECBEF6")
                    ).build();
        }
        return blueBorderDrawable;
    }


    public Drawable getPurpleBorderDrawable() {
        if (purpleBorderDrawable == null) {
            // Selected year-card background: the same shape as the blue one, but with a 2 dp
            // border and the border colour order reversed.
            purpleBorderDrawable = new MddBorderSolidDrawable.Builder()
                    .withBorderColors(
                            Color.parseColor("#EAAFFF"),
                            Color.parseColor("#D0C0FF"),
                            Color.parseColor("#C5DEFF"),
                            Color.parseColor("#E9F2FF"))
                    .withBorderOrientation(MddBorderSolidDrawable.Orientation.BL_TR)
                    .withBorderWidth(DisplayUtils.dpToPx(getContext(), 2f))
                    .withRadius(DisplayUtils.dpToPx(getContext(), 8f))
                    .withPositionMode(MddBorderSolidDrawable.BorderPositionMode.UP)
                    .withSolidColors(
                            Color.parseColor("#66A0D6F7"),
                            Color.parseColor("#66ECBEF6")
                    ).build();
        }
        return purpleBorderDrawable;
    }

    public Drawable getPurpleTagDrawable(){
        if(purpleTagDrawable == null) {
            // Background for the countdown-completed label on year cards. It uses the same colours
            // as the purple label, but a radius of 9 instead of 30.
            purpleTagDrawable = new DrawableUtils.DrawableBuilder(getContext())
                    .setCornerRadiusDp(9)
                    .setColors(Color.parseColor("#E9F2FF"), Color.parseColor("#EAAFFF"))
                    .build();
        }
        return purpleTagDrawable;
    }

    public Drawable getPurpleLabelDrawable() {
        if (purpleLabelDrawable == null) {
            // Background for the action label on year cards.
            purpleLabelDrawable = new DrawableUtils.DrawableBuilder(getContext()).setCornerRadiusDp(30).setColors(Color.parseColor("#E9F2FF"), Color.parseColor("#EAAFFF")).build();
        }
        return purpleLabelDrawable;
    }

    /**
     * 应用年卡样式
     */
    public void applyYearCardStyle(View contentView, TextView titleView, TextView actionInfoView,
                                    MddNumView goodsPriceView, TextView descView, ImageView priceSymbolView,
                                    TextView countdownCompletedView, boolean selected) {
        if (selected) {
            // Year cards use border drawables for both states and, unlike normal style, never call
            // setSelected.
            contentView.setBackground(getPurpleBorderDrawable());
        } else {
            contentView.setBackground(getBlueBorderDrawable());
        }
        if (actionInfoView.getVisibility() == VISIBLE) {
            actionInfoView.setBackground(getPurpleLabelDrawable());
            actionInfoView.setTextColor(Color.parseColor("#451F95"));
            actionInfoView.setTypeface(Typeface.DEFAULT_BOLD);
        }
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        descView.setTextColor(Color.parseColor("#59222427"));
        goodsPriceView.setPurpleStyle(true);
        goodsPriceView.setGradientStyle(selected);
        // The money symbol is the purple one whether the card is selected or not.
        priceSymbolView.setImageResource(R.drawable.ic_num_money_purple);
        if (countdownCompletedView != null) {
            countdownCompletedView.setBackground(getPurpleTagDrawable());
        }
    }

    public void initView(Context context){
        this.context = context;
        // Inflating with this as root attaches the layout to the card, so rootView is the card
        // itself.
        View rootView = LayoutInflater.from(context).inflate(getLayoutId(), this);
        //初始化UI
        actionInfoView = rootView.findViewById(R.id.tvGoodsActionInfo);
        titleView = rootView.findViewById(R.id.tvGoodsTitle);
        priceSymbolView = rootView.findViewById(R.id.ivPriceSymbol);
        goodsPriceView = rootView.findViewById(R.id.vGoodsPrice);
        payTipsView = rootView.findViewById(R.id.ivPayTips);
        countdownCompletedView = rootView.findViewById(R.id.tvCountdownCompleted);
        countingDownLayout = rootView.findViewById(R.id.llCountingDown);
        countdownLabelLayout = rootView.findViewById(R.id.flCountdownLabel);
        countdownView = rootView.findViewById(R.id.tvCountdown);
        // Countdown views are optional in a layout. Null ones are skipped here and null-checked
        // elsewhere.
        applyCountdownBackgrounds(countingDownLayout, countdownLabelLayout);
        descView = rootView.findViewById(R.id.tvGoodsDesc);
        contentView = rootView.findViewById(R.id.llContent);

        // This must come after every lookup above, because both style paths touch contentView,
        // titleView, descView, the price views and actionInfoView.
        setSelectedState(false);
    }

    public void applyCountdownBackgrounds(LinearLayout countingDownLayout, FrameLayout countdownLabelLayout) {
        if(countingDownLayout != null) {
            countingDownLayout.setBackground(getStrokeDrawable());
        }
        if(countdownLabelLayout != null) {
            countdownLabelLayout.setBackground(getOrangeDrawable());
        }
    }

    /**
     * height is in pixels, so callers convert dp first, as the pad strip does.
     */
    public void setContentHeight(int height) {
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        layoutParams.height = height;
        contentView.setLayoutParams(layoutParams);
    }

    public void bindGoods(MddGoodsModel goodsModel) {
        // Stored first, because refreshPriceState and applySelectedStyle below read this field
        // rather than the argument.
        this.goodsModel = goodsModel;
        //绑定数据
        titleView.setText(goodsModel.getGoodsName());
        // The sale price is shown by default. refreshPriceState may replace it with the original
        // price for status 1.
        goodsPriceView.setText(VipPayView.formatPrice(goodsModel.getSalePrice()));
        descView.setText(goodsModel.getDescription());

        // 当其值为空时,不展示
        if (TextUtils.isEmpty(goodsModel.getTopLeftCornerImg())) {
            payTipsView.setVisibility(GONE);
        } else {
            payTipsView.setVisibility(VISIBLE);
            // Clears any image from an earlier binding before the cache loads the new one.
            payTipsView.setImageResource(0);
            SvgaImageCache.getInstance().loadImage(getContext(), goodsModel.getTopLeftCornerImg(), payTipsView,
                    DisplayUtils.dpToPxCompat(context, 10), DisplayUtils.dpToPxCompat(context, 200));
        }

        // 价格状态刷新
        refreshPriceState();

        // This runs after refreshPriceState, so only a label that it left visible gets text. An
        // empty second description makes the label INVISIBLE, which keeps its space in the layout.
        if(actionInfoView.getVisibility() == VISIBLE) {
            if (TextUtils.isEmpty(goodsModel.getSecondDesc())) {
                actionInfoView.setVisibility(INVISIBLE);
            } else {
                actionInfoView.setText(goodsModel.getSecondDesc());
            }
        }
        // Binding always resets the card to unselected style, so callers must re-apply selection
        // after bindGoods.
        applySelectedStyle(false);
    }

    /**
     * Does nothing when the layout has no counting-down row or the row has no layout params yet.
     */
    public void setCountingDownWidth(int width){
        if(countingDownLayout == null || countingDownLayout.getLayoutParams() == null){
            return ;
        }
        ViewGroup.LayoutParams layoutParams = countingDownLayout.getLayoutParams();
        layoutParams.width = width;
        countingDownLayout.setLayoutParams(layoutParams);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts the countdown loop on attach, under the same conditions that scheduleRefresh
        // checks.
        scheduleRefresh();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the countdown tick and finishes any price roll, so neither callback runs on a
        // detached card.
        cancelRefresh();
    }

    public void refreshPriceState(){
        // goodSalePrice is treated as the original price and salePrice as the discounted one
        // throughout.
        BigDecimal oPrice, sPrice;
        try {
            oPrice = new BigDecimal(goodsModel.getGoodSalePrice());
            sPrice = new BigDecimal(goodsModel.getSalePrice());
            
            // No discount, meaning the sale price is equal to or above the original (e.g. 69.9
            // against 69.9): countdown views are hidden and the action label is shown.
            if (sPrice.compareTo(oPrice) >= 0) {
                if (countdownCompletedView != null) countdownCompletedView.setVisibility(GONE);
                if (countingDownLayout != null) countingDownLayout.setVisibility(GONE);
                actionInfoView.setVisibility(VISIBLE);
                return;
            }
        } catch (NumberFormatException e) {
            // 价格格式异常，隐藏相关元素
            if (countdownCompletedView != null) countdownCompletedView.setVisibility(GONE);
            if (countingDownLayout != null) countingDownLayout.setVisibility(GONE);
            actionInfoView.setVisibility(VISIBLE);
            return;
        }

        // Without both countdown views nothing more can be shown, and visibility is left as it
        // was.
        if (countdownCompletedView == null || countingDownLayout == null) {
            return;
        }

        if (!goodsModel.isTargetCountdownGoods()) {
            // 非目标商品，不处理
            countdownCompletedView.setVisibility(GONE);
            countingDownLayout.setVisibility(GONE);
            actionInfoView.setVisibility(VISIBLE);
            return;
        }

        // Status 1 shows the countdown row with the original price and static text, and status 2
        // shows it and starts the ticking loop. Statuses 3 and 4 show the saved amount, and 5 or
        // any other value changes nothing.
        final int status = goodsModel.getGoodsTipStatus();
        switch (status) {
            case 1: 
                actionInfoView.setVisibility(GONE);
                countdownCompletedView.setVisibility(GONE);
                countingDownLayout.setVisibility(VISIBLE);
                // Status 1 overwrites the sale price set in bindGoods with the original price.
                goodsPriceView.setText(VipPayView.formatPrice(goodsModel.getGoodSalePrice()));
                if (countdownView != null) {
                    countdownView.setText(formatCountdown(goodsModel.getCountdownEndTime()));
                }
                break;
            case 2: 
                actionInfoView.setVisibility(GONE);
                countdownCompletedView.setVisibility(GONE);
                countingDownLayout.setVisibility(VISIBLE);
                if (countdownView != null) {
                    countdownView.setText(formatCountdown(goodsModel.getCountdownEndTime()));
                }
                // Starts the 100 ms loop. It keeps posting only while the card is attached and the
                // status is still 2.
                scheduleRefresh();
                break;
            case 3: 
            case 4: 
                actionInfoView.setVisibility(GONE);
                countdownCompletedView.setVisibility(VISIBLE);
                countingDownLayout.setVisibility(GONE);

                // Example: an original price of 99.9 and a sale price of 69.9 give 30.0, which
                // "#.##" formats as "30", so the text is "已减 ¥30".
                String hasReducedPrice = "已减 ¥" + new DecimalFormat("#.##").format(oPrice.subtract(sPrice));
                SpannableString ss = new SpannableString(hasReducedPrice);
                StyleSpan fontWeight = new StyleSpan(Typeface.BOLD);
                
                if (isYearCardGoods()) {
                    // 年卡样式
                    ForegroundColorSpan fontColor = new ForegroundColorSpan(Color.parseColor("#FF451F95"));
                    // Year cards colour the whole text and make it bold.
                    ss.setSpan(fontColor, 0, hasReducedPrice.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    ss.setSpan(fontWeight, 0, hasReducedPrice.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                } else {
                    // 普通商品样式
                    ForegroundColorSpan fontOpacity = new ForegroundColorSpan(Color.parseColor("#CCFF4A64"));
                    ForegroundColorSpan fontColor = new ForegroundColorSpan(Color.parseColor("#FFFF4A64"));
                    // On normal cards, indices 0 to 3 cover "已减 " in the first colour. From index
                    // 3 on, "¥30" in the example is in the second colour and bold.
                    ss.setSpan(fontOpacity, 0, 3, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    ss.setSpan(fontColor, 3, hasReducedPrice.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    ss.setSpan(fontWeight, 3, hasReducedPrice.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                }
                
                if (countdownCompletedView != null) {
                    countdownCompletedView.setText(ss);
                }
                break;
            case 5: 
            // Status 5 and unknown values leave the views as they were.
            default:
                break;
        }
    }

    /**
     * Returns "" once the end time has passed, otherwise the time left as
     * hours:minutes:seconds:tenths. Hours are not capped at 24.
     */
    public final String formatCountdown(long countdownEndTime) {
        if(countdownEndTime <= System.currentTimeMillis()){
            return "";
        }
        long millis = countdownEndTime - System.currentTimeMillis();
        long hour = millis / 3600000;
        millis %= 3600000;
        long minute = millis / 60000;
        millis %= 60000;
        long second = millis / 1000;
        millis %= 1000;
        // Example: 3,725,450 ms left gives 1 h, then 125,450 ms gives 2 min, 5,450 ms gives 5 s
        // and 450 ms gives 4 tenths, so the result is "01:02:05:4".
        long decisecond = millis / 100;

        return String.format(Locale.CHINA,"%02d:%02d:%02d:%d", hour, minute, second, decisecond);
    }

    public void scheduleRefresh() {
        // The loop runs only while the card has a parent and the bound goods is a countdown target
        // in status 2. Otherwise it is simply not posted again.
        if(getParent() == null || goodsModel == null || !goodsModel.isTargetCountdownGoods() || goodsModel.getGoodsTipStatus() != 2){
            return ;
        }
        // 100 ms matches the tenths-of-a-second digit in formatCountdown.
        postDelayed(refreshRunnable, 100);
    }

    public void cancelRefresh() {
        removeCallbacks(refreshRunnable);
        // Also ends any price roll in progress, showing its final price.
        removeCallbacks(priceRollRunnable);
        // Example: pending ["80", "70", "69.9"] shows 69.9 at once, and the emptied list makes any
        // later run return without change.
        if (!priceRollRunnable.pendingPrices.isEmpty()) {
            List<String> pending = priceRollRunnable.pendingPrices;
            goodsPriceView.setText(VipPayView.formatPrice(pending.get(pending.size() - 1)));
            pending.clear();
        }
    }

    /**
     * This checks the argument, but refreshPriceState reads the goodsModel field. refreshRunnable
     * passes the field, so both are the same object there.
     */
    public void refreshCountdown(MddGoodsModel goodsModel){
        if (goodsModel != null && goodsModel.isTargetCountdownGoods() && goodsModel.getGoodsTipStatus() == 2) {
            if (goodsModel.getCountdownEndTime() <= System.currentTimeMillis()) {
                // 倒计时结束后，更新状态并刷新价格状态
                goodsModel.setGoodsTipStatus(3);
                refreshPriceState();
            } else {
                // 只更新倒计时文本
                if (countdownView != null) {
                    String countdownText = formatCountdown(goodsModel.getCountdownEndTime());
                    countdownView.setText(countdownText);
                }
            }
        }
    }

    public void startPriceRoll() {
        if (goodsModel == null) {
            return;
        }
        if(!goodsModel.isTargetCountdownGoods()){
            return ;
        }
        if(!isAttachedToWindow()){
            return ;
        }
        // Brings view visibility in line with the status before the roll starts.
        refreshPriceState();
        try {
            // The roll starts from the original price and counts down.
            goodsPriceView.setText(VipPayView.formatPrice(goodsModel.getGoodSalePrice()));
            BigDecimal oPrice = new BigDecimal(goodsModel.getGoodSalePrice());
            BigDecimal sPrice = new BigDecimal(goodsModel.getSalePrice());
            if (sPrice.compareTo(oPrice) >= 0) {
                goodsPriceView.setText(VipPayView.formatPrice(goodsModel.getSalePrice()));
                return;
            }

            BigDecimal periodPrice = oPrice.subtract(sPrice);
            List<String> rollList = new ArrayList<>();
            DecimalFormat decimalFormat = new DecimalFormat("#.##");
            BigDecimal ROLL_COUNT = new BigDecimal(15);
            // A discount of 15 or more rolls through at most 15 entries: up to 14 intermediate
            // prices, always ending with the sale price.
            if (periodPrice.compareTo(ROLL_COUNT) >= 0) {
                // Rounding mode 0 is ROUND_UP and 1 is ROUND_DOWN, both at the difference's scale.
                // E.g. a difference of 31.0 gives step 2.1 and small 2.0.
                BigDecimal step = periodPrice.divide(ROLL_COUNT, 0);
                BigDecimal small = periodPrice.divide(ROLL_COUNT, 1);
                Random random = new Random(System.currentTimeMillis());
                do {
                    if(rollList.size() == ROLL_COUNT.intValue() - 1){
                        rollList.add(goodsModel.getSalePrice());
                        break;
                    }
                    // Each step subtracts step or small at random. A price at or below the sale
                    // price is replaced by the exact sale price string, which ends the list.
                    oPrice = oPrice.subtract(random.nextInt() % 2 == 0 ? step : small);
                    if (oPrice.compareTo(sPrice) <= 0) {
                        rollList.add(goodsModel.getSalePrice());
                        break;
                    }
                    rollList.add(decimalFormat.format(oPrice));
                } while (rollList.size() < ROLL_COUNT.intValue());
            } else if (periodPrice.compareTo(BigDecimal.ONE) > 0) {
                BigDecimal small = new BigDecimal(1);
                do {
                    oPrice = oPrice.subtract(small);
                    if (oPrice.compareTo(sPrice) <= 0) {
                        rollList.add(goodsModel.getSalePrice());
                        break;
                    }
                    rollList.add(decimalFormat.format(oPrice));
                } while (rollList.size() <= 16);
            } else {
                // A difference of 1 or less jumps straight to the sale price.
                rollList.add(goodsModel.getSalePrice());
            }
            // Cancels any roll already running before its queue is replaced, so two rolls never
            // feed the price view at once.
            removeCallbacks(priceRollRunnable);
            priceRollRunnable.pendingPrices.clear();
            priceRollRunnable.pendingPrices.addAll(rollList);
            postDelayed(priceRollRunnable, ROLL_INTERVAL);
        } catch (NumberFormatException ignore) {
            // Unparseable prices show the sale price without a roll.
            goodsPriceView.setText(VipPayView.formatPrice(goodsModel.getSalePrice()));
        }
    }

    /**
     * Inner non-static class, so it can write goodsPriceView and repost itself through the card's
     * postDelayed.
     */
    public class PriceRollRunnable implements Runnable {

        public List<String> pendingPrices = new ArrayList<>();

        @Override
        public void run() {
            if (pendingPrices.isEmpty()) {
                return;
            }
            // Shows and removes the head of the queue, reposting every ROLL_INTERVAL until the
            // queue is empty. A run on an empty queue changes nothing.
            String price = pendingPrices.get(0);
            goodsPriceView.setText(VipPayView.formatPrice(price));
            pendingPrices.remove(0);
            if (!pendingPrices.isEmpty()) {
                postDelayed(this, ROLL_INTERVAL);
            }
        }
    }

}
