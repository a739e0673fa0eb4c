/*
 * A small replacement for a tool item of the chinalwb "are" rich text editor (com.chinalwb.are),
 * written from this project's calls: the button that makes the paragraphs the selection touches a bulleted list (see
 * ARE_ToolItem_ParagraphStyle).
 */
package com.chinalwb.are.styles.toolitems;

import android.text.style.BulletSpan;

public class ARE_ToolItem_ListBullet extends ARE_ToolItem_ParagraphStyle {

    public ARE_ToolItem_ListBullet() {
    }

    @Override
    protected CharSequence getLabel() {
        return "\u2022";
    }

    @Override
    protected String getDescription() {
        return "ListBullet";
    }

    @Override
    protected Object newSpan() {
        return new BulletSpan();
    }

    @Override
    protected Class<?> spanClass() {
        return BulletSpan.class;
    }
}
