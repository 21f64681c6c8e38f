/*
 * Reflection provider that writes field values straight to memory offsets through Unsafe, with no
 * access checks and no setters. writeField looks the Field up by owner class and declaring class.
 * setField then resolves and caches the field's offset and stores the value with the put method
 * that matches the field type. init must run first, because it creates the offset cache.
 */
package app.serial.reflect;

import com.thoughtworks.xstream.converters.reflection.FieldDictionary;

import com.thoughtworks.xstream.converters.reflection.ObjectAccessException;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.WeakHashMap;

public class UnsafeFieldSetter extends UnsafeInstantiator {

    /**
     * Weak keys let an entry go once its Field object is no longer referenced; being transient,
     * the cache is rebuilt by init rather than serialized.
     */
    public transient Map offsetCache;

    @Override
    public void init() {
        super.init();
        this.offsetCache = new WeakHashMap();
    }

    /**
     * Synchronized because WeakHashMap is unsynchronized; the first lookup of a field stores its
     * offset, and later lookups reuse it.
     */
    public final synchronized long offsetOf(Field field) {
        Long offset = (Long) offsetCache.get(field);
        if (offset == null) {
            offset = new Long(unsafe.objectFieldOffset(field));
            offsetCache.put(field, offset);
        }
        return offset.longValue();
    }

    @Override
    public void writeField(Object object, String fieldName, Object value, Class definedIn) {
        Field field = fieldDictionary.field(object.getClass(), fieldName, definedIn);
        setField(field, object, value);
    }

    public final void setField(Field field, Object object, Object value) {
        // When Unsafe could not be obtained, every write fails here with the error saved during
        // class loading.
        if (unsafeInitError != null) throw new ObjectAccessException("Could not set field " + object.getClass() + "." + field.getName(), unsafeInitError);
        try {
            final long offset = offsetOf(field);
            final Class type = field.getType();
            // A primitive field needs the matching wrapper: an int field given a Long throws
            // ClassCastException, and a null value throws NullPointerException, neither of them
            // wrapped in ObjectAccessException.
            if (type.isPrimitive()) {
                if (type.equals(Integer.TYPE))
                    unsafe.putInt(object, offset, ((Integer)value).intValue());
                else if (type.equals(Long.TYPE))
                    unsafe.putLong(object, offset, ((Long)value).longValue());
                else if (type.equals(Short.TYPE))
                    unsafe.putShort(object, offset, ((Short)value).shortValue());
                else if (type.equals(Character.TYPE))
                    unsafe.putChar(object, offset, ((Character)value).charValue());
                else if (type.equals(Byte.TYPE))
                    unsafe.putByte(object, offset, ((Byte)value).byteValue());
                else if (type.equals(Float.TYPE))
                    unsafe.putFloat(object, offset, ((Float)value).floatValue());
                else if (type.equals(Double.TYPE))
                    unsafe.putDouble(object, offset, ((Double)value).doubleValue());
                else if (type.equals(Boolean.TYPE)) unsafe.putBoolean(object, offset, ((Boolean)value).booleanValue());
                else
                    throw new ObjectAccessException("Could not set field " + object.getClass() + "." + field.getName()
                            + ": Unknown type " + type);
            } else {
                // A reference field receives the value as it is.
                unsafe.putObject(object, offset, value);
            }
        } catch (IllegalArgumentException e) {
            throw new ObjectAccessException("Could not set field " + object.getClass() + "." + field.getName(), e);
        }
    }

    public UnsafeFieldSetter() {

    }

    public UnsafeFieldSetter(FieldDictionary mapperChain) {
        super(mapperChain);
    }

    private Object initialize() {
        init();
        return this;
    }

}
