package xml;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.Writer;
import java.net.URL;

/**
 * Interface for a facory to get XML readers and writers for a concrete driver
 */
public interface XmlDriver {

    /**
     * Create a writer to a given stream.
     */
    XmlWriter createWriter(Writer writer);

    /**
     * Create a writer to a given stream.
     */
    XmlWriter createWriterToStream(OutputStream outputStream);

    /**
     * Create a reader from a given stream.
     */
    XmlReader createReader(Reader reader);

    /**
     * Create a reader from a given stream.
     */
    XmlReader createReaderFromStream(InputStream inputStream);

    /**
     * Create a reader from a given URL.
     */
    XmlReader createReaderFromUrl(URL source);

    /**
     * Create a reader from a given file.
     */
    XmlReader createReaderFromFile(File source);

}
