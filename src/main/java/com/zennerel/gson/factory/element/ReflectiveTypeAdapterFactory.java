/*
 * Builds reflection-based Gson adapters for plain object types. create returns null for ignored
 * types, arrays, Collections, Maps, @JsonAdapter-annotated classes and concrete enums, leaving
 * them to other factories. Every other type gets a ReflectiveAdapter that pairs an
 * ObjectConstructor with the bound fields. getBoundFields collects those fields by walking from
 * the class up to Object. It filters each field through the Excluder, resolves its generic type
 * against the subclass and registers one BoundField per JSON name.
 */
package com.zennerel.gson.factory.element;

import com.google.gson.FieldNamingStrategy;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.internal.$Gson$Types;
import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.internal.Excluder;
import com.google.gson.internal.ObjectConstructor;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Field;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Type;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import gsonbinding.BoundField;
import gsonbinding.ReflectiveAdapter;
import gsonbinding.ReflectionHelper;

/**
 * 反射适配器，适配普通的对象
 *
 */
public class ReflectiveTypeAdapterFactory implements TypeAdapterFactory{

    public final ConstructorConstructor constructorConstructor;
    public final FieldNamingStrategy fieldNamingStrategy;
    /**
     * Decides per field, and separately for writing and reading, whether the field takes part at
     * all.
     */
    public final Excluder excluder;


    public ReflectiveTypeAdapterFactory(ConstructorConstructor constructorConstructor, FieldNamingStrategy fieldNamingStrategy, Excluder excluder) {
        this.constructorConstructor = constructorConstructor;
        this.fieldNamingStrategy = fieldNamingStrategy;
        this.excluder = excluder;
    }

    public final boolean isFieldIncluded(Field field, boolean serialize) {
        return isFieldIncluded(field, serialize, excluder);
    }

    /**
     * 判断字段是否需要从excluder中排除
     */
    public static boolean isFieldIncluded(Field field, boolean serialize, Excluder excluder) {
        // A field is dropped for one direction if either its declared type's class or the field
        // itself is excluded. Because the two directions are checked separately, a field can be
        // written but not read, or the reverse.
        if (excluder.excludeClass(field.getType(), serialize) ||
                excluder.excludeField(field, serialize)) {
            return false;
        }
        return true;
    }

    /**
     * 获取字段序列化时使用的名称
     */
    public final List<String> getFieldNames(Field f) {
        // getBoundFields treats the first entry as the name used when writing and any further
        // entries as names accepted only when reading.
        return ReflectionHelper.getFieldNames(fieldNamingStrategy, f);
    }

    /**
     * 收集类及其父类中需要绑定的字段
     */
    public final Map<String, BoundField> getBoundFields(final Gson context, TypeToken<?> type, Class<?> raw) {
        // LinkedHashMap keeps discovery order: the class's own declared fields first, then each
        // superclass's fields in turn.
        Map<String, BoundField> result = new LinkedHashMap<String, BoundField>();
        // An interface declares no instance fields to bind, so it gets an empty map.
        if (raw.isInterface()) {
            return result;
        }

        /*获取field对象*/
        Type declaredType = type.getType();
        // Climbs the superclass chain; if raw is Object from the start, the loop never runs and
        // the map stays empty.
        while (raw != Object.class) {
            Field[] fields = raw.getDeclaredFields();
            for (Field field : fields) {
                boolean serialize = isFieldIncluded(field, true);
                boolean deserialize = isFieldIncluded(field, false);
                // Fields excluded in both directions are skipped entirely and never made
                // accessible.
                if (!serialize && !deserialize) {
                    continue;
                }
                // Needed so private fields can be read and written reflectively.
                field.setAccessible(true);
                // Resolves type variables against the type being walked. For class Box<T> { T
                // value; } seen as Box<String>, value resolves to String rather than T.
                Type fieldType = $Gson$Types.resolve(type.getType(), raw, field.getGenericType());
                List<String> fieldNames = getFieldNames(field);
                BoundField previous = null;
                // With names ["id", "uid"], "id" keeps the computed serialize flag and "uid" is
                // bound with serialize false; both keep deserialize.
                for (int i = 0, size = fieldNames.size(); i < size; ++i) {
                    String name = fieldNames.get(i);
                    if (i != 0) serialize = false; /*只有第一个名称参与序列化*/
                    BoundField boundField =
                            ReflectionHelper.createBoundField(context, constructorConstructor, field, name,
                                    TypeToken.get(fieldType), serialize, deserialize);
                    // put returns any BoundField already stored under that name, for example from
                    // a subclass field of the same name. previous keeps the first one displaced.
                    BoundField replaced = result.put(name, boundField);
                    if (previous == null) previous = replaced;
                }
                // Any name collision, within one class or between a subclass and a superclass,
                // rejects the whole type rather than letting one field silently win.
                if (previous != null) {
                    // declaredType was captured before the loop reassigned type, so the message
                    // names the requested type, not the superclass being scanned.
                    throw new IllegalArgumentException(declaredType
                            + " declares multiple JSON fields named " + previous.getName());
                }
            }
            // Resolves the superclass with this level's type arguments. For class IntBox extends
            // Box<Integer>, the next pass sees Box<Integer>, so Box's T fields resolve to Integer.
            type = TypeToken.get($Gson$Types.resolve(type.getType(), raw, raw.getGenericSuperclass()));
            raw = type.getRawType();
        }
        return result;
    }

    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
        Class<? super T> raw = typeToken.getRawType();

        if (ReflectionHelper.isIgnoredType(raw)) {
            return null;
        } else if (typeToken.getType() instanceof GenericArrayType || (typeToken.getType() instanceof Class && ((Class<?>) typeToken.getType()).isArray())) {
            /*如果是数组则交给数组适配器处理*/
            return null;
        } else if (!Object.class.isAssignableFrom(raw)) {
            /*否则如果不是Object则啥都不做*/
            return null;
        } else if (Collection.class.isAssignableFrom(raw)) {
            /*如果是Collection*/
            return null;
        } else if (Map.class.isAssignableFrom(raw)) {
            /*如果是Map*/
            return null;
        } else if (raw.getAnnotation(JsonAdapter.class) != null) {
            return null;
        } else if (Enum.class.isAssignableFrom(raw) && raw != Enum.class) {
            /*如果是Enum返回null*/
            return null;
        }
        // Creating the constructor before the bound fields means they are only collected once a
        // type is accepted.
        ObjectConstructor<T> constructor = constructorConstructor.get(typeToken);
        return new ReflectiveAdapter<T>(constructor, getBoundFields(gson, typeToken, raw));
    }
}
