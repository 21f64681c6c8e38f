/*
 * Reduces objects to list-and-map structures and then to JSON text. convertToSerializable handles
 * arrays itself and otherwise tries the ordered writers; the bean writer calls back here for each
 * field value, so nesting recurses down to simple values.
 */
package app.json;

import json.util.TypeUtils;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * 可以将bean,array,map,collection转化为Json对象
 *
 */
public final class JsonSerializer2 {

  public static List<JsonWriter2> converters = new ArrayList<>();



  static {
    converters.add(new PrimitiveAdapter());

    converters.add(new EnumAdapter());

    converters.add(new DateAdapter());

    converters.add(new CollectionAdapter());

    converters.add(new MapAdapter());

    converters.add(new ObjectAdapter());

    converters.add(new BeanJsonAdapter());
  }


  public static String toJson(Object model) {
    if (model == null) {
      return null;
    }
    Object myObject = convertToSerializable(model);
    // Simple types go through b_2.c as text; any other converted result must be a Collection or a
    // Map, or IllegalArgumentException is thrown.
    if (TypeUtils.isSimpleType(myObject.getClass())) {
      return org.json.alipay.b_2.c(String.valueOf(myObject));
    }
    if (Collection.class.isAssignableFrom(myObject.getClass())) {
      return new org.json.alipay.a_2((List)myObject).toString();
    } else if (Map.class.isAssignableFrom(myObject.getClass())) {
      return new org.json.alipay.b_2((Map)myObject).toString();
    }
    throw new IllegalArgumentException("Unsupported Class : " + myObject.getClass());
  }

  public static Object convertToSerializable(final Object data) {
    if (data == null) {
      return null;
    }
    // Arrays, primitive ones included, become an ArrayList of the same length with each element
    // converted in turn, e.g. int[]{1,2} gives a list of two converted elements.
    if (data.getClass().isArray()) {
      int length = Array.getLength(data);
      List<Object> list = new ArrayList<>(length);
      for (int i = 0; i < length; i++) {
        list.add(convertToSerializable(Array.get(data, i)));
      }
      return list;
    }
    for (JsonWriter2 converter : converters) {
      if (converter.supports(data.getClass())) {
        Object ret = converter.toMap(data);
        if (ret != null) {
          return ret;
        }
      }
    }
    // Reached when no writer supports the class or when every writer that supports it returned
    // null.
    throw new IllegalArgumentException("Unsupported Class : " + data.getClass());
  }

}
