package xml;

/**
 * Helper to write nodes with type information to XmlWriters
 */
public class WriterHelper {

    /**
     * Only a NodeWriter receives the type. Any other writer gets startNode with the name alone.
     */
    public static void writeNode(XmlWriter writer, String name, Class type) {
        if (writer instanceof NodeWriter) {
            ((NodeWriter)writer).writeNode(name, type);
        } else {
            writer.startNode(name);
        }
    }
}
