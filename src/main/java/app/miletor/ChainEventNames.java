/*
 * Names the network call events as plain strings so that recording and analysis share one
 * spelling. ChainTimings switches on these values to fill its timestamp fields. MileTorManager
 * treats a call as successful only when the type of its last record equals CALL_END. ChainTimings
 * skips any record whose type matches none of these constants.
 */
package app.miletor;

/**
 * 标准化事件名，保持与 OkHttp EventListener 回调一致
 */
public class ChainEventNames {
    public static final String CALL_START = "callStart";
    public static final String DNS_START = "dnsStart";
    public static final String DNS_END = "dnsEnd";
    public static final String CONNECT_START = "connectStart";
    public static final String SECURE_CONNECT_START = "secureConnectStart";
    public static final String SECURE_CONNECT_END = "secureConnectEnd";
    public static final String CONNECT_END = "connectEnd";
    /**
     * ChainTimings measures TCP connect time up to this event when connectEnd is missing.
     */
    public static final String CONNECT_FAILED = "connectFailed";
    public static final String CONNECTION_ACQUIRED = "connectionAcquired";
    public static final String CONNECTION_RELEASED = "connectionReleased";
    public static final String REQUEST_HEADERS_START = "requestHeadersStart";
    public static final String REQUEST_HEADERS_END = "requestHeadersEnd";
    public static final String REQUEST_BODY_START = "requestBodyStart";
    public static final String REQUEST_BODY_END = "requestBodyEnd";
    public static final String RESPONSE_HEADERS_START = "responseHeadersStart";
    public static final String RESPONSE_HEADERS_END = "responseHeadersEnd";
    public static final String RESPONSE_BODY_START = "responseBodyStart";
    public static final String RESPONSE_BODY_END = "responseBodyEnd";
    public static final String CALL_END = "callEnd";
    public static final String CALL_FAILED = "callFailed";
}
