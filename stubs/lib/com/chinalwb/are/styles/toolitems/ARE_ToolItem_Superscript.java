/*
 * A small replacement for a tool item of the chinalwb "are" rich text editor (com.chinalwb.are),
 * written from this project's calls: the button that makes superscript text (see ARE_ToolItem_CharacterStyle).
 */
package com.chinalwb.are.styles.toolitems;

import android.text.style.SuperscriptSpan;

public class ARE_ToolItem_Superscript extends ARE_ToolItem_CharacterStyle {

    public ARE_ToolItem_Superscript() {
    }

    @Override
    protected CharSequence getLabel() {
        return ToolLabels.styled("x2", new SuperscriptSpan(), 1);
    }

    @Override
    protected String getDescription() {
        return "Superscript";
    }

    @Override
    protected Object newSpan() {
        return new SuperscriptSpan();
    }

    @Override
    protected boolean isStyle(Object span) {
        return span instanceof SuperscriptSpan;
    }
}
