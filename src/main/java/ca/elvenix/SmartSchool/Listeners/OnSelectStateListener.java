/*
 * Generic callback reporting a selected or deselected state for an item of type T.
 */
package ca.elvenix.SmartSchool.Listeners;

public interface OnSelectStateListener<T> {
    void OnSelectStateChanged(boolean isSelected, T data);
}
