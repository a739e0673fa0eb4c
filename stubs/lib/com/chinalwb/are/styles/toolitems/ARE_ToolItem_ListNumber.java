/*
 * A small replacement for a tool item of the chinalwb "are" rich text editor (com.chinalwb.are),
 * written from this project's calls: the button that numbers the paragraphs the selection touches
 * ("1. ", "2. ", ... at their starts), or takes the numbers off when they all have one.
 */
package com.chinalwb.are.styles.toolitems;

import android.text.Editable;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ARE_ToolItem_ListNumber extends ARE_ToolItem_Abstract {

    private static final Pattern NUMBER = Pattern.compile("^\\d+\\. ");

    public ARE_ToolItem_ListNumber() {
    }

    @Override
    protected CharSequence getLabel() {
        return "1.";
    }

    @Override
    protected String getDescription() {
        return "ListNumber";
    }

    @Override
    protected void onClick() {
        Editable text = editText.getEditableText();
        List<int[]> paragraphs = paragraphs(text, selectionStart(), selectionEnd());
        boolean all = true;
        for (int[] p : paragraphs) {
            all &= prefixLength(text, p) > 0;
        }
        // From the last paragraph back, so that earlier positions stay valid.
        for (int i = paragraphs.size() - 1; i >= 0; i--) {
            int[] p = paragraphs.get(i);
            int prefix = prefixLength(text, p);
            if (prefix > 0) {
                text.delete(p[0], p[0] + prefix);
            }
            if (!all) {
                text.insert(p[0], (i + 1) + ". ");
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
        setChecked(prefixLength(text, p) > 0);
    }

    private static int prefixLength(CharSequence text, int[] paragraph) {
        Matcher m = NUMBER.matcher(text.subSequence(paragraph[0], paragraph[1]));
        return m.find() ? m.end() : 0;
    }
}
