/*
 * Starts the activity the manifest names as launcher, using the same launch intent, and checks
 * that its list shows the four index rows in order. The title and each row's text also go to
 * standard output, so a run shows the first screen as a user sees it.
 */
package elbeto.valiasr;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The README's start: the manifest's launcher activity, printing what its screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    @SuppressWarnings("unchecked")
    public void launcherShowsTheIndex() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The class is loaded by name, so the test follows the manifest; whatever launcher it
        // names needs an R.id.list whose rows have fehrest_list_text.
        Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();

        System.out.println(activity.getTitle());
        List<String> rows = new ArrayList<>();
        ListView list = activity.findViewById(R.id.list);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // getView with no recycled view reads every row, even rows not laid out on screen.
            TextView row = list.getAdapter().getView(i, null, list).findViewById(R.id.fehrest_list_text);
            rows.add(row.getText().toString());
            System.out.println(row.getText());
        }
        // These are the index rows, key 0, of the bundled data.
        assertEquals(Arrays.asList("زندگینامه", "مقالات", "دعاها", "درباره برنامه"), rows);
    }
}
