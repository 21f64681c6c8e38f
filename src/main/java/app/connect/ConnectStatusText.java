/*
 * Maps the integer status codes of a mic-link session (invitation, setup, success, rejection, end,
 * cancel, the two timeouts and the group variants) to fixed Chinese display text, which callers
 * get by passing one of the constants to describe.
 */
package app.connect;

public class ConnectStatusText {
    public static final int INVITE = 0;//邀请连麦

    public static final int INVITE_RECEIVED = 1;//邀请收到

    public static final int CONNECTING = 2;//连麦建立中

    public static final int CONNECTED = 3;//连麦成功

    public static final int REJECTED = 4;//连麦被拒绝

    public static final int ENDED = 5;//连麦结束

    public static final int CANCELED = 6;//连麦取消

    public static final int SEND_TIMEOUT = 7;//邀请发送超时

    public static final int ACCEPT_TIMEOUT = 8;//收到邀请后操作超时

    public static final int GROUP_CONNECTED = 9; //连麦成功（群）

    public static final int GROUP_ENDED = 10; //连麦结束（群）

    /**
     * Picks the label with a switch over the constants, so each code from 0 to 10 has exactly one
     * text; any other value, such as -1 or 11, takes the default branch and yields an empty string
     * rather than null.
     */
    public static String describe(final int value) {
        switch (value) {
            case INVITE:
                return "邀请连麦";

            case INVITE_RECEIVED:
                return "对方已收到连麦";

            case CONNECTING:
                return "连麦建立中";

            case CONNECTED:
                return "连麦成功";

            case REJECTED:
                return "连麦已被拒接";

            case ENDED:
                return "连麦已结束";

            case CANCELED:
                return "连麦已取消";

            case SEND_TIMEOUT:
                return "发送邀请接受超时";

            case ACCEPT_TIMEOUT:
                return "接收邀请后操作超时";

            case GROUP_CONNECTED:
                return "连麦成功（群)";

            case GROUP_ENDED:
                return "连麦结束（群)";

            default:
                return "";
        }
    }
}
