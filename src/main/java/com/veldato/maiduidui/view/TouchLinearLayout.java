/*
 * A LinearLayout that watches each touch passing through it and classifies a full press and
 * release as a pull up or a pull down. The y of ACTION_DOWN is kept, and on ACTION_UP the vertical
 * distance is compared with maxTouchSize; a longer move calls PullListener.onPullUp or onPullDown.
 * Every event is then dispatched as usual, so children still scroll and take taps. After inflation
 * the list under R.id.pull is found, and its top state is read only for the debug log.
 */
package com.veldato.maiduidui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.view.pulltorefresh.PullToRefreshRecyclerView;

import app.account.ChatDetailPresenter;

import app.common.DebugLog2;

public class TouchLinearLayout extends LinearLayout {

    /**
     * Distance, in pixels of this view's touch coordinates, that a press and release must exceed;
     * a move of exactly this size counts as too small.
     */
    public int maxTouchSize  = 100;
    public Context context;
    public PullListener listener;
    /**
     * Set on each ACTION_DOWN and read on the next ACTION_UP.
     */
    public float touchStartY = 0;
    public RecyclerView recyclerView;

    public interface PullListener {
        void onPullDown();
        void onPullUp();
    }

    public TouchLinearLayout(Context context) {
        super(context);
        init(context);
    }

    public TouchLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TouchLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public final void init(Context context) {
        this.context = context;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
         // isListAtTop is evaluated on every event just to build this log line.
         ChatDetailPresenter.logDebug("手势view layout dispatchTouchEvent:"+ev.getAction()+" "+ev.getX()+","+ev.getY()+" "+isListAtTop());

        // Only DOWN and UP are handled; a cancelled gesture ends without any callback.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchStartY = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
                // The end y is truncated while the start stays a float: start 300.6 and end 150.9
                // give 300.6 - 150 = 150.6, a pull up with the default threshold.
                int touchEndY = (int)ev.getY(); // 将 float y 转换为 int
                float scrollSize = touchStartY - touchEndY;
                ChatDetailPresenter.logDebug("scroll size:"+scrollSize);
                if(Math.abs(scrollSize) > maxTouchSize){
                    // A positive distance means the finger ended higher than it started.
                    if(scrollSize > 0){//上推
                        if(listener != null){
                            listener.onPullUp();
                        }
                        DebugLog2.printToConsole("手势view layout","上拉");
                    }else{//下拉
                        if(listener != null){
                            listener.onPullDown();
                        }
                        DebugLog2.printToConsole("手势view layout","下拉");
                    }
                }else{
                    DebugLog2.printToConsole("手势view layout","距离过小：:"+scrollSize);
                }

                break;

        }
        // The gesture check never consumes anything; the event goes on to the children in every
        // case.
        return super.dispatchTouchEvent(ev);
    }

    /**
     * True when item 0 is first visible and its view's top is 0, or when the list has no children;
     * false when there is no list or it is not driven by a LinearLayoutManager.
     */
    public final boolean isListAtTop(){
        if(recyclerView != null){
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if(layoutManager instanceof LinearLayoutManager){
                LinearLayoutManager manager = (LinearLayoutManager)layoutManager;
                int firstVisibleItemPosition = manager.findFirstVisibleItemPosition();
                View firstVisibleChildView = recyclerView.getChildAt(0);
                if(firstVisibleChildView != null){
                    //top==0时,列表滑动到顶
                    if (firstVisibleItemPosition == 0 && firstVisibleChildView.getTop() == 0) {
                        return true;
                    }
                }else{//数据为空
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // R.id.pull may be a refresh wrapper or a plain RecyclerView. Any other type leaves
        // recyclerView null, so isListAtTop returns false.
        if(findViewById(R.id.pull) != null){
            if(findViewById(R.id.pull) instanceof PullToRefreshRecyclerView){
                PullToRefreshRecyclerView list = (PullToRefreshRecyclerView)findViewById(R.id.pull);
                recyclerView = list.getRefreshableView();
            }else if(findViewById(R.id.pull) instanceof RecyclerView){
                recyclerView = (RecyclerView)findViewById(R.id.pull);
            }
        }
    }

    public void setListener(PullListener listener) {
        this.listener = listener;
    }

    public void setMaxTouchSize(int maxTouchSize) {
        this.maxTouchSize = maxTouchSize;
    }
}
