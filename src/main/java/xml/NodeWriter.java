package xml;

/**
 * Extended XmlWriter interface that allows passing the type of the node to the writer.
 */
public interface NodeWriter extends XmlWriter {
    /**
     * Lets a writer see the node's class. Plain XmlWriters only get startNode.
     */
    void writeNode(String name, Class type);
}
