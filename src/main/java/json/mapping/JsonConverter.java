/*
 * Central registry and entry point for turning objects into JSON-ready values. toSerializable
 * tries the registered converters in list order and returns the first non-null result from one
 * that supports the object's class. toJson then turns that result into a string: through b_2.c for
 * a simple type, through an a_2 for a Collection, or through a b_2 for a Map.
 */
package json.mapping;

import json.util.TypeUtils;

import org.json.alipay.a_2;
import org.json.alipay.b_2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public final class JsonConverter {

    public static List<JsonSerializer2> converters;


    static {
        // Order matters because JsonObjectConverter supports every class and must stay last; any
        // converter added after it would be reached only if it returned null.
        converters = new ArrayList<>();
        converters.add(new JsonPrimitiveConverter());
        converters.add(new JsonNumberConverter());
        converters.add(new JsonStringConverter());
        converters.add(new JsonDateConverter());
        converters.add(new JsonCollectionConverter());
        converters.add(new JsonArrayConverter());
        converters.add(new JsonObjectConverter());
    }

    public static String toJson(Object object) {
        if (object == null) {
            return null;
        }
        Object target = toSerializable(object);
        if (TypeUtils.isSimpleType(target.getClass())) {
            return b_2.c(target.toString());
        }
        if (Collection.class.isAssignableFrom(target.getClass())) {
            a_2 jsonArray = new a_2((List) target);
            return jsonArray.toString();
        }
        if (Map.class.isAssignableFrom(target.getClass())) {
            b_2 jsonObject = new b_2((Map) target);
            return jsonObject.toString();
        }
        throw new IllegalArgumentException("Unsupported Class : " + target.getClass());
    }


    public static Object toSerializable(Object object) {
        if (object == null) {
            return null;
        }
        for (JsonSerializer2 converter : converters) {
            if (converter.supports(object.getClass())) {
                Object target = converter.serialize(object);
                // A null result is not final and lets the next supporting converter try the
                // object.
                if (target != null) {
                    return target;
                }
            }
        }
        throw new IllegalArgumentException("Unsupported Class : " + object.getClass());
    }
}
