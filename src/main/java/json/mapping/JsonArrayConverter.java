/*
 * Converts Java arrays to and from JSON arrays. serialize reads any array reflectively, turns each
 * element into a serializable value through JsonConverter.toSerializable, and returns a List.
 * deserialize accepts only an a_2 value and builds an array of the target component type whose
 * length is what json.a() returns. It fills each slot from json.a(i), passed through
 * DanmuCache2.convert.
 */
package json.mapping;

import org.json.alipay.a_2;

import java.lang.reflect.Array;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public final class JsonArrayConverter implements JsonDeserializer, JsonSerializer2 {

    @Override
    public final Object serialize(Object object) {
        // Elements are read reflectively, so object arrays and primitive arrays such as int[]
        // are both handled here.
        List list = new ArrayList();
        int length = Array.getLength(object);
        for (int i = 0; i < length; i++) {
            Object value = JsonConverter.toSerializable(Array.get(object, i));
            list.add(value);
        }
        return list;
    }

    @Override
    public final boolean supports(Class<?> aClass) {
        return aClass.isArray();
    }

    @Override
    public final Object deserialize(Object origin, Type originType) {
        // The check is on the exact class, so even a subclass of a_2 gets null, which signals that
        // this converter does not handle the input.
        if (!origin.getClass().equals(a_2.class)) {
            return null;
        }
        a_2 json = (a_2) origin;
        if (originType instanceof GenericArrayType) {
            // A generic array type such as T[] is rejected here because the cast to Class on the
            // next line would fail for it.
            throw new IllegalArgumentException("Does not support generic array!");
        }
        Class<?> componentType = ((Class<?>) originType).getComponentType();
        int size = json.a();
        Object destArray = Array.newInstance(componentType, size);
        for (int i = 0; i < size; i++) {
            Object obj = json.a(i);
            obj = DanmuCache2.convert(obj, componentType);
            Array.set(destArray, i, obj);
        }
        return destArray;
    }
}
