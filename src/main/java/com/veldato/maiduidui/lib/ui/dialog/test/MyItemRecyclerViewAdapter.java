/*
 * Binds each ItemCatalog.Item to a row inflated from the FragmentItemBinding layout, putting the
 * id in one TextView and the content in another. The adapter keeps the list it was given.
 * RecyclerView asks getItemCount for the size, onCreateViewHolder for new rows and
 * onBindViewHolder to refill a row for a position.
 */
package com.veldato.maiduidui.lib.ui.dialog.test;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.veldato.maiduidui.lib.ui.databinding.FragmentItemBinding;

import demo.items.ItemCatalog;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class MyItemRecyclerViewAdapter extends RecyclerView.Adapter<MyItemRecyclerViewAdapter.ViewHolder> {
    @NotNull
    private final List<ItemCatalog.Item> values;

    @Override
    @NotNull
    public ViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false lets RecyclerView add the row to the parent itself.
        FragmentItemBinding binding = FragmentItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NotNull MyItemRecyclerViewAdapter.ViewHolder holder, int position) {
        ItemCatalog.Item item = this.values.get(position);
        holder.getIdView().setText(item.getId());
        holder.getContentView().setText(item.getContent());
    }

    @Override
    public int getItemCount() {
        return this.values.size();
    }

    public MyItemRecyclerViewAdapter(@NotNull List<ItemCatalog.Item> values) {
        super();
        this.values = values;
    }

    public final class ViewHolder extends RecyclerView.ViewHolder {
        @NotNull
        private final TextView idView;
        @NotNull
        private final TextView contentView;

        @NotNull
        public final TextView getContentView() {
            return this.contentView;
        }

        @NotNull
        public final TextView getIdView() {
            return this.idView;
        }

        @Override
        @NotNull
        public String toString() {
            // Appends the row's current content text in single quotes to the default holder
            // description, which makes logged holders identifiable.
            return super.toString() + " '" + this.contentView.getText() + "'";
        }

        public ViewHolder(@NotNull FragmentItemBinding binding) {
            super(binding.getRoot());
            this.idView = binding.itemNumber;
            this.contentView = binding.content;
        }
    }
}
