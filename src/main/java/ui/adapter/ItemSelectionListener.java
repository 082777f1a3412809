/*
 * Callback that reports which DisplayMode item was selected.
 */
package ui.adapter;

public interface ItemSelectionListener {
    void onSelected(DisplayMode item);
}
