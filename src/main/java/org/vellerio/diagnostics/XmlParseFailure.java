package org.vellerio.diagnostics;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * An immutable snapshot of an XML parse failure.
 *
 * <p><b>Threading:</b> instances are immutable and therefore thread-safe.
 *
 * @see XmlParseFailureReporter
 */
public final class XmlParseFailure {

    /** Code for failures while parsing a device/service descriptor. */
    public static final String DESCRIPTOR_XML_PARSE_FAILED = "DESCRIPTOR_XML_PARSE_FAILED";
    /** Code for failures while parsing a GENA NOTIFY body. */
    public static final String GENA_XML_PARSE_FAILED = "GENA_XML_PARSE_FAILED";
    /** Code for failures while parsing a SOAP response/envelope. */
    public static final String SOAP_XML_PARSE_FAILED = "SOAP_XML_PARSE_FAILED";

    private final String code;
    private final String xmlType;
    private final String xml;
    private final Throwable exception;
    private final Map<String, String> context;

    public XmlParseFailure(String code, String xmlType, String xml,
                           Throwable exception, Map<String, String> context) {
        // Null code, xmlType and xml become fixed defaults, so their getters never return null.
        // Only the exception can stay null.
        this.code = code != null ? code : "XML_PARSE_FAILED";
        this.xmlType = xmlType != null ? xmlType : "UNKNOWN";
        this.xml = xml != null ? xml : "";
        this.exception = exception;
        // Null and empty context both map to the shared empty map, so getContext never returns
        // null.
        if (context == null || context.isEmpty()) {
            this.context = Collections.emptyMap();
        } else {
            // Defensive copy that skips null keys and values.
            Map<String, String> copy = new LinkedHashMap<String, String>();
            // The copy keeps the caller's entry order. Later changes to the caller's map are not
            // seen here. A map that changes while it is being copied can throw here.
            for (Map.Entry<String, String> entry : context.entrySet()) {
                if (entry.getKey() != null && entry.getValue() != null) {
                    copy.put(entry.getKey(), entry.getValue());
                }
            }
            // If every entry had a null key or value, the result is empty. For example, {"a"=null,
            // null="b"} gives the empty map, not an empty wrapper.
            this.context = copy.isEmpty() ? Collections.<String, String>emptyMap()
                : Collections.unmodifiableMap(copy);
        }
    }

    /** Failure code (see the {@code *_XML_PARSE_FAILED} constants). */
    public String getCode() { return code; }

    /** Unmodifiable snapshot of caller-supplied context key/value pairs. */
    public Map<String, String> getContext() { return context; }

    /** Underlying exception, or {@code null} if none was provided. */
    public Throwable getException() { return exception; }

    /** Raw XML payload (may be empty). */
    public String getXml() { return xml; }

    /** Which kind of XML payload failed. */
    public String getXmlType() { return xmlType; }
}
