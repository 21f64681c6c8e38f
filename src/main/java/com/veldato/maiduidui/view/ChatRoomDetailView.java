/*
 * Embeds a chat conversation panel in a host activity. It builds the message list, the input bar,
 * the follow/block strip and several dialogs, and sends user actions to a ChatDetailPresenter. The
 * presenter is created in attachActivity and updates this view through chatViewCallback, which
 * changes the shared messageItems list that the ChatDetailAdapter renders. The oldest bubble is at
 * index 0 and the newest is last. attachActivity must run before initChat, before any pull, tap or
 * long press that reaches the presenter, and before any dialog that needs the activity. The view
 * registers with the event bus in init and stays registered until release is called.
 */
package com.veldato.maiduidui.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.activity.LiveRoomActivity;
import com.veldato.maiduidui.activity.SelectMediaDataActivity;
import com.veldato.maiduidui.adapter.ChatDetailAdapter;
import com.veldato.maiduidui.base.BaseActivity;
import com.veldato.maiduidui.db.entity.ChatMessage;
import com.veldato.maiduidui.db.entity.ChatSession;
import com.veldato.maiduidui.db.entity.chatBean.ChatShareData;
import com.veldato.maiduidui.dialog.ChatMsgErrorDialog;
import com.veldato.maiduidui.view.pulltorefresh.PullToRefreshBase;
import com.veldato.maiduidui.view.pulltorefresh.PullToRefreshRecyclerView;

import ad.shortvideo.pendant.ChatBubbleType;

