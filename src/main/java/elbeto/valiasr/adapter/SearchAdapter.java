/*
 * Shows an array of prepared Spannable search results, one per item_show_search row, in the
 * BNazanin face at a size taken from the font_size preference. reload swaps the array and
 * refreshes the list. Passing null, or calling reload with no argument, empties the list, because
 * getCount counts a null array as zero rows.
 */
package elbeto.valiasr.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.preference.PreferenceManager;
import android.text.Spannable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import elbeto.valiasr.R;

public class SearchAdapter extends BaseAdapter {
    Context mContext;
    Spannable[] mWordSpannable;
    Spannable[] mSearchItems;
    SharedPreferences mPrefs;
    Typeface typeface;
    ViewHolder holder;

    public SearchAdapter(Context context) {
        mContext = context;
        mSearchItems = null;
        typeface = Typeface.createFromAsset(mContext.getAssets(), "font/BNazanin.ttf");
    }

    public class ViewHolder {
        TextView resultText;
        public ViewHolder(View base) {
            resultText = base.findViewById(R.id.item_search);

        }
    }
    @Override
    public int getCount() {
        return (mSearchItems == null) ? 0 : mSearchItems.length;
    }

    @Override
    public Object getItem(int position) {
        // Returns the Spannable itself; throws if the array is null or the position is out of
        // range.
        return mSearchItems[position];
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        View row = convertView;

        if (row == null) {
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            row = inflater.inflate(R.layout.item_show_search, null);
        }
        holder = new ViewHolder(row);
        holder.resultText.setVisibility(View.VISIBLE);
        mPrefs = PreferenceManager.getDefaultSharedPreferences(mContext);
        holder.resultText.setTypeface(typeface);
        // default font size: one third of the way from min to max
        float height = ((mContext.getResources().getDimension(R.dimen.font_size_max) - mContext.getResources().getDimension(R.dimen.font_size_min)) / 3) + (mContext.getResources().getDimension(R.dimen.font_size_min));
        // getDimension gives pixels, and setTextSize takes scaled points.
        height /= mContext.getResources().getDisplayMetrics().scaledDensity;
        // The preference is stored as a string. A value that is not a number makes parseFloat
        // throw NumberFormatException.
        holder.resultText.setTextSize(Float.parseFloat(mPrefs.getString("font_size", String.valueOf(height))));
        holder.resultText.setText(mSearchItems[position]);
        return row;
    }

    public void reload() {
        reload(null);
    }

    public void reload(Spannable[] searchItems) {
        mSearchItems = searchItems;
        notifyDataSetChanged();
    }
}
