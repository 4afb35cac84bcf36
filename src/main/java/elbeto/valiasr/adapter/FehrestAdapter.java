/*
 * Lists cursor rows as item_fehrest rows. Each row's title comes from column 2 with the current
 * search text coloured blue, and an image is named by column 4. The constructor and reload scan
 * the rows to decide whether any row has an image; if one does, every row shows an image view.
 * getView moves the shared cursor to its position before reading, so callers must not rely on the
 * cursor's position afterwards. The list title is read once from FehrestMEIActivity.mTitle when
 * the adapter is built, and one particular title switches rows to another background, a bold font
 * and black text.
 */
package elbeto.valiasr.adapter;

import android.content.Context;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import elbeto.valiasr.FehrestMEIActivity;
import elbeto.valiasr.R;

import java.io.IOException;
import java.io.InputStream;

public class FehrestAdapter extends BaseAdapter {

    Context mContext;
    Cursor mCursor;
    Typeface bNazaninFace;
    String BNazaninFont;
    String mFindedText, mListTitle;
    /**
     * Only ever set to true here and in reload, so once a cursor with images is shown, image views
     * stay on for later cursors.
     */
    boolean mShowItemImage;

    public FehrestAdapter(Context context, Cursor cursor) {
        mFindedText = "";
        mShowItemImage = false;

        mContext = context;
        mCursor = cursor;
        mListTitle = FehrestMEIActivity.mTitle;

        // Stops at the first row with a non-empty column 4. Unlike reload, this check does not
        // trim, so a name of only spaces also turns images on.
        for (int i = 0; i < mCursor.getCount(); i++) {
            mCursor.moveToPosition(i);
            if (mCursor.getString(4) != null && !mCursor.getString(4).equals("")) {
                mShowItemImage = true;
                break;
            }
        }

        BNazaninFont = "BNazanin.ttf";
        bNazaninFace = Typeface.createFromAsset(mContext.getAssets(), "font/" + BNazaninFont);
    }

    public class ViewHolder {
        TextView titleText;
        ImageView itemImage;
        RelativeLayout relativeLayout1;

        public ViewHolder(View base) {
            titleText = base.findViewById(R.id.fehrest_list_text);
            itemImage = base.findViewById(R.id.item_image);
            relativeLayout1 = base.findViewById(R.id.relativeLayout1);

        }
    }

    @Override
    public int getCount() {
        return mCursor.getCount();
    }

    @Override
    public Object getItem(int position) {
        // No item object or id is offered, so click handlers must read the cursor at the clicked
        // position themselves.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;

        if (row == null) {
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            row = inflater.inflate(R.layout.item_fehrest, null);
        }

        // Must come before any getString, because the cursor is shared by every row.
        mCursor.moveToPosition(position);

        // A new holder is built on every call, so the three lookups run each time a row is bound.
        ViewHolder holder = new ViewHolder(row);
        holder.titleText.setTypeface(bNazaninFace);

        // highlight the searched text
        Spannable wordToSpan = new SpannableString(mCursor.getString(2).trim());
        // With no search text, or text that the trimmed title does not hold as typed (LIKE also
        // matches other letter case), the span is empty and nothing is coloured.
        int iStart = wordToSpan.toString().indexOf(Utility.normalizeString(mFindedText));
        // The end uses the length of the raw search text, e.g. title abc def with search def gives
        // span 4 to 7.
        int iEnd = iStart + mFindedText.length();
        if (iStart < 0)
            iStart = iEnd = 0;
        wordToSpan.setSpan(new ForegroundColorSpan(Color.BLUE), iStart, iEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        if (mShowItemImage) {
            holder.itemImage.setVisibility(View.VISIBLE);
            holder.titleText.setGravity(Gravity.RIGHT);

            // Rows with a blank or missing image name get the default picture so a recycled row
            // does not keep another row's image.
            if (mCursor.getString(4) != null && !mCursor.getString(4).trim().equals("")) {
                try {
                    AssetManager assetManager = mContext.getAssets();
                    InputStream image = assetManager.open("items/item_pic_" + mCursor.getString(4).trim());
                    Drawable d = Drawable.createFromStream(image, null);
                    image.close();
                    holder.itemImage.setBackgroundDrawable(d);

                } catch (IOException e) {
                    System.out.println("Error for image loading with name");
                }
            } else {
                holder.itemImage.setBackgroundResource(R.drawable.item_image_default);
            }
        }

        // Read from assets on every getView call, even when the list title does not use it.
        Typeface ifont = Typeface.createFromAsset(mContext.getAssets(), "font/BZarBd.ttf");

        if(mListTitle != null && !mListTitle.trim().equals("")){
            if(mListTitle.trim().equals("مقالات"))
            {
                holder.relativeLayout1.setBackgroundResource(R.drawable.btn_maghale);
                holder.titleText.setTypeface(ifont);
                holder.titleText.setTextColor(Color.BLACK);
                // Adds a black span over the same range as the blue highlight.
                wordToSpan.setSpan(new ForegroundColorSpan(Color.BLACK), iStart, iEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

        }

        holder.titleText.setText(wordToSpan);

        return row;
    }

    /**
     * Reloading without search text makes the highlight range empty.
     */
    public void reload(Cursor cursor) {
        reload(cursor, "");
    }

    public void reload(Cursor cursor, String findedText) {
        if (mCursor != null) {
            mCursor = cursor;
        }
        mFindedText = findedText;

        for (int i = 0; i < mCursor.getCount(); i++) {
            mCursor.moveToPosition(i);
            if (mCursor.getString(4) != null && !mCursor.getString(4).trim().equals("")) {
                mShowItemImage = true;
                break;
            }
        }

        // Makes the list call getView again so rows pick up the new cursor and highlight.
        notifyDataSetChanged();
    }
}
