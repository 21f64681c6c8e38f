/*
 * Holds one purchasable goods item: prices kept as decimal strings, pay channels, a countdown,
 * agreement settings and optional add-on goods, plus values derived from them. Prices are turned
 * into BigDecimal only when needed. calculateTotalPrice adds the sale prices of checked
 * MddStrategyAdditionalGoodsModel entries to salePrice, and getDiscountAmount subtracts salePrice
 * from goodSalePrice. changeAutoPayDescribe edits the PayChannelModel objects in payChannelList in
 * place, so anyone holding those objects sees the change. Several getters replace missing values
 * with defaults ("-1" for the two strategy uuids, -1 for non-positive seq, an empty image list),
 * so callers need not check for null.
 */
package com.veldato.maiduidui.http.model;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * The fields mix public and private access. Public ones such as salePrice, seq or
 * positionStrategyUuid can be changed or read directly, which skips the defaults some getters
 * apply. The computed methods read the fields at call time, so they always reflect the latest
 * values.
 */
public class MddGoodsModel {
    public String ipdId;
    public String goodsUuid;
    /**
     * Decimal string that is the base of calculateTotalPrice and the subtracted side of
     * getDiscountAmount. It must parse as a BigDecimal for either method to give a numeric result.
     */
    public String salePrice;//合作商品(默认价格，为兑吧和麦钱带来的商品价格)
    /**
     * Decimal string that getDiscountAmount uses as the reference price. If it is null or not
     * numeric, that method returns "-1".
     */
    public String goodSalePrice;//商品价格(为知名品牌商品填写的商品价格)
    public String goodsName;
    /**
     * Stays false until setVisible is called.
     */
    public boolean isVisible = false;
    public String activityUuid;//策略实体uuid
    private String activityGoodsUuid;

    public List<PayChannelModel> payChannelList;// 商品的支付渠道列表
    public String scribingPrice;// 划线价格
    public Long duibPrice;
    public String content;
    public String description;
    public String uuid;
    public int seq;//策略元素排序
    public String strategyUuid;
    /**
     * Stored in seconds. getCountdownByMillis multiplies by 1000, so 90 becomes 90000.
     */
    private long countdown;//秒倒计时,需要转为毫秒
    /**
     * Transient, so Java serialization leaves it out. It reads 0 until setCountdownEndTime stores
     * a value.
     */
    private transient long countdownEndTime;//倒计时结束时间
    private transient boolean isTargetCountdownGoods;//是否是目标倒计时包包

    /**
     * Transient state stored only through setGoodsTipStatus; it defaults to 0.
     */
    private transient int goodsTipStatus;// 商品角标状态（逻辑计算）

    /**
     * 策略活动前端展示控制
     */
    private List<ActivityGoodsImgListBean> activityGoodsImgList;
    private MddGoodActivityInfoModel activityInfo;

    /**
     * 品牌商品二级页控制
     */
	private String attachImgTitle;//银联品牌合作详情页中间楼栋标题
    /**
     * Only the value 1 makes isShowAttachImg return true.
     */
    private int showAttachImg;//银联品牌合作详情页中间楼栋展示开关,0-不展示，1-展示

    /**
     * 配置银联会员协议链接
     */
    private int useUnityAgreement;//是否启用银联品牌会员协议 1-启用 0-不启用
    private String unityAgreementName;//协议标题
    private String unityAgreementUrl;//协议url

    /**
     * 配置银联其他品牌协议、免费商品内容
     */
    private List<PolicyTyingGoodsModel> policyTyingVoList;//二级页内容（需求免费品牌，策略赠送品牌列表）
    private List<PolicyTyingGoodsModel> policyPresentMchVoList;//一级页内容（免费商品、协议内容、协议名称title楼栋标题只有一个）
    private String secondDesc;//银联品牌合作详情页底部介绍语
    private String unionMchAgreementName;//银联其他品牌协议标题
    private String unionMchAgreementUrl;//银联其他品牌协议url
    private int showUnionMchAgreement;//银联其他品牌协议展示状态,1-展示，0-不展示

