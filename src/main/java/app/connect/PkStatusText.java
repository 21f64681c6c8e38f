/*
 * Maps the integer status codes of a PK session, from invitation through setup, start, rejection,
 * end, cancel, timeouts and group variants, to fixed Chinese display text via describe. The
 * numbers 0 to 10 are shared with ConnectStatusText but mean different things, so a bare code must
 * be read with the right class.
 */
package app.connect;

public class PkStatusText {
    public static final int INVITE_RECEIVED = 0;//邀请收到

    public static final int INVITED = 1;//对方已收到PK邀请

    public static final int BUILDING = 2;//PK建立中

    public static final int STARTED = 3;//PK开始进行中

    public static final int REJECTED = 4;//PK被拒绝

    public static final int ENDED = 5;//PK结束

    public static final int CANCELED = 6;//PK取消

    public static final int SEND_TIMEOUT = 7;//邀请发送超时

    public static final int ACCEPT_TIMEOUT = 8;//收到邀请后操作超时

    public static final int GROUP_STARTED = 9; //PK开始进行中(群)

    public static final int GROUP_ENDED = 10; //PK结束（群）

    /**
     * Only this class defines code 11, so ConnectStatusText.describe returns an empty string for
     * it.
     */
    public static final int INFO_DATA = 11; //PK信息数据

    public static String describe(final int value) {
        switch (value) {
            case INVITE_RECEIVED:
                return "接收到PK邀请";

            case INVITED:
                return "对方已接收到PK邀请";

            case BUILDING:
                return "PK建立中";

            case STARTED:
                return "PK建立成功，开始PK";

            case REJECTED:
                return "PK已被拒接";

            case ENDED:
                return "PK已结束";

            case CANCELED:
                return "PK已取消";

            case SEND_TIMEOUT:
                return "PK邀请发送等待超时";

            case ACCEPT_TIMEOUT:
                return "PK接收邀请后等待操作超时";

            case GROUP_STARTED:
                return "PK建立成功，开始PK（群）";

            case GROUP_ENDED:
                return "PK结束（群）";

            case INFO_DATA:
                return "PK信息数据";

            // Codes outside 0 to 11 get an empty label, never null.
            default:
                return "";
        }
    }
}
