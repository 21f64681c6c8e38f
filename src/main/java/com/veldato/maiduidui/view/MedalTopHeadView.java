/*
 * Header showing a top medal image and a nickname, scrolled vertically in code through `onScroll`.
 * `bind` stores the user and room ids and loads the image, or a bundled default when there is no
 * URL. The scroll logic keeps scrollY between 0 and `maxScrollY` and reports how far each call
 * actually moved. A click on the image only reports the click through the Sensors Data auto-track
 * helper.
 */
package com.veldato.maiduidui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;

import app.common.DebugLog2;
import app.util5.SvgaImageCache;

public class MedalTopHeadView extends FrameLayout {

    public ImageView topImage;
    public TextView nameText;
    /**
     * Raw pixels rather than dp, so the scroll range does not change with screen density.
     */
    public int maxScrollY = 200;

    public String userId;
    public String roomId;

    public final String TAG = MedalTopHeadView.class.getSimpleName();

    public MedalTopHeadView(Context context) {
        super(context);
        init(context);
    }

    public MedalTopHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MedalTopHeadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public final void init(Context ctx) {
        LayoutInflater.from(ctx).inflate(R.layout.view_medal_top_head, this);
        topImage = (ImageView) findViewById(R.id.img_medal_top);
        nameText = (TextView) findViewById(R.id.text_medal_top_name);

        // The listener performs no action of its own and only passes the click to analytics
        // tracking.
        topImage.setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * The ids are stored before the image loads. An empty URL shows `ic_top_def_medal`, and any
     * other URL is passed to the cache loader with -1.
     */
    public void bind(String userId, String roomId, String url, String nickname) {
        this.userId = userId;
        this.roomId = roomId;

        if (TextUtils.isEmpty(url)) {
            topImage.setImageResource(R.drawable.ic_top_def_medal);
        } else {
            SvgaImageCache.getInstance().loadImageWithResId(this.getContext(), topImage, url, -1);
        }

        nameText.setText(nickname);
    }

    /**
     * Limits a step to keep scrollY in [0, 200]. For example, scrollY 190 with distance 30 gives
     * 10, and scrollY 20 with distance -50 gives -20. A distance of 0 returns 0.
     */
    public final int clampScroll(int distance) {
        int deltaY = 0;
        if (distance > 0) {
            if (getScrollY() + distance > maxScrollY) {
                deltaY = maxScrollY - getScrollY();
            } else {
                deltaY = distance;
            }
        } else {
            if (getScrollY() + distance < 0) {
                deltaY = -getScrollY();
            } else {
                deltaY = distance;
            }
        }
        return deltaY;
    }

    public final void log(String msg){
        DebugLog2.printToConsole(TAG, msg);
    }

    /**
     * Returns the scrolled amount, or 0 when already at the limit in that direction.
     */
    public final int scrollByDistance(int moveDistanceY) {
        if (moveDistanceY > 0) {
            if (getScrollY() < maxScrollY){
                int clampScroll = clampScroll(moveDistanceY);
                scrollBy(0, clampScroll);
                log("scroll event 1:" + clampScroll);
                return clampScroll;
            }else {
                log("scroll event 2");
            }
        } else{
            if (getScrollY() > 0) {
                int clampScroll = clampScroll(moveDistanceY);
                scrollBy(0, clampScroll);
                log("scroll event 3");
                return clampScroll;
            }else {
                log("scroll event 4");
            }
        }
        return 0;
    }

    public int onScroll(int axisX, int axisY) {
        return scrollByDistance(axisY);
    }
}
