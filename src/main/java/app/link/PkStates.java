/*
 * Holds the PK (head-to-head match) state codes 0 to 11 and turns one into a Chinese label through
 * describePkState; codes 0 to 10 follow the same order as in LinkStates, and 11, pkInfoData, is
 * labelled as PK info data rather than a stage of the match.
 */
package app.link;

/**
 * PK信息状态
 */

public class PkStates {

    /**
     * Static and stateless, so it can be called without an instance.
     */
    public static String describePkState(int state) {
        // Left empty for any code outside 0 to 11, so callers get an empty string, not null, for
        // unknown states.
        String name = "";
        switch (state) {
            case pkInviteReceived:
                name = "接收到PK邀请";
                break;
            case pkInviteSent:
                name = "对方已接收到PK邀请";
                break;
            case pkConnecting:
                name = "PK建立中";
                break;
            case pkStarted:
                name = "PK建立成功，开始PK";
                break;
            case pkRejected:
                name = "PK已被拒接";
                break;
            case pkEnded:
                name = "PK已结束";
                break;
            case pkCancelled:
                name = "PK已取消";
                break;
            case pkInviteSendTimeout:
                name = "PK邀请发送等待超时";
                break;
            case pkInviteReplyTimeout:
                name = "PK接收邀请后等待操作超时";
                break;
            case groupPkStarted:
                name = "PK建立成功，开始PK（群）";
                break;
            case groupPkEnded:
                name = "PK结束（群）";
                break;
            // Only PK has this twelfth code; passing 11 to LinkStates.describeLinkState yields an
            // empty string instead.
            case pkInfoData:
                name = "PK信息数据";
                break;
        }
        return name;
    }


    // 接收到PK邀请
    public static final int pkInviteReceived = 0;
    // 对方已接收到PK邀请
    public static final int pkInviteSent = 1;
    // PK建立中
    public static final int pkConnecting = 2;
    // PK建立成功，开始PK
    public static final int pkStarted = 3;
    // PK已拒接
    public static final int pkRejected = 4;
    // PK已结束
    public static final int pkEnded = 5;
    // PK已取消
    public static final int pkCancelled = 6;
    // PK邀请发送等待超时
    public static final int pkInviteSendTimeout = 7;
    // PK接收邀请后等待操作超时
    public static final int pkInviteReplyTimeout = 8;
    // PK建立成功，开始PK（群）
    public static final int groupPkStarted = 9;
    // PK结束（群）
    public static final int groupPkEnded = 10;
    // PK信息数据
    public static final int pkInfoData = 11;
}