import app.account.ChatDetailPresenter;
import app.analytics.LetterPageLogger;
import app.common.ClipboardUtils;
import app.common.DebugLog2;
import app.common.toast.ToastUtils;
import app.dialog2.CommonDialog;
import app.event.ChatMsgSendEvent;
import app.event.LastMsgChangeEvent;
import app.util5.ClickThrottle;
import app.util5.DisplayUtils;
import app.util5.DrawableUtils;
import app.util5.EventBusHelper;
import app.util5.KeyboardUtil;
import app.util5.LegacySpUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChatRoomDetailView extends FrameLayout implements View.OnClickListener {
    public final String TAG = ChatRoomDetailView.class.getSimpleName();
    public BaseActivity activity;
    public PullToRefreshRecyclerView pullRefreshView;
    public RecyclerView recyclerView;
    public LinearLayoutManager layoutManager;
    public ChatDetailAdapter chatAdapter;
    /**
     * This list is shared by reference with the adapter and handed to the presenter through
     * getDatas. Every change to it here is followed by an adapter notify call so the rows stay in
     * step with the list.
     */
    public List<ChatBubbleType> messageItems = new ArrayList<>();
    public TextView sendButton;
    public EditText editText;
    public TextView barTextView;
    public View bottomEditView;
    public ImageView closeButton;
    public View backButton;
    public View scrollEndView;
    public View selectPhotoButton;
    /**
     * The same instance goes to both the adapter and the presenter, so both read and write one
     * shared object.
     */
    public LetterPageLogger chatSessionState = new LetterPageLogger();

    /**
     * Set on each long press and read later by the copy and delete actions. It keeps pointing at
     * the last long-pressed bubble until another long press replaces it.
     */
    public ChatBubbleType selectedItem = null;
    public View statusLayout;
    public View limitOtherLayout;
    public View followOtherLayout;
    public View topTitleLayout;
    public TextView chatNameText;

    public Context context;
    public ChatDetailPresenter chatPresenter;
    public ChatMsgErrorDialog errorDialog;
    public CommonDialog blockDialog, deleteDialog, noticeDialog;

    public CloseListener closeListener;
    public ChatDetailPopup blockMenu;

    /**
     * Called from onClick when the close or back control is tapped, after the keyboard has been
     * asked to hide.
     */
    public interface CloseListener {
        void close();
    }

    public ChatRoomDetailView(Context context) {
        super(context);
        init(context);
    }

    public ChatRoomDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ChatRoomDetailView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Every constructor calls this. The layout is inflated first because all the findViewById
     * lookups below depend on it.
     */
    public void init(Context c) {
        this.context = c;
        LayoutInflater.from(context).inflate(R.layout.view_chat_room_detail, this);
        closeButton = findViewById(R.id.img_close_chat_detail);
        closeButton.setOnClickListener(this);
        topTitleLayout = findViewById(R.id.layout_chat_top_title);
        scrollEndView = findViewById(R.id.view_scroll_end);
        chatNameText = findViewById(R.id.text_chat_name);

        selectPhotoButton = findViewById(R.id.btn_select_photo);
        selectPhotoButton.setOnClickListener(this);
        editText = findViewById(R.id.bar_edit_text);
        barTextView = findViewById(R.id.bar_text_view);
        sendButton = findViewById(R.id.btn_send_msg);
        bottomEditView = findViewById(R.id.view_bottom_edit);
        backButton = findViewById(R.id.img_back_chat_detail);
        backButton.setOnClickListener(this);

        barTextView.setOnClickListener(this);

        statusLayout = findViewById(R.id.layout_status);
        limitOtherLayout = findViewById(R.id.layout_limit_other);
        followOtherLayout = findViewById(R.id.layout_follow_other);
        limitOtherLayout.setOnClickListener(this);
        followOtherLayout.setOnClickListener(this);

        DrawableUtils.applyBackground(sendButton, DrawableUtils.strokedRoundedColored(context, Color.parseColor("#FFD676"), Color.parseColor("#FFD676"), 0, 30));
        sendButton.setOnClickListener(this);

        int bgColor = context.getResources().getColor(R.color.live_chat_session_bg);
        float radius = DisplayUtils.dpToPx(context, 10);
        // 仅上方两个角为圆角
        float[] radii = {radius, radius, radius, radius, 0, 0, 0, 0};
        DrawableUtils.applyBackground(topTitleLayout,
                DrawableUtils.strokedSolidRadii(context, bgColor, bgColor, 0, radii));

        // The list is wired before event bus registration, so an event delivered right after
        // registering finds the adapter in place.
        initRecyclerView();
        // This registration stays active until release() unregisters it.
        EventBusHelper.register(this);
    }

    public final void initRecyclerView() {
        pullRefreshView = findViewById(R.id.pull);
        if (pullRefreshView.getFooterLayout() != null) {
            pullRefreshView.getFooterLayout().setBackgroundColor(getResources().getColor(R.color.live_chat_session_bg));
        }
        recyclerView = pullRefreshView.getRefreshableView();
        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        // Only the pull-from-end gesture is enabled, so onPullUpToRefresh is the handler users can
        // trigger.
        pullRefreshView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        pullRefreshView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // The pull-down branch only stops the spinner and loads nothing.
                refreshView.onRefreshComplete();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // chatPresenter is assigned in attachActivity, so a pull before that call has no
                // presenter to use.
                chatPresenter.loadMessageList(null);
            }
        });
        // The adapter gets messageItems itself, not a copy, so the callback methods below update
        // it by changing this list and then notifying.
        chatAdapter = new ChatDetailAdapter(getContext(), messageItems, chatSessionState);
        chatAdapter.setBlackTheme(true);

        chatAdapter.setCallBack(new ChatDetailAdapter.ChatCallback() {
            @Override
            public void onMsgClick(View view) {
                // The R.id.tag_object tag holds the bubble drawn in that row. A bubble that has no
                // ChatMessage is ignored.
                ChatBubbleType itemData = (ChatBubbleType) view.getTag(R.id.tag_object);
                if (itemData.getMessage() == null) {
                    return;
                }
                chatPresenter.openSharedContent(itemData.getMessage());
            }

            @Override
            public void onMsgLongClick(View view) {
                //点击出现弹框
                if (blockMenu == null) {
                    blockMenu = new ChatDetailPopup(context);
                    blockMenu.setListener(new ChatDetailPopup.ChatDetailListener() {
                        @Override
                        public void onCopy(int position) {
                            if (selectedItem == null) {
                                return;
                            }
                            if (selectedItem.getMessage() == null) {
                                return;
                            }
                            // Only type 0 messages are copied, because their text data supplies
                            // the content. The same test decides whether the copy entry is shown
                            // at the setCopyVisible call below.
                            if (selectedItem.getMessage().getType() != 0) {
                                return;
                            }
                            //复制消息
                            ClipboardUtils.copyText(context, selectedItem.getMessage().getTextData().getContent());
                        }

                        @Override
                        public void onDelete(int position) {
                            showDeleteDialog();
                        }

                        @Override
                        public void onAccusation(int position) {
                        }
                    });
                }
                // selectedItem is updated before the message check, so it changes even when the
                // menu is not shown.
                selectedItem = (ChatBubbleType) view.getTag(R.id.tag_object);
                if (selectedItem.getMessage() == null) {
                    return;
                }

                blockMenu.setCopyVisible(selectedItem.getMessage().getType() == 0);
                blockMenu.showAtCenter(view);
            }

            @Override
            public void onChatStatusClick(ChatBubbleType item) {
                showErrorDialog(item);
            }
        });

        recyclerView.setAdapter(chatAdapter);
        recyclerView.scrollToPosition(messageItems.size() - 1);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    /**
     * The host activity is kept for the keyboard, the fragment manager and media selection, and is
     * also given to chatSessionState. The presenter subclass overrides showCreateFailed: it shows
     * a toast and then calls performClick on the close button, which runs the same close path as a
     * user tap.
     */
    public void attachActivity(BaseActivity context) {
        this.activity = context;
        chatSessionState.setContext(context);
        chatPresenter = new ChatDetailPresenter(context, chatViewCallback, chatSessionState) {
            @Override
            public void showCreateFailed() {
                ToastUtils.showShortMessage(ChatRoomDetailView.this.getContext(), "创建回话失败");
                closeButton.performClick();
            }
        };
        chatPresenter.setLoadableFlag(false);
        chatPresenter.onCreate(null);
    }

    public void initChat(String chatUUID, String targetUUID) {
        // The literal 1 is passed to the presenter unchanged.
        chatPresenter.initChat(chatUUID, targetUUID, 1);
    }

    /**
     * Shows the jump-to-bottom view when more than 10 items lie past the last visible position.
     * For example, with 50 items and the last visible position at 35, 50 - 35 = 15 is more than
     * 10, so the view is shown. With the last visible position at 45, the difference is 5, so it
     * is hidden.
     */
    public final void checkScrollEnd() {
        layoutManager.findFirstVisibleItemPosition();
        int last = layoutManager.findLastVisibleItemPosition();

        if (messageItems.size() - last > 10) {
            //提示划到底部的按钮
            toggleScrollEndView(true, false);
        } else {
            toggleScrollEndView(false, false);
        }
    }

    public final void hideSoftInput() {
        // This uses the attached activity, so it depends on attachActivity having run.
        InputMethodManager mInput = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        mInput.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        mInput.hideSoftInputFromWindow(recyclerView.getWindowToken(), 0);
    }

    public void clearEditFocus() {
        editText.clearFocus();
    }


    public void showTextBar() {
        editText.setVisibility(GONE);
        barTextView.setVisibility(VISIBLE);
    }

    public void showEditText() {
        editText.setVisibility(VISIBLE);
        barTextView.setVisibility(GONE);
    }

    /**
     * Clears the list, stops any running refresh spinner, redraws the now empty list, and resets
     * the presenter's first-load state so the next load starts from the beginning.
     */
    public void clearMessages() {
        messageItems.clear();
        pullRefreshView.onRefreshComplete();
        chatAdapter.notifyDataSetChanged();
        chatPresenter.resetFirstLoad();
    }

    public final void followOther() {
        // The follow strip is hidden right away, before the presenter handles the follow request.
        statusLayout.setVisibility(GONE);
        chatPresenter.followMember();
    }

    public final void blockOther() {
        showBlockDialog();
    }

    /**
     * Set from outside through setShowKeyBoard. onClick reads it to delay closing by 500 ms, and
     * showErrorDialog reads it to hide the soft input first.
     */
    public boolean keyboardShowing = false;

    public void setShowKeyBoard(boolean show) {
        this.keyboardShowing = show;
        DebugLog2.printToConsole(TAG, "键盘状态:" + show);
    }

    /**
     * Collects the distinct share uuids of type 5 messages whose share data has extra type 10 and
     * post status 0, then makes a single presenter request. For example, three matching bubbles
     * with uuids A, A and B lead to fetchPosts([A, B]). If nothing matches, no request is made.
     */
    public final void fetchSharedPosts(List<ChatBubbleType> items) {
        List<String> uuids = new ArrayList<>();
        for (ChatBubbleType item : items) {
            if (item.getMessage() == null) {
                continue;
            }
            ChatMessage message = item.getMessage();
            if (message.getType() != 5) {
                continue;
            }
            ChatShareData shareData = message.getShareData();
            if (shareData.getExtraType() != 10) {
                continue;
            }
            if (shareData.getPostStatus() != 0) {
                continue;
            }

            if (uuids.contains(shareData.getUuid())) {
                continue;
            }
            uuids.add(shareData.getUuid());
        }
        if (uuids.isEmpty()) {
            return;
        }
        chatPresenter.fetchPosts(uuids);
    }

    /**
     * This is the presenter's only handle on the view. It is a field initializer, so it is
     * assigned before the constructor calls init and is ready when attachActivity passes it on.
     */
    public ChatDetailPresenter.ChatDetailView chatViewCallback = new ChatDetailPresenter.ChatDetailView() {

        @Override
        public void showLoadItem() {

        }

        @Override
        public void clearUIData() {

        }

        @Override
        public void notifyDataSetChanged() {
            chatAdapter.notifyDataSetChanged();
        }

        @Override
        public void initAdapterData(String otherUUID, String myAvatar, String myName, String otherAvatar, String otherName) {
            if (chatAdapter == null) {
                return;
            }
            chatAdapter.initUserData(otherUUID, myAvatar, myName, otherAvatar, otherName);
        }

        @Override
        public void changeTitle(String title) {

        }

        @Override
        public List<ChatBubbleType> getDatas() {
            return messageItems;
        }

        // Appends a bubble for a message that is still sending at the end of the list and scrolls
        // so it is visible.
        @Override
        public void sendMsgLoading(ChatMessage msg) {
            messageItems.add(new ChatBubbleType(msg));
            chatAdapter.notifyDataSetChanged();
            recyclerView.scrollToPosition(messageItems.size() - 1);
        }

        @Override
        public void addSelectLocalPhoto(List<ChatBubbleType> msgs) {
            // A null or empty list is ignored, so no rows are added and no event is posted.
            if (msgs == null || msgs.isEmpty()) {
                return;
            }
            messageItems.addAll(msgs);
            chatAdapter.notifyDataSetChanged();
            recyclerView.scrollToPosition(messageItems.size() - 1);
            //更新聊天记录
            LastMsgChangeEvent.post(chatPresenter.getChatUuidValue(), 1, " ");
        }


        // Shared posts are requested right away. The insertion itself is posted to the
        // RecyclerView's queue, so the list changes on a later pass of the main loop.
        @Override
        public void loadMoreMsgData(List<ChatBubbleType> datas) {
            fetchSharedPosts(datas);
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    // The loaded page goes before the existing items.
                    // notifyItemChanged(datas.size()) then rebinds the item that used to be first.
                    // For example, adding 5 bubbles in front of 20 places the old first bubble at
                    // index 5, and that row is redrawn.
                    messageItems.addAll(0, datas);
                    chatAdapter.notifyItemRangeInserted(0, datas.size());
                    chatAdapter.notifyItemChanged(datas.size());
                    ChatDetailPresenter.logDebug("自动加载完成，数据刷新");
                    // The list is nudged 30 dp toward its start only when the first row sits
                    // exactly at the top.
                    if (isAtTop(recyclerView)) {
                        recyclerView.smoothScrollBy(0, -DisplayUtils.dpToPx(context, 30f));
                    }
                    chatPresenter.stopLoadingDelayed(100);
                }
            });
        }

        // Replaces the whole list with a fresh page unless the newest incoming message matches
        // what is already shown. Each element is inserted at index 0, so the input order is
        // reversed: [m9, m8, m7] becomes [m7, m8, m9]. newItems.get(0) therefore becomes the last
        // bubble, which is why it is compared with the current last one.
        @Override
        public void addNewItemDatas(List<ChatMessage> newItems) {
            //最后一条消息与新消息相同时不刷新
            if (!messageItems.isEmpty() && newItems != null && !newItems.isEmpty()) {
                DebugLog2.printToConsole("", "test:" + newItems.size());
                ChatMessage n1 = newItems.get(0);
                ChatBubbleType data1 = messageItems.get(messageItems.size() - 1);
                if (data1 != null && data1.getMessage() != null && n1 != null && n1.getId() == data1.getMessage().getId()) {
                    return;
                }
            }
            messageItems.clear();
            // The presenter's load-finished flag is reset here, before the list is rebuilt.
            chatPresenter.setLoadFinishedFlag(false);
            for (ChatMessage item : newItems) {
                messageItems.add(0, new ChatBubbleType(item));
            }

            fetchSharedPosts(messageItems);
            chatPresenter.markChatRead();
            // The last-message event depends on the newest bubble. Type 0 sends its text, type 1
            // sends a single space, and an empty list sends an empty string. Any other type posts
            // nothing.
            if (!messageItems.isEmpty()) {
                ChatBubbleType lastData = messageItems.get(messageItems.size() - 1);
                if (lastData == null) {
                    return;
                }
                ChatMessage lastMsg = lastData.getMessage();
                if (lastMsg == null) {
                    return;
                }
                if (lastMsg.getType() == 0) {
                    //更新聊天列表
                    LastMsgChangeEvent.post(chatPresenter.getChatUuidValue(), 0, lastMsg.getTextData().getContent());
                } else if (lastMsg.getType() == 1) {
                    //更新聊天记录
                    LastMsgChangeEvent.post(chatPresenter.getChatUuidValue(), 1, " ");
                }
            } else {
                //更新聊天记录
                LastMsgChangeEvent.post(chatPresenter.getChatUuidValue(), 0, "");
            }

            // Posted to run after the list has been rebuilt. It refreshes the adapter's user data
            // from the current session when there is one, then redraws and scrolls to the newest
            // bubble.
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    if (chatAdapter != null) {
                        if (chatPresenter.getSessionValue() != null) {
                            ChatSession s = chatPresenter.getSessionValue();
                            chatAdapter.initUserData(s.getOtherUuid(), s.getMineLogo(), s.getMineName(), s.getOtherLogo(), s.getOtherName());
                        }
                    }
                    if (chatAdapter == null) {
                        return;
                    }
                    if (recyclerView == null) {
                        return;
                    }
                    chatAdapter.notifyDataSetChanged();
                    recyclerView.scrollToPosition(messageItems.size() - 1);
                }
            });

        }

        @Override
        public void removeItem(ChatBubbleType timeItem) {
            // The bubble is removed by equals. If it is not in the list, the list stays the same
            // but the adapter is still notified and the list still scrolls to the end.
            messageItems.remove(timeItem);
            chatAdapter.notifyDataSetChanged();
            recyclerView.scrollToPosition(messageItems.size() - 1);
        }

        @Override
        public void reSendMsgLoading(ChatBubbleType itemData) {
            // Removing the bubble and then adding it again moves it to the bottom, the newest
            // position. If it was not in the list, it is simply appended.
            messageItems.remove(itemData);
            messageItems.add(itemData);
            chatAdapter.notifyDataSetChanged();
            recyclerView.scrollToPosition(messageItems.size() - 1);
        }

        @Override
        public void onRefreshComplete() {
            // This is debounced. Any pending MSG_REFRESH_DONE is dropped and a new one is
            // scheduled for 300 ms later, so several calls within that window lead to a single
            // finishRefresh.
            uiHandler.removeMessages(MSG_REFRESH_DONE);
            uiHandler.sendEmptyMessageDelayed(MSG_REFRESH_DONE, 300);
        }

        @Override
        public void updateFollowStatus(boolean followed, boolean secret) {
            // The follow/block strip is shown only when the other user is neither followed nor
            // secret.
            if (followed || secret) {
                //隐藏
                statusLayout.setVisibility(GONE);
            } else {
                //显示
                statusLayout.setVisibility(VISIBLE);
            }
        }

        @Override
        public void hideLoadingDialog() {

        }
    };

    public void setListener(CloseListener listener) {
        this.closeListener = listener;
    }

    /**
     * Clicks are matched against the stored views by identity.
     */
    @Override
    public void onClick(View v) {
        if (closeButton == v || backButton == v) {
            // With no listener set, a close or back tap does nothing, not even hide the keyboard.
            if (closeListener != null) {
                if (getContext() instanceof Activity) {
                    KeyboardUtil.hideKeyboard((Activity) getContext());
                }
                // When the keyboard is marked as showing, closing waits 500 ms. Otherwise it is
                // posted with no delay and still runs on a later pass of the main loop.
                int delayed = keyboardShowing ? 500 : 0;
                this.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        closeListener.close();
                    }
                }, delayed);
            }
        } else if (selectPhotoButton == v) {
            //发送图片
            if (!chatPresenter.canSendImageValue()) {
                ToastUtils.showResString(context, R.string.mine_msg_chat_forbid_send_pic_tips);
                return;
            }
            // The picked paths come back in onActivityResult. This view is not an activity, so the
            // host must pass its results to that method.
            SelectMediaDataActivity.startChatPhoto(activity, "chat", context.getString(R.string.comment_input_send));
        } else if (sendButton == v) {
            //发送文字
            sendText();
        } else if (barTextView == v) {
            //点击弹出键盘
            if (DisplayUtils.isPortrait(context)) {
                showKeyboardPortrait();
            } else {
                showKeyboardLandscape();
            }
        } else if (limitOtherLayout == v) {
            //加黑
            blockOther();
        } else if (followOtherLayout == v) {
            //关注
            followOther();
        }
    }

    /**
     * Reads the stored landscape keyboard height, where 0 means no height is stored. With 0, the
     * editor and keyboard are shown without resizing. With a stored height, the chat view is
     * resized to it first, but only when the context is a LiveRoomActivity. The title bar is
     * hidden here, and onKeyboardHidden shows it again.
     */
    public final void showKeyboardLandscape() {
        topTitleLayout.setVisibility(GONE);
        int hP = LegacySpUtil.getInt("LANDSCA_PEKEY_BOARD_HEIGHT", 0);
        if (hP == 0) {
            barTextView.setVisibility(GONE);
            editText.setVisibility(VISIBLE);
            editText.requestFocus();
            // This branch casts the context to LiveRoomActivity without checking it first, so it
            // needs the view to be hosted in one.
            KeyboardUtil.showKeyboard((LiveRoomActivity) getContext());
            return;
        } else {
            if (getContext() instanceof LiveRoomActivity) {
                barTextView.setVisibility(GONE);
                editText.setVisibility(VISIBLE);
                editText.requestFocus();
                ((LiveRoomActivity) getContext()).changeChatViewHeight(hP);
                KeyboardUtil.showKeyboard((LiveRoomActivity) getContext());
            }
        }
    }

    /**
     * Does the same as the landscape version but reads the portrait height key and leaves the
     * title bar visible.
     */
    public final void showKeyboardPortrait() {
        int hP = LegacySpUtil.getInt("PORTRAIL_KEY_BOARD_HEIGHT", 0);
        if (hP == 0) {
            barTextView.setVisibility(GONE);
            editText.setVisibility(VISIBLE);
            editText.requestFocus();
            KeyboardUtil.showKeyboard((LiveRoomActivity) getContext());
            return;
        } else {
            if (getContext() instanceof LiveRoomActivity) {
                barTextView.setVisibility(GONE);
                editText.setVisibility(VISIBLE);
                editText.requestFocus();
                ((LiveRoomActivity) getContext()).changeChatViewHeight(hP);
                KeyboardUtil.showKeyboard((LiveRoomActivity) getContext());
            }
        }
    }

    /**
     * Switches back to the bar view and copies the unsent draft into it, so the typed text stays
     * visible after the editor is hidden.
     */
    public void onKeyboardHidden(int msgCount) {
        editText.setVisibility(GONE);
        barTextView.setVisibility(VISIBLE);
        barTextView.setText(editText.getText());

        editText.clearFocus();
        topTitleLayout.setVisibility(VISIBLE);
    }

    public final void sendText() {
        // Sends made less than 1000 ms apart are dropped.
        if (!ClickThrottle.isClickAllowed(1000)) {
            return;
        }
        String msgContent = editText.getText().toString();
        if (TextUtils.isEmpty(msgContent)) {
            return;
        }

        // Text made only of spaces and newlines is rejected. For example, " \n " becomes empty
        // after both replacements and is ignored. Other whitespace such as tabs is not stripped.
        // Accepted text is sent exactly as typed.
        if (TextUtils.isEmpty(msgContent.replace(" ", "").replace("\n", ""))) {
            return;
        }
        // The editor is cleared before the presenter call, so the field is already empty whatever
        // the presenter does next.
        editText.setText("");
        chatPresenter.sendTextMessage(msgContent);
    }

    public void onActivityResult(final int requestCode, final int resultCode, Intent data) {
        // requestCode is not checked, so any OK result that carries this path list is sent as
        // photos.
        if (resultCode == Activity.RESULT_OK && data != null) {
            ArrayList<String> photoList = data.getStringArrayListExtra("extra_result_selection_path");
            if (photoList == null) {
                return;
            }
            if (chatPresenter != null) {
                chatPresenter.sendSelectedPhotos(photoList);
            }
        }
    }

    /**
     * One dialog is reused. Its message is set each time it is shown, based on the current blocked
     * state. setOK attaches a fresh listener on every show, and that listener toggles the block
     * state and closes the dialog.
     */
    public final void showBlockDialog() {
        if (blockDialog == null) {
            blockDialog = new CommonDialog(context);
        }
        blockDialog.show();
        if (chatPresenter.isBlockedValue()) {
            blockDialog.setMessage(R.string.settings_user_block_list_remove_tips);
        } else {
            blockDialog.setMessage(R.string.settings_user_block_list_add_tips);
        }
        blockDialog.setOK(new OnClickListener() {
            @Override
            public void onClick(View v) {
                chatPresenter.toggleBlockMember();
                blockDialog.dismiss();
            }
        });
    }


    /**
     * Confirming deletes whatever selectedItem holds at the moment OK is tapped, which is the
     * bubble last long-pressed.
     */
    public final void showDeleteDialog() {
        if (deleteDialog == null) {
            deleteDialog = new CommonDialog(context);
        }
        deleteDialog.show();
        deleteDialog.setMessageText("是否删除");
        deleteDialog.setOK(new OnClickListener() {
            @Override
            public void onClick(View v) {
                chatPresenter.deleteMessage(selectedItem);
                deleteDialog.dismiss();
            }
        });
    }

    /**
     * These are the message codes handled by uiHandler.
     */
    public final int MSG_SCROLL_CHECK = 21;
    public final int MSG_REFRESH_DONE = 22;
    /**
     * Uses the no-argument Handler constructor, so it is bound to the looper of the thread that
     * constructs this view. Each branch first removes any queued duplicates of its own code, so a
     * burst of sends leads to one action.
     */
    public Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_SCROLL_CHECK) {
                removeMessages(MSG_SCROLL_CHECK);
                checkScrollEnd();
            } else if (msg.what == MSG_REFRESH_DONE) {
                removeMessages(MSG_REFRESH_DONE);
                finishRefresh();
            }
        }
    };

    public final void finishRefresh() {
        // Only stops the spinner when a refresh is actually running.
        if (pullRefreshView != null && pullRefreshView.isRefreshing()) {
            pullRefreshView.onRefreshComplete();
        }
    }

    /**
     * 消息状态点击，显示重新发送或删除的对话框
     *
     * @param item
     */
    public final void showErrorDialog(final ChatBubbleType item) {
        // Taps that come too fast are dropped before any dialog work happens.
        if (!ClickThrottle.isFastClickAllowed()) {
            return;
        }
        if (keyboardShowing) {
            hideSoftInput();
        }
        // The dialog is created once. Its callbacks read the tag data, so resend and delete act on
        // the item from the most recent show.
        if (errorDialog == null) {
            errorDialog = new ChatMsgErrorDialog();
            errorDialog.setCallBack(new ChatMsgErrorDialog.Callback2() {
                @Override
                public void onResend() {
                    ChatBubbleType data = errorDialog.getTagData();
                    chatPresenter.resendMessage(data);
                    errorDialog.dismiss();
                }

                @Override
                public void onDelete() {
                    ChatBubbleType data = errorDialog.getTagData();
                    chatPresenter.deleteMessage(data);
                    errorDialog.dismiss();
                }
            });
        }

        errorDialog.setTagData(item);
        // This uses the attached activity's fragment manager, so it needs attachActivity to have
        // run.
        errorDialog.show(activity.getSupportFragmentManager());
    }

    /**
     * Returns true when the first visible position is 0 and that child's top is at 0, or when the
     * list has no children at all. For example, if position 0 is visible but its top is at -12,
     * the result is false. A null list or a layout manager that is not linear also gives false.
     */
    public final boolean isAtTop(RecyclerView top) {
        if (top != null) {
            RecyclerView.LayoutManager manager = top.getLayoutManager();
            if (manager instanceof LinearLayoutManager) {
                int firstIndex = ((LinearLayoutManager) manager).findFirstVisibleItemPosition();
                View firstView = top.getChildAt(0);
                if (firstView != null) {
                    if (firstIndex == 0 && firstView.getTop() == 0) {
                        return true;
                    }
                } else {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 显示或隐藏滑到底部的按钮
     *
     * @param enterAnim
     */
    public final void toggleScrollEndView(boolean enterAnim, boolean animate) {
        // When animate is false, changes are rate limited to one per 1500 ms. A blocked call
        // schedules MSG_SCROLL_CHECK again in 500 ms, so checkScrollEnd runs again and the latest
        // state is applied later. When animate is true, the throttle is called but its result is
        // ignored.
        if (!animate) {
            if (!ClickThrottle.isClickAllowed(1500)) {
                uiHandler.removeMessages(MSG_SCROLL_CHECK);
                uiHandler.sendEmptyMessageDelayed(MSG_SCROLL_CHECK, 500);
                return;
            }
        } else {
            ClickThrottle.isFastClickAllowed();
        }
        //这是水平固定值
        int left = DisplayUtils.dpToPx(context, 96);
        // enterAnim set to true slides the view in from 96 dp to the right, and false slides it
        // back out, each over 300 ms. If the view is already in the target visibility, the call
        // returns without starting an animation.
        if (enterAnim) {
            if (scrollEndView.getVisibility() == VISIBLE) {
                return;
            }
            TranslateAnimation show = new TranslateAnimation(left, 0, 0, 0);
            show.setDuration(300);
            scrollEndView.startAnimation(show);
            scrollEndView.setVisibility(VISIBLE);
        } else {
            if (scrollEndView.getVisibility() == GONE) {
                return;
            }
            TranslateAnimation hide = new TranslateAnimation(0, left, 0, 0);
            hide.setDuration(300);
            scrollEndView.startAnimation(hide);
            scrollEndView.setVisibility(GONE);
        }
    }

    public void setChatTitle(String chatName, String chatStatus) {
        // A null or empty name shows an empty title.
        if (TextUtils.isEmpty(chatName)) {
            chatNameText.setText("");
        } else {
            chatNameText.setText(chatName);
        }
    }

    /**
     * Send-status events are delivered on the main thread and passed straight to the presenter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateChatMsgStatus(ChatMsgSendEvent event) {
        chatPresenter.onMessageStatusChanged(event);
    }

    /**
     * This undoes the registration made in init. Until it is called, the event bus keeps a
     * reference to this view and keeps delivering events to it.
     */
    public void release() {
        EventBusHelper.unregister(this);
    }
}
