/*
 * A small replacement for a tool item of the chinalwb "are" rich text editor (com.chinalwb.are),
 * written from this project's calls: the button that makes subscript text (see ARE_ToolItem_CharacterStyle).
 */
package com.chinalwb.are.styles.toolitems;

import android.text.style.SubscriptSpan;

public class ARE_ToolItem_Subscript extends ARE_ToolItem_CharacterStyle {

    public ARE_ToolItem_Subscript() {
    }

    @Override
    protected CharSequence getLabel() {
        return ToolLabels.styled("x2", new SubscriptSpan(), 1);
    }

    @Override
    protected String getDescription() {
        return "Subscript";
    }

    @Override
    protected Object newSpan() {
        return new SubscriptSpan();
    }

    @Override
    protected boolean isStyle(Object span) {
        return span instanceof SubscriptSpan;
    }
}
