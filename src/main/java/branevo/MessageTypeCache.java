/*
 * Caches, per message type code, a ParameterizedType that describes IMMessage parameterized by the
 * type MessageTypeResolver gives for that code. Each entry is built lazily on the first request
 * for it.
 */
package branevo;

import android.util.SparseArray;

import app.link.MessageTypeResolver;

import com.veldato.maiduidui.libs.im.model.IMMessage;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class MessageTypeCache {
    public static transient SparseArray<ParameterizedType> cache = new SparseArray<>();

    public static ParameterizedType getMessageType(int type) {
        //不支持的类型统一使用 0 作为缓存键
        int key = 0;
        // Example: type 30 is cached under key 30, while 5 and 21 both use key 0, so both get the
        // entry built from whichever of them was requested first.
        if (isSupportedType(type)) {
            key = type;
        }
        ParameterizedType parameterizedType = cache.get(key);
        if (parameterizedType == null) {
            parameterizedType = getType(IMMessage.class, MessageTypeResolver.resolveType(type));
            cache.put(key, parameterizedType);
        }
        return parameterizedType;
    }

    public static boolean isSupportedType(int type) {
        return type >= 22;
    }

    /**
     * Returns a minimal ParameterizedType with no owner type, which hands back the raw type and
     * the argument array exactly as given.
     */
    public static ParameterizedType getType(final Class rawType, final Type... typeArguments) {
        return new ParameterizedType() {
            @Override
            public Type getOwnerType() {
                return null;
            }

            @Override
            public Type getRawType() {
                return rawType;
            }

            @Override
            public Type[] getActualTypeArguments() {
                return typeArguments;
            }
        };
    }
}
