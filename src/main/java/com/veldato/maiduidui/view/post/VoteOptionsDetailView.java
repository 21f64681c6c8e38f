/*
 * Shows a vertical list of vote option rows built directly from a BaseListAdapter, without a
 * RecyclerView. refresh either rebuilds every child, when the item count or the adapter's layout
 * resource has changed, or rebinds the rows already present through the OptionViewHolder stored in
 * each child's tag. setAdapter only stores the adapter, so callers must call refresh to show it.
 */
package com.veldato.maiduidui.view.post;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.veldato.maiduidui.R;

import app.poll.option.OptionViewHolder;
import app.poll.option.BaseListAdapter;

import app.common.DebugLog2;

public class VoteOptionsDetailView extends LinearLayout {
    public final String TAG = VoteOptionsDetailView.class.getSimpleName();
    public Context context;
    public BaseListAdapter<?> adapter;
    /**
     * Holds the adapter layout resource in use at the last rebuild; -1 forces a rebuild the first
     * time unless getLayoutRes itself returns -1.
     */
    public int adapterVersion = -1;

    public VoteOptionsDetailView(Context context) {
        super(context);
        init(context);
    }

    public VoteOptionsDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public VoteOptionsDetailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public final void init(Context context){
        this.context = context;
        setOrientation(LinearLayout.VERTICAL);
    }

    public void refresh(){
        // With no adapter set, the list is emptied.
        if(adapter==null){
            removeAllViews();
            return;
        }
        // Rebuilds when the count or the layout has changed. For example, 3 children and 4 items
        // cause a rebuild, while 4 and 4 with the same layout only rebind. The rebuild loop counts
        // getItems().size(), not getItemCount().
        if(adapter.getItemCount()!=getChildCount() || adapter.getLayoutRes() !=adapterVersion){//列表刷新，需要重新添加
            adapterVersion = adapter.getLayoutRes();
            removeAllViews();
            for(int i=0;i<adapter.getItems().size();i++){
                DebugLog2.printToConsole(TAG,"创建刷新:"+i);
                // A null convert view makes the adapter create a new row each time.
                View view = adapter.getView(i,null,this);
                addView(view);
            }
        }else{//已添加ViewHolder，直接刷新ViewHolder中的数据
            for(int i=0;i<getChildCount();i++){
                View childView =  getChildAt(i);
                // Children without an OptionViewHolder under tag_object are skipped, so only those
                // rows are refreshed in place.
                if(childView.getTag(R.id.tag_object)==null || !(childView.getTag(R.id.tag_object) instanceof OptionViewHolder)){
                    continue;
                }
                adapter.bindViewHolder(i,(OptionViewHolder)childView.getTag(R.id.tag_object));
                DebugLog2.printToConsole(TAG,"缓存刷新:"+i);
            }
        }

    }

    public BaseListAdapter<?> getAdapter() {
        return adapter;
    }

    public void setAdapter(BaseListAdapter<?> adapter) {
        this.adapter = adapter;
    }
}
