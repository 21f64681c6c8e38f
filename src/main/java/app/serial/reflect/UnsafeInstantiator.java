/*
 * Reflection provider that builds objects through Unsafe instead of constructors. The static block
 * fetches the Unsafe instance once per class load. If that fails, the exception is kept, and every
 * newInstance here and every setField in UnsafeFieldSetter rethrows it wrapped in
 * ObjectAccessException.
 */
package app.serial.reflect;

import com.thoughtworks.xstream.converters.reflection.FieldDictionary;

import com.thoughtworks.xstream.converters.reflection.ObjectAccessException;
import com.thoughtworks.xstream.converters.reflection.PureJavaReflectionProvider;

import java.lang.reflect.Field;

import sun.misc.Unsafe;

public class UnsafeInstantiator extends PureJavaReflectionProvider {
    public static final Unsafe unsafe;
    public static final Exception unsafeInitError;

    static {
        // The temporaries let both static final fields be assigned exactly once, whichever branch
        // runs.
        Unsafe unsafeTmp;
        Exception exceptionTmp = null;
        try {
            // theUnsafe is the private static field that holds the JVM's Unsafe singleton, and
            // get(null) reads it because it is static.
            final Field theUnsafe = Unsafe.class.getDeclaredField("theUnsafe");
            theUnsafe.setAccessible(true);
            unsafeTmp = (Unsafe)theUnsafe.get(null);
        } catch (final SecurityException e) {
            exceptionTmp = e;
            unsafeTmp = null;
        } catch (final NoSuchFieldException e) {
            exceptionTmp = e;
            unsafeTmp = null;
        } catch (final IllegalArgumentException e) {
            exceptionTmp = e;
            unsafeTmp = null;
        } catch (final IllegalAccessException e) {
            exceptionTmp = e;
            unsafeTmp = null;
        }
        unsafeInitError = exceptionTmp;
        unsafe = unsafeTmp;
    }

    @Override
    public Object newInstance(@SuppressWarnings("rawtypes") final Class type) {
        if (unsafeInitError != null) throw new ObjectAccessException("Cannot construct " + type.getName(), unsafeInitError);
        try {
            // allocateInstance runs no constructor and no field initializers, so the new object
            // starts with every field at 0, false or null.
            return unsafe.allocateInstance(type);
        } catch (final SecurityException e) {
            throw new ObjectAccessException("Cannot construct " + type.getName(), e);
        } catch (final InstantiationException e) {
            throw new ObjectAccessException("Cannot construct " + type.getName(), e);
        } catch (IllegalArgumentException e) {
            throw new ObjectAccessException("Cannot construct " + type.getName(), e);
        }
    }

    /**
     * Replaces the parent's field check with nothing, so this provider rejects no field.
     */
    @Override
    public void validateFieldAccess(Field field) {
        // No access check on fields.
    }

    public UnsafeInstantiator() {

    }

    public UnsafeInstantiator(FieldDictionary mapperChain) {
        super(mapperChain);
    }

    private Object initialize(){
        init();
        return this;
    }
}
