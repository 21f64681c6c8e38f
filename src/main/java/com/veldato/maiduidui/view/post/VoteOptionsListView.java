/*
 * Holds the options of a vote being written and shows them as stacked rows, two to ten of them.
 * The rows are built by the nested adapter. Every change to the static options list goes through
 * update, removeOption or the setters. Each of these hands the list to the adapter and calls
 * notifyEmpty. The empty listener set in setAdapter is the only caller of refreshViews, which
 * rebuilds one child per option. The adapter reports row actions to an OnOptionActionListener and
 * writes edited text straight back into each OptionItem.
 */
package com.veldato.maiduidui.view.post;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderHelper;
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderOption;
import com.veldato.maiduidui.view.ClipControlEditText;
import com.veldato.maiduidui.view.post.adapter.ItemType;

import java.util.ArrayList;
import java.util.List;

import app.poll.option.BaseListAdapter;
import app.poll.option.OptionItem;
import app.poll.option.OptionViewHolder;

import app.util5.KeyboardUtil;

import dimen.DimenUtils;

public class VoteOptionsListView extends LinearLayout {

    /**
     * Static, so every instance of this view reads and writes the same options list; 8 is only the
     * starting capacity, while MAX_OPTIONS caps the size.
     */
    public static ArrayList<OptionItem> options = new ArrayList<OptionItem>(8);
    public VoteOptionsAdapter adapter;
    /**
     * Set by removeOption and cleared by refreshViews once it reaches the last row, so it changes
     * which row gets expanded on the next rebuild.
     */
    public boolean itemsRemoved = false;
    public Context context;
    public static final int MIN_OPTIONS = 2;
    public static final int MAX_OPTIONS = 10;

    public VoteOptionsListView(Context context) {
        this(context, null);
    }

    public VoteOptionsListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VoteOptionsListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOrientation(LinearLayout.VERTICAL);

