/*
 * Recursively copies the reader's current node, with its attributes, non-empty value and children,
 * into the writer.
 */
package xml2;

import xml.XmlReader;
import xml.XmlWriter;

public class XmlTreeWriter {
  public void writeNode(XmlReader source, XmlWriter target) {
    target.startNode(source.getNodeName());
    int attr = source.getAttributeCount();
    for (int i = 0; i < attr; i++) {
      target.addAttribute(source.getAttributeName(i), source.getAttribute(i));
    }

    String value = source.getValue();
    if (value != null && value.length() > 0) {
      target.setValue(value);
    }

    // Each child write is wrapped by moveUp before it and moveDown after it, and endNode closes
    // this node once there are no more children.
    while (source.hasMoreChildren()) {
      source.moveUp();
      writeNode(source, target);
      source.moveDown();
    }
    target.endNode();
  }
}
