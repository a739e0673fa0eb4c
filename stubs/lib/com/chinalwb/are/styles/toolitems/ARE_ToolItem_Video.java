/*
 * A small replacement for a tool item of the chinalwb "are" rich text editor (com.chinalwb.are),
 * written from this project's calls: the button that lets the user pick a video and puts a link to
 * it at the cursor. The activity passes its result on through the toolbar's onActivityResult.
 */
package com.chinalwb.are.styles.toolitems;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.text.Spanned;
import android.text.style.URLSpan;

public class ARE_ToolItem_Video extends ARE_ToolItem_Abstract {

    public static final int REQUEST_CODE = 0x0A02;

    public ARE_ToolItem_Video() {
    }

    @Override
    protected CharSequence getLabel() {
        return "\u25B6";
    }

    @Override
    protected String getDescription() {
        return "Video";
    }

    @Override
    protected void onClick() {
        Activity activity = activity();
        if (activity != null) {
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("video/*").addCategory(Intent.CATEGORY_OPENABLE);
            activity.startActivityForResult(Intent.createChooser(pick, null), REQUEST_CODE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE || resultCode != Activity.RESULT_OK || data == null
                || data.getData() == null || editText == null) {
            return;
        }
        insertVideo(data.getData());
    }

    /** Puts a link to the video at the cursor, named by the last part of its address. */
    public void insertVideo(Uri uri) {
        Editable text = editText.getEditableText();
        String name = uri.getLastPathSegment() != null ? uri.getLastPathSegment() : uri.toString();
        String label = "\u25B6 " + name;
        int start = selectionStart();
        text.replace(start, selectionEnd(), label);
        text.setSpan(new URLSpan(uri.toString()), start, start + label.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        editText.setSelection(start + label.length());
    }
}
