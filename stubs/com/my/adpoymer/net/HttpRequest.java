// Stand-in for the ad SDK's HTTP request base (com.my.adpoymer, the embedded ad SDK; its classes are not in the first commit and no registry serves them): the address and body a request is built
// with, and the answers a request subclass gives.
package com.my.adpoymer.net;

public abstract class HttpRequest {
    protected byte[] data;
    private String domain = "";
    private String domainPath;
    private boolean download;
    private String downloadFilePath;

    public HttpRequest(String path) {
        this.domainPath = path;
    }

    protected void setDomain(String domain) {
        this.domain = domain;
    }

    protected void setDomainPath(String path) {
        this.domainPath = path;
    }

    protected void setDownload(boolean download) {
        this.download = download;
    }

    protected void setDownloadFilePath(String path) {
        this.downloadFilePath = path;
    }

    /** The host followed by the path. */
    protected String getBaseUrl() {
        return domain + (domainPath == null ? "" : domainPath);
    }

    public abstract String getUrl();

    public abstract void onRequestSuccess(int code, String msg);

    public abstract void onRequestFailure(int code, String msg);

    public abstract void onResponseCodes(int code, String header);
}
