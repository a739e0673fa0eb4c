/*
 * A small replacement for a tool item of the chinalwb "are" rich text editor (com.chinalwb.are),
 * written from this project's calls: the button that lets the user pick a picture and puts it at the
 * cursor (an <img> with the picture's address in the HTML). The activity passes its result on
 * through the toolbar's onActivityResult.
 */
package com.chinalwb.are.styles.toolitems;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.style.ImageSpan;

import java.io.InputStream;

public class ARE_ToolItem_Image extends ARE_ToolItem_Abstract {

    public static final int REQUEST_CODE = 0x0A01;

    public ARE_ToolItem_Image() {
    }

    @Override
    protected CharSequence getLabel() {
        return "\u25A3";
    }

    @Override
    protected String getDescription() {
        return "Image";
    }

    @Override
    protected void onClick() {
        Activity activity = activity();
        if (activity != null) {
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
            activity.startActivityForResult(Intent.createChooser(pick, null), REQUEST_CODE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE || resultCode != Activity.RESULT_OK || data == null
                || data.getData() == null || editText == null) {
            return;
        }
        insertImage(data.getData());
    }

    /** Puts the picture at the uri at the cursor. */
    public void insertImage(Uri uri) {
        Drawable drawable = null;
        try (InputStream in = editText.getContext().getContentResolver().openInputStream(uri)) {
            drawable = Drawable.createFromStream(in, uri.toString());
        } catch (Exception ignored) {
            // unreadable: nothing is inserted
        }
        if (drawable == null) {
            return;
        }
        editText.fitWidth(drawable);
        editText.insertSpan(new ImageSpan(drawable, uri.toString()));
    }
}
