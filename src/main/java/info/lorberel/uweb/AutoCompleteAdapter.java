/*
 * Supplies dropdown suggestions for a text view from a fixed string array. The view's filtering
 * calls performFiltering, which builds a fresh match list. publishResults then swaps that list
 * into suggestions, and getCount, getItem and getView read it. strArray must be set before a
 * non-null constraint is filtered.
 */
package info.lorberel.uweb;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import java.util.ArrayList;

class AutoCompleteAdapter extends BaseAdapter implements Filterable {
    /**
     * Holds the matches currently shown. Each published result replaces the whole list; it is
     * never edited in place.
     */
    ArrayList<String> suggestions = new ArrayList<String>();
    public String[] strArray;

    Filter filter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {

            // A new list, filled off the UI thread, so a null constraint gives an empty result and
            // the list that getCount and getItem read changes only in publishResults.
            ArrayList<String> suggestions = new ArrayList<String>();

            if (constraint != null) {
                // Bit 0x40 of the activity flags selects prefix matching. When the bit is clear,
                // any entry containing the typed text matches, so ab finds both abc and cab.
                if ((wvActivity.webviewFlg & 0x40) == 0) {
                    for (int i = 0; i < strArray.length; i++) {
                        String s = strArray[i];
                        if (s.contains(constraint))
                            suggestions.add(s);
                    }
                } else {
                    String cs = constraint.toString();
                    for (int i = 0; i < strArray.length; i++) {
                        String s = strArray[i];
                        if (s.startsWith(cs))
                            suggestions.add(s);
                    }
                }
            }

            FilterResults filterResults = new FilterResults();
            filterResults.values = suggestions;
            filterResults.count = suggestions.size();
            return filterResults;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            suggestions = (ArrayList<String>) results.values;
            // An empty result invalidates the data set instead of only reporting a change.
            if (results.count > 0) {
                notifyDataSetChanged();
            } else {
                notifyDataSetInvalidated();
            }
        }
    };

    @Override
    public int getCount() {
        return suggestions.size();
    }

    @Override
    public String getItem(int position) {
        return suggestions.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView tv = (TextView) convertView;
        // Text size and the 18 px left padding are set only on a newly made view. A recycled view
        // keeps them and just gets new text.
        if (tv == null) {
            tv = new TextView(parent.getContext());
            tv.setTextSize(wvActivity.gui_textsize);
            tv.setPadding(18, 0, 0, 0);
        }
        tv.setText(getItem(position));
        return tv;
    }

    @Override
    public Filter getFilter() {
        return filter;
    }
}
