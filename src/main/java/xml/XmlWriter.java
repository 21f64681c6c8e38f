package xml;

/**
 * Writer interface for xml writers to give SAX like output to an XML document.
 */
public interface XmlWriter {

    void startNode(String name);

    void addAttribute(String key, String value);

    void setValue(String text);

    void endNode();

    void flush();

    void close();

    /**
     * AbstractXmlWriter returns itself here. ForwardingWriter returns its delegate's asWriter.
     */
    XmlWriter asWriter();
}
