package json.util;

import java.lang.reflect.Array;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.lang.reflect.WildcardType;

/**
 * Class checks and conversions used when mapping values to and from JSON.
 */
public final class TypeUtils {

    private TypeUtils() {
    }

    /**
     * True for the wrapper classes of the primitive types.
     */
    public static boolean isBoxed(Class<?> type) {
        return type == Boolean.class || type == Byte.class || type == Character.class
                || type == Short.class || type == Integer.class || type == Long.class
                || type == Float.class || type == Double.class;
    }

    /**
     * True for the values JSON writes as a single value: primitives, their wrappers and strings.
     */
    public static boolean isSimpleType(Class<?> type) {
        return type != null && (type.isPrimitive() || isBoxed(type) || type == String.class);
    }

    /**
     * The class behind a type: List for List&lt;String&gt;, String[] for T[] with T = String, the
     * bound for a type variable or wildcard.
     */
    public static Class<?> getRawType(Type type) {
        if (type instanceof Class) {
            return (Class<?>) type;
        }
        if (type instanceof ParameterizedType) {
            return getRawType(((ParameterizedType) type).getRawType());
        }
        if (type instanceof GenericArrayType) {
            Class<?> component = getRawType(((GenericArrayType) type).getGenericComponentType());
            return Array.newInstance(component, 0).getClass();
        }
        if (type instanceof WildcardType) {
            return getRawType(((WildcardType) type).getUpperBounds()[0]);
        }
        if (type instanceof TypeVariable) {
            return getRawType(((TypeVariable<?>) type).getBounds()[0]);
        }
        return Object.class;
    }

    public static Class<?> toRawClass(Type type) {
        return getRawType(type);
    }
}
