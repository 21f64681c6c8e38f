package image;

import androidx.annotation.NonNull;

import java.lang.reflect.InvocationTargetException;

/**
 * A factory class for creating a new object.
 * @param <T> The type of object that will be created.
 */
public interface ObjectFactory<T> {
  /**
   * Create a new object.
   */
  @NonNull
  T create() throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException;
}
