/*
 * Serializes java.util.EnumMap through XStream's MapConverter and records the key enum type as an
 * attribute, because an EnumMap cannot be built without it, even when empty. marshal reads the key
 * type from the map's Class field and writes it under the mapper's alias for enum-type before the
 * entries. unmarshal reads that attribute back, creates an EnumMap of that type and lets
 * populateMap fill it.
 */
package app.xml.enums;

import com.thoughtworks.xstream.converters.MarshallingContext;
import com.thoughtworks.xstream.converters.UnmarshallingContext;

import com.thoughtworks.xstream.converters.ConversionException;

import com.thoughtworks.xstream.converters.collections.MapConverter;

import java.lang.reflect.Field;
import java.util.EnumMap;

import com.thoughtworks.xstream.core.util.Fields;

import com.thoughtworks.xstream.io.HierarchicalStreamReader;
import com.thoughtworks.xstream.io.HierarchicalStreamWriter;

import com.thoughtworks.xstream.mapper.Mapper;

public class EnumMapConverter extends MapConverter
{
    /**
     * Reflective handle on EnumMap's field of type Class, which holds the key enum type.
     * canConvert turns down every type while it is null.
     */
    public static final Field enumMapTypeField = Fields.locate(EnumMap.class, Class.class, false);

    public EnumMapConverter(Mapper mapper) {
        super(mapper);
    }

    @Override
    public Object unmarshal(HierarchicalStreamReader reader, UnmarshallingContext context) {
        // Reading fails outright when the mapper gives no alias, because the type attribute cannot
        // be looked up.
        final String attributeName = mapper().aliasForSystemAttribute("enum-type");
        if (attributeName == null) {
            throw new ConversionException("No EnumType specified for EnumMap");
        }
        Class type = mapper().realClass(reader.getAttribute(attributeName));
        EnumMap map = new EnumMap(type);
        populateMap(reader, context, map);
        return map;
    }

    @Override
    public boolean canConvert(Class type) {
        // Only the exact EnumMap class matches, not subclasses.
        return enumMapTypeField != null && type == EnumMap.class;
    }

    @Override
    public void marshal(Object source, HierarchicalStreamWriter writer, MarshallingContext context) {
        Class enumMapType = (Class) Fields.read(enumMapTypeField, source);
        final String attributeName = mapper().aliasForSystemAttribute("enum-type");
        if (attributeName != null) {
            // The attribute is skipped when there is no alias; such output cannot be read back by
            // unmarshal.
            writer.addAttribute(attributeName, mapper().serializedClass(enumMapType));
        }
        super.marshal(source, writer, context);
    }
}
