package app.callback2;

/**
 * 操作结果回调接口
 * 用于异步操作完成后通知调用方
 */
public interface ResultCallback {

    /**
     * 操作成功回调
     */
    void onSuccess();

    /**
     * 操作失败回调
     *
     * @param code 错误码
     * @param msg  错误信息
     */
    void onError(int code, String msg);
}
