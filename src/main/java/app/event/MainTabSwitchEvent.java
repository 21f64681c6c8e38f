package app.event;

/**
 * Asks the main screen to switch tabs or open a chat: type says what to do (the TYPE_ values), uuid
 * goes with it; tab (the TAB_ values), chatUuid and tabType are set by the routes that name a tab.
 */
public class MainTabSwitchEvent {

    public static final int TYPE_CHAT = 1;
    public static final int TYPE_MINE = 2;
    public static final int TYPE_TAB_0 = 3;
    public static final int TYPE_TAB_1 = 4;
    public static final int TYPE_TAB_2 = 5;
    public static final int TYPE_TAB_3 = 6;
    public static final int TYPE_SEND_POST = 7;
    public static final int TYPE_TAB_SWITCH = 8;
    public static final int TYPE_TAB_REFRESH = 9;

    public static final int TAB_MAIN = 1;
    public static final int TAB_HOME = 2;
    public static final int TAB_MD = 3;
    public static final int TAB_MSG = 4;
    public static final int TAB_VIP = 5;
    public static final int TAB_LIVE = 6;
    public static final int TAB_MINE = 7;

    public static final int TAB_TYPE_HOME = 1;

    public int type;
    public String uuid;
    public int tab;
    public String chatUuid;
    public int tabType;
}
