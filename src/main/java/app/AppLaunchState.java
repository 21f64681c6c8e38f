package app;

import com.veldato.maiduidui.model.PushModel;

/**
 * State kept for the whole run of the app: a push handed over from another app (opened once the
 * main screen starts), and whether the autoplaying list, banner and video players are muted
 * (they start muted).
 */
public class AppLaunchState {

    public static PushModel pendingPushModel;

    public static boolean muted = true;

    public static boolean globalMute = true;

    public static boolean vodMuted = true;

    public static boolean isVideoMuted = true;
}
