/*
 * Maps plain objects to and from JSON objects by reflecting over the declared fields of a class
 * and of each superclass up to Object. serialize collects non-static, non-null field values, each
 * converted through JsonConverter.toSerializable, into a TreeMap keyed by field name, so the keys
 * come out sorted. deserialize needs an exact b_2 value and a Class target with a no-argument
 * constructor. It sets each field for which json.b(name) is true, converting json.a(name) to the
 * field's generic type. Reflection failures are rethrown unchanged.
 */
package json.mapping;

import org.json.alipay.b_2;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.Type;
import java.util.Map;
import java.util.TreeMap;

public final class JsonObjectConverter implements JsonDeserializer, JsonSerializer2 {

    @Override
    public final Object serialize(Object object) {
        Map<String, Object> map = new TreeMap<>();
        Field[] fields;
        Class<?> objectClass = object.getClass();
        Object obj;
        boolean accessible;
        while (true) {
            fields = objectClass.getDeclaredFields();
            if (objectClass.equals(Object.class)) {
                return map;
            }
            if (fields != null && fields.length > 0) {
                for (Field field : fields) {
                    // The reference to the enclosing instance of an inner class is skipped, so the
                    // outer object is not serialized. Static fields are skipped too.
                    if (field == null || "this$0".equals(field.getName()) || Modifier.isStatic(field.getModifiers())) {
                        obj = null;
                    } else {
                        accessible = field.isAccessible();
                        field.setAccessible(true);
                        try {
                            obj = field.get(object);
                        } catch (IllegalAccessException e) {
                            throw sneakyThrow(e);
                        }
                        if (obj != null) {
                            field.setAccessible(accessible);
                            obj = JsonConverter.toSerializable(obj);
                        }
                    }
                    // Null values are left out, so such a field is absent from the map rather than
                    // present with a null value.
                    if (obj != null) {
                        // The subclass is walked first, so if a superclass declares a field with
                        // the same name, the superclass value overwrites the subclass entry under
                        // that key.
                        map.put(field.getName(), obj);
                    }
                }
            }
            objectClass = objectClass.getSuperclass();
        }
    }

    @Override
    public final boolean supports(Class<?> aClass) {
        // Returns true for every class, which makes this the fallback converter at the end of
        // JsonConverter's list.
        return true;
    }

    @Override
    public final Object deserialize(Object origin, Type originType) {
        if (!origin.getClass().equals(b_2.class)) {
            return null;
        }
        b_2 json = (b_2) origin;
        // Assumes a plain Class; a parameterized target type fails this cast with
        // ClassCastException.
        Class<?> objectClass = (Class<?>) originType;
        Object newObject;
        try {
            // Requires an accessible no-argument constructor; any failure is rethrown unchanged
            // through sneakyThrow.
            newObject = objectClass.newInstance();
        } catch (Exception exception) {
            throw sneakyThrow(exception);
        }
        Field[] fields;
        while (true) {
            if (objectClass.equals(Object.class)) {
                return newObject;
            }
            fields = objectClass.getDeclaredFields();
            if (fields != null && fields.length > 0) {
                for (Field field : fields) {
                    String name = field.getName();
                    Type fieldType = field.getGenericType();
                    // Unlike serialize, this step does not exclude static fields, so any declared
                    // field whose name matches is set.
                    if (json.b(name)) {
                        field.setAccessible(true);
                        try {
                            Object property = json.a(name);
                            property = DanmuCache2.convert(property, fieldType);
                            field.set(newObject, property);
                        } catch (Exception exception) {
                            throw sneakyThrow(exception);
                        }
                    }
                }
            }
            objectClass = objectClass.getSuperclass();
        }
    }

    // Rethrows the given exception unchanged, even if it is checked.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Works because the cast to the erased T is unchecked and checked exceptions are not
        // enforced at runtime; the RuntimeException return type lets callers write throw
        // sneakyThrow(e), so the compiler treats that branch as ending there.
        throw (T) thrown;
    }
}
