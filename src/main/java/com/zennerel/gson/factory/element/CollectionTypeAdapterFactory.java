/*
 * Builds Gson adapters for Collection types. It returns null for ignored types, arrays and
 * anything that is not a Collection, so Gson moves on to its other factories. Otherwise it
 * resolves the element type, asks Gson for that element's adapter and pairs it with a constructor
 * for the collection type in a CollectionAdapter.
 */
package com.zennerel.gson.factory.element;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.internal.$Gson$Types;
import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.internal.ObjectConstructor;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Type;
import java.util.Collection;

import gsonbinding.CollectionAdapter;
import gsonbinding.ReflectionHelper;

/**
 * Adapt a collection of java type in Gson
 */
public class CollectionTypeAdapterFactory implements TypeAdapterFactory {
    /**
     * Source of the ObjectConstructor handed to each CollectionAdapter this factory creates.
     */
    public final ConstructorConstructor constructorConstructor;

    public CollectionTypeAdapterFactory(ConstructorConstructor constructorConstructor){
        this.constructorConstructor = constructorConstructor;
    }

    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
        // The full type keeps its generic arguments, for example List<String>, while rawType is
        // just List; the element type is resolved from both.
        Type type = typeToken.getType();
        Class<? super T> rawType = typeToken.getRawType();
        if (ReflectionHelper.isIgnoredType(rawType)) {
            /**跳过不需要处理的类型*/
            return null;
        } else if (typeToken.getType() instanceof GenericArrayType || (typeToken.getType() instanceof Class && ((Class<?>) typeToken.getType()).isArray())) {
            /**如果是数组则交给数组适配器处理*/
            return null;
        } else if (!Collection.class.isAssignableFrom(rawType)) {
            /**如果不是Collection则啥都不做*/
            return null;
        }
        /**获取集合的元素类型*/
        Type elementType = $Gson$Types.getCollectionElementType(type, rawType);
        /**获取元素的适配器，这里调用的是gson的getAdapter()，会获取合适的适配器*/
        TypeAdapter<?> elementAdapter = gson.getAdapter(TypeToken.get(elementType));
        /**建立一个对象构造器*/
        ObjectConstructor<T> constructor = constructorConstructor.get(typeToken);
        /**返回集合的适配器*/
        return new CollectionAdapter(gson, elementType, elementAdapter, constructor);
    }
}
