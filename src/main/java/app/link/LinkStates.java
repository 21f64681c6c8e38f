/*
 * Maps the integer states of a one-to-one or group mic-link (连麦) session to Chinese labels; the
 * eleven int constants 0 to 10 are the state codes, and describeLinkState turns one of them into
 * its label.
 */
package app.link;

/**
 * 连麦信息状态
 */

public class LinkStates {

    // 连麦请求收到:linkRequestReceived
    // 连麦请求已发送:linkRequestSent
    // 连麦建立中:linkConnecting
    // 连麦成功,开始连麦:linkConnected
    // 对方已拒绝连麦请求:linkRejected
    // 连麦已结束:linkEnded
    // 连麦已取消:linkCancelled
    // 发送邀请,等待对方接受超时:linkInviteSendTimeout
    // 是否接受连麦邀请,用户等待超时:linkInviteReplyTimeout
    // 连麦成功，开始群连麦:groupLinkConnected
    // 群连麦结束:groupLinkEnded

    public static String describeLinkState(int state) {
        // Starts empty so any state outside 0 to 10, such as -1 or 11, returns an empty string
        // instead of throwing.
        String name = "";
        // Case labels compile only because every constant is a static final int, a compile-time
        // constant; two constants with equal values would fail to compile, so each code must stay
        // unique.
        switch (state) {
            case linkRequestReceived:
                // Each case ends with break, so exactly one label is assigned per state.
                name = "邀请连麦";
                break;
            case linkRequestSent:
                name = "对方已收到连麦";
                break;
            case linkConnecting:
                name = "连麦建立中";
                break;
            case linkConnected:
                name = "连麦成功";
                break;
            case linkRejected:
                name = "连麦已被拒接";
                break;
            case linkEnded:
                name = "连麦已结束";
                break;
            case linkCancelled:
                name = "连麦已取消";
                break;
            case linkInviteSendTimeout:
                name = "发送邀请接受超时";
                break;
            case linkInviteReplyTimeout:
                name = "接收邀请后操作超时";
                break;
            case groupLinkConnected:
                name = "连麦成功（群)";
                break;
            case groupLinkEnded:
                name = "连麦结束（群)";
                break;
        }
        return name;
    }

    // 连麦请求收到
    public static final int linkRequestReceived = 0;
    // 连麦请求已发送
    public static final int linkRequestSent = 1;
    // 连麦建立中
    public static final int linkConnecting = 2;
    // 连麦成功，开始连麦
    public static final int linkConnected = 3;
    // 连麦已被拒接
    public static final int linkRejected = 4;
    // 连麦已结束
    public static final int linkEnded = 5;
    // 连麦已取消
    public static final int linkCancelled = 6;
    // 发送邀请接受超时
    public static final int linkInviteSendTimeout = 7;
    // 接收邀请后操作超时
    public static final int linkInviteReplyTimeout = 8;
    // 连麦成功，开始群连麦
    public static final int groupLinkConnected = 9;
    // 群连麦结束
    public static final int groupLinkEnded = 10;
}
