/*
 * Demo screen that exercises several custom widgets: a PK countdown, a two-sided score bar, a
 * shimmering image and a queue of toasts. The countdown runs on pkTimeRunnable, which reposts
 * itself on the handler about every 20 ms and lowers livePKTime each tick. Two buttons add 25 to
 * the left or right score and push both totals to the progress view. A third button puts a
 * timestamped text on the shared DelayedQueue singleton, whose listener, registered in onCreate,
 * shows each item as a toast. onDestroy stops the tick chain and clears the queue.
 */
package com.veldato.maiduidui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.base.BaseActivity;
import com.veldato.maiduidui.view.ShimmerImageView;
import com.veldato.maiduidui.view.live.LivePKProgressView;
import com.veldato.maiduidui.view.live.LivePKTimeView;

import app.util5.DelayedQueue;

import app.common.toast.ToastUtils;

public class WidgetDemoActivity extends BaseActivity {

    private LivePKTimeView livePKTimeView;
    private LivePKProgressView livePKProgressView;

    private Button changeLeftButton;
    private Button changeRightButton;

    private ShimmerImageView shimmerImageView;


    private Button toastQueueButton;

    /**
     * Starts at 12345 and drops by one each tick, about every 20 ms, so it reaches zero after
     * roughly 12345 × 20 ms ≈ 247 s. Nothing here stops the decrement at zero.
     */
    private int livePKTime = 12345;
    private long leftPKValue = 0;
    private long rightPKValue = 0;
    /**
     * The no-argument Handler binds to the Looper of the thread that creates the activity, so the
     * ticks run on the main thread and can touch views.
     */
    private Handler handler = new Handler();

    private DelayedQueue.ItemListener onToastQueueCallback = new DelayedQueue.ItemListener() {
        @Override
        public void onItem(String item) {
            ToastUtils.showShortMessage(context, item);
        }
    };

    /**
     * 启动该Activity界面
     *
     * @param context
     */
    public static void startInent(Context context) {
        Intent intent = new Intent(context, WidgetDemoActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_widget_demo);

        // The listener is registered before initView wires up the buttons, so any item enqueued
        // from this screen has a receiver.
        DelayedQueue.getInstance().setListener(onToastQueueCallback);
        initView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing the callbacks ends the self-reposting chain, and clearing the queue drops
        // toasts that were still pending.
        handler.removeCallbacks(pkTimeRunnable);
        DelayedQueue.getInstance().clear();
    }

    /**
     * 初始化界面
     */
    private void initView() {
        //返回顶部Top
        initCommonTopBarView();
        setTopBarTitle("Widget Demo");

        livePKTimeView = findViewById(R.id.live_pk_time_view);
        livePKTimeView.showTimer();
        // A single post starts the chain; from then on pkTimeRunnable schedules itself.
        handler.post(pkTimeRunnable);

        livePKProgressView = findViewById(R.id.live_pk_progress_view);
        changeLeftButton = findViewById(R.id.change_left_button);
        changeLeftButton.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                // Both totals are passed each time. For example, two left clicks and one right
                // click send (50, 25).
                leftPKValue += 25;
                livePKProgressView.setScores(leftPKValue, rightPKValue);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        changeRightButton = findViewById(R.id.change_right_button);
        changeRightButton.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                rightPKValue += 25;
                livePKProgressView.setScores(leftPKValue, rightPKValue);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        toastQueueButton = findViewById(R.id.toast_queue_button);
        toastQueueButton.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                // The current millisecond timestamp makes each queued text distinct, even when the
                // button is tapped quickly.
                DelayedQueue.getInstance().enqueue("Toast " + System.currentTimeMillis());
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        shimmerImageView = findViewById(R.id.shimmer_image_view);
        shimmerImageView.startAnimation();
    }

    private Runnable pkTimeRunnable = new Runnable() {
        @Override
        public void run() {
            // The view is set before the decrement, so the first tick shows 12345, the next 12344,
            // and so on.
            livePKTimeView.setTime(livePKTime);
            --livePKTime;
            handler.postDelayed(pkTimeRunnable, 20);
        }
    };

}
