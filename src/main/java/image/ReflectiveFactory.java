package image;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import java.lang.reflect.InvocationTargetException;

/**
 * Instantiates a new object of any given type using a no arg constructor,
 * or a constructor taking a {@link Bitmap.Config} when one is given.
 */
public class ReflectiveFactory<T> implements ObjectFactory<T> {
  @NonNull
  public final Class<? extends T> type;
  public final Bitmap.Config config;

  /**
   * @param type the class of the object to instantiate
   */
  public ReflectiveFactory(
          @NonNull Class<? extends T> type) {
    this(type, null);
  }

  /**
   * @param type the class of the object to instantiate
   */
  public ReflectiveFactory(
          @NonNull Class<? extends T> type,
          Bitmap.Config config) {
    this.type = type;
    this.config = config;
  }

  @Override
  @NonNull
  public T create() throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
    // Without a config, type needs an accessible no-arg constructor. With one, getConstructor
    // finds only a public constructor taking Bitmap.Config, and throws NoSuchMethodException
    // otherwise.
    if (config == null) {
      return type.newInstance();
    }
    else {
      return type.getConstructor(Bitmap.Config.class).newInstance(config);
    }
  }
}
