package app.network;

public class ErrorCode {

    /**
     * Only holds constants. Values from 400 to 500 share numbers with HTTP status codes. The value
     * 0 and those from 2001 up are the service's own codes.
     */
    public static final int ok = 0; //成功
    public static final int badRequest = 400; //错误请求: 服务器不理解请求的语法
    public static final int unauthorized = 401; //未经授权
    public static final int gone = 410; //资源不再可用
    public static final int conflictPending = 411; //请求版本冲突
    public static final int preconditionFailed = 412; //未满足前提条件
    public static final int payloadTooLarge = 413; //请求实体过大
    public static final int uriTooLong = 414; //请求的 URI 过长（URI 通常为网址）
    public static final int unsupportedMedia = 415; //不支持的媒体类型
    public static final int serverError = 500; //服务器内部错误

    public static final int loginRequired = 2001; //需要登录
    public static final int sessionExpired = 2004; //Session过期
    public static final int tokenInvalid = 10008; //token 不可用
    public static final int tokenRevoked = 10009; //token 被回收,重新登录
}
