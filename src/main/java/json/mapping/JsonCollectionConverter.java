/*
 * Converts Collections to and from JSON arrays. serialize iterates the collection and converts
 * each element with JsonConverter.toSerializable into a new List. deserialize accepts only an a_2
 * value and gets a concrete collection for the requested type from createCollection. It then
 * converts each element to the first type argument through DanmuCache2.convert and adds it.
 */
package json.mapping;

import json.util.TypeUtils;

import org.json.alipay.a_2;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.TreeSet;

public final class JsonCollectionConverter implements JsonDeserializer, JsonSerializer2 {

    @SuppressWarnings(value = {"unchecked"})
    public static Collection<Object> createCollection(Class<?> objectClass, Type dataType) {
        Collection<Object> toCreate;
        // Candidates are tested in order by asking whether the requested type can hold each one,
        // which is why AbstractCollection is caught first: otherwise it would match HashSet. For
        // example, List gets ArrayList, Set gets HashSet, SortedSet skips both hash sets and gets
        // TreeSet, and plain Collection gets HashSet because HashSet is tested before ArrayList.
        if (objectClass == AbstractCollection.class) {
            toCreate = new ArrayList<>();
        } else if (objectClass.isAssignableFrom(HashSet.class)) {
            toCreate = new HashSet<>();
        } else if (objectClass.isAssignableFrom(LinkedHashSet.class)) {
            toCreate = new LinkedHashSet<>();
        } else if (objectClass.isAssignableFrom(TreeSet.class)) {
            toCreate = new TreeSet<>();
        } else if (objectClass.isAssignableFrom(ArrayList.class)) {
            toCreate = new ArrayList<>();
        } else if (objectClass.isAssignableFrom(EnumSet.class)) {
            Type itemType;
            if (dataType instanceof ParameterizedType) {
                itemType = ((ParameterizedType) dataType).getActualTypeArguments()[0];
            } else {
                itemType = Object.class;
            }

            return EnumSet.noneOf((Class) itemType);
        } else {
            try {
                // Any other type is instantiated directly; for example, LinkedList works through
                // its no-argument constructor, while an interface such as Queue fails and becomes
                // an IllegalArgumentException.
                toCreate = (Collection<Object>) objectClass.newInstance();
            } catch (Exception e) {
                throw new IllegalArgumentException("create instane error, class " + objectClass.getName());
            }
        }
        return toCreate;
    }

    @Override
    public final Object serialize(Object object) {
        Iterable<Object> collection = (Iterable<Object>) object;
        List list = new ArrayList();
        for (Object obj : collection) {
            Object value = JsonConverter.toSerializable(obj);
            list.add(value);
        }
        return list;
    }

    @Override
    public final boolean supports(Class<?> aClass) {
        return Collection.class.isAssignableFrom(aClass);
    }

    @Override
    public final Object deserialize(Object origin, Type originType) {
        if (!origin.getClass().equals(a_2.class)) {
            return null;
        }
        Class rawType = TypeUtils.getRawType(originType);
        a_2 json = (a_2) origin;
        Collection<Object> collection = createCollection(rawType, originType);

        // A raw target such as List with no type argument is rejected here, after the collection
        // has already been created; only forms like List<String> get past this check.
        if (!(originType instanceof ParameterizedType)) {
            throw new IllegalArgumentException("Does not support the implement for generics.");
        }
        // Only the first type argument is used, and it serves as the element type for every item.
        Type genericType = ((ParameterizedType) originType).getActualTypeArguments()[0];
        int length = json.a();
        for (int i = 0; i < length; i++) {
            Object value = json.a(i);
            value = DanmuCache2.convert(value, genericType);
            collection.add(value);
        }
        return collection;
    }
}
