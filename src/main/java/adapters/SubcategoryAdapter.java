/*
 * Adapts a list of SubCategory objects to grid cells: getView reuses a recycled cell or inflates
 * row_sub_category, then writes the item's name, cut down by the static SubCategory.getName, into
 * the cell's name view.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import bo.SubCategory;

import java.util.ArrayList;

import pk.drasanix.pknews.R;

/**
 * Grid cells of sub-categories, each showing the name as SubCategory.getName gives it.
 */
public class SubcategoryAdapter extends ArrayAdapter<SubCategory> {

    private LayoutInflater inflater;

    public SubcategoryAdapter(Context context, ArrayList<SubCategory> items) {
        // Resource id 0 is passed because getView inflates its own layout; the given list becomes
        // the adapter's backing data.
        super(context, 0, items);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The root is not attached on inflation because the AdapterView adds the returned cell
        // itself.
        View rowView = convertView != null ? convertView
                : inflater.inflate(R.layout.row_sub_category, parent, false);
        TextView tvName = rowView.findViewById(R.id.name);
        tvName.setText(SubCategory.getName(getItem(position).getName()));
        return rowView;
    }
}
