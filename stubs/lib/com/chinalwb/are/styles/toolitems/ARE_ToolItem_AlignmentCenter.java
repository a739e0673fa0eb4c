/*
 * A small replacement for a tool item of the chinalwb "are" rich text editor (com.chinalwb.are),
 * written from this project's calls: the button that aligns the paragraphs the selection touches to the
 * centre (see ARE_ToolItem_Alignment).
 */
package com.chinalwb.are.styles.toolitems;

import android.text.Layout;

public class ARE_ToolItem_AlignmentCenter extends ARE_ToolItem_Alignment {

    public ARE_ToolItem_AlignmentCenter() {
        super(Layout.Alignment.ALIGN_CENTER);
    }

    @Override
    protected CharSequence getLabel() {
        return "\u2194";
    }

    @Override
    protected String getDescription() {
        return "AlignmentCenter";
    }
}
