/*
 * Maps one enum type to and from its constant names as a single text value, as XStream
 * single-value converters do.
 */
package app.xml.enums;

import com.thoughtworks.xstream.converters.basic.AbstractSingleValueConverter;

public class EnumSingleValueConverter extends AbstractSingleValueConverter
{
    public final Class<? extends Enum> enumType;

    public EnumSingleValueConverter(Class<? extends Enum> type) {
        // Rejects at construction any class that is not Enum or an enum.
        if (!Enum.class.isAssignableFrom(type) && type != Enum.class) {
            throw new IllegalArgumentException("Converter can only handle defined enums");
        }
        this.enumType = type;
    }

    @Override
    public boolean canConvert(Class type) {
        // Subclasses match too, so constants with bodies are handled.
        return enumType.isAssignableFrom(type);
    }

    @Override
    public String toString(Object value) {
        return Enum.class.cast(value).name();
    }

    @Override
    public Object fromString(String name) {
        // Exact name only; an unknown name throws IllegalArgumentException, with no
        // case-insensitive fallback.
        return Enum.valueOf(enumType, name);
    }
}
