package ad.shortvideo.pendant;

import java.util.Map;

/**
 * Title: 带名称的值接口
 * Desc:  用于存储和转换名称-值对的接口
 */
public interface NamedValue {
    /**
     * 获取名称
     * @return 名称
     */
    String getName();
    
    /**
     * 获取值
     * @return 值
     */
    Integer getValue();
    
    /**
     * 设置名称
     * @param name 名称
     */
    void setName(String name);
    
    /**
     * 设置值
     * @param value 值
     */
    void setValue(int value);
    
    /**
     * 转换为名称
     * @return 名称字符串
     */
    String toName();
    
    /**
     * 转换为值
     * @return 值
     */
    Integer toValue();
    
    /**
     * 转换为映射
     * @return 名称-值映射
     */
    Map<Integer, String> toMap();
}