    /**
     * 策略商品加赠弹窗属性
     */
    public String positionStrategyUuid;//商品策略uuid
    /**
     * Returned as-is by its getter, with no default substitution, unlike getPositionStrategyUuid
     * which maps empty to "-1".
     */
    private int positionListUuid;//策略UUID-1，代表是无策略状态
    public int locationType;//加赠展示类型包包点击 0  弹窗自动  1
    public int conditionType;//加赠条件类型 用户条件 0  包包条件 1
    /**
     * May be null. The isChecked flags of these entries drive both calculateTotalPrice and
     * isCheckStrategyAdditionalGoods.
     */
    private List<MddStrategyAdditionalGoodsModel> strategyAdditionalGoodsList;//策略加赠商品列表 前提：包包点击 && 用户条件。

    /**
     * 商品倒计时及商品自动续费改版
     */
    private int isYearCard;//是否年卡会员商品 1-是：算年包 0-否：算月度一次性包
    private int showCountdownPop;//是否展示倒计时弹窗 1-展示 0-不展示
    /**
     * If either this field or isAlipayAutoRenew equals 1, isAutoRenewGood returns true and
     * changeAutoPayDescribe does its work.
     */
    private int isAutoRenew;
    private int isAlipayAutoRenew;// 0-不支持  1-支持
    private String autoRenewDesc;// 商品列表页面：续费周期前的连续包说明文案

    private String topLeftCornerImg; // 商品详情页左上角icon图片地址

    /**
     * Lenient parse used by calculateTotalPrice: null, empty or unparseable text counts as zero,
     * so "abc" adds nothing to a total instead of throwing. BigDecimal does not trim spaces, so "
     * 5" also counts as zero.
     */
    private BigDecimal formatPrice(String price) {
        if (price == null || price.isEmpty()) {
            return BigDecimal.ZERO;
        }
        try {
            return new BigDecimal(price);
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO; // 处理解析错误，返回零
        }
    }

    /**
     * 计算商品的总价
     *
     * @return
     */
    public String calculateTotalPrice() {
        // The list is read through the getter, so the same null or empty rules as
        // isCheckStrategyAdditionalGoods apply.
        List<MddStrategyAdditionalGoodsModel> strategyAdditionalGoodsList = getStrategyAdditionalGoodsList();
        // This local shadows the goodSalePrice field; the field is neither read nor changed here.
        BigDecimal goodSalePrice = BigDecimal.ZERO;
        // When no add-on is checked, salePrice is returned exactly as stored, possibly null or not
        // normalised. Only the summing path goes through formatPrice.
        if (strategyAdditionalGoodsList == null || strategyAdditionalGoodsList.isEmpty() || !isCheckStrategyAdditionalGoods()) {
            return salePrice;
        }

        BigDecimal bigDecimal = formatPrice(salePrice);
        goodSalePrice = goodSalePrice.add(bigDecimal);

        // Example: salePrice "19.9" with add-ons "5" (checked) and "3" (unchecked) gives 19.9 + 5
        // = "24.9". An unparseable add-on price counts as 0.
        for (MddStrategyAdditionalGoodsModel model : strategyAdditionalGoodsList) {
            if (model.isChecked()) {
                goodSalePrice = goodSalePrice.add(formatPrice(model.getSalePrice()));
            }
        }
        // BigDecimal.toString keeps the larger scale of the operands, so "10" plus "0.50" gives
        // "10.50".
        return goodSalePrice.toString();
    }

