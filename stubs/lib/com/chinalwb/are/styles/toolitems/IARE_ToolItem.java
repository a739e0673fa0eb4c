/*
 * A small replacement for the tool item interface of the chinalwb "are" rich text editor
 * (com.chinalwb.are), written from this project's calls: one button of an IARE_Toolbar that styles
 * the text of the toolbar's AREditText.
 */
package com.chinalwb.are.styles.toolitems;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.view.View;

import com.chinalwb.are.AREditText;
import com.chinalwb.are.styles.toolbar.IARE_Toolbar;

public interface IARE_ToolItem {

    /** The item's button, made once. */
    View getView(Context context);

    void setToolbar(IARE_Toolbar toolbar);

    void setEditText(AREditText editText);

    /** The cursor or selection moved (not by typing). */
    void onSelectionChanged(int selStart, int selEnd);

    /** Text was typed or pasted into [start, end). */
    void onTextInserted(Editable text, int start, int end);

    void onActivityResult(int requestCode, int resultCode, Intent data);
}
