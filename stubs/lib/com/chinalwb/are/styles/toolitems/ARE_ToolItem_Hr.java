/*
 * A small replacement for a tool item of the chinalwb "are" rich text editor (com.chinalwb.are),
 * written from this project's calls: the button that puts a horizontal rule (<hr> in the HTML) on
 * its own line at the cursor.
 */
package com.chinalwb.are.styles.toolitems;

import android.text.Editable;

public class ARE_ToolItem_Hr extends ARE_ToolItem_Abstract {

    public ARE_ToolItem_Hr() {
    }

    @Override
    protected CharSequence getLabel() {
        return "\u2015";
    }

    @Override
    protected String getDescription() {
        return "Hr";
    }

    @Override
    protected void onClick() {
        Editable text = editText.getEditableText();
        int start = selectionStart();
        if (start > 0 && text.charAt(start - 1) != '\n') {
            text.replace(start, selectionEnd(), "\n");
            editText.setSelection(start + 1);
        }
        editText.insertSpan(editText.newRuleSpan());
        int after = editText.getSelectionEnd();
        if (after >= text.length() || text.charAt(after) != '\n') {
            text.insert(after, "\n");
        }
        editText.setSelection(Math.min(text.length(), after + 1));
    }
}
