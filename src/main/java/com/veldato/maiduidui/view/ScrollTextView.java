/*
 * Shows a one-line ticker of topic names that slides up to the next name every three seconds, and
 * logs a show event the first time each topic appears. setData loads the topics and queues the
 * first slide on a Handler. Each WHAT_SCROLL message starts a TranslateAnimation on scrollMain,
 * and its end listener swaps text, advances currentIndex and clickIndex, logs, and queues the next
 * message. Window visibility changes pause and resume that loop, and clicks report the topic
 * resting in the top row.
 */
package com.veldato.maiduidui.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.veldato.maiduidui.log.LogManager;
import app.common.DebugLog2;
import app.util5.DisplayUtils;
import app.util5.NumberUtils2;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.http.model.SimpleTopicModel;

import java.util.ArrayList;
import java.util.List;

public class ScrollTextView extends LinearLayout implements View.OnClickListener {
    private Context context;
    private LinearLayout scrollMain;
    private LinearLayout item1Layout;
    private LinearLayout item2Layout;
    private TextView text1;
    private TextView text2;

    private boolean animating = false;

    private List<SimpleTopicModel> topics = new ArrayList<>();
    /**
     * Index of the next topic to slide in. It only grows and is reduced modulo the topic count
     * when read, so with 3 topics a value of 7 shows topic 1.
     */
    private int currentIndex = 0;
    private int animDuration = 200; // 动画时长
    private int scrollInterval = 3000; // 滚动间隔
    private OnScrollClickListener clickListener;
    private int itemHeight;
    private final int WHAT_SCROLL = 0x12;

    private final String TAG = "ScrollTextView";


    /**
     * Uuids already logged by trackSubjectShow. setData does not clear it, so each uuid is logged
     * at most once for the life of this view.
     */
    private List<String> trackedUuids = new ArrayList<>();
    String serviceUuid;

    private long lastAnimTime = 0;

    public ScrollTextView(Context context) {
        super(context);
        initView(context);
    }

    public ScrollTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ScrollTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public void setClickListener(OnScrollClickListener listener) {
        this.clickListener = listener;
    }

    public void setServiceUuid(String serviceUuid) {
        this.serviceUuid = serviceUuid;
    }

