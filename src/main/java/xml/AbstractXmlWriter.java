package xml;

import com.thoughtworks.xstream.io.naming.NameCoder;
import com.thoughtworks.xstream.io.xml.XmlFriendlyNameCoder;

import app.util4.Guard;

/**
 * Abstract implementation of a {@link XmlWriter} that has a rudimentary escaping of values.
 */
public abstract class AbstractXmlWriter implements NodeWriter {

    public NameCoder converter;

    public AbstractXmlWriter() {
        this(new XmlFriendlyNameCoder());
    }

    public AbstractXmlWriter(NameCoder nameCoder) {
        converter = (NameCoder) Guard.requireNonNull(nameCoder);
    }

    @Override
    public XmlWriter asWriter() {
        return this;
    }

    /**
     * The type is ignored. Only a node with the given name is started.
     */
    @Override
    public void writeNode(String name, Class type) {
        startNode(name);
    }


    /**
     * Values go through the coder's encodeNode and decodeNode, the same mapping used for node
     * names.
     */
    public String escapeValue(String name) {
        return converter.encodeNode(name);
    }

    public String unescapeValue(String name) {
        return converter.decodeNode(name);
    }
}
