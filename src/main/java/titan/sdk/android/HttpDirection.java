package titan.sdk.android;

/**
 * Which extra header lines a header line is added to: the request's, the response's or both.
 */
public enum HttpDirection {
    DIRECTION_REQUEST,
    DIRECTION_RESPONSE,
    DIRECTION_BOTH
}
