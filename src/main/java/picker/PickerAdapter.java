/*
 * Feeds a picker its item views: it creates one view per item, binds it by position, and gets
 * select and unselect calls as the selection moves.
 */
package picker;

import android.view.View;
import android.view.ViewGroup;

/**
 * Supplies the items of a picker: one view per item, bound by position, and told when an item
 * becomes or stops being the selected one.
 */
public interface PickerAdapter {
    View createView(ViewGroup parent);

    void bindView(int position, View view);

    void onItemSelect(int position, View view);

    void onItemUnselect(int position, View view);

    int getCount();
}
