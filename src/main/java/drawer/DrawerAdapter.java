/*
 * Turns a list of MenuItem entries into navigation drawer rows, each showing a name and an
 * optional icon from the row_menu layout.
 */
package drawer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import bo.MenuItem;

import java.util.ArrayList;

import pk.drasanix.pknews.R;

public class DrawerAdapter extends ArrayAdapter<MenuItem> implements Filterable {

    private LayoutInflater inflater = null;
    ArrayList<MenuItem> mItems;
    Context mContext;


    public DrawerAdapter(Context context, ArrayList<MenuItem> items) {
        // Resource id 0 is passed because getView inflates its own layout; the same list is kept
        // in mItems, and the count and items come from it.
        super(context, 0, items);
        this.mItems = items;
        mContext = context;

        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public MenuItem getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new row is inflated for every position; convertView is never reused.
        View rowView = inflater.inflate(R.layout.row_menu, null);
        TextView tvTitle = rowView
                .findViewById(R.id.name);
        ImageView imageView = rowView.findViewById(R.id.menu_icon);

        MenuItem item = getItem(position);
        tvTitle.setText(item.getName());
        // An icon id of 0 means no icon, so the image view keeps whatever the layout gives it.
        if (item.getIconId() != 0) {
            imageView.setImageResource(item.getIconId());
        }

        return rowView;
    }


}
