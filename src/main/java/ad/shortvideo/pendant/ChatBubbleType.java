/*
 * Classifies a ChatMessage into an integer bubble code, and holds that code and the message in
 * public, changeable fields. The message constructor picks the code from three things: the message
 * type; for type 5, the share data's extra type and its vod or post type; and whether the sender
 * id equals the owner id. The int constructor and setType set a code directly and never look at a
 * message. In every received/sent pair of codes, the sent code is one above the received code.
 */
package ad.shortvideo.pendant;

import android.text.TextUtils;

import com.veldato.maiduidui.db.entity.ChatMessage;
import com.veldato.maiduidui.db.entity.chatBean.ChatShareData;

public class ChatBubbleType {
    /**
     * Message types 0 and 1 map to the pairs 0/1 and 2/3, with the sent code one above the
     * received code.
     */
    public static final int TEXT_RECEIVED = 0;
    public static final int TEXT_SENT = 1;
    public static final int MEDIA_RECEIVED = 2;
    public static final int MEDIA_SENT = 3;

    /**
     * Codes 100 to 121 are chosen only when the message type is 5. OTHER_* is also the fallback
     * for unmatched extra types and for message types other than 0, 1 and 5.
     */
    public static final int OTHER_RECEIVED = 100;
    public static final int OTHER_SENT = 101;

    public static final int SHARE_6_RECEIVED = 102;
    public static final int SHARE_6_SENT = 103;

    public static final int SHARE_11_RECEIVED = 104;
    public static final int SHARE_11_SENT = 105;

    public static final int SHARE_7_RECEIVED = 106;
    public static final int SHARE_7_SENT = 107;

    public static final int VOD_RECEIVED = 108;
    public static final int VOD_SENT = 109;

    public static final int POST_RECEIVED = 110;
    public static final int POST_SENT = 111;

    public static final int VOD_UNKNOWN_RECEIVED = 112;
    public static final int VOD_UNKNOWN_SENT = 113;

    public static final int SHARE_1_RECEIVED = 114;
    public static final int SHARE_1_SENT = 115;

    public static final int POST_VIDEO_RECEIVED = 116;
    public static final int POST_VIDEO_SENT = 117;

    public static final int SHARE_8_RECEIVED = 118;
    public static final int SHARE_8_SENT = 119;

    public static final int SHARE_12_RECEIVED = 120;
    public static final int SHARE_12_SENT = 121;

    /**
     * The message constructor never assigns this code; it reaches type only through the int
     * constructor or setType.
     */
    public static final int HIDDEN_TYPE = 4;
    /**
     * Public and changeable, so setType or a direct write can leave it out of step with message.
     */
    public int type;

    public ChatMessage getMessage() {
        return message;
    }

    public void setMessage(ChatMessage message) {
        this.message = message;
    }

    /**
     * Set by the message constructor and by setMessage; the int constructor leaves it null.
     */
    public ChatMessage message;

    /**
     * Takes the code as given, with no range check, so getMessage returns null until setMessage is
     * called.
     */
    public ChatBubbleType(int type) {
        this.type = type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    // 根据消息类型、分享类型以及是否为自己发送来决定气泡类型
    public ChatBubbleType(ChatMessage info) {
        this.message = info;
        if (message.getType() == 0) {
            // TextUtils.equals treats two nulls as equal, so a message with neither a sender id
            // nor an owner id is classed as sent.
            if (TextUtils.equals(message.getSenderId(), message.getOwnerId())) {
                this.type = TEXT_SENT;
            } else {
                this.type = TEXT_RECEIVED;
            }
        } else if (this.message.getType() == 1) {
            if (TextUtils.equals(message.getSenderId(), message.getOwnerId())) {
                this.type = MEDIA_SENT;
            } else {
                this.type = MEDIA_RECEIVED;
            }
        } else if (this.message.getType() == 5) {
            ChatShareData chatShareData = this.message.getShareData();
            // Worked out once for all the share branches below; true only when the sender id
            // differs from the owner id.
            boolean received = !TextUtils.equals(message.getSenderId(), message.getOwnerId());
            // Extra types 0, 1, 6, 7, 8, 10, 11 and 12 are tested in turn. Any other value, such
            // as 9, falls to OTHER_* at the end.
            if (chatShareData.getExtraType() == 0) {
                int voType = chatShareData.getVodType();
                // Only vod types 0, 1 and 2 give VOD_*; any other value, for example 3, gives
                // VOD_UNKNOWN_*.
                if (voType == 0 || voType == 1 || voType == 2) {
                    if (received) {
                        this.type = VOD_RECEIVED;
                    } else {
                        this.type = VOD_SENT;
                    }
                } else {
                    if (received) {
                        this.type = VOD_UNKNOWN_RECEIVED;
                    } else {
                        this.type = VOD_UNKNOWN_SENT;
                    }
                }
            } else if (chatShareData.getExtraType() == 1) {
                if (received) {
                    this.type = SHARE_1_RECEIVED;
                } else {
                    this.type = SHARE_1_SENT;
                }
            } else if (chatShareData.getExtraType() == 6) {
                if (received) {
                    this.type = SHARE_6_RECEIVED;
                } else {
                    this.type = SHARE_6_SENT;
                }
            } else if (chatShareData.getExtraType() == 7) {
                if (received) {
                    this.type = SHARE_7_RECEIVED;
                } else {
                    this.type = SHARE_7_SENT;
                }
            } else if (chatShareData.getExtraType() == 8) {
                if (received) {
                    this.type = SHARE_8_RECEIVED;
                } else {
                    this.type = SHARE_8_SENT;
                }
            } else if (chatShareData.getExtraType() == 10) {
                // Post type 1 gives POST_VIDEO_* and anything else gives POST_*. For example, a
                // received share with extra type 10 and post type 1 ends as 116.
                if (chatShareData.getPostType() == 1) {
                    if (received) {
                        this.type = POST_VIDEO_RECEIVED;
                    } else {
                        this.type = POST_VIDEO_SENT;
                    }
                } else {
                    if (received) {
                        this.type = POST_RECEIVED;
                    } else {
                        this.type = POST_SENT;
                    }
                }

            } else if (chatShareData.getExtraType() == 11) {
                if (received) {
                    this.type = SHARE_11_RECEIVED;
                } else {
                    this.type = SHARE_11_SENT;
                }
            } else if (chatShareData.getExtraType() == 12) {
                if (received) {
                    this.type = SHARE_12_RECEIVED;
                } else {
                    this.type = SHARE_12_SENT;
                }
            } else {
                if (received) {
                    this.type = OTHER_RECEIVED;
                } else {
                    this.type = OTHER_SENT;
                }
            }
        } else {
            // Reached for message types such as 4; the test here is written the other way round
            // from the received flag but pairs the codes the same way.
            if (TextUtils.equals(message.getSenderId(), message.getOwnerId())) {
                this.type = OTHER_SENT;
            } else {
                this.type = OTHER_RECEIVED;
            }
        }
    }
}
