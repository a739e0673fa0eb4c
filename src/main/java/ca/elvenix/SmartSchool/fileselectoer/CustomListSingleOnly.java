/*
 * Lists a folder's entries like CustomList, but without check boxes: each row shows the name and
 * either a folder icon for a directory or a Picasso thumbnail of a file, on a gray document
 * placeholder while it loads.
 */
package ca.elvenix.SmartSchool.fileselectoer;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import ca.elvenix.SmartSchool.R;

import com.squareup.picasso.Picasso;

import java.io.File;

public class CustomListSingleOnly extends ArrayAdapter<String> {

    private final Activity context;
    private final String[] web;
    String ParentFolder;

    public CustomListSingleOnly(Activity context,
                                String[] web, String path) {
        super(context, R.layout.list_single_only, web);
        this.context = context;
        this.web = web;
        this.ParentFolder = path;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        LayoutInflater inflater = context.getLayoutInflater();
        // Inflated fresh on every call, so nothing carries over from a recycled row.
        View rowView = inflater.inflate(R.layout.list_single_only, null, true);
        TextView txtTitle = rowView.findViewById(R.id.txt);

        ImageView imageView = rowView.findViewById(R.id.img);

        txtTitle.setText(web[position]);

        // A name that is neither a directory nor a file, such as one removed since the listing was
        // made, gets no image here and keeps whatever the list_single_only layout sets.
        if (new File(ParentFolder + "/" + web[position]).isDirectory()) {
            imageView.setImageResource(R.drawable.folder);
        } else if (new File(ParentFolder + "/" + web[position]).isFile())

        {
            Picasso.with(context).load(new File(ParentFolder + "/" + web[position])).placeholder(R.drawable.document_gray).resize(50, 50).into(imageView);
        }


        return rowView;
    }


}
