/*
 * Adapter for a single-choice list in which each row shows an icon beside a checkable label. Only
 * the row at the index given to the constructor is marked checked.
 */
package app.cymelor.nature_photo_frames_animated;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;
import android.widget.ImageView;

public class RadioItemAdapter extends ArrayAdapter {
    private int selectedIndex = 0;
    /**
     * Needs an entry for every position in objects, matched by index.
     */
    private int[] icons = null;

    public RadioItemAdapter(Context context, int textViewResourceId, CharSequence[] objects, int[] icons, int selIndex) {
        super(context, textViewResourceId, objects);
        selectedIndex = selIndex;
        this.icons = icons;
    }

    @SuppressLint("ViewHolder")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // getContext() must be an Activity for this cast.
        LayoutInflater inflater = ((Activity) getContext()).getLayoutInflater();
        // A new row is inflated on every call, so rows never carry a checked state left from an
        // earlier position.
        View view = inflater.inflate(R.layout.radiobtn_list_item, parent, false);

        ImageView imageView = (ImageView) view.findViewById(R.id.image);
        imageView.setImageResource(icons[position]);
        CheckedTextView ctv = (CheckedTextView) view.findViewById(R.id.check);
        ctv.setText((CharSequence) getItem(position));

        if (position == selectedIndex) {
            ctv.setChecked(true);
        }
        return view;
    }
}
