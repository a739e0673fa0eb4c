/*
 * A small replacement for a tool item of the chinalwb "are" rich text editor (com.chinalwb.are),
 * written from this project's calls: the button that aligns the paragraphs the selection touches to the
 * left (see ARE_ToolItem_Alignment).
 */
package com.chinalwb.are.styles.toolitems;

import android.text.Layout;

public class ARE_ToolItem_AlignmentLeft extends ARE_ToolItem_Alignment {

    public ARE_ToolItem_AlignmentLeft() {
        super(Layout.Alignment.ALIGN_NORMAL);
    }

    @Override
    protected CharSequence getLabel() {
        return "\u21E4";
    }

    @Override
    protected String getDescription() {
        return "AlignmentLeft";
    }
}
