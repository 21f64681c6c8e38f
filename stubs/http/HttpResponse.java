// Stand-in for the HTTP layer of the China Mobile promo-push / one-key-login SDK (no registry
// serves it): a finished request's status code and body text.
package http;

public class HttpResponse {
    private final int code;
    private final String body;

    public HttpResponse(int code, String body) {
        this.code = code;
        this.body = body;
    }

    public int getCode() {
        return code;
    }

    public String getBody() {
        return body;
    }
}
