/*
 * Drives the app's screens end to end under Robolectric with the bundled database and gallery
 * assets. The helpers start an activity with a given intent, tap a list row and return the intent
 * it started, and build one row's view straight from the adapter. They also read the colour of the
 * last span over a character and test whether an image's centre pixel is dominated by one channel.
 * Each test follows one path a user takes: index to section, filtering, entry styles, the menu,
 * search, the grid, the strip, and a screen reached only through the manifest.
 */
package elbeto.valiasr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import elbeto.valiasr.adapter.DatabaseHelper;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    private static <T extends Activity> T start(Class<T> screen, Intent intent) {
        // setup runs create, start and resume, so listeners exist before the test acts; the class
        // is set here, so an intent returned by clickRow can be passed straight in.
        return Robolectric.buildActivity(screen, intent.setClass(RuntimeEnvironment.getApplication(), screen)).setup().get();
    }

    private static Intent clickRow(Activity activity, int position) {
        AdapterView<?> list = activity.findViewById(R.id.list);
        // A null view is enough because the screens' listeners use only the position; the started
        // intent is read from the shadow and nothing is launched.
        list.performItemClick(null, position, 0);
        return shadowOf(activity).getNextStartedActivity();
    }

    private static <T extends View> T row(Activity activity, int position, int viewId) {
        ListView list = activity.findViewById(R.id.list);
        // ShowTextActivity is a ListActivity, whose list carries the platform id instead of
        // R.id.list.
        if (list == null)
            list = activity.findViewById(android.R.id.list);
        // A fresh row is built with no recycled view, so the check does not depend on which rows
        // the list has laid out.
        return list.getAdapter().getView(position, null, list).findViewById(viewId);
    }

    private static int highlight(TextView text, int at) {
        ForegroundColorSpan[] spans = ((Spanned) text.getText()).getSpans(at, at + 1, ForegroundColorSpan.class);
        // The last span over the character is taken, so a highlight added after other colour spans
        // wins; with no span there the index is -1 and the call throws.
        return spans[spans.length - 1].getForegroundColor();
    }

    private static boolean isMostly(int channel, Drawable image) {
        Bitmap bitmap = ((BitmapDrawable) image).getBitmap();
        int pixel = bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
        int[] rgb = {Color.red(pixel), Color.green(pixel), Color.blue(pixel)};
        // Channels 0, 1 and 2 are red, green and blue; (200, 100, 30) is mostly red, because 200
        // exceeds both 100 and 30 by more than 64.
        return rgb[channel] > rgb[(channel + 1) % 3] + 64 && rgb[channel] > rgb[(channel + 2) % 3] + 64;
    }

    @Test
    public void aSectionOpensWithItsTitleAndTheArticlesLook() {
        FehrestMEIActivity index = start(FehrestMEIActivity.class, new Intent());
        // Row 1 of the index has children, so the tap restarts the list screen with key 2.
        Intent section = clickRow(index, 1);
        assertEquals(FehrestMEIActivity.class.getName(), section.getComponent().getClassName());
        assertEquals(2, section.getIntExtra("KEY", 0));

        FehrestMEIActivity articles = start(FehrestMEIActivity.class, section);
        assertEquals("مقالات", articles.getTitle());
        TextView first = row(articles, 0, R.id.fehrest_list_text);
        assertEquals("مقاله نخست درباره یاد خدا", first.getText().toString());
        assertEquals(Color.BLACK, first.getCurrentTextColor());
        // Font, text colour and the parent's background are those the row adapter applies to this
        // section; the drawable is identified by the resource it was created from.
        assertEquals("font/BZarBd.ttf", shadowOf(first.getTypeface()).getFontDescription().getFamilyName());
        View background = (View) first.getParent();
        assertEquals(R.drawable.btn_maghale, shadowOf(background.getBackground()).getCreatedFromResId());
    }

    @Test
    public void typingFiltersTheListAndClearingBringsItBack() {
        // Both extras are given, as a tapped index row would send them.
        FehrestMEIActivity prayers = start(FehrestMEIActivity.class, new Intent().putExtra("KEY", 3).putExtra("TITLE", "دعاها"));
        ListAdapter adapter = ((ListView) prayers.findViewById(R.id.list)).getAdapter();
        assertEquals(View.VISIBLE, row(prayers, 0, R.id.item_image).getVisibility());
        EditText field = prayers.findViewById(R.id.find_text);

        // setText runs afterTextChanged at once, so the adapter is already filtered on the next
        // line; one of the three prayers contains شب.
        field.setText("شب");
        assertEquals(1, adapter.getCount());
        TextView match = row(prayers, 0, R.id.fehrest_list_text);
        assertEquals("دعای شب", match.getText().toString());
        // شب starts at index 5 of دعای شب, after four letters and a space.
        assertEquals(Color.BLUE, highlight(match, 5));

        field.setText("");
        assertEquals(3, adapter.getCount());
    }

    @Test
    public void rowsWithoutAPictureOrWithTheWordInAnotherCaseStillDraw() {
        // Building a helper opens the database and sets the static mDataBase used on the next
        // line.
        new DatabaseHelper(RuntimeEnvironment.getApplication());
        // Two rows under parent 5 go straight into the table, one with a NULL picture and one
        // title beginning with a space; INSERT OR REPLACE keeps a rerun from failing on the ids.
        DatabaseHelper.mDataBase.execSQL("INSERT OR REPLACE INTO T5993586 VALUES (901, 51, ' Night prayer', '5', NULL), (902, 52, 'Day prayer', '5', '1.png')");
        FehrestMEIActivity prayers = start(FehrestMEIActivity.class, new Intent().putExtra("KEY", 5).putExtra("TITLE", "Prayers"));
        // The row checked first must fall back to item_image_default for its picture.
        assertEquals(R.drawable.item_image_default, shadowOf(row(prayers, 0, R.id.item_image).getBackground()).getCreatedFromResId());
        EditText field = prayers.findViewById(R.id.find_text);

        field.setText("prayer");
        // Both titles contain prayer; in the shown Night prayer the word starts at 6, one less
        // than in the stored title, because the leading space is not shown.
        assertEquals(Color.BLUE, highlight(row(prayers, 0, R.id.fehrest_list_text), 6));
        // night differs in case from the stored Night but must still find the row.
        field.setText("night");
        assertEquals("Night prayer", ((TextView) row(prayers, 0, R.id.fehrest_list_text)).getText().toString());
    }

    @Test
    public void anEntryShowsItsParagraphsDecodedInTheirStyles() {
        FehrestMEIActivity index = start(FehrestMEIActivity.class, new Intent());
        // Row 3, the last index row, has no children, so the tap starts ShowTextActivity.
        Intent entry = clickRow(index, 3);
        assertEquals(ShowTextActivity.class.getName(), entry.getComponent().getClassName());

        ShowTextActivity text = start(ShowTextActivity.class, entry);
        assertEquals("درباره برنامه", text.getTitle());
        // The first paragraph must come out as plain words, centred and blue; the second keeps
        // right alignment and black.
        TextView coded = row(text, 0, R.id.item_text);
        assertEquals("به نام خدا", coded.getText().toString());
        assertEquals(Gravity.CENTER, coded.getGravity());
        assertEquals(Color.BLUE, coded.getCurrentTextColor());
        TextView plain = row(text, 1, R.id.item_text);
        assertEquals("این برنامه نوشته‌ها و تصاویر را گرد آورده است.", plain.getText().toString());
        // Only the horizontal bits are compared, so the vertical part of the gravity cannot break
        // the check.
        assertEquals(Gravity.RIGHT, plain.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
        assertEquals(Color.BLACK, plain.getCurrentTextColor());
    }

    @Test
    public void eachStyleCodeGivesItsGravityAndColour() {
        // Each row holds an entry key, a paragraph position, and the horizontal gravity and colour
        // expected there; key 22 checks two paragraphs with different styles.
        Object[][] styles = {
                {11, 0, Gravity.RIGHT, Color.BLUE}, {12, 0, Gravity.LEFT, Color.BLUE}, {21, 0, Gravity.CENTER_HORIZONTAL, Color.BLUE},
                {22, 0, Gravity.RIGHT, Color.BLUE}, {22, 1, Gravity.CENTER_HORIZONTAL, Color.BLACK}};
        for (Object[] style : styles) {
            ShowTextActivity text = start(ShowTextActivity.class, new Intent().putExtra("KEY", (int) style[0]));
            TextView paragraph = row(text, (int) style[1], R.id.item_text);
            assertEquals(style[2], paragraph.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
            assertEquals(style[3], paragraph.getCurrentTextColor());
        }
    }

    @Test
    public void theMenuOpensSearchAndBothGalleries() {
        FehrestMEIActivity index = start(FehrestMEIActivity.class, new Intent());
        Class<?>[] screens = {SearchActivity.class, gallery1.class, gallery2.class};
        // Ids 1 to 3 are the menu items onCreateOptionsMenu adds; the gallery items must pass the
        // gallery row count, 3 here, as a string.
        for (int item = 1; item <= 3; item++) {
            shadowOf(index).clickMenuItem(item);
            Intent started = shadowOf(index).getNextStartedActivity();
            assertEquals(screens[item - 1].getName(), started.getComponent().getClassName());
            if (item > 1)
                assertEquals("3", started.getStringExtra("count"));
        }
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void searchFindsArabicTypedWordsAndOpensTheEntry() {
        SearchActivity search = start(SearchActivity.class, new Intent());
        ListAdapter adapter = ((ListView) search.findViewById(R.id.list)).getAdapter();
        EditText field = search.findViewById(R.id.find_text);

        // The first letter is the Arabic yeh, while the stored titles use the Persian one; two
        // results must still come back, with the second highlighted at 18.
        field.setText("\u064Aاد");
        assertEquals(2, adapter.getCount());
        TextView result = row(search, 1, R.id.item_search);
        assertEquals("مقاله نخست درباره یاد خدا", result.getText().toString());
        assertEquals(Color.BLUE, highlight(result, 18));
        // 16sp by default, which is 32 pixels on this screen
        assertEquals(32f, result.getTextSize(), 0.01f);

        Intent entry = clickRow(search, 1);
        assertEquals(ShowTextActivity.class.getName(), entry.getComponent().getClassName());
        // The key comes from mKeys at the tapped position.
        assertEquals(21, entry.getIntExtra("KEY", 0));

        field.setText("");
        // Clearing the box empties the results instead of listing every title.
        assertEquals(0, adapter.getCount());
    }

    @Test
    public void theGridOpensATappedImageFullScreen() {
        // Cell 0 shows img (1).jpg, which must be mostly red.
        gallery1 grid = start(gallery1.class, new Intent().putExtra("count", "3"));
        AdapterView<?> cells = grid.findViewById(R.id.gridviewdashboard1);
        assertEquals(3, cells.getAdapter().getCount());
        assertTrue(isMostly(0, ((ImageView) cells.getChildAt(0)).getDrawable()));
        // Tapping cell 1 must pass "2", one more than the position, as the image number.
        cells.performItemClick(null, 1, 0);
        Intent image = shadowOf(grid).getNextStartedActivity();
        assertEquals("2", image.getStringExtra("position"));

        fullscreen whole = start(fullscreen.class, image);
        // The bare ImageView is the only child of the content frame; image 2 must be mostly green.
        ImageView shown = (ImageView) ((ViewGroup) whole.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(isMostly(1, shown.getDrawable()));
    }

    @Test
    public void theStripShowsATappedImage() {
        gallery2 strip = start(gallery2.class, new Intent().putExtra("count", "3"));
        AdapterView<?> thumbnails = strip.findViewById(R.id.gridviewdashboard2);
        // All three thumbnails exist at once and touch edge to edge, because HorizontalListView
        // lays its children in one row.
        assertEquals(3, thumbnails.getChildCount());
        assertEquals(thumbnails.getChildAt(0).getRight(), thumbnails.getChildAt(1).getLeft());
        // Clicking the third thumbnail must show image 3, mostly blue, in showfitimage.
        thumbnails.getChildAt(2).performClick();
        Drawable shown = ((ImageView) strip.findViewById(R.id.showfitimage)).getDrawable();
        assertTrue(isMostly(2, shown));
    }

    @Test
    public void publicfIsRegisteredAndStarts() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), publicf.class);
        // resolveActivity gives null for an activity missing from the manifest, so registration is
        // checked before the start.
        assertNotNull(RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0));
        assertTrue(start(publicf.class, intent).getWindow().getDecorView().isShown());
    }
}
