/*
 * An OkHttp Dns that first asks HttpDnsHelper for an IP for the domain and falls back to system
 * resolution when none is returned. The static helpers read integer flags from LegacySpUtil, where
 * the value 1, which is also the default, means on.
 */
package app.network;

import android.text.TextUtils;

import app.util5.ClickThrottle;
import app.util5.LegacySpUtil;

import com.veldato.maiduidui.videoplayer.utils.HttpDnsHelper;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.List;

import okhttp3.Dns;

public class HttpDnsResolver implements Dns {

    public final String tag = HttpDnsResolver.class.getSimpleName();

    public HttpDnsResolver() {

    }

    @Override
    public List<InetAddress> lookup(String domain) throws UnknownHostException {
        // This is null whenever HttpDnsHelper reports DNS unusable or the select model closed,
        // which sends the lookup down the system path.
        String ip = resolveHttpDnsAddress(domain);
        if (TextUtils.isEmpty(ip)) { // 如果HttpDns没有返回IP，由系统进行域名解析
            return Dns.SYSTEM.lookup(domain);
        } else { // 否则使用HttpDns返回的IP
            // getAllByName on a literal IP does no network lookup and yields that one address, so
            // OkHttp has no other address to retry.
            InetAddress[] byNames = InetAddress.getAllByName(ip);
            return Arrays.asList(byNames);
        }
    }

    /**
     * Returns false when the flag is off; otherwise, when the select-model setting is active, it
     * also needs a non-zero select model, and if not, the flag alone decides.
     */
    public static boolean isHttpDnsAllowed() {
        if (!isHttpDnsFlagOn()) {
            return false;
        }
        if (HttpDnsHelper.Companion.isSelectModelSetting()) {
            return isHttpDnsPreferred();
        } else {
            return isHttpDnsEnabled();
        }
    }

    public static boolean isHttpDnsPreferred() {
        boolean httpDnsFlagOn = isHttpDnsFlagOn();
        boolean isSlectMoedel;
        isSlectMoedel = HttpDnsHelper.Companion.getSelectModel() != 0;
        return httpDnsFlagOn && isSlectMoedel;
    }


    public final String resolveHttpDnsAddress(String domain) {
        if (!HttpDnsHelper.Companion.isDnsUsable()) {
            return null;
        }

        if (HttpDnsHelper.Companion.isSelectModelClose()) {
            return null;
        }

        // stopService runs only when ClickThrottle allows the preCheck action for the 3000 window;
        // the lookup below runs either way.
        if (ClickThrottle.isActionAllowed("preCheck", 3000)) {
            HttpDnsHelper.Companion.stopService();
        }

        return HttpDnsHelper.Companion.getResolvedIp(domain);
    }

    public static boolean isHttpDnsEnabled() {
        return isHttpDnsFlagOn();
    }

    public static boolean isHttpDnsFlagOn() {
        // A missing key reads as 1, so HTTP DNS stays on unless another value is stored; for
        // example 0 turns it off.
        Integer enableHttpDnsForAndroid = LegacySpUtil.getInt("ENABLE_HTTPDNS_FOR_ANDROID", 1);
        return enableHttpDnsForAndroid == 1;
    }

    /**
     * Kept as a separate key, so it can be switched independently of ENABLE_HTTPDNS_FOR_ANDROID.
     */
    public static boolean isPcdnHttpDnsFlagOn() {
        Integer enableHttpDnsForAndroid = LegacySpUtil.getInt("ENABLE_PCDN_HTTPDNS_FOR_ANDROID", 1);
        return enableHttpDnsForAndroid == 1;
    }

}
