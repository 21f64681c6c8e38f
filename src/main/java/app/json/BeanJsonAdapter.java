/*
 * Converts between plain objects and maps by reflection, acting as the last reader in JsonConvert
 * and the last writer in JsonSerializer2, since supports accepts every class. fromMap walks the
 * target class and its superclasses, converting each matching entry through JsonConvert; toMap
 * walks the source object's hierarchy and converts each field value through JsonSerializer2, so
 * nested objects recurse back into this adapter.
 */
package app.json;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.Type;
import java.util.Map;
import java.util.TreeMap;

public final class BeanJsonAdapter implements JsonReader2, JsonWriter2 {
    @Override
    public Object fromMap(Object result, Type returnTye) {
        try {
            // Only an input whose class is exactly b_2 is handled; any other input, a subclass
            // included, yields null, so the caller's converter chain gets no result here.
            if (!result.getClass().equals(org.json.alipay.b_2.class)) {
                return null;
            }
            org.json.alipay.b_2 jsonObject = (org.json.alipay.b_2) result;
            Class returnType = (Class) returnTye;
            // The target type must be a Class with a reachable no-argument constructor; a failure
            // in newInstance is rethrown unchanged by sneakyThrow.
            Object object = returnType.newInstance();
            // Fields are visited from the concrete class upward, and the loop stops before Object,
            // so inherited fields are filled too.
            while (!returnType.equals(Object.class)) {
                Field[] allField = returnType.getDeclaredFields();
                if (allField != null && allField.length > 0) {
                    for (Field field : allField) {
                        String fieldName = field.getName();
                        Type fieldType = field.getGenericType();
                        if (jsonObject.b(fieldName)) {
                            field.setAccessible(true);
                            Object value = jsonObject.a(fieldName);
                            Object data = JsonConvert.fromJsonObject(value,fieldType);
                            field.set(object, data);
                        }
                    }
                }
                returnType = returnType.getSuperclass();
            }
            return object;
        }
        catch (Throwable ex){
            throw sneakyThrow(ex);
        }
    }

    @Override
    public boolean supports(Class pType) {
        return true;
    }

    @Override
    public Object toMap(final Object pData) {
        try {
            // The TreeMap keeps keys sorted by field name; if a superclass declares a field with
            // the same name as a subclass field, its value is put later and replaces the subclass
            // entry.
            Map map = new TreeMap();
            Class ck = pData.getClass();
            while (true) {
                Field[] fs = ck.getDeclaredFields();
                if (ck.equals(Object.class)) {
                    break;
                }
                if (fs != null) {
                    if (fs.length > 0) {
                        for (Field f : fs) {
                            Object classInstance = null;
                            if (f != null) {
                                // Skips the outer-instance reference of inner classes and all
                                // static fields; a field whose value is null is left out of the
                                // map.
                                if (!"this$0".equals(f.getName()) && !Modifier.isStatic(f.getModifiers())) {
                                    boolean access = f.isAccessible();
                                    f.setAccessible(true);
                                    Object data = f.get(pData);
                                    if (data != null) {
                                        f.setAccessible(access);
                                        classInstance = JsonSerializer2.convertToSerializable(data);
                                    }
                                }
                            }
                            if (classInstance != null) {
                                map.put(f.getName(), classInstance);
                            }
                        }
                    }
                }
                ck = ck.getSuperclass();
            }
            return map;
        }
        catch (Throwable ex){
            throw sneakyThrow(ex);
        }
    }

    // Rethrows the original throwable unchanged, without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
