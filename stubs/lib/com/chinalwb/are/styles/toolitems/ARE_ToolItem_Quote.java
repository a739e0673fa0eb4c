/*
 * A small replacement for a tool item of the chinalwb "are" rich text editor (com.chinalwb.are),
 * written from this project's calls: the button that quotes the paragraphs the selection touches (see
 * ARE_ToolItem_ParagraphStyle).
 */
package com.chinalwb.are.styles.toolitems;

import android.text.style.QuoteSpan;

public class ARE_ToolItem_Quote extends ARE_ToolItem_ParagraphStyle {

    public ARE_ToolItem_Quote() {
    }

    @Override
    protected CharSequence getLabel() {
        return "\u275D";
    }

    @Override
    protected String getDescription() {
        return "Quote";
    }

    @Override
    protected Object newSpan() {
        return new QuoteSpan();
    }

    @Override
    protected Class<?> spanClass() {
        return QuoteSpan.class;
    }
}
