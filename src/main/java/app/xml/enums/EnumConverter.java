/*
 * Converts values of enum type to and from the constant's name as XStream element text. Reading
 * tries an exact name match first and falls back to a case-insensitive one.
 */
package app.xml.enums;

import com.thoughtworks.xstream.converters.Converter;
import com.thoughtworks.xstream.converters.MarshallingContext;
import com.thoughtworks.xstream.converters.UnmarshallingContext;

import com.thoughtworks.xstream.io.HierarchicalStreamReader;
import com.thoughtworks.xstream.io.HierarchicalStreamWriter;

public class EnumConverter implements Converter
{

    @Override
    public boolean canConvert(Class type) {
        // Enum.class.isAssignableFrom also accepts the anonymous classes of constants that have
        // bodies, which return false from isEnum.
        return type.isEnum() || Enum.class.isAssignableFrom(type);
    }

    @Override
    public void marshal(Object source, HierarchicalStreamWriter writer, MarshallingContext context) {
        Enum value = (Enum) source;
        writer.setValue(value.name());
    }

    @Override
    public Object unmarshal(HierarchicalStreamReader reader, UnmarshallingContext context) {
        Class type = context.getRequiredType();
        // For a constant with a body, the required type is an anonymous subclass. Stepping up to
        // its superclass gives the enum class that valueOf and getEnumConstants need.
        if (type.getSuperclass() != Enum.class) type = type.getSuperclass();
        String value = reader.getValue();

        try {
            return Enum.valueOf(type, value);
        } catch (IllegalArgumentException exception) {
            // Fall back to a case-insensitive match on the constant names
            Enum[] items = (Enum[]) type.getEnumConstants();
            for (Enum item : items) {
                if (item.name().equalsIgnoreCase(value)) {
                    return item;
                }
            }
            // When no name matches even ignoring case, the original exception propagates.
            throw exception;
        }
    }
}
