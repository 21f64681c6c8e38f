package app.analytics;

/**
 * tab uuid 提供者
 */
public interface TabUuidProvider {

    /**
     * 获取系统位置的tabUuid
     */
    String getSysTabUuid();

    /**
     * 获取虚拟的tabUuid
     */
    String getVirtualTabUuid();

    /**
     * 获取实际tabUuid，可能是系统位置，也可能是虚拟位置
     */
    String getActualTabUuid();
}
