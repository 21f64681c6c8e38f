package ad.ui

/**
 * 底部弹窗滑动监听器
 */
interface BottomSheetSlideListener {
    /**
     * 处理底部滑动事件
     */
    fun onBottomSheetSlide(position: Int, requestTag: String?, slideOffset: Float)
}
