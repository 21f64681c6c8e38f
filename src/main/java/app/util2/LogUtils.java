/*
 * Console logging to System.out as "tag message"; all of it stays silent while the static enabled
 * flag is false, which is its initial value.
 */
package app.util2;

public class LogUtils {

    public static boolean enabled = false;
    public static int STACK_DEPTH = 5;

    /**
     * Frame 0 is this method and is skipped. Frames are appended from 1 until the index passes
     * STACK_DEPTH, so the default 5 yields up to six callers, e.g. "main ==> A.b -> C.d -> ".
     */
    public static String getCallerTrace() {
        StackTraceElement[] sts = new Exception().getStackTrace();
        StringBuffer sb = new StringBuffer();
        sb.append(Thread.currentThread().getName()).append(" ==> ");
        for (int i = 0; i < sts.length; i++) {
            if (i == 0) {
                continue;
            }
            sb.append(sts[i].getClassName() + "." + sts[i].getMethodName()).append(" -> ");
            if (i > STACK_DEPTH) {
                break;
            }
        }
        return sb.toString();
    }

    public static void debug(String tag, String msg) {
        if (enabled) {
            print(tag, msg);
        }
    }


    public static void info(String tag, String msg) {
        if (enabled) {
            print(tag, msg);
        }
    }

    /**
     * A non-null throwable is appended on a new line using its toString, not its stack trace.
     */
    public static void error(String tag, String msg, Throwable e) {
        if (enabled) {
            if (e != null) {
                print(tag, msg + "\n" + e);
            } else {
                print(tag, msg);
            }
        }
    }

    public static void print(String tag, String msg) {
        if (enabled) {
            String str=tag+" "+msg;
            System.out.println(str);
        }
    }
}
