/*
 * Part of a small replacement for the chinalwb "are" rich text editor (com.chinalwb.are), written
 * from this project's calls: a tool item that turns one character style on or off. With a selection
 * it styles or unstyles the selected text; with a bare cursor it switches the style for the text
 * typed next. Its button is highlighted while the text at the cursor has the style.
 */
package com.chinalwb.are.styles.toolitems;

import android.text.Editable;
import android.text.Spannable;
import android.text.Spanned;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class ARE_ToolItem_CharacterStyle extends ARE_ToolItem_Abstract {

    /** A new span of this item's style. */
    protected abstract Object newSpan();

    /** Whether the span is of this item's style. */
    protected abstract boolean isStyle(Object span);

    @Override
    protected void onClick() {
        Editable text = editText.getEditableText();
        int start = selectionStart();
        int end = selectionEnd();
        if (start == end) {
            setChecked(!isChecked());
            return;
        }
        if (covers(text, start, end)) {
            remove(text, start, end);
            setChecked(false);
        } else {
            apply(text, start, end);
            setChecked(true);
        }
    }

    @Override
    public void onSelectionChanged(int selStart, int selEnd) {
        if (editText == null) {
            return;
        }
        Editable text = editText.getEditableText();
        if (selStart == selEnd) {
            setChecked(selStart > 0 && covers(text, selStart - 1, selStart));
        } else {
            setChecked(covers(text, Math.min(selStart, selEnd), Math.max(selStart, selEnd)));
        }
    }

    @Override
    public void onTextInserted(Editable text, int start, int end) {
        if (isChecked()) {
            apply(text, start, end);
        } else {
            remove(text, start, end);
        }
    }

    private List<Object> spans(Spanned text, int start, int end) {
        List<Object> result = new ArrayList<>();
        for (Object span : text.getSpans(start, end, Object.class)) {
            if (isStyle(span) && text.getSpanStart(span) < end && text.getSpanEnd(span) > start) {
                result.add(span);
            }
        }
        return result;
    }

    /** Whether every character of [start, end) has the style. */
    protected boolean covers(Spanned text, int start, int end) {
        List<int[]> ranges = new ArrayList<>();
        for (Object span : spans(text, start, end)) {
            ranges.add(new int[]{text.getSpanStart(span), text.getSpanEnd(span)});
        }
        Collections.sort(ranges, (a, b) -> Integer.compare(a[0], b[0]));
        int reached = start;
        for (int[] range : ranges) {
            if (range[0] > reached) {
                return false;
            }
            reached = Math.max(reached, range[1]);
        }
        return reached >= end;
    }

    protected void apply(Spannable text, int start, int end) {
        int from = start;
        int to = end;
        // Joins the new span with touching spans of the same style.
        for (Object span : text.getSpans(Math.max(0, start - 1), Math.min(text.length(), end + 1), Object.class)) {
            if (isStyle(span) && text.getSpanStart(span) <= end && text.getSpanEnd(span) >= start) {
                from = Math.min(from, text.getSpanStart(span));
                to = Math.max(to, text.getSpanEnd(span));
                text.removeSpan(span);
            }
        }
        text.setSpan(newSpan(), from, to, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    protected void remove(Spannable text, int start, int end) {
        for (Object span : spans(text, start, end)) {
            int spanStart = text.getSpanStart(span);
            int spanEnd = text.getSpanEnd(span);
            text.removeSpan(span);
            if (spanStart < start) {
                text.setSpan(newSpan(), spanStart, start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (spanEnd > end) {
                text.setSpan(newSpan(), end, spanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }
}
