/*
 * Single no-argument callback for a plus-button click.
 */
package ca.elvenix.SmartSchool.Listeners;

public interface OnPlusButtonClick {
    void onPlusClick();
}
