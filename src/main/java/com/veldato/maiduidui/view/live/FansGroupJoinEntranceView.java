/*
 * Inflates a join-fans-group entrance that scrolls three fixed icon-and-text perks in a marquee
 * and shows a group name and a price. The price is drawn as up to four digit images. The setters
 * only store a value and call postInvalidate. onDraw then copies the stored name and price into
 * the child views, so they change on the next draw pass. Each digit image is picked by indexing
 * digitIcons with that digit's value.
 */
package com.veldato.maiduidui.view.live;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.marqueeview.MarqueeView;

import java.util.ArrayList;
import java.util.List;

import app.ui.item.IconTextItem;

public class FansGroupJoinEntranceView extends FrameLayout {

    /**
     * Holds the perks shown by the marquee; refreshMarquee sends this same list again.
     */
    public List<IconTextItem> marqueeItems = new ArrayList<>();
    public MarqueeView<IconTextItem> marqueeView;

    public FrameLayout priceLayout;

    // 个十百千位
    public ImageView onesIcon;
    public ImageView tensIcon;
    public ImageView hundredsIcon;
    public ImageView thousandsIcon;

    public TextView fansGroupNameText;

    // 金额
    public int price;

    // 资源文件
    public int[] digitIcons = new int[] {
            R.drawable.ic_old_combo_0,
            R.drawable.ic_old_combo_1,
            R.drawable.ic_old_combo_2,
            R.drawable.ic_old_combo_3,
            R.drawable.ic_old_combo_4,
            R.drawable.ic_old_combo_5,
            R.drawable.ic_old_combo_6,
            R.drawable.ic_old_combo_7,
            R.drawable.ic_old_combo_8,
            R.drawable.ic_old_combo_9
    };

    /**
     * An empty name leaves the name text view showing whatever it last had.
     */
    public String fansGroupName = "";

    public FansGroupJoinEntranceView(@NonNull Context context) {
        this(context, null);
    }

    public FansGroupJoinEntranceView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FansGroupJoinEntranceView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(R.layout.layout_join_fans_group_entrance_view, this);

        // A ViewGroup skips onDraw by default; setting a background makes the frame draw itself,
        // so the onDraw that applies the name and price actually runs.
        setBackground(new BitmapDrawable());

        marqueeView = view.findViewById(R.id.marqueeView);
        IconTextItem m1 = new IconTextItem("粉丝勋章", AppCompatResources.getDrawable(context, R.drawable.ic_live_fans_group_medal));
        IconTextItem m2 = new IconTextItem("真爱礼物", AppCompatResources.getDrawable(context, R.drawable.ic_live_truelove_gift));
        IconTextItem m3 = new IconTextItem("更多特权", AppCompatResources.getDrawable(context, R.drawable.ic_fans_group_live_more_right));
        marqueeItems.add(m1);
        marqueeItems.add(m2);
        marqueeItems.add(m3);
        // The three items are added in order, so the marquee shows medal, gift and more-perks in
        // that order.
        marqueeView.showItems(marqueeItems);

        onesIcon = view.findViewById(R.id.iv_price_1);
        tensIcon = view.findViewById(R.id.iv_price_2);
        hundredsIcon = view.findViewById(R.id.iv_price_3);
        thousandsIcon = view.findViewById(R.id.iv_price_4);

        priceLayout = view.findViewById(R.id.fl_price);

        fansGroupNameText = view.findViewById(R.id.tv_fans_group);
    }

    /**
     * Sends the unchanged item list to the marquee again, if the marquee was found.
     */
    public void refreshMarquee() {
        if (marqueeView != null) {
            marqueeView.showItems(marqueeItems);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Null or empty names are ignored rather than clearing the text.
        if (!TextUtils.isEmpty(fansGroupName)) {
            fansGroupNameText.setText(fansGroupName);
        }

        // The branch is chosen by digit count, and place icons above the highest digit are hidden.
        // Prices of 10000 or more match no branch, so the icons keep their previous state.
        if (price < 10) {
            onesIcon.setVisibility(VISIBLE);
            tensIcon.setVisibility(GONE);
            hundredsIcon.setVisibility(GONE);
            thousandsIcon.setVisibility(GONE);

            onesIcon.setImageResource(digitIcons[price]);

        } else if (price < 100) {
            onesIcon.setVisibility(VISIBLE);
            tensIcon.setVisibility(VISIBLE);
            hundredsIcon.setVisibility(GONE);
            thousandsIcon.setVisibility(GONE);

            // The int-cast powers of ten give divisors 1, 10, 100 and 1000, and % 10 isolates one
            // digit; for 507 this gives ones 7 and tens 0, and in the next branch hundreds 5.
            int ones = (price / (int) Math.pow(10, 0)) % 10;
            int tens = (price / (int) Math.pow(10, 1)) % 10;

            onesIcon.setImageResource(digitIcons[ones]);
            tensIcon.setImageResource(digitIcons[tens]);
        } else if (price < 1000) {
            onesIcon.setVisibility(VISIBLE);
            tensIcon.setVisibility(VISIBLE);
            hundredsIcon.setVisibility(VISIBLE);
            thousandsIcon.setVisibility(GONE);

            int ones = (price / (int) Math.pow(10, 0)) % 10;
            int tens = (price / (int) Math.pow(10, 1)) % 10;
            int hundreds = (price / (int) Math.pow(10, 2)) % 10;

            onesIcon.setImageResource(digitIcons[ones]);
            tensIcon.setImageResource(digitIcons[tens]);
            hundredsIcon.setImageResource(digitIcons[hundreds]);
        } else if (price < 10000) {
            onesIcon.setVisibility(VISIBLE);
            tensIcon.setVisibility(VISIBLE);
            hundredsIcon.setVisibility(VISIBLE);
            thousandsIcon.setVisibility(VISIBLE);

            int ones = (price / (int) Math.pow(10, 0)) % 10;
            int tens = (price / (int) Math.pow(10, 1)) % 10;
            int hundreds = (price / (int) Math.pow(10, 2)) % 10;
            int thousands = (price / (int) Math.pow(10, 3)) % 10;

            onesIcon.setImageResource(digitIcons[ones]);
            tensIcon.setImageResource(digitIcons[tens]);
            hundredsIcon.setImageResource(digitIcons[hundreds]);
            thousandsIcon.setImageResource(digitIcons[thousands]);
        }
    }

    /**
     * postInvalidate may be called off the UI thread; the new name reaches the text view in the
     * next onDraw.
     */
    public void setFansGroupNmae(String name) {
        fansGroupName = name;
        postInvalidate();
    }

    /**
     * Only stores the value; the digit images change when onDraw next runs.
     */
    public void setPrice(int price) {
        this.price = price;
        postInvalidate();
    }
}
