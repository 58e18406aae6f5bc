/*
 * Binds an array of Detail items to list rows, showing each item's title and detail text; its
 * value and note strings are not shown. getView reuses the recycled row the list passes in; when
 * there is none, it inflates the layout and keeps the two text views in a holder stored as the
 * row's tag, so later binds skip the findViewById lookups.
 */
package app.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import app.listeners.model.Detail;
import nikhil.nixify.satbarautaramaharashtra.R;

public class SectionAdapter extends ArrayAdapter<Detail> {

    public Context context;
    public int layoutResourceId;
    public Detail[] data = null;

    public SectionAdapter(Context mContext, int layoutResourceId, Detail[] data) {
        super(mContext, layoutResourceId, data);
        this.layoutResourceId = layoutResourceId;
        this.context = mContext;
        this.data = data;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        SectionViewHolder holder;

        if (row == null) {
            // The context must be an Activity, because its layout inflater is reached through this
            // cast.
            LayoutInflater inflater = ((Activity) context).getLayoutInflater();
            row = inflater.inflate(layoutResourceId, parent, false);

            holder = new SectionViewHolder();
            holder.titleView = row.findViewById(R.id.textviewVibhagTitle);
            holder.detailsView = row.findViewById(R.id.textviewVibhagDetails);

            row.setTag(holder);
        } else {
            holder = (SectionViewHolder) row.getTag();
        }

        // Reads from the array the constructor kept, so the position must be below that array's
        // length.
        Detail item = data[position];
        holder.titleView.setText(item.title);
        holder.detailsView.setText(item.detail);

        return row;
    }


    public static class SectionViewHolder {
        public TextView titleView;
        public TextView detailsView;
    }
}
