/*
 * Sets up a remote ad library. init builds a QMConfig from a Context and passes it to initRemote,
 * which hands it to RemoteLibLoader.load together with a RemoteLibSpec that maps local interfaces
 * to class names inside the remote library and reports version strings. The static block stores
 * the two version constants in e_2 when the class is first loaded. This class only reads
 * remoteClassLoader and initialized, and isReady reports true only once both have been set.
 */
package ads.sdk;

import android.content.Context;

import com.qumeng.advlib.common.e_2;
import com.qumeng.advlib.core.IADBrowser;
import com.qumeng.advlib.core.IInciteAd;
import com.qumeng.advlib.core.IMultiAdObject;
import com.qumeng.advlib.core.IMultiAdRequest;
import com.qumeng.advlib.core.QMConfig;
import com.qumeng.advlib.core._factory;
import com.qumeng.advlib.core.b_2;
import com.qumeng.advlib.ui.banner.Banner;

import java.lang.reflect.Field;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import ads.loader.RemoteLibLoader;
import ads.loader.RemoteLibSpec;

/**
 * Entry class that loads the remote ad libraries.
 */

public class AdSdkLoader {
    /**
     * AD SDK VERSION NAME
     */
    public static final String sdkVersion = "10.440";

    /**
     * AD LIB VERSION NAME
     */
    public static final String libVersion = "3.474";

    /**
     * MANUFACTURER NAME
     */
    public static final String vendorName = "qumeng";


    public static String adLibVersionName;


    static {
        // Runs once when the class initializes, so e_2 holds both version strings before any
        // static method here can run.
        e_2.b = sdkVersion;
        e_2.c = libVersion;
    }

    /**
     * Volatile so that a write on one thread is seen by isReady on another thread; it means
     * nothing for readiness unless remoteClassLoader is also set.
     */
    public static volatile boolean initialized = false;


    public static volatile ClassLoader remoteClassLoader = null;

    public static String readLibVersion() {
        try {

            // getDeclaredField finds only a field declared directly on the returned class, not an
            // inherited one; an absent field throws NoSuchFieldException, which the catch below
            // absorbs.
            Field field = com.qumeng.advlib.common.b_2.c().b(b_2.class).getDeclaredField("aisdk_lib_version");

            field.setAccessible(true);

            // The null receiver works only for a static field; an instance field makes get throw,
            // and the catch turns that into the empty-string result.
            Object obj = field.get(null);

            if (obj instanceof String) {
                return (String) obj;
            }

        } catch (Throwable t) {
            t.printStackTrace();
        }

        // Reached on any failure, and also when the field holds null or a value that is not a
        // String.
        return "";
    }

    public static AtomicInteger initCount = new AtomicInteger(0);

    /**
     * sdk是否在sdk起初就打入了Universal包
     */
    public static boolean hasUniversalTemp(QMConfig option) {
        try {
            // Opening the asset and closing it at once only tests that it exists; a missing asset
            // throws, is caught, and the method returns false.
            option.getContext().getAssets().open("universal_temp").close();
            return true;
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return false;

    }

    /**
     * 获取远程AdSdk的ClassLoader
     */
    public static ClassLoader getRemoteClassLoader() {
        return remoteClassLoader;
    }


    /**
     * Initialize and load the ad remote libraries.
     *
     * @param context the context used to build the config
     * @return true, if the operation succeeds.
     */
    public static boolean init(Context context) {
        QMConfig option = new QMConfig.Builder().build(context);
        return initRemote(option);
    }


    public static boolean initRemote(final QMConfig option) {
        boolean support = RemoteLibLoader.load(
                option
                , new RemoteLibSpec() {
                    @Override
                    public Map<Class, String> getClassMapping() {

                        // LinkedHashMap keeps insertion order, so any code that iterates this map
                        // sees the seven entries in the order they are written here.
                        Map<Class, String> map = new LinkedHashMap<Class, String>();

                        map.put(_factory.class,
                                "com.qumeng.advlib.__remote__.core.ICliFactory");
                        map.put(Banner.class,
                                "com.qumeng.advlib.__remote__.ui.banner._imp_adbanner");
                        map.put(IADBrowser.class,
                                "com.qumeng.advlib.__remote__.ui.front._imp_adbrowser");
                        map.put(IInciteAd.class,
                                "com.qumeng.advlib.__remote__.ui.front._imp_inciteadactivity");
                        map.put(IMultiAdRequest.class,
                                "com.qumeng.advlib.__remote__.core.MultiAdRequest");
                        map.put(IMultiAdObject.class,
                                "com.qumeng.advlib.__remote__.core.MultiAdObject");

                        map.put(b_2.class,
                                "com.qumeng.advlib.__remote__.__bootstrap__.LibInit");

                        return map;
                    }

                    @Override
                    public String getSdkVersion() {
                        return sdkVersion;
                    }

                    @Override
                    public String getVendorName() {
                        return vendorName;
                    }

                    @Override
                    public String getAdLibVersionName() {
                        // Read anew on each call rather than cached, so until the field can be
                        // found this returns an empty string.
                        return readLibVersion();
                    }

                    @Override
                    public String getLibVersion() {
                        return libVersion;
                    }
                }
        );

        return support;
    }


    /**
     * @return true, if the remote libraries are ready.
     */
    public static boolean isReady() {
        // Both must hold: a class loader without the flag, or the flag without a class loader,
        // still reports not ready.
        return remoteClassLoader != null && initialized;
    }

}
