/*
 * A small replacement for the toolbar interface of the chinalwb "are" rich text editor
 * (com.chinalwb.are), written from this project's calls: a row of tool items linked to one
 * AREditText, which passes activity results on to its items.
 */
package com.chinalwb.are.styles.toolbar;

import android.content.Intent;

import com.chinalwb.are.AREditText;
import com.chinalwb.are.styles.toolitems.IARE_ToolItem;

import java.util.List;

public interface IARE_Toolbar {

    void addToolbarItem(IARE_ToolItem toolbarItem);

    List<IARE_ToolItem> getToolItems();

    void setEditText(AREditText editText);

    AREditText getEditText();

    void onActivityResult(int requestCode, int resultCode, Intent data);
}
