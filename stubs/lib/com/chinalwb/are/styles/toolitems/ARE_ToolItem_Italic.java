/*
 * A small replacement for a tool item of the chinalwb "are" rich text editor (com.chinalwb.are),
 * written from this project's calls: the button that makes italic text (see ARE_ToolItem_CharacterStyle).
 */
package com.chinalwb.are.styles.toolitems;

import android.graphics.Typeface;
import android.text.style.StyleSpan;

public class ARE_ToolItem_Italic extends ARE_ToolItem_CharacterStyle {

    public ARE_ToolItem_Italic() {
    }

    @Override
    protected CharSequence getLabel() {
        return ToolLabels.styled("I", new StyleSpan(Typeface.ITALIC));
    }

    @Override
    protected String getDescription() {
        return "Italic";
    }

    @Override
    protected Object newSpan() {
        return new StyleSpan(Typeface.ITALIC);
    }

    @Override
    protected boolean isStyle(Object span) {
        return span instanceof StyleSpan && (((StyleSpan) span).getStyle() & Typeface.ITALIC) != 0;
    }
}
