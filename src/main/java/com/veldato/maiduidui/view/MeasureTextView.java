/*
 * Measures the laid-out height of several texts one at a time by showing each text in this view
 * and reading its measured height on the next draw. `measureText` queues (index, text) pairs, and
 * `startMeasure` must then be called to begin. Each step posts a 50 ms delayed task that dequeues
 * the next text, sets `index` and calls `setText`. `onDraw` stores the measured height under that
 * index, then either schedules the next item or, once the queue is empty, calls the listener.
 */
package com.veldato.maiduidui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

import app.common.DebugLog2;

public class MeasureTextView extends AppCompatTextView {

    /**
     * 文本测量完成监听
     */
    public interface OnMeasureCompleteListener {
        /**
         * 全部文本测量完成
         */
        public void onMeasureComplete();
    }

    private OnMeasureCompleteListener listener;

    /**
     * -1 means no text is waiting to be drawn, so onDraw records nothing.
     */
    private int index = -1;

    private final String TAG = MeasureTextView.class.getSimpleName();

    /**
     * Heights keyed by the caller's index. A repeated index overwrites the earlier height.
     */
    private Map<Integer, Integer> heights = new HashMap<>();
    private LinkedList<MeasureData> datas = new LinkedList<>();

    public class MeasureData {
        public int index;
        public String text;
    }

    /**
     * Empties both the results and the queue. `index` is left as it is.
     */
    public void clearHeight() {
        heights.clear();
        datas.clear();
    }

    public MeasureTextView(Context context) {
        super(context);
    }

    public MeasureTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MeasureTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Only queues the text. Nothing is measured until `startMeasure` runs.
     */
    public void measureText(int index, String text) {
        MeasureData measureData = new MeasureData();
        measureData.index = index;
        measureData.text = text;
        datas.add(measureData);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int mHeight = this.getMeasuredHeight();
        int mWidth = this.getMeasuredWidth();
        // Draws that happen while no queued text is pending record nothing.
        if (index == -1) return;
        //记录Item高度
        DebugLog2.printToConsole(TAG, "文字测量: draw " + index + " / " + mHeight + " " + mWidth);
        heights.put(index, mHeight);

        if (!datas.isEmpty()) {
            // `index` is reset before the next delayed post, so redraws during the 50 ms wait
            // cannot record a height again under the old index.
            index = -1; // 等待下一条文本被设置
            startMeasure();
        } else {
            index = -1; // 所有都测完了
            if (listener != null) listener.onMeasureComplete();
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int mHeight = this.getMeasuredHeight();
        int mWidth = this.getMeasuredWidth();
    }

    public Map<Integer, Integer> getHeights() {
        return heights;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setListener(OnMeasureCompleteListener onMeasureCompleteListener) {
        listener = onMeasureCompleteListener;
    }

    /**
     * If the queue is already empty when the task runs, it returns without setting text, so the
     * listener is not called. Calling this with nothing queued therefore never completes.
     */
    public void startMeasure() {

        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (datas.isEmpty()) {
                    return;
                }
                MeasureData data = datas.removeFirst();
                index = data.index;
                setText(data.text);
            }
        }, 50);
    }
}
