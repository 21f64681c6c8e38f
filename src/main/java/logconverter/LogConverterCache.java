/*
 * Process-wide cache that hands out one converter instance per converter class, created by
 * reflection. Instances are held through weak references, so an instance nothing else refers to
 * can be collected; it is then created again on the next request for that class.
 */
package logconverter;

import com.veldato.maiduidui.libs.router.facade.log.BaseLogConverter;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class LogConverterCache {

    /**
     * Keyed by converter class; each value is a weak reference that may already be cleared when it
     * is read.
     */
    public Map<Class<? extends BaseLogConverter>, WeakReference<BaseLogConverter>> converters =
            new HashMap<>();


    public static LogConverterCache instance;

    /**
     * Lazily creates the singleton; synchronized so that concurrent first calls get the same
     * instance.
     */
    public synchronized static LogConverterCache getInstance() {
        if (instance == null) {
            instance = new LogConverterCache();
        }
        return instance;
    }


    /**
     * Returns the cached converter of the given class, creating and caching a new one
     * when none is cached or the cached one has been collected.
     */
    public BaseLogConverter getConverter(Class<? extends BaseLogConverter> cls) {

        try {
            WeakReference<BaseLogConverter> ref = converters.get(cls);

            if (ref != null) {
                BaseLogConverter cached = ref.get();
                if (cached != null) {
                    return cached;
                }
            }

            // Needs an accessible no-arg constructor; on any failure the stack trace is printed
            // and null is returned, so callers must handle null.
            BaseLogConverter converter = cls.newInstance();

            ref = new WeakReference<BaseLogConverter>(converter);

            converters.put(cls, ref);

            return converter;
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }
}
