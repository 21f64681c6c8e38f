package app.common;

import android.os.Handler;
import android.os.Looper;

import com.veldato.maiduidui.http.model.LiveChatBean;
import com.veldato.maiduidui.libs.im.model.content.ChatMsgMsgCt;
import com.veldato.maiduidui.libs.im.model.content.FanClubImInfo;
import com.veldato.maiduidui.libs.im.model.content.GiftMsgCt;
import com.veldato.maiduidui.libs.im.model.content.HeartMsgCt;
import com.veldato.maiduidui.libs.im.model.content.NoticeMsgCt;
import com.veldato.maiduidui.libs.im.model.content.UserMsgCt;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns the live room's IM messages into chat lines ({@link LiveChatBean}) and hands them to the
 * room's listener on the main thread. Every line (of a sent gift, only the batch's end) goes to the
 * message list: a single line through onMessage, slid in; a batch through onMessageList, slid in
 * while it is small. Enter-room, follow, heart and fan-group lines also go to onAnimMessage, for
 * the bottom bar animation.
 */
public class IMMessageManager {
    /** Batches up to this size are slid into the list; larger ones are shown at once. */
    private static final int SLIDE_BATCH_MAX = 3;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private IMMessageListener showListener;

    public void setShowListener(IMMessageListener listener) {
        this.showListener = listener;
    }

    /**
     * Types whose line is "nickname + action" (enter room, follow, heart, gift, fan group): in
     * portrait the nickname is shortened so the line fits.
     */
    public static boolean isNameLimitedType(int type) {
        return type == 0 || type == 1 || type == 4 || type == 5 || type == 19;
    }

    public void addChatMsgs(List<ChatMsgMsgCt> msgCtList) {
        showChatMessages(msgCtList);
    }

    public void showChatMessages(List<ChatMsgMsgCt> msgCtList) {
        if (msgCtList == null) {
            return;
        }
        List<LiveChatBean> beans = new ArrayList<>();
        for (ChatMsgMsgCt ct : msgCtList) {
            if (ct != null) {
                beans.add(new LiveChatBean(ct));
            }
        }
        deliver(beans);
    }

    public void addFollowMsgs(List<UserMsgCt> msgCtList) {
        if (msgCtList == null) {
            return;
        }
        List<LiveChatBean> beans = new ArrayList<>();
        for (UserMsgCt ct : msgCtList) {
            if (ct != null) {
                beans.add(new LiveChatBean(ct));
            }
        }
        deliver(beans);
    }

    public void addJoinRoomMsgs(List<UserMsgCt> msgCtList) {
        if (msgCtList == null) {
            return;
        }
        List<LiveChatBean> beans = new ArrayList<>();
        for (UserMsgCt ct : msgCtList) {
            if (ct != null) {
                beans.add(LiveChatBean.createEnterRoom(ct));
            }
        }
        deliver(beans);
    }

    public void addHeartMsgs(List<HeartMsgCt> msgCtList) {
        showHeartMessages(msgCtList);
    }

    public void showHeartMessages(List<HeartMsgCt> msgCtList) {
        if (msgCtList == null) {
            return;
        }
        List<LiveChatBean> beans = new ArrayList<>();
        for (HeartMsgCt ct : msgCtList) {
            if (ct != null) {
                beans.add(new LiveChatBean(ct));
            }
        }
        deliver(beans);
    }

    /**
     * Gifts the member sends: only those marked isShowGiftMsg 1 (the batch's end, with its count)
     * go to the list; the send start (isShowGiftMsg 0) is for the gift animation only.
     */
    public void addGifts(List<GiftMsgCt> msgCtList) {
        List<GiftMsgCt> shown = new ArrayList<>();
        for (GiftMsgCt ct : msgCtList) {
            if (ct.getIsShowGiftMsg() == 1) {
                shown.add(ct);
            }
        }
        showGiftMessages(shown);
    }

    public void showGiftMessages(List<GiftMsgCt> msgCtList) {
        if (msgCtList == null) {
            return;
        }
        List<LiveChatBean> beans = new ArrayList<>();
        for (GiftMsgCt ct : msgCtList) {
            if (ct != null) {
                beans.add(new LiveChatBean(ct));
            }
        }
        deliver(beans);
    }

    public void addNotice(NoticeMsgCt noticeInfo) {
        if (noticeInfo == null) {
            return;
        }
        List<LiveChatBean> beans = new ArrayList<>();
        beans.add(new LiveChatBean(noticeInfo));
        deliver(beans);
    }

    /** memberSize is not shown in the line: the fan group's name and rank are. */
    public void addJoinFanGroupMsg(UserMsgCt userMsgCt, FanClubImInfo fanClubImInfo, int memberSize) {
        if (userMsgCt == null) {
            return;
        }
        List<LiveChatBean> beans = new ArrayList<>();
        beans.add(LiveChatBean.createJoinFanGroup(userMsgCt, fanClubImInfo));
        deliver(beans);
    }

    /** Drops the lines not yet handed on. */
    public void clear() {
        mainHandler.removeCallbacksAndMessages(null);
    }

    /** Drops the lines not yet handed on and lets go of the listener. */
    public void release() {
        clear();
        showListener = null;
    }

    private void deliver(final List<LiveChatBean> beans) {
        if (beans.isEmpty()) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            dispatch(beans);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    dispatch(beans);
                }
            });
        }
    }

    private void dispatch(List<LiveChatBean> beans) {
        IMMessageListener listener = showListener;
        if (listener == null) {
            return;
        }
        for (LiveChatBean bean : beans) {
            int type = bean.getType();
            if (type == 0 || type == 1 || type == 4 || type == 19) {
                listener.onAnimMessage(bean, true);
            }
        }
        if (beans.size() == 1) {
            listener.onMessage(beans.get(0), true);
        } else {
            listener.onMessageList(beans, beans.size() <= SLIDE_BATCH_MAX);
        }
    }

    public interface IMMessageListener {
        /** A line for the bottom bar animation. */
        void onAnimMessage(LiveChatBean chatBean, boolean isSlide);

        /** A batch of lines for the message list. */
        void onMessageList(List<LiveChatBean> chatBeans, boolean isSlide);

        /** One line for the message list. */
        void onMessage(LiveChatBean bean, boolean isSlide);
    }
}
