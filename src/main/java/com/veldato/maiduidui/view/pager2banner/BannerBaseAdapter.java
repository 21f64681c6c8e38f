/*
 * Base RecyclerView adapter for banner pages. onCreateViewHolder inflates the layout from
 * getLayoutRes into a BaseHolder and lets subclasses prepare it through createBaseHolder.
 * onBindViewHolder then hands the item at the bound position to the abstract convert. The data
 * list is stored by reference and can be replaced through setData.
 */
package com.veldato.maiduidui.view.pager2banner;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.veldato.maiduidui.common.adapter.BaseHolder;

import java.util.List;

public abstract class BannerBaseAdapter<T> extends RecyclerView.Adapter<BaseHolder> {

    private static final String TAG = "BannerBaseAdapter";

    public List<T> data;
    public int layoutRes;  //布局资源id

    public BannerBaseAdapter(int layoutRes, List<T> data){
        this.layoutRes = layoutRes;
        this.data = data;
    }

    /**
     * Leaves layoutRes at 0, so a subclass using this constructor must supply its layout through
     * getLayoutRes.
     */
    public BannerBaseAdapter(List<T> data){
        this.data = data;
    }

    /**
     * 抽象填充holder抽象类
     * @param holder BaseHolder
     * @param bean T
     * @param position int
     */
    public abstract void convert(@NonNull BaseHolder holder, T bean, int position);


    /**
     * Hook run once for each new holder, after inflation and before its first bind; it does
     * nothing by default.
     */
    public void createBaseHolder(BaseHolder baseHolder, ViewGroup parent, int viewType){

    }

    @NonNull
    @Override
    public BaseHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseHolder holder = new BaseHolder(parent.getContext(), LayoutInflater.from(parent.getContext()).inflate(getLayoutRes(viewType), parent, false));
        createBaseHolder(holder, parent, viewType);
        return holder;
    }

    /**
     * Every position uses view type 0, so getLayoutRes receives the same argument for all pages
     * unless this is overridden.
     */
    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    /**
     * 获取当前布局资源id
     * @return int
     */
    public int getLayoutRes(int viewType) {
        return layoutRes;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseHolder holder, int position) {
        // The position is used directly as the list index, so it must lie within data.size().
        convert(holder, data.get(position), position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * 获取总数据
     * @return List<T>
     */
    public List<T> getData() {
        return data;
    }

    /**
     * 设置数据
     * @param data List<T>
     */
    public void setData(List<T> data) {
        this.data = data;
    }

    @Override
    public void onViewAttachedToWindow(@NonNull BaseHolder holder) {
        super.onViewAttachedToWindow(holder);
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull BaseHolder holder) {
        super.onViewDetachedFromWindow(holder);
    }
}
