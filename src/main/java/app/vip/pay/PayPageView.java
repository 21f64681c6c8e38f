package app.vip.pay;

import com.veldato.maiduidui.http.model.MddGoodsModel;

/**
 * Contract between the pay page and its view layer. It covers loading and empty states, buy and
 * tab events, retry, back, item exposure and pay results. packageId in onPayResult is the same
 * plan id as planId in the buy callbacks.
 */
public interface PayPageView {
    /**
     * 显示加载
     */
    void showLoading();

    /**
     * 隐藏加载
     */
    void hideLoading();

    /**
     * 显示空UI
     */
    void showEmpty();

    void refreshView();


    /**
     * 点击 立即购买
     *
     * @param goods     商品模型
     * @param tabIndex  一级tab : 月卡,季卡
     * @param position  所在位置
     * @param planId    计划id
     * @param payModule 支付模块
     */
    void onBuyClick(MddGoodsModel goods, int tabIndex, int position, int planId, String payModule);

    /**
     * 切换tab
     *
     * @param oldPosition 原位置
     * @param newPosition 新位置
     */
    void onTabChanged(int oldPosition, int newPosition);

    /**
     * VIP中心 - 立即购买
     *
     * @param goods     商品模型
     * @param tabIndex  一级tab : 月卡,季卡
     * @param position  所在位置
     * @param planId    计划id
     * @param payModule 支付模块
     */
    void onVipBuyClick(MddGoodsModel goods, int tabIndex, int position, int planId, String payModule);


    /**
     * 重试
     */
    void onRetry();

    /**
     * 支付完成
     *
     * @param packageId 计划id
     * @param tabIndex  一级tab : 月卡,季卡
     */
    void onPayResult(int payResult, int packageId, int tabIndex);

    /**
     * 点击返回按钮
     */
    void onBackPressed();

    /**
     * 展示对应项
     *
     * @param goods 商品模型
     */
    void onGoodsShown(MddGoodsModel goods);

}
