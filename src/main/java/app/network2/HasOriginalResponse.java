/*
 * Lets a model object hold a snapshot of its producing response.
 */
package app.network2;

/**
 * 支持在 Model 对象中保存请求的响应
 */
public interface HasOriginalResponse {
    ResponseSnapshot getOriginalResponse();
    void setOriginalResponse(ResponseSnapshot response);
}
