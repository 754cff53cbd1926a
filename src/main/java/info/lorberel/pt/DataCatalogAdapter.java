/*
 * Spinner adapter over ptView's static catalog names in the current language. Entries with
 * temperature values get the current unit added to their name. Labels for positions below
 * elementData_StringBase come from the static tempKeys cache, which updateTempUnit rebuilds from
 * langID and temperatureUnit; the constructor also rebuilds it. After a language or unit change,
 * call updateTempUnit before notifychanges so the redrawn rows show the new labels.
 */
package info.lorberel.pt;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

class DataCatalogAdapter extends BaseAdapter {

    /**
     * Static and shared by every instance, with one label per float-valued entry.
     */
    public static String tempKeys[] = new String[ptView.elementData_float.length];

    public static void updateTempUnit() {
        for (int i = 0; i < ptView.elementData_float.length; i++) {
            tempKeys[i] = ptView.elementDataCatalog[ptView.langID][i] + ptView.temperatureUnitStr[ptView.temperatureUnit];
        }
    }

    public DataCatalogAdapter(@NonNull Context context) {
        mContext = context;
        updateTempUnit();
    }

    @Override
    public int getCount() {
        // The count comes from the language-0 row, so every language row must be at least this
        // long.
        return ptView.elementDataCatalog[0].length;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public String getItem(int position) {
        // Positions below elementData_StringBase index tempKeys, so that base must not exceed
        // elementData_float.length.
        if (position >= ptView.elementData_StringBase) {
            return ptView.elementDataCatalog[ptView.langID][position];
        }
        return tempKeys[position];
    }

    @NonNull
    private View createView(int position, @Nullable View convertView, ViewGroup parent, int layout) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(layout, parent, false);
            // The text view itself is kept as the tag
            convertView.setTag(convertView.findViewById(android.R.id.text1));
        }
        return convertView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final View view = createView(position, convertView, parent, android.R.layout.simple_spinner_item);
        final TextView text = (TextView) view.getTag();
        String item = getItem(position);
        text.setText(item);
        return view;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        final View view = createView(position, convertView, parent, android.R.layout.simple_spinner_dropdown_item);
        final TextView text = (TextView) view.getTag();
        String item = getItem(position);
        text.setText(item);
        // Coloring applies only while userLevel is below max_userlevel. For example, userLevel 2
        // and max_userlevel 5 turn positions 3 and 4 red and the rest black.
        if (ptView.userLevel < ptView.max_userlevel) {
            if (position > ptView.userLevel && position < ptView.max_userlevel) {
                text.setTextColor(Color.RED);
            } else {
                text.setTextColor(Color.BLACK);
            }
        }
        return view;
    }

    private final Context mContext;

    public void notifychanges() {
        notifyDataSetChanged();
    }

    private static class ViewHolder {
        public TextView text;
    }
}
