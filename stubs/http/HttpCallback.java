// Stand-in for the HTTP layer of the China Mobile promo-push / one-key-login SDK (no registry
// serves it): the answer to one request, on the worker thread that made it.
package http;

public interface HttpCallback {
    void onSuccess(HttpResponse response);

    void onError(HttpError error);
}
