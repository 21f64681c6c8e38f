package ad.ui

/**
 * 页面停留时间监听器
 * 用于更新日志页面停留时间
 */
interface PageStayListener {
    fun updateLogPageStay()
}
