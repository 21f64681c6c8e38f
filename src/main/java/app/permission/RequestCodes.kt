/*
 * Integer request codes; PermissionHelper handles PERMISSION_TIP_REQUEST_CODE differently from
 * other codes.
 */
package app.permission

/**
 * 请求码
 */
object RequestCodes {
    /**
     *  权限提示请求码
     */
    const val PERMISSION_TIP_REQUEST_CODE = 111_000


    const val ALT_REQUEST_CODE = 111_001

}
