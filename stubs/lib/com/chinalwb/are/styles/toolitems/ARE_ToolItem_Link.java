/*
 * A small replacement for a tool item of the chinalwb "are" rich text editor (com.chinalwb.are),
 * written from this project's calls: the button that asks for an address and makes the selection a
 * link to it (or, with nothing selected, inserts the address as a link).
 */
package com.chinalwb.are.styles.toolitems;

import android.app.AlertDialog;
import android.text.Editable;
import android.text.InputType;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.widget.EditText;

public class ARE_ToolItem_Link extends ARE_ToolItem_Abstract {

    public ARE_ToolItem_Link() {
    }

    @Override
    protected CharSequence getLabel() {
        return ToolLabels.styled("Link", new android.text.style.UnderlineSpan());
    }

    @Override
    protected String getDescription() {
        return "Link";
    }

    @Override
    protected void onClick() {
        final int start = selectionStart();
        final int end = selectionEnd();
        final EditText input = new EditText(editText.getContext());
        input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_URI);
        input.setText("http://");
        input.setSelection(input.getText().length());
        new AlertDialog.Builder(editText.getContext())
                .setTitle("Link")
                .setView(input)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> insertLink(start, end, input.getText().toString().trim()))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    /** Makes [start, end) a link to the url; an empty range gets the url itself as its text. */
    public void insertLink(int start, int end, String url) {
        if (url.isEmpty()) {
            return;
        }
        Editable text = editText.getEditableText();
        if (start == end) {
            text.insert(start, url);
            end = start + url.length();
        }
        for (URLSpan old : text.getSpans(start, end, URLSpan.class)) {
            text.removeSpan(old);
        }
        text.setSpan(new URLSpan(url), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        editText.setSelection(end);
    }
}
