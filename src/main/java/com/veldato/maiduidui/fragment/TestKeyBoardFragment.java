/*
 * A demo chat screen that keeps an input bar above the soft keyboard and resizes the message list
 * around it. initView fills 50 placeholder rows, sizes a spacer to the status bar, registers a
 * SoftKeyboardWatcher and sets the chat area height. On keyboard show or hide, the input bar's
 * bottom margin jumps to the keyboard height or 0. At the same time, the chat list's bottom margin
 * animates over 150 ms between 50dp and 50dp plus the keyboard height. Showing the keyboard also
 * scrolls to the last row.
 */
package com.veldato.maiduidui.fragment;

import android.animation.ValueAnimator;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.base.BaseFragment;
import com.veldato.maiduidui.common.adapter.BaseAdapter;
import com.veldato.maiduidui.common.adapter.BaseHolder;

import java.util.ArrayList;
import java.util.List;

import app.util5.SoftKeyboardWatcher;
import app.util5.DisplayUtils;

public class TestKeyBoardFragment extends BaseFragment {

    private List<String> datas = new ArrayList<>();
    private RecyclerView recyclerView;
    private KeyboardChatAdapter adapter;
    private View layoutChat;
    private View layoutInput;
    private View viewStatus;
    /**
     * In dp, converted with dpToPx before use as a margin.
     */
    private int defBottomMargin = 50;

    /**
     * Chat height = window height − status bar − bottom margin − 48dp. Example at density 3: 2000
     * − 60 − 150 − 144 = 1646 px.
     */
    private void changeChatHeight(){
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams)layoutChat.getLayoutParams();
        int height = layoutInput.getHeight();
        // Before the first layout pass getHeight returns 0, so the call from initView normally
        // falls back to 50dp.
        if(height > 0){
            layoutParams.bottomMargin = height;
        }else{
            layoutParams.bottomMargin = DisplayUtils.dpToPx(context, defBottomMargin);
        }
        layoutParams.height = DisplayUtils.getWindowHeight(getActivity()) - DisplayUtils.getStatusBarHeight(context)
                - layoutParams.bottomMargin - DisplayUtils.dpToPx(context, 48f);
        layoutChat.setLayoutParams(layoutParams);
    }

    private void initView(View view){
        layoutChat = view.findViewById(R.id.layout_chat);
        recyclerView = view.findViewById(R.id.recycle_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        for(int i = 0; i < 50; i ++){
            datas.add(String.valueOf(i));
        }
        adapter = new KeyboardChatAdapter(datas);
        recyclerView.setAdapter(adapter);
        // Starts at the newest, last row, as a chat list does.
        recyclerView.scrollToPosition(datas.size()- 1);

        layoutInput = view.findViewById(R.id.layout_input);

        viewStatus = view.findViewById(R.id.view_status);
        // The spacer takes the status bar height so content below it starts under the status bar.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams)viewStatus.getLayoutParams();
        layoutParams.height = DisplayUtils.getStatusBarHeight(getContext());
        viewStatus.setLayoutParams(layoutParams);

        initSoftKeyboardListener();
        initTest(view);

        changeChatHeight();
    }

    /**
     * 更改整个列表布局
     * @param up
     * @param inputHeight
     */
    private void showChangeMsgListLayout(boolean up, final int inputHeight){
        // Only bottomMargin is animated. The height set by changeChatHeight stays as it is.
        int viewHeight = DisplayUtils.dpToPx(context, defBottomMargin);
        ValueAnimator valueAnimator = null;
        if(up){
            // Example at density 3 with an 800 px keyboard: the margin animates 150 → 950 px when
            // shown and 950 → 150 px when hidden.
            valueAnimator = ValueAnimator.ofInt(viewHeight, viewHeight + inputHeight);
        }else {
            valueAnimator = ValueAnimator.ofInt(viewHeight + inputHeight, viewHeight);
        }
        valueAnimator.setDuration(150);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams)layoutChat.getLayoutParams();
                layoutParams.bottomMargin = (Integer)animation.getAnimatedValue();
                layoutChat.setLayoutParams(layoutParams);
            }
        });
        valueAnimator.start();
    }

    /**
     * 切换输入框的底部边距
     * @param up
     * @param inputHeight
     */
    private void showInputLayout(boolean up, int inputHeight){
        // Applied at once, without animation, so the input bar moves while the list margin is
        // still animating.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) layoutInput.getLayoutParams();
        if(up){
            layoutParams.bottomMargin = inputHeight;
        }else{
            layoutParams.bottomMargin = 0;
        }
        layoutInput.setLayoutParams(layoutParams);
    }

    /**
     * 滚动到最后条位置
     */
    private void toScrollEndIndex(){
        // The hard scroll 300 ms later outlasts the 150 ms margin animation, so the list ends on
        // the last row even if the smooth scroll was cut short by the layout change.
        recyclerView.smoothScrollToPosition(datas.size() - 1);
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                recyclerView.scrollToPosition(datas.size() - 1);
            }
        }, 300);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_test_keyboard, null);
        initView(view);
        return view;
    }

    /**
     * 初始化键盘监听
     */
    private void initSoftKeyboardListener(){
        // Both callbacks pass the keyboard height, which drives the input margin and the list
        // animation.
        SoftKeyboardWatcher.createWithKeyboard(getActivity(), new SoftKeyboardWatcher.OnSoftKeyBoardChangeListener() {
            @Override
            public void onKeyboardHidden(int keyboardHeight) {
                showInputLayout(false, keyboardHeight);
                showChangeMsgListLayout(false, keyboardHeight);
            }

            @Override
            public void onKeyboardShown(int keyboardHeight) {
                showInputLayout(true, keyboardHeight);
                showChangeMsgListLayout(true, keyboardHeight);
                toScrollEndIndex();
            }
        });
    }


    private void initTest(View view){
        view.findViewById(R.id.btn_test_1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Simulates a 1000 px keyboard for the list animation only. The input bar and
                // scroll position are untouched.
                showChangeMsgListLayout(true, 1000);
            }
        });
    }

    /**
     * Rows alternate between the left and right chat layouts by position parity. convert binds
     * nothing, so each row shows its layout's default content.
     */
    public class KeyboardChatAdapter extends BaseAdapter<String> {

        public KeyboardChatAdapter(List<String> data) {
            super(data);
        }

        @Override
        public int getLayoutRes(int viewType) {
            if(viewType == 0){
                return R.layout.item_chat_left_text;
            }else{
                return R.layout.item_chat_right_text;
            }
        }

        @Override
        public void convert(BaseHolder holder, String s) {

        }

        @Override
        public int getItemViewType(int position) {
            return position % 2;
        }
    }

    /**
     * Factory with no arguments, equal to calling the constructor.
     */
    public static TestKeyBoardFragment create(){
        return new TestKeyBoardFragment();
    }
}
