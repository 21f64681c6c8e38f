package xml;

import java.util.Iterator;

import com.thoughtworks.xstream.converters.ErrorReporter;
import com.thoughtworks.xstream.converters.ErrorWriter;

/**
 * Reader interface for xml readers to advance over XML in a stream manner.
 */
public interface XmlReader extends ErrorReporter {

    @Override
    void appendErrors(ErrorWriter errorWriter);

    XmlReader asReader();

    boolean hasMoreChildren();

    void moveDown();

    void moveUp();

    String getNodeName();

    String getValue();

    String getAttribute(String name);

    String getAttribute(int index);

    String getAttributeName(int index);

    /**
     * Indexes for getAttribute(int) and getAttributeName(int) run from 0 to this count minus 1, as
     * AttributeIterator relies on.
     */
    int getAttributeCount();

    Iterator getAttributeNames();

    void close();

}
