/*
 * Base reader that returns itself from asReader and routes name and text conversions through a
 * required NameCoder. Names use the coder's node mapping and text uses its attribute mapping.
 * There is no look-ahead here: peekNextChild throws until a subclass overrides it.
 */
package xml;

import com.thoughtworks.xstream.io.naming.NameCoder;
import com.thoughtworks.xstream.io.xml.XmlFriendlyNameCoder;

import app.util4.Guard;

/**
 * A simple abstraction base class for an {@link XmlReader} that has a one-element-look-ahead.
 */
public abstract class PeekingXmlReader implements PeekingReader {

    public NameCoder converter;

    public PeekingXmlReader() {
        this(new XmlFriendlyNameCoder());
    }

    public PeekingXmlReader(NameCoder nameCoder) {
        // The coder is checked for null before it is stored, so the conversion helpers below can
        // call it directly.
        converter = (NameCoder) Guard.requireNonNull(nameCoder);
    }

    @Override
    public String peekNextChild() {
        throw new UnsupportedOperationException("peekNextChild");
    }

    @Override
    public XmlReader asReader() {
        return this;
    }

    public String encodeName(String name) {
        return converter.encodeNode(name);
    }

    public String decodeName(String name) {
        return converter.decodeNode(name);
    }

    public String escapeText(String text) {
        return converter.encodeAttribute(text);
    }

    public String unescapeText(String text) {
        return converter.decodeAttribute(text);
    }

}
