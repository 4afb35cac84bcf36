/*
 * Checks the helper's database file lifecycle and its day rows against the bundled test data under
 * Robolectric. The first test forces a first run, writes a change and proves that a second helper
 * sees the change rather than a fresh copy. The second test checks the day rows and their items.
 */
package elbeto.valiasr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.Cursor;
import android.os.Environment;

import elbeto.valiasr.adapter.DatabaseHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class DatabaseHelperTest {
    @Test
    public void firstRunCopiesTheDatabaseAndLaterRunsKeepIt() {
        Application app = RuntimeEnvironment.getApplication();
        File db = new File(Environment.getDataDirectory(), "data/elbeto.valiasr/databases/valiasr.db");
        // The shared static connection is closed and cleared and the file deleted, so the next
        // helper acts as on a first run instead of reusing an earlier test's open database.
        if (DatabaseHelper.mDataBase != null)
            DatabaseHelper.mDataBase.close();
        DatabaseHelper.mDataBase = null;
        db.delete();

        // The title written here is what column 2 of the first day row, id 2568, must show once
        // the database is reopened.
        new DatabaseHelper(app).AddItem(1, "changed");
        assertTrue(db.exists());
        // A second start reopens the copy instead of copying the bundled file again.
        Cursor day = new DatabaseHelper(app).GetDays();
        day.moveToFirst();
        assertEquals(2568, day.getInt(0));
        assertEquals("changed", day.getString(2));
    }

    @Test
    public void dayRowsAreEveryRowWhoseIdLeavesOneOverItsWidgetTitle() {
        DatabaseHelper dbHelper = new DatabaseHelper(RuntimeEnvironment.getApplication());
        Cursor days = dbHelper.GetDays();
        assertEquals(3, days.getCount());
        days.moveToLast();
        assertEquals(2570, days.getInt(0));
        // Column 1 of a day row is the key that GetItems takes as a string; the last day, 2570,
        // has three items.
        assertEquals(3, dbHelper.GetItems(days.getString(1)).getCount());
    }
}
