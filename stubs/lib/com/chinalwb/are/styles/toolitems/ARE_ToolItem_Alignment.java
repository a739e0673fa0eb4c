/*
 * Part of a small replacement for the chinalwb "are" rich text editor (com.chinalwb.are), written
 * from this project's calls: a tool item that aligns the paragraphs the selection touches.
 */
package com.chinalwb.are.styles.toolitems;

import android.text.Editable;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.AlignmentSpan;

public abstract class ARE_ToolItem_Alignment extends ARE_ToolItem_Abstract {

    private final Layout.Alignment alignment;

    protected ARE_ToolItem_Alignment(Layout.Alignment alignment) {
        this.alignment = alignment;
    }

    @Override
    protected void onClick() {
        Editable text = editText.getEditableText();
        for (int[] p : paragraphs(text, selectionStart(), selectionEnd())) {
            for (AlignmentSpan span : text.getSpans(p[0], p[1], AlignmentSpan.class)) {
                text.removeSpan(span);
            }
            int end = paragraphSpanEnd(text, p[1]);
            text.setSpan(new AlignmentSpan.Standard(alignment), p[0], end, paragraphFlags(text, p[0], end));
        }
        setChecked(true);
        if (toolbar != null) {
            for (IARE_ToolItem item : toolbar.getToolItems()) {
                if (item instanceof ARE_ToolItem_Alignment && item != this) {
                    ((ARE_ToolItem_Alignment) item).setChecked(false);
                }
            }
        }
    }

    @Override
    public void onSelectionChanged(int selStart, int selEnd) {
        if (editText == null) {
            return;
        }
        Spanned text = editText.getEditableText();
        int[] p = paragraphs(text, Math.min(selStart, selEnd), Math.min(selStart, selEnd)).get(0);
        Layout.Alignment current = Layout.Alignment.ALIGN_NORMAL;
        for (AlignmentSpan span : text.getSpans(p[0], p[1], AlignmentSpan.class)) {
            current = span.getAlignment();
        }
        setChecked(current == alignment);
    }
}
