/*
 * Static logging switch shared by the whole process: configure sets the flag, the tag prefix and
 * the listener that every verbose call reads.
 */
package app.hls.cache;

import android.util.Log;

import callback.LogListener;

public class LogHelper {

    public static boolean enabled;
    public static String tagPrefix;
    public static LogListener logListener;
    public static void configure(Boolean enabled, String tagPreKey, LogListener logListener){
        LogHelper.enabled = enabled;
        LogHelper.tagPrefix = tagPreKey;
        LogHelper.logListener = logListener;
    }

    /**
     * Returns -1 when disabled, 0 if the listener handled the message, or else the result of
     * Log.v; prefix "Hls" with tag "Net" logs as "HlsNet".
     */
    public static int verbose(String tag,String msg){
        if(!enabled)
            return -1;
        if(logListener !=null){
            if(logListener.onVerbose(tagPrefix!=null? tagPrefix+tag:tag,msg))
                return 0;
        }
        return Log.v(tagPrefix!=null?tagPrefix+tag:tag,msg);
    }

    public static boolean isEnabled(){
        return enabled;
    }
}
