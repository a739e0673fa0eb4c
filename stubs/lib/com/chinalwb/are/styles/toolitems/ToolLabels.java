/*
 * Part of a small replacement for the chinalwb "are" rich text editor (com.chinalwb.are), written
 * from this project's calls: the styled text labels of the tool item buttons.
 */
package com.chinalwb.are.styles.toolitems;

import android.text.SpannableString;
import android.text.Spanned;

final class ToolLabels {

    private ToolLabels() {
    }

    /** The label with the style over all of it. */
    static CharSequence styled(String label, Object span) {
        return styled(label, span, 0);
    }

    /** The label with the style from index from on. */
    static CharSequence styled(String label, Object span, int from) {
        SpannableString text = new SpannableString(label);
        text.setSpan(span, from, label.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return text;
    }
}
