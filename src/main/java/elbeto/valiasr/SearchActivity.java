/*
 * Searches titles across the whole database as the user types and shows each hit with the matched
 * part in blue. afterTextChanged calls search, which turns the helper's cursor into an array of
 * Spannable titles for the adapter. mKeys is filled in the same order, so a tapped position maps
 * straight to the key passed to ShowTextActivity. Clearing the box empties the results.
 */
package elbeto.valiasr;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.widget.EditText;
import android.widget.ListView;

import elbeto.valiasr.adapter.DatabaseHelper;
import elbeto.valiasr.adapter.SearchAdapter;
import elbeto.valiasr.adapter.Utility;

/**
 * Searches every title; a tap on a result opens that entry's text.
 */
public class SearchActivity extends Activity {
    DatabaseHelper mDbHelper;
    SearchAdapter mAdapter;
    /**
     * Key of each shown result by position; it stays null until the first non-empty search.
     */
    int[] mKeys;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fehrest);
        mDbHelper = new DatabaseHelper(this);
        mAdapter = new SearchAdapter(this);
        ListView listView = findViewById(R.id.list);
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener((parent, view, position, id) ->
                startActivity(new Intent(this, ShowTextActivity.class).putExtra("KEY", mKeys[position])));

        ((EditText) findViewById(R.id.find_text)).addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                search(s.toString());
            }
        });
    }

    void search(String text) {
        if (text.equals("")) {
            mAdapter.reload();
            return;
        }
        // term is used only to place the highlight, while the helper receives the text as typed;
        // because normalizeString keeps the length, the span still covers exactly the term's
        // characters.
        String term = Utility.normalizeString(text);
        Cursor cursor = mDbHelper.search(text);
        Spannable[] items = new Spannable[cursor.getCount()];
        mKeys = new int[cursor.getCount()];
        // A fresh cursor starts before its first row, so moveToNext visits every row once; column
        // 1 is the key and column 2 the title.
        for (int i = 0; cursor.moveToNext(); i++) {
            mKeys[i] = cursor.getInt(1);
            String title = cursor.getString(2);
            items[i] = new SpannableString(title);
            // indexOf finds only the first exact occurrence: for the term یاد in مقاله نخست درباره
            // یاد خدا, start is 18 and characters 18 to 20 turn blue, while a title with no exact
            // match is shown uncoloured.
            int start = title.indexOf(term);
            if (start >= 0)
                items[i].setSpan(new ForegroundColorSpan(Color.BLUE), start, start + term.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        cursor.close();
        mAdapter.reload(items);
    }
}
