/*
 * Caches one inflated option row, and the child views looked up inside it, for reuse across
 * adapter getView calls. obtain recovers a holder from the recycled view's tag, which the
 * constructor sets. It inflates a fresh row when there is no recycled view or when the recycled
 * row's layout differs. The chainable setters resolve a child through findView and cast it to the
 * widget type they need. An id that points at another widget type therefore throws
 * ClassCastException.
 */
package app.poll.option;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

public class OptionViewHolder {
    /**
     * Keyed by view id and filled lazily by findView; nothing in this class clears it.
     */
    public final SparseArray<View> cachedViews;
    public int layoutResId;
    public int position;
    public View itemView;

    public OptionViewHolder(Context context, ViewGroup parent, int layoutResId, int position) {
        this.position = position;
        this.layoutResId = layoutResId;
        this.cachedViews = new SparseArray<>();
        // Inflated with attachToRoot false, so the adapter, not the inflater, adds the row to
        // parent.
        this.itemView = LayoutInflater.from(context).inflate(layoutResId, parent, false);
        this.itemView.setTag(this);
    }

    public static OptionViewHolder obtain(Context context, View convertView, ViewGroup parent,
                                          int layoutResId, int position) {
        if (convertView == null) {
            return new OptionViewHolder(context, parent, layoutResId, position);
        }

        // convertView must come from this class: a null or foreign tag fails here or on the next
        // line.
        OptionViewHolder holder = (OptionViewHolder) convertView.getTag();
        // 检查布局是否匹配
        if (holder.layoutResId != layoutResId) {
            return new OptionViewHolder(context, parent, layoutResId, position);
        }

        // The reused holder keeps its old position; callers update it with setPosition.
        return holder;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findView(int viewId) {
        View view = cachedViews.get(viewId);
        // A missing id is stored as null and looked up again on every call, since a null entry
        // reads as a cache miss.
        if (view == null) {
            view = itemView.findViewById(viewId);
            cachedViews.put(viewId, view);
        }
        return (T) view;
    }

    public OptionViewHolder setText(int viewId, String text) {
        ((TextView) findView(viewId)).setText(text);
        return this;
    }

    public OptionViewHolder setText(int viewId, int resId) {
        ((TextView) findView(viewId)).setText(resId);
        return this;
    }

    public OptionViewHolder setTextColor(int viewId, int color) {
        ((TextView) findView(viewId)).setTextColor(color);
        return this;
    }

    public OptionViewHolder setTextSize(int viewId, int unit, float size) {
        ((TextView) findView(viewId)).setTextSize(unit, size);
        return this;
    }

    public OptionViewHolder setImageResource(int viewId, int resId) {
        ((ImageView) findView(viewId)).setImageResource(resId);
        return this;
    }

    public OptionViewHolder setImageBitmap(int viewId, Bitmap bitmap) {
        ((ImageView) findView(viewId)).setImageBitmap(bitmap);
        return this;
    }

    public OptionViewHolder setBackgroundColor(int viewId, int color) {
        findView(viewId).setBackgroundColor(color);
        return this;
    }

    public OptionViewHolder setBackgroundResource(int viewId, int resId) {
        findView(viewId).setBackgroundResource(resId);
        return this;
    }

    public OptionViewHolder setVisibility(int viewId, int visibility) {
        findView(viewId).setVisibility(visibility);
        return this;
    }

    /**
     * Casts to Button, so the target must be a Button or a subclass of it.
     */
    public OptionViewHolder setEnabled(int viewId, boolean enabled) {
        ((Button) findView(viewId)).setEnabled(enabled);
        return this;
    }

    public OptionViewHolder setChecked(int viewId, boolean checked) {
        ((CheckBox) findView(viewId)).setChecked(checked);
        return this;
    }

    public OptionViewHolder setOnClickListener(int viewId, View.OnClickListener listener) {
        findView(viewId).setOnClickListener(listener);
        return this;
    }

    public View getItemView() {
        return itemView;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public OptionViewHolder setTag(int viewId, Object tag) {
        findView(viewId).setTag(tag);
        return this;
    }

    public Object getTag(int viewId) {
        return findView(viewId).getTag();
    }
}
