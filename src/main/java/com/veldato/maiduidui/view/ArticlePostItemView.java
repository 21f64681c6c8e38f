/*
 * A LinearLayout row that remembers where the last touch passing through it landed and reports its
 * height after each layout. onInterceptTouchEvent records the raw screen coordinates of every
 * event it sees but returns the parent class's decision; getLastX and getLastY expose those
 * coordinates. onLayout sends the measured height, with the index from setIndex, to the registered
 * LayoutCallback.
 */
package com.veldato.maiduidui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import app.common.DebugLog2;

public class ArticlePostItemView extends LinearLayout {
    public final String TAG="ArticlePostItemView";
    public int index;

    public ArticlePostItemView(Context context) {
        super(context);
    }

    public ArticlePostItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ArticlePostItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setIndex(int index) {
        this.index=index;
    }

    public int lastX,lastY;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        DebugLog2.printToConsole(TAG, "点击位置:" + ev.getX()+","+ev.getY() + " " + ev.getAction());
        lastX= (int) ev.getRawX();
        lastY=(int) ev.getRawY();
        return super.onInterceptTouchEvent(ev);
    }


    public int getLastX() {
        return lastX;
    }

    public int getLastY() {
        return lastY;
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        int height=getMeasuredHeight();
        DebugLog2.printToConsole(TAG,"测量高度:"+index+"  "+height);
        // Runs on every layout pass, so the callback may receive the same height repeatedly. index
        // stays 0 until setIndex is called.
        if (this.callBack != null) {
            this.callBack.onItemMeasured(index, height);
        }

    }

    public LayoutCallback callBack;

    public void setCallBack(LayoutCallback callBack){
        this.callBack=callBack;
    }

    public interface LayoutCallback {
        void onItemMeasured(int index, int height);
    }

}
