/*
 * Carries the payment details for one goods item as a plain bean whose fields can be set through
 * the setters or, since Gson annotations are used, by Gson deserialization, which maps JSON keys
 * to field names unless a @SerializedName gives another key. The only logic is hasPayType3Channel,
 * which scans the pay channel list; every other method stores or returns one field as is. Flags
 * such as autoRenew, showUnionMchAgreement and useUnityAgreement are ints rather than booleans, so
 * callers compare them against specific values.
 */
package ad.shortvideo.pendant;

import com.google.gson.annotations.SerializedName;
import com.veldato.maiduidui.http.model.PayChannelModel;
import com.veldato.maiduidui.http.model.PolicyTyingGoodsModel;

import java.util.List;

/**
 * 商品支付信息
 */
public class GoodsPayInfo {
    private String activityUuid; // 活动uuid
    private String channelNum; // 货道num
    /**
     * Boxed Long, so it stays null when never set, unlike the int fields, which default to 0;
     * unboxing getDuibPrice() into a long throws NullPointerException in that case.
     */
    private Long duibPrice;
    private String goodName; // 商品名称
    private String goodUuid; // 商品uuid
    /**
     * The annotation fixes the JSON key to the field's current name, so renaming the field does
     * not change the key Gson reads or writes.
     */
    @SerializedName("h5PayType")
    private int h5PayType;
    /**
     * The JSON key "isAutoRenew" maps to this field; when the key is absent the value stays 1,
     * because Gson calls the no-argument constructor, which runs this initializer before fields
     * are filled.
     */
    @SerializedName("isAutoRenew")
    private int autoRenew = 1;
    private List<PayChannelModel> payChannelList; // 支付渠道集合
    private List<PolicyTyingGoodsModel> policyPresentMchVoList;
    private List<PolicyTyingGoodsModel> policyTyingList; // 商品搭售列表
    private String redirectUrl; // 重定向链接
    /**
     * Defaults to 0, so the split agreement flag is off unless it is set.
     */
    private int showUnionMchAgreement = 0; // 是否显示分账协议
    private String totalPayPrice; // 总支付价格
    private String unionMchAgreementName;// 分账协议名称
    private String unionMchAgreementUrl;// 分账协议url

    private String unityAgreementName;// 统一协议名称
    private String unityAgreementUrl; // 统一协议url
    private int useUnityAgreement; // 是否使用统一协议
    private String vodUuid;
    /**
     * logExtra and pageName have getters but no setters in this class, so they keep 0 and null
     * unless set by deserialization.
     */
    private int logExtra; // 支付日志来源
    private String pageName; // 支付页来源页面名
    
    public GoodsPayInfo() {
    }

    /**
     * Returns true as soon as one channel reports pay type 3; a null or empty list returns false
     * without looping, and the order of channels does not change the result.
     */
    public boolean hasPayType3Channel() {
        List<PayChannelModel> channels = payChannelList;
        if (channels == null || channels.isEmpty()) return false;
        for (PayChannelModel c : channels) {
            if (c.getPayType() == 3) return true;
        }
        return false;
    }
    
    public void setAutoRenew(int autoRenew) {
        this.autoRenew = autoRenew;
    }
    
    public void setPayChannelList(List<PayChannelModel> list) {
        this.payChannelList = list;
    }
    
    public void setPolicyPresentMchVoList(List<PolicyTyingGoodsModel> list) {
        this.policyPresentMchVoList = list;
    }
    
    public void setPolicyTyingList(List<PolicyTyingGoodsModel> list) {
        this.policyTyingList = list;
    }
    
    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }
    
    public void setShowUnionMchAgreement(int showUnionMchAgreement) {
        this.showUnionMchAgreement = showUnionMchAgreement;
    }
    
    public void setTotalPayPrice(String totalPayPrice) {
        this.totalPayPrice = totalPayPrice;
    }
    
    public void setUnionMchAgreementName(String unionMchAgreementName) {
        this.unionMchAgreementName = unionMchAgreementName;
    }
    
    public void setUnionMchAgreementUrl(String unionMchAgreementUrl) {
        this.unionMchAgreementUrl = unionMchAgreementUrl;
    }
    
    public void setUnityAgreementName(String unityAgreementName) {
        this.unityAgreementName = unityAgreementName;
    }
    
    public void setUnityAgreementUrl(String unityAgreementUrl) {
        this.unityAgreementUrl = unityAgreementUrl;
    }
    
    public void setUseUnityAgreement(int useUnityAgreement) {
        this.useUnityAgreement = useUnityAgreement;
    }
    
    public void setVodUuid(String vodUuid) {
        this.vodUuid = vodUuid;
    }

    
    public String getActivityUuid() {
        return activityUuid;
    }

    public String getChannelNum() {
        return channelNum;
    }

    public Long getDuibPrice() {
        return duibPrice;
    }


    public String getGoodName() {
        return goodName;
    }
    
    public String getGoodUuid() {
        return goodUuid;
    }
    
    public int getH5PayType() {
        return h5PayType;
    }
    
    public int getAutoRenew() {
        return autoRenew;
    }
    
    /**
     * Returns the stored list by reference, so changes made through it are seen by
     * hasPayType3Channel and by later getter calls.
     */
    public List<PayChannelModel> getPayChannelList() {
        return payChannelList;
    }
    
    public List<PolicyTyingGoodsModel> getPolicyPresentMchVoList() {
        return policyPresentMchVoList;
    }
    
    public List<PolicyTyingGoodsModel> getPolicyTyingList() {
        return policyTyingList;
    }
    
    public String getRedirectUrl() {
        return redirectUrl;
    }
    
    public int getShowUnionMchAgreement() {
        return showUnionMchAgreement;
    }
    
    public String getTotalPayPrice() {
        return totalPayPrice;
    }
    
    public String getUnionMchAgreementName() {
        return unionMchAgreementName;
    }
    
    public String getUnionMchAgreementUrl() {
        return unionMchAgreementUrl;
    }
    
    public String getUnityAgreementName() {
        return unityAgreementName;
    }
    
    public String getUnityAgreementUrl() {
        return unityAgreementUrl;
    }
    
    public int getUseUnityAgreement() {
        return useUnityAgreement;
    }
    
    public String getVodUuid() {
        return vodUuid;
    }

    public void setActivityUuid(String activityUuid) {
        this.activityUuid = activityUuid;
    }

    public void setChannelNum(String channelNum) {
        this.channelNum = channelNum;
    }

    public void setDuibPrice(Long duibPrice) {
        this.duibPrice = duibPrice;
    }


    public void setGoodName(String goodName) {
        this.goodName = goodName;
    }

    public void setGoodUuid(String goodUuid) {
        this.goodUuid = goodUuid;
    }

    public void setH5PayType(int h5PayType) {
        this.h5PayType = h5PayType;
    }

    public int getLogExtra() {
        return logExtra;
    }

    public String getPageName() {
        return pageName;
    }
}
