/*
 * Binds a list of saved articles and picks each row's view type from its item through
 * ItemTypeUtils. Only article types get the common article layout and are bound to an ArticleView.
 * Each is bound with the article options built once in the constructor, the externally set feed
 * listener dispatcher and the row's adapter position. Other types get an empty layout and are left
 * unbound.
 */
package com.veldato.maiduidui.adapter;

import ad.reward.FeedListenerDispatcher;

import android.content.Context;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.adapter.BaseAdapter;
import com.veldato.maiduidui.common.adapter.BaseHolder;
import com.veldato.maiduidui.libs.repository.model.ArticleModel;
import com.veldato.maiduidui.util.ItemTypeUtils;
import com.veldato.maiduidui.view.article.ArticleView;

import java.util.ArrayList;
import java.util.List;

import option.PostOption;

public class CollectionAdapter extends BaseAdapter<ArticleModel> {

  private Context context;
  private PostOption mOption;

  public CollectionAdapter(Context context, List<ArticleModel> data) {
    super(R.layout.list_item_favor, data);
    this.context = context;
    mOption = new PostOption(context);
  }

  private com.veldato.maiduidui.adapter.CollectionAdapter.CollectionCallBack callBack;

  public boolean isEdit = false;// 是否处于编辑状态
  public List<String> editCache = new ArrayList<String>();// 编辑缓存

  @Override
  public int getItemViewType(int position) {
    return ItemTypeUtils.getType(data.get(position));
  }

  @Override
  public int getLayoutRes(int position) {
    // The argument is tested directly as an item type: article types map to the common article
    // layout, and anything else maps to an empty placeholder layout.
    int type = position;
    if (ItemTypeUtils.isArticleType(type)) {
      return R.layout.item_article_common;
    }
    return R.layout.none_layout;
  }

  public interface CollectionCallBack {
    void onItemSelected(int position);
  }

  @Override
  public void convert(BaseHolder holder, ArticleModel item) {
    // The type is looked up again from the holder's current adapter position, and that same
    // position is passed to the view.
    int type = getItemViewType(holder.getAdapterPosition());
    if (ItemTypeUtils.isArticleType(type)) {
      ArticleView view = holder.getView(R.id.article_view);
      view.bindWithListener(mOption.getArticleOption(), getContentListenerAdapter(), item, holder.getAdapterPosition());
    }
  }

  private
  FeedListenerDispatcher contentListenerAdapter;

  /**
   * Returns null until setContentListenerAdapter is called, and convert hands that null to each
   * ArticleView.
   */
  public FeedListenerDispatcher getContentListenerAdapter() {
    return contentListenerAdapter;
  }

  public void setCallBack(CollectionAdapter.CollectionCallBack callBack) {
    this.callBack = callBack;
  }

  public void setContentListenerAdapter(FeedListenerDispatcher adapter) {
    this.contentListenerAdapter = adapter;
  }

}
