package account;

/**
 * Login-expiry report heard on the EventBus by the main and live-room screens, which log its
 * code, title and body.
 */
public class ErrorReport {

    public int code;

    public String title;

    public String body;

    public int getCode() {
        return code;
    }

    public String getTitle() {
        return title;
    }

    public String getBody() {
        return body;
    }
}
