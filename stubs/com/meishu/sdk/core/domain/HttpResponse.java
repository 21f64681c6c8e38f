// Stand-in for the meishu ad SDK's HTTP response holder (com.meishu.sdk, not served by any registry).
package com.meishu.sdk.core.domain;

public class HttpResponse<T> {
    private boolean successful;
    private T responseBody;

    public void setSuccessful(boolean successful) {
        this.successful = successful;
    }

    public void setResponseBody(T responseBody) {
        this.responseBody = responseBody;
    }
}
