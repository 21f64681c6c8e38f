/*
 * Keeps an estimate of server time as an offset from the device's monotonic elapsed-realtime
 * clock. The offset is set from response Date headers and shared through a lazily created
 * singleton. Until the first sync, device wall-clock time is returned instead.
 */
package app.network2;

import android.os.SystemClock;
import android.text.TextUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import okhttp3.Headers;

import retrofit2.Response;

public class ServerClock {

    public synchronized long currentServerTime() {
        if (!synced) {
            return System.currentTimeMillis();
        }
        long now = SystemClock.elapsedRealtime();
        // Adding elapsed time to the stored offset keeps the estimate unaffected by changes to the
        // device wall clock. For example, server time 1,000,000 at elapsed 400 gives an offset of
        // 999,600, and at elapsed 1,400 the result is 1,001,000.
        long out = offsetMillis + now;
        return out;

    }

    public synchronized long setServerTime(long serverTimeMillis) {
        long now = SystemClock.elapsedRealtime();
        offsetMillis = serverTimeMillis - now;
        synced = true;
        return serverTimeMillis;
    }

    public void syncFromResponse(Response<?> liveDataCall) {
        if (liveDataCall == null) {
            return;
        }
        Headers headers = liveDataCall.headers();
        if (headers == null) {
            return;
        }
        String dateString = headers.get("Date");
        if (!TextUtils.isEmpty(dateString)) {
            final DateFormat formatter = new SimpleDateFormat("EEE, d MMM yyyy HH:mm:ss z", Locale.ENGLISH);
            formatter.setTimeZone(TimeZone.getTimeZone("GMT+8"));
            try {
                Date date = formatter.parse(dateString);
                // Writes to the singleton rather than to this object; the two are the same when
                // reached through getInstance.
                ServerClock.getInstance().setServerTime(date.getTime());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static long serverTime() {
        return ServerClock.getInstance().currentServerTime();
    }

    public long offsetMillis;
    public boolean synced;

    public static final class SingletonHolder {
        public static final ServerClock INSTANCE = new ServerClock();
    }

    public static ServerClock getInstance() {
        return SingletonHolder.INSTANCE;
    }

}
