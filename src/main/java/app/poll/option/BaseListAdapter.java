/*
 * Holds a typed list of option items and turns each position into a bound row view. getView
 * obtains an OptionViewHolder through createViewHolder, using the layout from getLayoutRes. It
 * then passes the holder and the item at that position to the subclass's onBindItem, and finally
 * tags the row view with the holder. The constructor and replaceItems copy items into the
 * adapter's own list, but setItems stores the caller's list itself. An EmptyListener, if set, is
 * called only when notifyEmpty is invoked.
 */
package app.poll.option;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.veldato.maiduidui.R;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListAdapter<T> {
  public Context context;
  public List<T> items;
  public int layoutRes;
  public boolean clickable;
  public LayoutInflater inflater;
  public EmptyListener listener;

  /**
   * Uses true for clickable.
   */
  public BaseListAdapter(Context context, List<T> items, int layoutRes) {
    this(context, items, layoutRes, true);
  }

  public BaseListAdapter(Context context, List<T> items, int layoutRes, boolean clickable) {
    this.context = context;
    // Copies the input so later changes to the caller's list do not reach the adapter; null or
    // empty input leaves an empty list.
    this.items = new ArrayList<>();
    if (items != null && items.size() > 0) {
      this.items.addAll(items);
    }
    this.inflater = LayoutInflater.from(context);
    this.layoutRes = layoutRes;
    this.clickable = clickable;
  }

  /**
   * Subclasses fill the holder's views for one item; both getView and bindViewHolder route here.
   */
  public abstract void onBindItem(int position, OptionViewHolder holder, T item);

  public void bindViewHolder(int position, OptionViewHolder holder) {
    onBindItem(position, holder, getItem(position));
  }

  public int getItemCount() {
    return items == null ? 0 : items.size();
  }


  public List<T> getItems() {
    return this.items;
  }

  public T getItem(int position) {
    // A null or empty list gives null for any position; otherwise the position is passed straight
    // to the list.
    return items == null || items.size() == 0 ? null : items.get(position);
  }

  public long getItemId(int position) {
    // Ids are the positions themselves, so an item's id changes when it moves.
    return position;
  }

  public int getLayoutRes() {
    return layoutRes;
  }

  /**
   * Binding happens before tagging, so the holder stored on the view is already filled.
   */
  public View getView(int position, View view, ViewGroup parent) {
    OptionViewHolder viewHolder = createViewHolder(position, view, parent);
    onBindItem(position, viewHolder, getItem(position));

    if (viewHolder.getItemView() != null) {
      viewHolder.getItemView().setTag(R.id.tag_object, viewHolder);
    }

    return viewHolder.getItemView();
  }

  /**
   * Final, so the layout always comes from getLayoutRes and subclass overrides of it apply here.
   */
  public final OptionViewHolder createViewHolder(int position, View convertView, ViewGroup parent) {
    return OptionViewHolder.obtain(this.context, convertView, parent, getLayoutRes(), position);
  }

  public void notifyEmpty() {
    if (this.listener != null) {
      this.listener.onEmpty();
    }
  }

  public void setItems(List<T> items) {
    // A null argument is ignored; otherwise the adapter keeps the caller's list by reference, so
    // later changes to that list show through, unlike replaceItems.
    if (this.items != null && items != null) {
      this.items = items;
    }
  }

  public void setEmptyListener(EmptyListener listener) {
    this.listener = listener;
  }

  public void replaceItems(List<T> items) {
    // Clears the current list in place, then copies the new items; a null or empty argument leaves
    // it empty.
    this.items.clear();
    if (items != null && items.size() > 0) {
      this.items.addAll(items);
    }
  }

  public interface EmptyListener {
    void onEmpty();
  }
}
