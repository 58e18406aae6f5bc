/*
 * Binds an array of Section items to list rows, showing each item's title and its number in the
 * list counted from one. getView reuses the recycled row the list passes in; when there is none,
 * it inflates the layout and keeps the row's two text views in a holder stored as the row's tag,
 * so later binds skip the findViewById lookups.
 */
package app.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import app.listeners.model.Section;
import nikhil.nixify.satbarautaramaharashtra.R;

public class NameAdapter extends ArrayAdapter<Section> {

    public Context context;
    public int layoutResourceId;
    public Section[] data = null;

    public NameAdapter(Context mContext, int layoutResourceId, Section[] data) {
        super(mContext, layoutResourceId, data);
        this.layoutResourceId = layoutResourceId;
        this.context = mContext;
        this.data = data;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        NameViewHolder holder;

        if (row == null) {
            // The context must be an Activity, because its layout inflater is reached through this
            // cast; any other Context type throws ClassCastException here.
            LayoutInflater inflater = ((Activity) context).getLayoutInflater();
            row = inflater.inflate(layoutResourceId, parent, false);

            holder = new NameViewHolder();
            holder.nameView = row.findViewById(R.id.textViewName);
            holder.numberView = row.findViewById(R.id.textviewNo);

            row.setTag(holder);
        } else {
            holder = (NameViewHolder) row.getTag();
        }

        Section nameItem = data[position];
        holder.nameView.setText(nameItem.title);
        // The number is the position plus one, so position 0 shows "1".
        holder.numberView.setText(Integer.toString(position+1));

        return row;
    }


    public static class NameViewHolder {
        public TextView nameView;
        public TextView numberView;
    }

}
