// Stand-in for the result codes of the China Mobile promo-push / one-key-login SDK (no registry
// serves it). Success is the code the push-content server answers with when it sends content
// (see PushContentCallback); the SDK's own values for the other codes are not known, so they are
// plain distinct codes of the same form.
package result;

public class BaseResultCode {
    public static final String Success = "103000";
    public static final String Success_Part = "103001";
    public static final String ExceptionUnknown = "102222";
    public static final String ExceptionParseData = "102223";
}
