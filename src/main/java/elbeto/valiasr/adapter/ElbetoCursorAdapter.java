/*
 * Shows cursor rows as single text items. newView inflates item_show_text, and bindView reads
 * column 2, shifts every character down by 500 and picks alignment and colour from the first two
 * decoded characters. For a recognised prefix those two characters are removed before display.
 * Every style uses font_size_min and the BNazanin face, which is loaded once in the constructor.
 */
package elbeto.valiasr.adapter;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import elbeto.valiasr.R;

public class ElbetoCursorAdapter extends SimpleCursorAdapter {
    private LayoutInflater inflater;

    int mResourceImage;
    Typeface mBNazaninFace;
    String mBNazaninFont;

    public ElbetoCursorAdapter(Context context, int layout, Cursor c, String[] from, int[] to, int ResourceImage) {
        super(context, layout, c, from, to);

        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        mResourceImage = ResourceImage;
        mBNazaninFont = "BNazanin.ttf";
        // Loaded once per adapter so bindView does not reread the font asset for every row.
        mBNazaninFace = Typeface.createFromAsset(context.getAssets(), "font/" + mBNazaninFont);

    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        // attachToRoot is false because the list adds the returned view itself.
        return inflater.inflate(R.layout.item_show_text, parent, false);
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        try {
            TextView textView = view.findViewById(R.id.item_text);

            if (textView != null) {
                // Column index 2 is fixed, so the cursor's query must put the stored text third.
                char[] CharArray = (cursor.getString(2).toCharArray()); // copy string to char array.
                StringBuilder sb = new StringBuilder();

                // stored text is shifted by 500 code points
                for (char c : CharArray) {
                    // Char arithmetic wraps modulo 65536, e.g. stored code 597 becomes 97, the
                    // letter a; codes below 500 wrap to very high characters.
                    c -= 500;
                    sb.append(c);
                }

                textView.setTypeface(mBNazaninFace);

                // substring(0, 2) throws for decoded text shorter than two characters. The outer
                // catch swallows that, so such a row keeps whatever the reused view last showed.
                // Example: brhello becomes right-aligned blue hello.
                if (sb.toString().substring(0, 2).equals("bc")) {
                    textView.setGravity(Gravity.CENTER);
                    // getDimension returns pixels, hence COMPLEX_UNIT_PX.
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.font_size_min));
                    textView.setTextColor(Color.BLUE);
                    textView.setText(sb.toString().substring(2, sb.toString().length()));

                } else if (sb.toString().substring(0, 2).equals("br")) {
                    textView.setGravity(Gravity.RIGHT);
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.font_size_min));
                    textView.setTextColor(Color.BLUE);
                    textView.setText(sb.toString().substring(2, sb.toString().length()));

                } else if (sb.toString().substring(0, 2).equals("bl")) {
                    textView.setGravity(Gravity.LEFT);
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.font_size_min));
                    textView.setTextColor(Color.BLUE);
                    textView.setText(sb.toString().substring(2, sb.toString().length()));

                } else if (sb.toString().substring(0, 2).equals("sc")) {
                    textView.setGravity(Gravity.CENTER);
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.font_size_min));
                    textView.setTextColor(Color.BLUE);
                    textView.setText(sb.toString().substring(2, sb.toString().length()));

                } else if (sb.toString().substring(0, 2).equals("sr")) {
                    textView.setGravity(Gravity.RIGHT);
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.font_size_min));
                    textView.setTextColor(Color.BLUE);
                    textView.setText(sb.toString().substring(2, sb.toString().length()));

                } else if (sb.toString().substring(0, 2).equals("cc")) {
                    // cc is the only prefix shown in black; all other recognised prefixes are
                    // blue.
                    textView.setGravity(Gravity.CENTER);
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.font_size_min));
                    textView.setTextColor(Color.BLACK);
                    textView.setText(sb.toString().substring(2, sb.toString().length()));


                } else {
                    // Without a known prefix the text is right-aligned black and keeps its first
                    // two characters.
                    textView.setGravity(Gravity.RIGHT);
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.font_size_min));
                    textView.setTextColor(Color.BLACK);
                    textView.setText(sb.toString());
                }
            }
        } catch (Exception e) {
        }
    }
}
