/*
 * Supplies list rows that pair a text label with an icon. The labels array backs the adapter, and
 * each row shows labels[position] and icons[position] in a freshly inflated row layout.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.R;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

//Image adapter
public class ImageTextAdapter extends ArrayAdapter<String> {

    public Activity activity;
    public String[] labels;
    public Drawable[] icons;

    public ImageTextAdapter(Activity activity, String[] labels, Drawable[] icons) {
        super(activity, R.layout.custmain, labels);

        this.activity = activity;
        this.labels = labels;
        this.icons = icons;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row;

        LayoutInflater inflater = activity.getLayoutInflater();
        // The row is built anew on each call, with no parent passed to the inflater.
        row = inflater.inflate(R.layout.custmain, null, true);

        // If either view is missing, or labels or icons is null, the NullPointerException is
        // swallowed and the row is returned unfilled.
        try {
            TextView txtTitle = row.findViewById(R.id.txt);

            ImageView imageView = row.findViewById(R.id.img);

            txtTitle.setText(labels[position]);

            imageView.setImageDrawable(icons[position]);
        } catch (NullPointerException ignored) {
            //ignored
        }

        return row;
    }
}
