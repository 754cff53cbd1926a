/*
 * Spinner adapter listing ptView's catalog names in the current languageIndex. Positions below
 * stringDataBase use the static tempKeys cache, which appends the current temperature unit label.
 * updateTempUnit rebuilds that cache and the constructor calls it. Call updateTempUnit before
 * notifyChanges after a language or unit change. Each row looks up its text view on every bind.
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

class SpinnerCatalogAdapter extends BaseAdapter {

    /**
     * Static and shared by every instance, with one label per entry of ptView.floatValues.
     */
    public static String tempKeys[] = new String[ptView.floatValues.length];

    public static void updateTempUnit() {
        for (int i = 0; i < ptView.floatValues.length; i++) {
            tempKeys[i] = ptView.catalogNames[ptView.languageIndex][i] + ptView.tempUnitLabels[ptView.tempUnitIndex];
        }
    }

    public SpinnerCatalogAdapter(@NonNull Context context) {
        this.context = context;
        updateTempUnit();
    }

    @Override
    public int getCount() {
        // The count comes from the language-0 row, so every language row must be at least this
        // long.
        return ptView.catalogNames[0].length;
    }

    @Override
    public Object getItem(int i) {
        return getText(i);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public String getText(int position) {
        // Positions below stringDataBase index tempKeys, so stringDataBase must not exceed
        // floatValues.length.
        if (position >= ptView.stringDataBase) {
            return ptView.catalogNames[ptView.languageIndex][position];
        }
        return tempKeys[position];
    }

    @NonNull
    private View createView(int position, @Nullable View convertView, ViewGroup parent, int resId) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(resId, parent, false);
        }
        return convertView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final View view = createView(position, convertView, parent, android.R.layout.simple_spinner_item);
        TextView textView = view.findViewById(android.R.id.text1);
        String item = getText(position);
        textView.setText(item);
        return view;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        final View view = createView(position, convertView, parent, android.R.layout.simple_spinner_dropdown_item);
        TextView textView = view.findViewById(android.R.id.text1);
        String item = getText(position);
        textView.setText(item);
        // Coloring applies only while currentUserLevel is below maxUserLevel. For example, level 1
        // with max 4 turns positions 2 and 3 red.
        if (ptView.currentUserLevel < ptView.maxUserLevel) {
            if (position > ptView.currentUserLevel && position < ptView.maxUserLevel) {
                textView.setTextColor(Color.RED);
            } else {
                textView.setTextColor(Color.BLACK);
            }
        }
        return view;
    }

    private final Context context;

    public void notifyChanges() {
        notifyDataSetChanged();
    }
}
