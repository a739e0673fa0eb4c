/*
 * Part of a small replacement for the chinalwb "are" rich text editor (com.chinalwb.are), written
 * from this project's calls: a tool item that puts a paragraph style (quote, bullet) on the
 * paragraphs the selection touches, or takes it off when they all have it.
 */
package com.chinalwb.are.styles.toolitems;

import android.text.Editable;
import android.text.Spanned;

import java.util.List;

public abstract class ARE_ToolItem_ParagraphStyle extends ARE_ToolItem_Abstract {

    protected abstract Object newSpan();

    protected abstract Class<?> spanClass();

    @Override
    protected void onClick() {
        Editable text = editText.getEditableText();
        List<int[]> paragraphs = paragraphs(text, selectionStart(), selectionEnd());
        boolean all = true;
        for (int[] p : paragraphs) {
            all &= has(text, p[0], p[1]);
        }
        for (int[] p : paragraphs) {
            for (Object span : text.getSpans(p[0], p[1], spanClass())) {
                text.removeSpan(span);
            }
            if (!all) {
                text.setSpan(newSpan(), p[0], paragraphSpanEnd(text, p[1]), paragraphFlags(text, p[0], paragraphSpanEnd(text, p[1])));
            }
        }
        setChecked(!all);
    }

    @Override
    public void onSelectionChanged(int selStart, int selEnd) {
        if (editText == null) {
            return;
        }
        Editable text = editText.getEditableText();
        int[] p = paragraphs(text, Math.min(selStart, selEnd), Math.min(selStart, selEnd)).get(0);
        setChecked(has(text, p[0], p[1]));
    }

    private boolean has(Spanned text, int start, int end) {
        for (Object span : text.getSpans(start, end, spanClass())) {
            if (text.getSpanStart(span) <= start && text.getSpanEnd(span) >= end) {
                return true;
            }
        }
        return false;
    }
}
