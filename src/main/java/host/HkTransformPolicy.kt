package host

/**
 * 是否执行 HK 转换。
 */
interface HkTransformPolicy {

    /**
     * True means the HK transformation should be applied.
     */
    fun transformHK(): Boolean
}