    /**
     * Built with the no-argument constructor, so it is bound to the looper of the thread that
     * creates the view, and every slide starts on that thread.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what == WHAT_SCROLL){
                startScroll();
            }
        }
    };

    private void initView(Context context) {
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.view_scroll_text, this);
        scrollMain = view.findViewById(R.id.scroll_main);
        item1Layout = view.findViewById(R.id.item_1);
        item2Layout = view.findViewById(R.id.item_2);
        text1 = view.findViewById(R.id.text_1);
        text2 = view.findViewById(R.id.text_2);

        scrollMain.setOnClickListener(this);
        item1Layout.setOnClickListener(this);
        item2Layout.setOnClickListener(this);

        itemHeight = DisplayUtils.dpToPx(context, 30.0F);
        // topics is still empty here, so both rows get an empty string and trackSubjectShow(0)
        // returns without logging.
        text1.setText(getIndexName(currentIndex));
        text2.setText(getIndexName(currentIndex + 1));
        currentIndex++;
        trackSubjectShow(0);

        // The field initializer for clickIndex runs before the constructor body, so this resets it
        // from -1 to 0.
        clickIndex = 0;
    }

    int clickIndex = -1;

    private String getIndexName(int index) {
        if(topics.isEmpty()) {
            return "";
        }
        // A negative remainder only comes from a negative index, such as currentIndex after int
        // overflow, and it falls back to the first topic.
        int i = index % topics.size();
        if(i < 0 ) {
            i = 0;
        }
        DebugLog2.printToConsole(TAG, "getIndexData:"+ i +"  "+index+  "  " +topics.get(i).getName() );
        return topics.get(i).getName();
    }

    @Override
    public void onClick(View v) {
        if(topics.isEmpty()) {
            return;
        }
        // clickIndex counts finished slides since setData, so modulo the size it names the topic
        // in view: with 3 topics after 4 slides it is 4 % 3 = 1.
        int index = clickIndex % topics.size();
        if(index < 0) {
            index = 0;
        }
        DebugLog2.printToConsole(TAG, "点击:"+index +"  " +topics.size() +" " + currentIndex);
        if(clickListener != null) {
            clickListener.onItemClick(index);
        }
    }

    @Override
    public void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if(visibility == VISIBLE) {
            //恢复
            stopScroll();
            // stopScroll has just removed any queued message, so repeated VISIBLE callbacks leave
            // a single slide queued rather than stacking them.
            scheduleNext();

            DebugLog2.printToConsole(TAG, "动画启动");

            lastAnimTime = System.currentTimeMillis();

            DebugLog2.printToConsole(TAG, "动画执行完成"+lastAnimTime+"  "+getIndexName(currentIndex));

        } else if(visibility == INVISIBLE || visibility == GONE) {
            //停止
            stopScroll();
            DebugLog2.printToConsole(TAG, "动画停止");
        }
    }

    public void setData(List<SimpleTopicModel> names) {
        topics.clear();
        if (names != null) {
            topics.addAll(names);
        }

        // Stopping first keeps an older queued slide from running against the reset indices.
        stopScroll();
        currentIndex = 0;
        clickIndex = 0;
        text1.setText(getIndexName(currentIndex));
        text2.setText(getIndexName(currentIndex + 1));
        // With topics A, B, C the rows show A and B, A is logged and currentIndex becomes 1. The
        // first slide then moves B to the top row and logs it, and the next one brings in C.
        trackSubjectShow(currentIndex);
        currentIndex++;
        scheduleNext();
    }

    private void stopScroll() {
        scrollMain.clearAnimation();
        handler.removeMessages(WHAT_SCROLL);
    }

    private void scheduleNext() {
        handler.sendEmptyMessageDelayed(WHAT_SCROLL, scrollInterval);
    }

    private void startScroll() {
        TranslateAnimation animation = createScrollAnimation();
        scrollMain.startAnimation(animation);
    }

    private TranslateAnimation createScrollAnimation() {
        // Moves scrollMain up by one row height, from y 0 to -itemHeight, over animDuration
        // milliseconds.
        TranslateAnimation animation = new TranslateAnimation(0, 0, 0, -itemHeight);
        animation.setDuration(animDuration);
        // fillAfter keeps the lower row in view after the slide. The next startAnimation begins
        // again at 0, where text1 by then holds the same text.
        animation.setFillAfter(true);
        animation.setInterpolator(new AccelerateDecelerateInterpolator());
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                animating = true;
                // Loads the incoming topic into the lower row just as it starts to slide into
                // view.
                text2.setText(getIndexName(currentIndex));
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                animating = false;
                // Copying the lower row into the top row lets the next animation restart from
                // offset 0 without a visible change of text.
                text1.setText(text2.getText());
                currentIndex++;
                handler.sendEmptyMessageDelayed(WHAT_SCROLL, scrollInterval);
                // currentIndex was just advanced, so currentIndex - 1 is the topic that has just
                // come into view.
                trackSubjectShow(currentIndex - 1);
                lastAnimTime = System.currentTimeMillis();
                DebugLog2.printToConsole(TAG, "动画执行完成" + lastAnimTime);
                clickIndex++;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        return animation;
    }

    /**
     * Logs an mda_page subj_show event for the topic at index modulo the list size. It skips empty
     * lists, null models and uuids already logged.
     */
    private void trackSubjectShow(int index) {
        if(topics == null) {
            return;
        }

        if(topics.isEmpty()) {
            return;
        }
        int i = index % topics.size();
        if(i < 0) {
            i = 0;
        }

        if(!NumberUtils2.isValidIndex(i, topics)) {
            return;
        }

        SimpleTopicModel model = topics.get(i);

        if(model == null) {
            return;
        }

        //唯一键
        if(trackedUuids.contains(model.getUuid())) {
            return;
        }

        trackedUuids.add(model.getUuid());



        String subjId = model.getUuid();
        // String.format writes a null serviceUuid as the text null.
        String extra = String.format("%s,%s", subjId, serviceUuid);
        String param = LogManager.joinSixDefault(-1, 2, -1, 8, -1, -1);
        LogManager.logEvent(context, "mda_page", "subj_show",  extra ,param);
    }

    public interface OnScrollClickListener {
        void onItemClick(int position);
    }


}
