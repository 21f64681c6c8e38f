package app.skin3;

/**
 * 皮肤块最基础的定义，每个 block 都携带一个 id。
 */
public abstract class SkinBlock {
    /** 皮肤块的标识，创建后不可改变。 */
    public final int uuid;

    /**
     * Subclasses pass a fixed number, so uuid names the block kind.
     */
    public SkinBlock(int uuid) {
        this.uuid = uuid;
    }

    public final int getUuid() {
        return uuid;
    }
}
