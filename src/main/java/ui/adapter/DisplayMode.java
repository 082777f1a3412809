/*
 * The two layouts items can be shown in: a grid or a list.
 */
package ui.adapter;

public enum DisplayMode {
    GRID,
    LIST
}