        // The adapter starts with its own empty list; update and removeOption later point it at
        // options through setItems.
        adapter = new VoteOptionsAdapter(context, new ArrayList<OptionItem>(), R.layout.layout_vote_options_item, true);
        this.context = context;
        setAdapter(adapter);
    }

    private void setAdapter(VoteOptionsAdapter adapter) {
        this.adapter = adapter;
        // onEmpty is the only place in this class that calls refreshViews, so the rows are rebuilt
        // only when the adapter fires this listener.
        adapter.setEmptyListener(new BaseListAdapter.EmptyListener() {
            @Override
            public void onEmpty() {
                refreshViews();
            }
        });
    }

    /**
     * Silently ignores the item once ten options exist. The listener passed here replaces any
     * earlier one, for all rows.
     */
    public void update(OptionItem item, VoteOptionsAdapter.OnOptionActionListener listener) {
        if (options.size() < MAX_OPTIONS) {
            options.add(item);
            adapter.setItems(options);
            adapter.notifyEmpty();
            adapter.setOnClickListener(listener);
        }
    }

    public void update(ArrayList<OptionItem> list, VoteOptionsAdapter.OnOptionActionListener listener) {
        if (list != null) {
            // Trims the batch to what fits: with 7 options and a list of 5, remaining is 3, so
            // only list items 0 to 2 are added.
            if (options.size() + list.size() > MAX_OPTIONS) {
                int remaining = MAX_OPTIONS - options.size();
                for (int i = 0; i < remaining; i++) {
                    OptionItem item = list.get(i);
                    update(item, listener);
                }
            } else {
                for (OptionItem item : list) {
                    update(item, listener);
                }
            }
        }
    }

    /**
     * Removes nothing when two or fewer options remain, keeping the minimum of two. Index must be
     * non-negative.
     */
    public void removeOption(int index) {
        if (!options.isEmpty()) {
            if (options.size() > MIN_OPTIONS) {
                if (index < options.size()) {
                    options.remove(index);
                    itemsRemoved = true;
                    adapter.setItems(options);
                    adapter.notifyEmpty();
                }
            }
        }
    }

    // Rebuilds the child views; after a removal the last option is expanded
    public final void refreshViews() {
        removeAllViews();
        // With no removal, rows 0 and 1 stay collapsed and a later last row is expanded, e.g. 3
        // options give false, false, true. After a removal of 3 down to 2, row 1 is last and is
        // expanded, and the flag is reset.
        for (int i = 0; i < options.size(); i++) {
            if (i <= 1 && !itemsRemoved) {
                options.get(i).setExpanded(false);
            } else if (i == options.size() - 1) {
                itemsRemoved = false;
                options.get(i).setExpanded(true);
            } else {
                options.get(i).setExpanded(false);
            }
            // Passing null as the recycled view asks the adapter for a new row each time.
            addView(adapter.getView(i, null, this));
        }
    }

    public void setOptionText(int index, String text) {
        OptionItem item = adapter.getItem(index);
        // label is what onBindItem treats as the image source: a non-empty label shows the image
        // and its delete button and is passed to the image loader.
        item.label = text;
        adapter.notifyEmpty();
    }

    /**
     * Returns the live static list, not a copy, so callers see and can change the same options.
     */
    public static ArrayList getOptions() {
        return options;
    }

    /**
     * 设置显示当前哪种类型的选项
     */
    public void setItemType(ItemType itemType) {
        // Switches every option between the image layout and the plain text layout chosen in
        // onBindItem.
        for (OptionItem item : options) {
            item.type = itemType;
        }
        adapter.notifyEmpty();
    }

    public VoteOptionsAdapter getAdapter() {
        return adapter;
    }

    public void setShowResultMode(boolean showResultMode) {
        // Selected options show their result field, filled from detailText, when rebound.
        for (OptionItem item : options) {
            item.setSelected(showResultMode);
        }
        adapter.notifyEmpty();
    }

    public static class VoteOptionsAdapter extends BaseListAdapter<OptionItem> {

        public OnOptionActionListener listener;
        public Context context;

        public VoteOptionsAdapter(Context context, List data, int layoutId, boolean cancellable) {
            super(context, data, layoutId, cancellable);
            this.context = context;
        }

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public void onBindItem(final int position, OptionViewHolder holder, final OptionItem item) {
            ImageView imageView = (ImageView) holder.findView(R.id.iv_vote_item_image);
            TextView upload = (TextView) holder.findView(R.id.tv_vote_item_upload_image);
            ImageView imageViewDelete = (ImageView) holder.findView(R.id.iv_vote_item_image_delete);
            EditText etDescription = (EditText) holder.findView(R.id.et_vote_description);
            final ClipControlEditText etResult = (ClipControlEditText) holder.findView(R.id.et_result);
            ImageView ivDelete = (ImageView) holder.findView(R.id.iv_vote_item_delete);
            FrameLayout flImage = (FrameLayout) holder.findView(R.id.vote_item_fl_image);
            final LinearLayout llContainer = (LinearLayout) holder.findView(R.id.container);

            // The delete button shows only above the minimum, matching the guard in removeOption,
            // so with two options it is hidden but keeps its space.
            ivDelete.setVisibility((VoteOptionsListView.getOptions().size() > MIN_OPTIONS) ? VISIBLE : INVISIBLE);
            etResult.addListener(new ClipControlEditText.ClipControlListener() {
                @Override
                public void onCopy() {

                }

                @Override
                public void onCut() {

                }

                @Override
                public void onPaste() {

                    // Setting the field's own text again and moving the cursor to the end runs
                    // after a paste.
                    etResult.setText(etResult.getText());
                    etResult.setSelection(etResult.getText().length());
                }
            });

            if (item != null) {
                if (ItemType.IMAGE == item.type){
                    flImage.setVisibility(View.VISIBLE);
                    etDescription.setSingleLine(false);
                    // 编辑器动作时隐藏键盘
                    etDescription.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                        @Override
                        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                            if (null != context && context instanceof Activity)
                                KeyboardUtil.hideKeyboard((Activity) context);
                            // Consumes only Enter key events; other editor actions still hide the
                            // keyboard but return false.
                            return event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER;
                        }
                    });
                    if (!TextUtils.isEmpty(item.label)) {
                        imageViewDelete.setVisibility(View.VISIBLE);
                        imageView.setVisibility(View.VISIBLE);
                        upload.setVisibility(View.GONE);
                    } else {
                        imageViewDelete.setVisibility(View.GONE);
                        imageView.setVisibility(View.GONE);
                        upload.setVisibility(View.VISIBLE);
                    }
                    // The result field sits 8dp below an image option and 14dp below a text-only
                    // option.
                    LinearLayout.MarginLayoutParams layoutParams = ( LinearLayout.MarginLayoutParams)etResult.getLayoutParams();
                    layoutParams.topMargin = DimenUtils.dp2px(context,8);
                    etResult.setLayoutParams(layoutParams);

                    ImageLoaderHelper.getInstance().loadImageWithOption(imageView.getContext(),imageView, item.label,
                            ImageLoaderOption.create().downloadOnly().fitCenter());
                }else {
                    LinearLayout.MarginLayoutParams layoutParams = ( LinearLayout.MarginLayoutParams)etResult.getLayoutParams();
                    layoutParams.topMargin = DimenUtils.dp2px(context,14);
                    etResult.setLayoutParams(layoutParams);
                    flImage.setVisibility(View.GONE);
                    imageView.setVisibility(View.GONE);
                    upload.setVisibility(View.GONE);
                    imageViewDelete.setVisibility(View.GONE);
                    etDescription.setSingleLine(true);
                    etDescription.setOnEditorActionListener(null);
                }
                // hint holds the text typed into the description, as the watcher below writes it
                // back, so rebinding restores that text.
                etDescription.setText(item.hint);

                // refreshViews marks at most one row as expanded, so at most one description asks
                // for focus per rebuild.
                if (item.isExpanded() && context instanceof Activity) {
                    requestFocusOn((Activity) context, etDescription);
                }
                if (item.isSelected()){
                    etResult.setText(item.detailText);
                    etResult.setVisibility(View.VISIBLE);
                    etResult.setOnTouchListener(new OnTouchListener() {

                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            //事件拦截，设置触摸事件只由当前View处理
                            if (v.getParent().getParent().getParent().getParent().getParent() instanceof ScrollView) {
                                v.getParent().getParent().getParent().getParent().getParent().requestDisallowInterceptTouchEvent(true);
                                if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                                    //回复为默认处理，继续分发触摸事件
                                    v.getParent().getParent().getParent().getParent().getParent().requestDisallowInterceptTouchEvent(false);
                                }
                                return false;
                            }

                            return true;
                        }
                    });
                    // In result mode only the first row's result field asks for focus.
                    if (context instanceof Activity  && position == 0){
                        requestFocusOn((Activity) context, etResult);
                    }
                }else {
                    etResult.setVisibility(View.GONE);
                }
            }

            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A non-empty label counts as an uploaded image: tapping it opens the image,
                    // otherwise it starts an upload. The upload text uses the same rule below.
                    if (!TextUtils.isEmpty(item.label)) {
                        if (listener != null) {
                            listener.onImageClicked(position, item);
                        }
                    } else {
                        if (listener != null) {
                            listener.onUploadClicked(position,item);
                        }
                    }
                }
            });

            upload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(item.label)) {
                        if (listener != null) {
                            listener.onImageClicked(position, item);
                        }
                    } else {
                        if (listener != null) {
                            listener.onUploadClicked(position,item);
                        }
                    }
                }
            });

            imageViewDelete.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (listener != null)
                        listener.onImageRemoved(position, item);
                }
            });

            // Only reports the removal; changing the options, for example through removeOption, is
            // left to the listener.
            ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null)
                        listener.onItemRemoved(position, item);
                }
            });

            etDescription.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Writes each edit back into the item, so options holds the current text
                    // without reading the views.
                    item.hint = s.toString();
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            etResult.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    item.detailText = s.toString();
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        }

        public static void requestFocusOn(final Activity activity, final EditText editText) {
            // Both focusable flags are set first, because requestFocus fails on a view that cannot
            // take focus.
            editText.setFocusable(true);
            editText.setFocusableInTouchMode(true);
            editText.requestFocus();
        }

        /**
         * Each callback gets the row position and its OptionItem. All four are triggered by taps
         * in onBindItem, and each is skipped when no listener is set.
         */
        public interface OnOptionActionListener {
            void onImageRemoved(int pos, OptionItem item);

            void onImageClicked(int pos, OptionItem item);

            void onItemRemoved(int pos, OptionItem item);

            void onUploadClicked(int pos,OptionItem item);
        }

        public void setOnClickListener(OnOptionActionListener listener) {
            this.listener = listener;
        }
    }
}
