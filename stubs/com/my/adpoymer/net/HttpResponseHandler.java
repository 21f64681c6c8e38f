// Stand-in for the ad SDK's HTTP response callback (com.my.adpoymer, the embedded ad SDK; its classes are not in the first commit and no registry serves them).
package com.my.adpoymer.net;

public interface HttpResponseHandler<T> {
    void onResponse(T response);
}
