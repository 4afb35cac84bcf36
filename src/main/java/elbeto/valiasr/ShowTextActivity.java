/*
 * Looks up the entry's title with getRecord and uses column 2 when a row exists. It then lists the
 * entry's paragraphs from GetItems, binding each row's Content column to item_text through
 * ElbetoCursorAdapter.
 */
package elbeto.valiasr;

import android.app.ListActivity;
import android.database.Cursor;
import android.os.Bundle;

import elbeto.valiasr.adapter.DatabaseHelper;
import elbeto.valiasr.adapter.ElbetoCursorAdapter;

/**
 * Shows the paragraphs of the entry whose KEY is the "KEY" extra.
 */
public class ShowTextActivity extends ListActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra gives key 0, and GetItems below takes the same key as a string.
        int key = getIntent().getIntExtra("KEY", 0);
        DatabaseHelper dbHelper = new DatabaseHelper(this);
        Cursor record = dbHelper.getRecord(key);
        if (record.moveToFirst())
            setTitle(record.getString(2));
        record.close();
        setListAdapter(new ElbetoCursorAdapter(this, R.layout.item_show_text, dbHelper.GetItems(String.valueOf(key)),
                new String[]{"Content"}, new int[]{R.id.item_text}, 0));
    }
}
