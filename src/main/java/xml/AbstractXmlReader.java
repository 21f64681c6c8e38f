/*
 * Base for XML drivers that supplies the URL and file entry points. It opens an input stream and
 * passes it to the subclass's createReaderFromStream. It also keeps the name coder subclasses use.
 * Failures to open the source are rethrown as XStream's StreamException.
 */
package xml;

import com.thoughtworks.xstream.io.StreamException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import com.thoughtworks.xstream.io.naming.NameCoder;
import com.thoughtworks.xstream.io.xml.XmlFriendlyNameCoder;

/**
 * Abstract implementation of an {@link XmlDriver} that opens URLs and files as input streams
 * for reading.
 */
public abstract class AbstractXmlReader implements XmlDriver {

    public NameCoder converter;

    public AbstractXmlReader() {
        // The no-argument constructor falls back to XStream's XmlFriendlyNameCoder.
        this(new XmlFriendlyNameCoder());
    }

    public AbstractXmlReader(NameCoder nameCoder) {
        converter = nameCoder;
    }

    @Override
    public XmlReader createReaderFromUrl(URL source) {
        InputStream stream;
        try {
            stream = source.openStream();
        } catch (IOException e) {
            throw new StreamException(e);
        }
        return createReaderFromStream(stream);
    }

    @Override
    public XmlReader createReaderFromFile(File source) {
        try {
            // The stream opened here passes to the created reader; this method does not close it.
            return createReaderFromStream(new FileInputStream(source));
        } catch (FileNotFoundException e) {
            throw new StreamException(e);
        }
    }

    public NameCoder getConverter() {
        return converter;
    }

}
