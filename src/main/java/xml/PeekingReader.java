package xml;

/**
 * Interface for an xml reader that has one element look-ahead
 */
public interface PeekingReader extends XmlReader {

    /**
     * Look ahead for the next child node.
     */
    String peekNextChild();

}
