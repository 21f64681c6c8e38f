package xml;

/**
 * A writer that forwards all calls to another writer.
 */
public abstract class ForwardingWriter implements NodeWriter {

    /**
     * Every call is passed straight to this writer, unchanged.
     */
    public XmlWriter delegate;

    public ForwardingWriter(XmlWriter writer) {
        delegate = writer;
    }

    @Override
    public void endNode() {
        delegate.endNode();
    }

    @Override
    public void addAttribute(String key, String value) {
        delegate.addAttribute(key, value);
    }

    @Override
    public void close() {
        delegate.close();
    }

    /**
     * Returns the wrapped writer's view, not this wrapper.
     */
    @Override
    public XmlWriter asWriter() {
        return delegate.asWriter();
    }

    @Override
    public void startNode(String name) {
        delegate.startNode(name);
    }

    /**
     * Casts the delegate when it is a NodeWriter. Otherwise this falls back to startNode,
     * as WriterHelper does.
     */
    @Override
    public void writeNode(String name, Class type) {
        if (delegate instanceof NodeWriter) {
            ((NodeWriter)delegate).writeNode(name, type);
        } else {
            delegate.startNode(name);
        }
    }

    @Override
    public void flush() {
        delegate.flush();
    }

    @Override
    public void setValue(String text) {
        delegate.setValue(text);
    }

}