    /**
     * 改变自动续费描述
     */
    public void changeAutoPayDescribe() {
        // Does nothing unless at least one renewal flag is 1, the same test as isAutoRenewGood.
        if (this.isAutoRenew != 1 && this.isAlipayAutoRenew != 1) return;
        if (payChannelList == null || payChannelList.isEmpty()) return;

        //设置自动续费描述
        for (PayChannelModel it : payChannelList) {
            // Channel codes "0" and "1" each get their own fixed description; channels with other
            // codes keep the description they already had.
            if (TextUtils.equals("0", it.getChannelCode())) {
                it.setPayDescribe("开通连续包后在会员到期前埋堆堆将自动发起续费，可随时在微信解约。  ");
            }

            if (TextUtils.equals("1", it.getChannelCode())) {
                it.setPayDescribe("开通连续包后在会员到期前埋堆堆将自动发起续费，可随时在支付宝解约。  ");
            }

            // Runs for every channel in the list, not only codes "0" and "1", so every channel is
            // marked auto-pay. Calling the method again sets the same values again.
            it.setAutoPay(true);
        }
    }

    public List<ActivityGoodsImgListBean> getActivityGoodsImgList() {
        // Stores an empty list the first time, so this getter never returns null. Later calls
        // return that same list, and adding to it changes this model.
        if (activityGoodsImgList == null) {
            this.activityGoodsImgList = new ArrayList<>();
        }
        return activityGoodsImgList;
    }

    public String getActivityName() {
        // Returns null when activityInfo has not been set, instead of throwing.
        return activityInfo == null ? null : activityInfo.getActivityName();
    }

    /**
     * 获取优惠的价格
     *
     * @return
     */
    public String getDiscountAmount() {
        try {
            // new BigDecimal throws NullPointerException for a null price and
            // NumberFormatException for non-numeric text. Both are caught below and turned into
            // "-1".
            BigDecimal goodSalePrice = new BigDecimal(getGoodSalePrice());
            BigDecimal salePrice = new BigDecimal(getSalePrice());

            // 如果商品的优惠价格大于或等于商品原价，则优惠价格为0
            if (salePrice.compareTo(goodSalePrice) >= 0) {
                return "0";
            }

            // 计算优惠价格
            BigDecimal discountAmount = goodSalePrice.subtract(salePrice);

            // 格式化输出，或者根据需要进行其他处理
            DecimalFormat decimalFormat = new DecimalFormat("#.##");
            return decimalFormat.format(discountAmount);
        } catch (NumberFormatException | NullPointerException e) {
            return "-1";
        }
    }


    public String getActivityGoodsUuid() {
        return activityGoodsUuid;
    }

    public void setActivityGoodsUuid(String activityGoodsUuid) {
        this.activityGoodsUuid = activityGoodsUuid;
    }

    public MddGoodActivityInfoModel getActivityInfo() {
        return activityInfo;
    }

    public void setActivityInfo(MddGoodActivityInfoModel activityInfo) {
        this.activityInfo = activityInfo;
    }

    public String getActivityUuid() {
        return activityUuid;
    }

    public void setActivityUuid(String activityUuid) {
        this.activityUuid = activityUuid;
    }

    public String getAttachImgTitle() {
        return attachImgTitle;
    }

    public String getAutoRenewDesc() {
        return autoRenewDesc;
    }

    public void setAutoRenewDesc(String autoRenewDesc) {
        this.autoRenewDesc = autoRenewDesc;
    }

    public int getConditionType() {
        return conditionType;
    }

