/*
 * Shows the names in one folder as checkable rows with a thumbnail, and reports each check or
 * uncheck to the hosting FileSelectionActivity through setFiles. The adapter keeps the set of
 * checked names itself, so a row rebuilt while scrolling gets its box state back from that set.
 * Each row is tied to a file by joining ParentFolder, a slash and the name.
 */
package ca.elvenix.SmartSchool.fileselectoer;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import ca.elvenix.SmartSchool.R;

import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

public class CustomList extends ArrayAdapter<String> {

    private final Activity context;
    private final String[] web;
    String ParentFolder;
    int selectedPosition = -1;
    /**
     * Keyed by file name, not by position, so two equal names in web share one check state.
     */
    private final Set<String> checkedNames = new HashSet<>();

    public CustomList(Activity context,
                      String[] web, String path) {
        super(context, R.layout.list_single, web);
        this.context = context;
        this.web = web;
        this.ParentFolder = path;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        // A new row is inflated on every call and the recycled view is ignored, so every bit of
        // row state has to come from checkedNames.
        LayoutInflater inflater = context.getLayoutInflater();
        View rowView = inflater.inflate(R.layout.list_single, null, true);
        TextView txtTitle = rowView.findViewById(R.id.txt);

        ImageView imageView = rowView.findViewById(R.id.img);

        final CheckBox chk = rowView.findViewById(R.id.myCheckBox);
        // Restored before the listener is attached, so putting back a saved check does not call
        // setFiles a second time.
        chk.setChecked(checkedNames.contains(web[position]));
        chk.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

                // Both branches cast the context to FileSelectionActivity, so this adapter only
                // works inside that activity; anywhere else a box change throws
                // ClassCastException.
                if (chk.isChecked()) {
                    checkedNames.add(web[position]);
                    ((FileSelectionActivity) context).setFiles(true, web[position]);
                } else {
                    checkedNames.remove(web[position]);
                    ((FileSelectionActivity) context).setFiles(false, web[position]);

                }

            }
        });

        txtTitle.setText(web[position]);
        // Picasso decodes the file itself as an image scaled to 50 by 50 pixels, with the document
        // drawable shown until it loads.
        Picasso.with(context).load(new File(ParentFolder + "/" + web[position])).placeholder(R.drawable.document).resize(50, 50).into(imageView);
        return rowView;
    }

    private void makeOtherUnChecked(int position, CheckBox chk) {
        for (int i = 0; i < web.length; i++) {
            if (i != position) {
                chk.setChecked(false);
            }
        }
        notifyDataSetChanged();
    }

}
