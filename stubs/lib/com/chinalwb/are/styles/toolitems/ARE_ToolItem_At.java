/*
 * A small replacement for a tool item of the chinalwb "are" rich text editor (com.chinalwb.are),
 * written from this project's calls: the button that starts a mention, putting "@" at the cursor.
 */
package com.chinalwb.are.styles.toolitems;

public class ARE_ToolItem_At extends ARE_ToolItem_Abstract {

    public ARE_ToolItem_At() {
    }

    @Override
    protected CharSequence getLabel() {
        return "@";
    }

    @Override
    protected String getDescription() {
        return "At";
    }

    @Override
    protected void onClick() {
        int start = selectionStart();
        editText.getEditableText().replace(start, selectionEnd(), "@");
        editText.setSelection(start + 1);
    }
}
