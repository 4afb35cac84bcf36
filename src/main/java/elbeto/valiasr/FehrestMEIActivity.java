/*
 * Shows one level of a tree of database rows as a searchable list and routes taps further down.
 * onCreate reads the KEY and TITLE extras and fills the list through wholeList. mCursor always
 * points at the cursor the adapter currently shows, because both the click listener and the search
 * box depend on it. A tapped row whose key has children reopens this screen for that key, and a
 * row without children opens ShowTextActivity. Typing swaps in a filtered cursor, clearing the box
 * restores the full list, and the options menu starts the search screen or one of two galleries.
 */
package elbeto.valiasr;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.ListView;

import elbeto.valiasr.adapter.DatabaseHelper;
import elbeto.valiasr.adapter.FehrestAdapter;
import elbeto.valiasr.adapter.Utility;

/**
 * Lists the rows under one parent key: the index (key 0) when started from the launcher, or a
 * section opened from another list.
 */
public class FehrestMEIActivity extends Activity {
    /**
     * Static, so FehrestAdapter reads the title of the list being built.
     */
    public static String mTitle;
    DatabaseHelper mDbHelper;
    FehrestAdapter mAdapter;
    Cursor mCursor;
    int mKey;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fehrest);
        // A missing extra gives 0, and wholeList treats key 0 as the index, so the launcher needs
        // no extras.
        mKey = getIntent().getIntExtra("KEY", 0);
        // With no TITLE extra, as from the launcher, this sets mTitle to null and the window keeps
        // its default title.
        mTitle = getIntent().getStringExtra("TITLE");
        if (mTitle != null)
            setTitle(mTitle);

        mDbHelper = new DatabaseHelper(this);
        // mCursor must be set before the adapter is built, because the click listener reads rows
        // from it by position.
        mCursor = wholeList();
        mAdapter = new FehrestAdapter(this, mCursor);
        ListView listView = findViewById(R.id.list);
        listView.setAdapter(mAdapter);

        // FehrestAdapter gives no item, so the position is looked up on the cursor being shown.
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // Column 1 is the row's key and column 2 its title; with the index shown, row 1 gives
            // key 2, the articles section.
            mCursor.moveToPosition(position);
            int key = mCursor.getInt(1);
            Cursor children = mDbHelper.getChildsOfParent(key);
            // The child cursor only chooses the next screen and is closed right after; the title
            // for a child list is read from mCursor, which is still on the tapped row.
            if (children.getCount() > 0)
                startActivity(new Intent(this, FehrestMEIActivity.class).putExtra("KEY", key).putExtra("TITLE", mCursor.getString(2)));
            else
                startActivity(new Intent(this, ShowTextActivity.class).putExtra("KEY", key));
            children.close();
        });

        ((EditText) findViewById(R.id.find_text)).addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                String text = s.toString();
                // An empty box goes back to the unfiltered rows and reload is called without a
                // search term.
                if (text.equals("")) {
                    mCursor = wholeList();
                    mAdapter.reload(mCursor);
                } else {
                    // The term is normalized so an Arabic-typed yeh or kaf matches the stored
                    // Persian letters, and the search is limited to mKey; reload also receives the
                    // text as typed.
                    mCursor = mDbHelper.find(Utility.normalizeString(text), "DSC", mKey);
                    mAdapter.reload(mCursor, text);
                }
            }
        });
    }

    private Cursor wholeList() {
        return (mKey == 0) ? mDbHelper.getDashboardItems() : mDbHelper.getChildsOfParent(mKey);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The ids 1 to 3 are the ones onOptionsItemSelected checks.
        menu.add(Menu.NONE, 1, Menu.NONE, "جستجو");
        menu.add(Menu.NONE, 2, Menu.NONE, "گالری تصاویر");
        menu.add(Menu.NONE, 3, Menu.NONE, "نوار تصاویر");
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == 1) {
            startActivity(new Intent(this, SearchActivity.class));
            return true;
        }
        // Every item other than 1 opens a gallery: the gallery row count goes as a string extra
        // "count", item 2 picks gallery1 and any other id picks gallery2.
        Cursor gallery = mDbHelper.getGallery();
        String count = String.valueOf(gallery.getCount());
        gallery.close();
        Class<?> screen = (item.getItemId() == 2) ? gallery1.class : gallery2.class;
        startActivity(new Intent(this, screen).putExtra("count", count));
        return true;
    }
}
