// Stand-in for the HTTP layer of the China Mobile promo-push / one-key-login SDK (no registry
// serves it): a failed request, with the HTTP status (or -1 when no answer came) and a message.
package http;

public class HttpError {
    private final int code;
    private final String message;

    public HttpError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
