/*
 * Serializes any EnumSet as one comma-separated text value of constant names, with the enum type
 * in an attribute under the mapper's alias for enum-type. marshal reads the element type from the
 * set's Class field and writes the attribute, then the names. unmarshal rebuilds an empty set of
 * that type from the attribute and adds each named constant.
 */
package app.xml.enums;

import com.thoughtworks.xstream.converters.Converter;
import com.thoughtworks.xstream.converters.MarshallingContext;
import com.thoughtworks.xstream.converters.UnmarshallingContext;

import com.thoughtworks.xstream.converters.ConversionException;

import java.lang.reflect.Field;
import java.util.EnumSet;
import java.util.Iterator;

import com.thoughtworks.xstream.core.util.Fields;

import com.thoughtworks.xstream.io.HierarchicalStreamReader;
import com.thoughtworks.xstream.io.HierarchicalStreamWriter;

import com.thoughtworks.xstream.mapper.Mapper;

public class EnumSetConverter implements Converter
{
    /**
     * Reflective handle on EnumSet's field of type Class, which holds the element enum type. While
     * it is null, canConvert rejects all types.
     */
    public static final Field enumSetTypeField = Fields.locate(EnumSet.class, Class.class, false);
    public final Mapper mapper;

    public EnumSetConverter(Mapper mapper) {
        this.mapper = mapper;
    }

    @Override
    public boolean canConvert(Class type) {
        // Assignable rather than equal, since EnumSet factories return instances of EnumSet
        // subclasses.
        return enumSetTypeField != null && EnumSet.class.isAssignableFrom(type);
    }

    // Joins the constant names with commas
    public final String toEnumNames(EnumSet enumSet) {
        StringBuffer enums = new StringBuffer();
        // Despite its name, this flag is true once a name has been written, so commas go before
        // every name after the first.
        boolean first = false;
        Iterator iterator = enumSet.iterator();
        while (iterator.hasNext()) {
            Enum enumValue = (Enum) iterator.next();
            if (first) {
                enums.append(',');
            } else {
                first = true;
            }
            enums.append(enumValue.name());
        }
        return enums.toString();
    }

    @Override
    public void marshal(Object source, HierarchicalStreamWriter writer, MarshallingContext context) {
        EnumSet sourceEnumSet = (EnumSet) source;
        Class enumType = (Class) Fields.read(enumSetTypeField, sourceEnumSet);
        final String attributeName = mapper.aliasForSystemAttribute("enum-type");
        if (attributeName != null) {
            writer.addAttribute(attributeName, mapper.serializedClass(enumType));
        }
        writer.setValue(toEnumNames(sourceEnumSet));
    }

    @Override
    public Object unmarshal(HierarchicalStreamReader reader, UnmarshallingContext context) {
        final String attributeName = mapper.aliasForSystemAttribute("enum-type");
        if (attributeName == null) {
            throw new ConversionException("No EnumType specified for EnumSet");
        }
        Class type = mapper.realClass(reader.getAttribute(attributeName));
        // Built from the attribute rather than the names, so an empty value still yields a typed
        // empty set.
        EnumSet enumSet = EnumSet.noneOf(type);

        final String values = reader.getValue();
        String[] names = values.split(",");
        for (int i = 0; i < names.length; i++) {
            String name = names[i];
            // Splitting an empty value gives one empty string, which this check skips.
            if (name.length() > 0) {
                // Names must match exactly. An unknown name or one with surrounding spaces makes
                // valueOf throw IllegalArgumentException.
                enumSet.add(Enum.valueOf(type, name));
            }
        }

        return enumSet;
    }
}
