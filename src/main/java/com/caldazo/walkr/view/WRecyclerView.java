/*
 * RecyclerView whose adapter shows one flat list made of header rows, then data rows, then footer
 * rows, and maps each adapter position onto one of those three lists. Each row is drawn by a
 * GroupPresenter held in an ItemViewHolder; view types 666001 to 666008 get a fixed layout and
 * binder, and other types are built by the subclass's createBinder. Data edits notify RecyclerView
 * at positions shifted past the headers and then call dataChanged for the optional listeners. The
 * adapter keeps each holder it binds, so detaching the view can unbind them all.
 */
package com.caldazo.walkr.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.settings.GroupDecoration;
import app.settings.DividerMarginBinder;
import app.settings.HeaderFooterBinder;
import app.settings.SettingGroupBinder;
import app.settings.SwipeHeaderDecoration;
import model.ListItem;
import presenter.GroupPresenter;
import app.util2.ViewUtils;

import com.caldazo.walkr.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class WRecyclerView extends RecyclerView {
    public WRecyclerView(Context context) {
        super(context);
    }

    public WRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Its onDataChanged, declared in ChangeCallback, is called by dataChanged before
     * ControlsListener.showControls.
     */
    public interface DataChangeListener extends ChangeCallback {
    }

    /**
     * Told when the adapter's data change, e.g. to show a screen's controls again.
     */
    public interface ControlsListener {
        void showControls();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The cast means only a RecyclerAdapter, or no adapter, may be set on this view. Holders
        // still on screen are unbound too, and the set is emptied so they are not unbound again on
        // a later detach.
        RecyclerAdapter adapter = (RecyclerAdapter) getAdapter();
        if (adapter == null) return;
        for (ItemViewHolder viewHolder : adapter.viewHolders) {
            viewHolder.binding.unbind();
        }
        adapter.viewHolders.clear();
    }

    /**
     * Position p is a header when p is below the header count, else a data row at p minus that
     * count, else a footer; the notify calls below use the same offset.
     */
    public abstract static class RecyclerAdapter extends RecyclerView.Adapter {
        /**
         * Filled in onBindViewHolder and not pruned on recycle; in this code it is emptied only in
         * onDetachedFromWindow.
         */
        protected Set<ItemViewHolder> viewHolders = new HashSet<>();
        protected List<ListItem> items = new ArrayList<>();
        protected List<ListItem> headerItems = new ArrayList<>();
        protected List<ListItem> footerItems = new ArrayList<>();
        private DataChangeListener changeListener;
        private ControlsListener controlsListener;

        /**
         * Called only for view types outside the built-in 666001–666008 cases.
         */
        protected abstract GroupPresenter createBinder(ViewGroup parent, int viewType);

        /**
         * A position below 0 or above the data size is ignored without any notify; size itself
         * appends. dataChanged still runs in both cases.
         */
        public void insertItem(int position, ListItem item) {
            if (!(position < 0 || position > this.items.size())) {
                this.items.add(position, item);
                // With 2 headers, data index 0 is adapter position 2.
                notifyItemInserted(this.headerItems.size() + position);
            }
            dataChanged();
        }

        public void insertItems(int position, List<ListItem> items) {
            if (!(position < 0 || position > this.items.size())) {
                this.items.addAll(position, items);
                // The count is the passed list's size, so an empty list notifies a zero-length
                // range.
                notifyItemRangeInserted(this.headerItems.size() + position, items.size());
            }
            dataChanged();
        }

        /**
         * Fails without notifying when the range runs past the data rows, e.g. 5 items, position 3
         * and count 3 fails because 6 is more than 5.
         */
        public boolean removeItems(int position, int count) {
            if (position < 0 || position + count > this.items.size()) return false;
            for (int i = 0; i < count; i++) {
                // Removing at the same index count times deletes a consecutive run, since the
                // later items shift down after each removal.
                this.items.remove(position);
            }
            notifyItemRangeRemoved(this.headerItems.size() + position, count);
            dataChanged();
            return true;
        }

        public boolean replaceItems(List<ListItem> items) {
            this.items.clear();
            // Clearing first means that passing this adapter's own list, as returned by getItems,
            // leaves the data empty.
            this.items.addAll(new ArrayList<>(items));
            notifyDataSetChanged();
            dataChanged();
            return true;
        }

        public void setChangeListener(DataChangeListener changeListener) {
            this.changeListener = changeListener;
        }

        /**
         * Stores the ControlsListener that dataChanged calls; null stops those calls.
         */
        public void setClickListener(ControlsListener controlsListener) {
            this.controlsListener = controlsListener;
        }

        /**
         * The change listener is told first, then the controls listener; each is skipped when
         * null.
         */
        private void dataChanged() {
            if (this.changeListener != null) {
                this.changeListener.onDataChanged();
            }
            if (this.controlsListener != null) {
                this.controlsListener.showControls();
            }
        }

        /**
         * Replaces any footers with this single item and redraws the whole list; dataChanged is
         * not called.
         */
        public void setFooter(ListItem item) {
            this.footerItems.clear();
            this.footerItems.add(item);
            notifyDataSetChanged();
        }

        public void setHeader(ListItem item) {
            this.headerItems.clear();
            this.headerItems.add(item);
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            // E.g. 1 header, 10 items and 1 footer give 12 rows.
            return this.items.size() + this.headerItems.size() + this.footerItems.size();
        }

        @Override
        public int getItemViewType(int position) {
            // A row's ListItem type is its view type, so types 666001–666008 pick the built-in
            // layouts in onCreateViewHolder.
            return getItemForPosition(position).type;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            ((ItemViewHolder) viewHolder).binding.bind(getItemForPosition(position));
            // Kept so that onDetachedFromWindow can unbind it; as a Set, a holder that is bound
            // again is stored only once.
            this.viewHolders.add((ItemViewHolder) viewHolder);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            GroupPresenter binding;
            // Each built-in case casts its inflated layout to ViewGroup, so each of those layouts
            // needs a ViewGroup root, and gives the new GroupPresenter one binder.
            switch (viewType) {
                case 666001:
                    binding = new GroupPresenter((ViewGroup) ViewUtils.inflate(parent, R.layout.setting_group));
                    binding.add(new SettingGroupBinder(1));
                    return new ItemViewHolder(binding);
                case 666002:
                    binding = new GroupPresenter((ViewGroup) ViewUtils.inflate(parent, R.layout.setting_group_flat));
                    binding.add(new SettingGroupBinder(1));
                    return new ItemViewHolder(binding);
                case 666003:
                    binding = new GroupPresenter((ViewGroup) ViewUtils.inflate(parent, R.layout.setting_group));
                    binding.add(new GroupDecoration());
                    return new ItemViewHolder(binding);
                case 666004:
                    binding = new GroupPresenter((ViewGroup) ViewUtils.inflate(parent, R.layout.setting_group_flat));
                    binding.add(new GroupDecoration());
                    return new ItemViewHolder(binding);
                case 666005:
                    binding = new GroupPresenter((ViewGroup) ViewUtils.inflate(parent, R.layout.card_swipe_header));
                    binding.add(new SwipeHeaderDecoration());
                    return new ItemViewHolder(binding);
                case 666006:
                    binding = new GroupPresenter((ViewGroup) ViewUtils.inflate(parent, R.layout.common_divider));
                    binding.add(new SettingGroupBinder(0));
                    return new ItemViewHolder(binding);
                case 666007:
                    binding = new GroupPresenter((ViewGroup) ViewUtils.inflate(parent, R.layout.common_divider_line));
                    binding.add(new DividerMarginBinder());
                    return new ItemViewHolder(binding);
                case 666008:
                    binding = new GroupPresenter((ViewGroup) ViewUtils.inflate(parent, R.layout.common_divider_horizon));
                    binding.add(new HeaderFooterBinder());
                    return new ItemViewHolder(binding);
                default:
                    // The presenter must not be null, because ItemViewHolder passes its view to
                    // the RecyclerView holder.
                    return new ItemViewHolder(createBinder(parent, viewType));
            }
        }

        /**
         * Unbinds a holder as it is recycled but leaves it in viewHolders, so a later detach
         * unbinds it again.
         */
        @Override
        public void onViewRecycled(RecyclerView.ViewHolder holder) {
            ((ItemViewHolder) holder).binding.unbind();
        }

        /**
         * Clears only the data rows; headers and footers stay.
         */
        public void clearItems() {
            this.items.clear();
            notifyDataSetChanged();
            dataChanged();
        }

        public ListItem getItem(int i) {
            // Takes a data index, not an adapter position; out of range gives null.
            if (i >= this.items.size() || i < 0) return null;
            return (ListItem) this.items.get(i);
        }

        public List<ListItem> getItems() {
            // This is the live list, so changing it directly skips both notifications and
            // listeners.
            return this.items;
        }

        public int getDataCount() {
            return this.items.size();
        }

        /**
         * E.g. with 1 header, 3 items and 2 footers, position 0 gives header 0, 2 gives items[1],
         * 5 gives dataIndex 4 and so footer 1, and 6 or more gives null.
         */
        public ListItem getItemForPosition(int i) {
            int dataIndex = i - this.headerItems.size();
            ListItem listItem = null;
            if (i < this.headerItems.size()) {
                listItem = (ListItem) this.headerItems.get(i);
            } else if (dataIndex < this.items.size()) {
                listItem = (ListItem) this.items.get(dataIndex);
            } else if (dataIndex - this.items.size() < this.footerItems.size()) {
                listItem = (ListItem) this.footerItems.get(dataIndex - this.items.size());
            }
            return listItem;
        }

        public int getHeaderCount() {
            return this.headerItems.size();
        }

        public boolean isFooterPosition(int position) {
            // E.g. with 1 header and 3 items, footers start at position 4, which is footer index
            // 0.
            int index = position - this.headerItems.size() - this.items.size();
            return index >= 0 && index < this.footerItems.size();
        }

        public boolean isHeaderPosition(int position) {
            if (position < this.headerItems.size()) {
                return true;
            }
            return false;
        }

        // The names callers use for the operations above.

        public boolean isHeader(int position) {
            return isHeaderPosition(position);
        }

        public boolean isFooter(int position) {
            return isFooterPosition(position);
        }

        public void setData(List<ListItem> items) {
            replaceItems(items);
        }

        public void setItems(List<ListItem> items) {
            replaceItems(items);
        }

        public void insert(int position, ListItem item) {
            insertItem(position, item);
        }

        public void add(int position, ListItem item) {
            insertItem(position, item);
        }

        public void addItem(int position, ListItem item) {
            insertItem(position, item);
        }

        public void insertAll(int position, List<ListItem> items) {
            insertItems(position, items);
        }

        public void addItems(int position, List<ListItem> items) {
            insertItems(position, items);
        }

        public void addAll(int position, List<ListItem> items) {
            insertItems(position, items);
        }

        /** Appends after the data rows. */
        public void addData(List<ListItem> items) {
            // Using the data size as the position places the new rows before any footers.
            insertItems(this.items.size(), items);
        }

        public boolean removeRange(int position, int count) {
            return removeItems(position, count);
        }

        public void clear() {
            clearItems();
        }

        public void clearData() {
            clearItems();
        }

        public List<ListItem> getData() {
            return this.items;
        }

        public int getDataSize() {
            return this.items.size();
        }

        /** The index after the last data row. */
        public int getEndPosition() {
            return this.items.size();
        }

        /**
         * Unlike setHeader it keeps the current headers; the full refresh is needed because the
         * data and footer positions all shift.
         */
        public void addHeader(ListItem item) {
            this.headerItems.add(item);
            notifyDataSetChanged();
        }

        public void addFooter(ListItem item) {
            this.footerItems.add(item);
            notifyDataSetChanged();
        }

        public List<ListItem> getHeaders() {
            return this.headerItems;
        }

        public List<ListItem> getFooters() {
            return this.footerItems;
        }

        public List<ListItem> getHeaderItems() {
            return this.headerItems;
        }

        public List<ListItem> getFooterItems() {
            return this.footerItems;
        }

        public void notifyChanged() {
            notifyDataSetChanged();
        }

        public void refresh() {
            notifyDataSetChanged();
        }
    }

    /**
     * Its item view is the presenter's root view; the adapter calls bind and unbind on binding.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        public final GroupPresenter binding;

        public ItemViewHolder(GroupPresenter binding) {
            super(binding.getView());
            this.binding = binding;
        }
    }
}