    public void setConditionType(int conditionType) {
        this.conditionType = conditionType;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getCountdown() {
        return countdown;
    }

    public void setCountdown(long countdown) {
        this.countdown = countdown;
    }



    /**
     * 秒转换为毫秒
     * @return
     */
    public long getCountdownByMillis(){
        return countdown * 1000;
    }

    public long getCountdownEndTime() {
        return countdownEndTime;
    }

    public void setCountdownEndTime(long countdownEndTime) {
        this.countdownEndTime = countdownEndTime;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Long getDuibPrice() {
        return duibPrice;
    }

    public void setDuibPrice(Long duibPrice) {
        this.duibPrice = duibPrice;
    }

    public String getGoodSalePrice() {
        return goodSalePrice;
    }

    public void setGoodSalePrice(String goodSalePrice) {
        this.goodSalePrice = goodSalePrice;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public int getGoodsTipStatus() {
        return goodsTipStatus;
    }

    public void setGoodsTipStatus(int goodsTipStatus) {
        this.goodsTipStatus = goodsTipStatus;
    }

    public String getGoodsUuid() {
        return goodsUuid;
    }

    public void setGoodsUuid(String goodsUuid) {
        this.goodsUuid = goodsUuid;
    }

    public String getIpdId() {
        return ipdId;
    }

    public void setIpdId(String ipdId) {
        this.ipdId = ipdId;
    }

    public int getIsAlipayAutoRenew() {
        return isAlipayAutoRenew;
    }

    public void setIsAlipayAutoRenew(int isAlipayAutoRenew) {
        this.isAlipayAutoRenew = isAlipayAutoRenew;
    }


    public int getIsAutoRenew() {
        return isAutoRenew;
    }

    public void setIsAutoRenew(int isAutoRenew) {
        this.isAutoRenew = isAutoRenew;
    }

    public int getIsYearCard() {
        return isYearCard;
    }

    public void setIsYearCard(int isYearCard) {
        this.isYearCard = isYearCard;
    }

    public int getLocationType() {
        return locationType;
    }

    public void setLocationType(int locationType) {
        this.locationType = locationType;
    }

    public List<PayChannelModel> getPayChannelList() {
        return payChannelList;
    }

    public void setPayChannelList(List<PayChannelModel> payChannelList) {
        this.payChannelList = payChannelList;
    }

    public List<PolicyTyingGoodsModel> getPolicyPresentMchVoList() {
        return policyPresentMchVoList;
    }

    public void setPolicyPresentMchVoList(List<PolicyTyingGoodsModel> policyPresentMchVoList) {
        this.policyPresentMchVoList = policyPresentMchVoList;
    }

    /**
     * 是否自动续费商品
     * @return
     */
    public  boolean isAutoRenewGood(){
        // Either renewal flag equal to 1 is enough; any other values, including 2, count as not
        // renewing.
        return this.isAutoRenew == 1 || this.isAlipayAutoRenew == 1;
    }

    /**
     * 是否自动续费商品
     * @return
     */
    public  int isAutoRenewGoodLog(){
        // Gives the same test as isAutoRenewGood as 1 or 0 instead of a boolean.
        return isAutoRenewGood() ? 1 : 0;
    }

    public List<PolicyTyingGoodsModel> getPolicyTyingVoList() {
        return policyTyingVoList;
    }

    public void setPolicyTyingVoList(List<PolicyTyingGoodsModel> policyTyingVoList) {
        this.policyTyingVoList = policyTyingVoList;
    }

    public int getPositionListUuid() {
        return positionListUuid;
    }

    public void setPositionListUuid(int positionListUuid) {
        this.positionListUuid = positionListUuid;
    }

    public String getPositionStrategyUuid() {
        // Null or empty yields the string "-1". The field itself is not changed, so reading the
        // public field directly still gives the raw value.
        if (TextUtils.isEmpty(positionStrategyUuid)) {
            return "-1";
        } else {
            return positionStrategyUuid;
        }
    }

    public void setPositionStrategyUuid(String positionStrategyUuid) {
        this.positionStrategyUuid = positionStrategyUuid;
    }

    public String getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(String salePrice) {
        this.salePrice = salePrice;
    }

    public String getScribingPrice() {
        return scribingPrice;
    }

    public void setScribingPrice(String scribingPrice) {
        this.scribingPrice = scribingPrice;
    }

    public String getSecondDesc() {
        return secondDesc;
    }

    public void setSecondDesc(String secondDesc) {
        this.secondDesc = secondDesc;
    }

    public int getSeq() {
        // Zero and negative values map to -1, so 3 gives 3 and 0 gives -1. The public seq field
        // still holds the raw value.
        return seq <= 0 ? -1 : seq;
    }

    public void setSeq(int seq) {
        this.seq = seq;
    }

    public int getShowCountdownPop() {
        return showCountdownPop;
    }

    public void setShowCountdownPop(int showCountdownPop) {
        this.showCountdownPop = showCountdownPop;
    }

    public int getShowUnionMchAgreement() {
        return showUnionMchAgreement;
    }

    public void setShowUnionMchAgreement(int showUnionMchAgreement) {
        this.showUnionMchAgreement = showUnionMchAgreement;
    }

    public List<MddStrategyAdditionalGoodsModel> getStrategyAdditionalGoodsList() {
        return strategyAdditionalGoodsList;
    }

    public void setStrategyAdditionalGoodsList(List<MddStrategyAdditionalGoodsModel> strategyAdditionalGoodsList) {
        this.strategyAdditionalGoodsList = strategyAdditionalGoodsList;
    }

    public String getStrategyUuid() {
        // Same rule as getPositionStrategyUuid: null or empty becomes "-1" without changing the
        // field.
        if (TextUtils.isEmpty(strategyUuid)) {
            return "-1";
        } else {
            return strategyUuid;
        }
    }

    public void setStrategyUuid(String strategyUuid) {
        this.strategyUuid = strategyUuid;
    }

    public String getTopLeftCornerImg() {
        return topLeftCornerImg;
    }

    public void setTopLeftCornerImg(String topLeftCornerImg) {
        this.topLeftCornerImg = topLeftCornerImg;
    }

    /**
     * 是否存在 payType 为 3 的支付方式
     *
     * @return true-存在，false-不存在
     */
    public boolean hasMddPayType() {
        // A null or empty channel list counts as no match.
        if (payChannelList == null || payChannelList.isEmpty()) {
            return false;
        }
        for (PayChannelModel payChannelModel : payChannelList) {
            // Returns at the first channel whose payType is 3, so later channels are not checked.
            if (payChannelModel.getPayType() == 3) {
                return true;
            }
        }
        return false;
    }

    public boolean isCheckStrategyAdditionalGoods() {
        List<MddStrategyAdditionalGoodsModel> list = getStrategyAdditionalGoodsList();

        // A null or empty list means nothing is selected.
        if (list == null || list.isEmpty()) {
            return false;
        }

        boolean isChecked = false;
        // 只要有一个商品被选中，则认为当前选择过了
        for (MddStrategyAdditionalGoodsModel model : list) {
            if (model.isChecked()) {
                isChecked = true;
                break;
            }
        }
        return isChecked;
    }


    public String getUnionMchAgreementName() {
        return unionMchAgreementName;
    }

    public void setUnionMchAgreementName(String unionMchAgreementName) {
        this.unionMchAgreementName = unionMchAgreementName;
    }

    public String getUnionMchAgreementUrl() {
        return unionMchAgreementUrl;
    }

    public void setUnionMchAgreementUrl(String unionMchAgreementUrl) {
        this.unionMchAgreementUrl = unionMchAgreementUrl;
    }

    public String getUnityAgreementName() {
        return unityAgreementName;
    }

    public void setUnityAgreementName(String unityAgreementName) {
        this.unityAgreementName = unityAgreementName;
    }

    public String getUnityAgreementUrl() {
        return unityAgreementUrl;
    }

    public void setUnityAgreementUrl(String unityAgreementUrl) {
        this.unityAgreementUrl = unityAgreementUrl;
    }

    public int getUseUnityAgreement() {
        return useUnityAgreement;
    }

    public void setUseUnityAgreement(int useUnityAgreement) {
        this.useUnityAgreement = useUnityAgreement;
    }


    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public boolean isVisible() {
        return isVisible;
    }

    public void setVisible(boolean visible) {
        isVisible = visible;
    }

    public boolean isShowAttachImg() {
        // Only 1 means shown; 0 and any other value read as hidden.
        return showAttachImg == 1;
    }

    public boolean isTargetCountdownGoods() {
        return isTargetCountdownGoods;
    }

    public void setTargetCountdownGoods(boolean targetCountdownGoods) {
        // Transient flag that defaults to false until set here.
        isTargetCountdownGoods = targetCountdownGoods;
    }

    /**
     * Nested holder for a single image URL, exposed through a getter only, with no setter.
     */
    public static class ActivityGoodsImgListBean {
        private String imgUrl;

        public String getImgUrl() {
            return imgUrl;
        }
    }

}
