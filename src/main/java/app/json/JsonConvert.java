/*
 * Turns JSON text or already-parsed values into an instance of a requested type by trying a fixed,
 * ordered list of readers. The first reader that supports the raw class and returns non-null wins,
 * and the bean adapter, added last, accepts every class as the fallback.
 */
package app.json;

import json.util.TypeUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public final class JsonConvert {

  public static List<JsonReader2> converters = new ArrayList<>();


  static {
    converters.add(new PrimitiveAdapter());
    converters.add(new EnumAdapter());
    converters.add(new DateAdapter());
    converters.add(new CollectionAdapter());
    converters.add(new ArrayAdapter());
    converters.add(new MapAdapter());
    converters.add(new ObjectAdapter());

    converters.add(new BeanJsonAdapter());
  }

  @SuppressWarnings("unchecked")
  public static final <T> T fromJsonObject(final Object result, final Type returnTye) {
    // A reader that returns null does not end the search; if no reader produces a value, the
    // result is null.
    for (JsonReader2 converter : converters) {
      if (converter.supports(TypeUtils.toRawClass(returnTye))) {
        Object ret = converter.fromMap(result, returnTye);
        if (ret != null) {
          return (T) ret;
        }
      }
    }
    return null;
  }



  public  static final Object fromJson(String value,final Type returnTye) {
    if (value == null || value.length() == 0) {
      return  null;
    }
    Object result = null;

    // Whitespace is trimmed before the bracket check, so " [1] " goes to the a_2 constructor,
    // while text such as "abc" passes through as the raw string.
    value = value.trim();

    if (value.startsWith("[") && value.endsWith("]")) {
      result = new org.json.alipay.a_2(value);
    } else if (value.startsWith("{") && value.endsWith("}")) {
      result = new org.json.alipay.b_2(value);
    } else {
      result = value;
    }
    return fromJsonObject(result,returnTye);
  }

}
