/*
 * Callbacks for a goods purchase flow: selection, show and click of an item with its position,
 * source, page and pay channel, plus lifecycle, progress, retry and page-change events.
 */
package app.payment;

import com.veldato.maiduidui.http.model.MddGoodsModel;

public interface GoodsEventListener {
    void onGoodsSelected(MddGoodsModel goodsModel);

    void onGoodsShow(MddGoodsModel goodsModel, int pos, int source, int pageId, String payChannel);

    void onGoodsClick(MddGoodsModel goodsModel, int pos, int source, int pageId, String payChannel);

    void onStart();

    void onFinish();

    void onLoad();

    void onProgress(int progress, int codeType, int channelId);

    void onClose();

    void onDismiss();

    void onRetry();

    void onPageChanged(int pageId, int source);
}
