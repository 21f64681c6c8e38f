/*
 * An image view that remembers the screen position of the most recent touch event it receives, so
 * code handling its clicks can ask where the finger was. Each event is logged, stored as raw
 * screen coordinates truncated to whole pixels, and then passed unchanged to the normal ImageView
 * handling.
 */
package com.veldato.maiduidui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

import app.common.DebugLog2;

public class ChatClickImageView extends AppCompatImageView {

    private final String TAG = ChatClickImageView.class.getSimpleName();

    private  int lastX;
    private  int lastY;

    private Context context;

    public ChatClickImageView(Context context) {
        super(context);
        init(context);
    }

    public ChatClickImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ChatClickImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
    }

    public int getLastX() {
        return lastX;
    }
    public int getLastY() {
        return lastY;
    }
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        DebugLog2.printToConsole(TAG, "点击位置:" + event.getX() + "," + event.getY() + " " + event.getAction());
        // getRawX and getRawY are relative to the screen, unlike the logged getX and getY; both
        // fields stay 0 until the first touch.
        lastX = (int) event.getRawX();
        lastY = (int) event.getRawY();
        return super.onTouchEvent(event);
    }
}
