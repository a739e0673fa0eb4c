/*
 * Single callback requesting a reload, passing a string tag.
 */
package ca.elvenix.SmartSchool.Listeners;

public interface OnReloadListener {
    void onReload(String tag);
}
