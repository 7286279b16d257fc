/*
 * Callbacks a picker makes with its selection and its measured item width.
 */
package picker;

/**
 * Told the picker's selected position and, after layout, the width of one item.
 */
public interface PickerListener {
    void onSelect(int position);

    void onItemWidth(int width);
}
