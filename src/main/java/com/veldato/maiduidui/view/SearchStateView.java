/*
 * Overlay for search results that forwards its state codes to a StateLayout and relays the
 * layout's retry callback to an OnErrorViewListener. Callers pass a state and the search key to
 * showState. It hands the loading, network-error and none states to the layout. For no-result and
 * unknown states it hides the overlay.
 */
package com.veldato.maiduidui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import playback.NetworkUtils;

import com.veldato.maiduidui.R;

public class SearchStateView extends RelativeLayout {
    public static final int STATE_NONE = 0x0;
    public static final int STATE_NO_RESULT = 0x01;
    public static final int STATE_NETWORK_ERROR = 0x02;
    public static final int STATE_LOADING = 0x03;

    private StateLayout stateLayout;
    private OnErrorViewListener errorListener;
    private int currentState = STATE_NONE;

    public SearchStateView(Context context) {
        super(context);
        initView();
    }

    public SearchStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public SearchStateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_search_error, this,true);
        // Being clickable makes the overlay consume touches, so views beneath it do not receive
        // them.
        setClickable(true);

        stateLayout = findViewById(R.id.state_layout);
        stateLayout.setEmptyIconRes(R.drawable.icon_state_no_data_new_7);
        stateLayout.setCallBack(new StateLayout.StateCallback() {
            @Override
            public void onRetry() {
                if(errorListener != null) {
                    errorListener.onRetry();
                }
            }
        });
    }

    public void setOnErrorViewListener(OnErrorViewListener listener) {
        errorListener = listener;
    }

    public void showState(int state, String key) {
        //判断网络
        if (!NetworkUtils.isNetworkAvailable(getContext())) {
            // While the device is offline, a request for STATE_NETWORK_ERROR returns at once and
            // leaves the state and visibility unchanged.
            if (state == STATE_NETWORK_ERROR) {
                return;
            }
        }

        this.currentState = state;


        // Made visible first. The no-result and default cases hide it again after updating the
        // layout.
        setVisibility(VISIBLE);
        switch (state) {
            case STATE_NONE:
                stateLayout.setState(2);
                break;
            case STATE_NO_RESULT:
                // The key is quoted into the empty text, and a null key appears as the text null.
                stateLayout.setEmptyText(String.format("抱歉，没有找到\"%s\"相关内容", key));
                stateLayout.setState(4);
                setVisibility(GONE);
                break;
            case STATE_NETWORK_ERROR:
                stateLayout.setState(1);
                break;
            case STATE_LOADING:
                stateLayout.setState(0);
                break;
            default:
                setVisibility(GONE);
                break;
        }
    }


    public interface OnErrorViewListener {
        void onRetry();
    }
}
