/*
 * A small replacement for a tool item of the chinalwb "are" rich text editor (com.chinalwb.are),
 * written from this project's calls: the button that aligns the paragraphs the selection touches to the
 * right (see ARE_ToolItem_Alignment).
 */
package com.chinalwb.are.styles.toolitems;

import android.text.Layout;

public class ARE_ToolItem_AlignmentRight extends ARE_ToolItem_Alignment {

    public ARE_ToolItem_AlignmentRight() {
        super(Layout.Alignment.ALIGN_OPPOSITE);
    }

    @Override
    protected CharSequence getLabel() {
        return "\u21E5";
    }

    @Override
    protected String getDescription() {
        return "AlignmentRight";
    }
}
