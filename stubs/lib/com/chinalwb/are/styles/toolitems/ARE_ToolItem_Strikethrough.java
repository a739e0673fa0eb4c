/*
 * A small replacement for a tool item of the chinalwb "are" rich text editor (com.chinalwb.are),
 * written from this project's calls: the button that makes struck-through text (see ARE_ToolItem_CharacterStyle).
 */
package com.chinalwb.are.styles.toolitems;

import android.text.style.StrikethroughSpan;

public class ARE_ToolItem_Strikethrough extends ARE_ToolItem_CharacterStyle {

    public ARE_ToolItem_Strikethrough() {
    }

    @Override
    protected CharSequence getLabel() {
        return ToolLabels.styled("S", new StrikethroughSpan());
    }

    @Override
    protected String getDescription() {
        return "Strikethrough";
    }

    @Override
    protected Object newSpan() {
        return new StrikethroughSpan();
    }

    @Override
    protected boolean isStyle(Object span) {
        return span instanceof StrikethroughSpan;
    }
}
