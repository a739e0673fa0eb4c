/*
 * A small replacement for a tool item of the chinalwb "are" rich text editor (com.chinalwb.are),
 * written from this project's calls: the button that makes underlined text (see ARE_ToolItem_CharacterStyle).
 */
package com.chinalwb.are.styles.toolitems;

import android.text.style.UnderlineSpan;

public class ARE_ToolItem_Underline extends ARE_ToolItem_CharacterStyle {

    public ARE_ToolItem_Underline() {
    }

    @Override
    protected CharSequence getLabel() {
        return ToolLabels.styled("U", new UnderlineSpan());
    }

    @Override
    protected String getDescription() {
        return "Underline";
    }

    @Override
    protected Object newSpan() {
        return new UnderlineSpan();
    }

    @Override
    protected boolean isStyle(Object span) {
        return span instanceof UnderlineSpan;
    }
}
