/*
 * Keeps two parallel lists, classes and binders, in which a class's index is its view type.
 * getItemViewType finds that index for a row, and onCreateViewHolder builds the holder with the
 * binder at it. onBindViewHolder finds the index again to bind the row. Rows take one position
 * range in order: headers, then items, then footers.
 */
package com.caldazo.walkr.mulittype;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * An adapter whose rows are any objects: each object's class picks the binder registered for it.
 * Header objects come before the items and footer objects after them.
 */
public class MultiTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * classes and binders always have the same size, and index i of one pairs with index i of the
     * other.
     */
    private final List<Class<?>> classes = new ArrayList<>();
    private final List<ItemBinder<?, ?>> binders = new ArrayList<>();
    private final List<Object> headers = new ArrayList<>();
    private final List<Object> footers = new ArrayList<>();
    private List<?> items = new ArrayList<>();

    /**
     * Makes and fills the row view of one class of objects.
     */
    public abstract static class ItemBinder<T, VH extends RecyclerView.ViewHolder> {
        protected abstract VH onCreateViewHolder(LayoutInflater inflater, ViewGroup parent);

        protected abstract void onBindViewHolder(VH holder, T item);
    }

    /**
     * Registering a class again replaces its binder at the same index, so existing view types keep
     * their meaning.
     */
    public <T> void register(Class<? extends T> clazz, ItemBinder<T, ?> binder) {
        int index = classes.indexOf(clazz);
        if (index >= 0) {
            binders.set(index, binder);
        } else {
            classes.add(clazz);
            binders.add(binder);
        }
    }

    public void setItems(List<?> items) {
        // Keeps the caller's list itself and sends no change notification, so the caller must
        // notify afterwards.
        this.items = items;
    }

    public List<?> getItems() {
        return items;
    }

    public void addHeader(Object header) {
        headers.add(header);
    }

    public void addFooter(Object footer) {
        footers.add(footer);
    }

    public boolean isHeader(int position) {
        return position < headers.size();
    }

    public boolean isFooter(int position) {
        return position >= headers.size() + items.size() && position < getItemCount();
    }

    public Object getItem(int position) {
        if (isHeader(position)) {
            return headers.get(position);
        }
        // With 1 header, 3 items and 2 footers: position 0 is the header and 1 to 3 are items 0 to
        // 2. Positions 4 and 5 give index 3 and 4, which are footers 0 and 1.
        int index = position - headers.size();
        if (index < items.size()) {
            return items.get(index);
        }
        return footers.get(index - items.size());
    }

    @Override
    public int getItemCount() {
        return headers.size() + items.size() + footers.size();
    }

    /**
     * The index of the binder registered for the row's class (or the nearest registered
     * superclass).
     */
    @Override
    public int getItemViewType(int position) {
        Class<?> clazz = getItem(position).getClass();
        // Only the superclass chain is searched, not interfaces. Each row must be non-null, since
        // getClass is called on it.
        while (clazz != null) {
            int index = classes.indexOf(clazz);
            if (index >= 0) {
                return index;
            }
            clazz = clazz.getSuperclass();
        }
        throw new IllegalStateException("No binder registered for " + getItem(position).getClass());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return binders.get(viewType).onCreateViewHolder(LayoutInflater.from(parent.getContext()), parent);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ItemBinder) binders.get(getItemViewType(position))).onBindViewHolder(holder, getItem(position));
    }
}
