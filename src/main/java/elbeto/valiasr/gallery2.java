/*
 * Shows a portrait, title-less horizontal strip of gallery thumbnails. Tapping one loads the
 * matching full image from assets into the ImageView above it. The count extra sets how many
 * thumbnails galleryadapter2 offers. The last image shown and its number are kept in static
 * fields, which live beyond this activity.
 */
package elbeto.valiasr;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.AssetManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;

import com.devsmart.android.ui.HorizontalListView;

import elbeto.valiasr.adapter.galleryadapter2;

import java.io.IOException;
import java.io.InputStream;

public class gallery2 extends Activity {
	Button btnwallpaper, btnwallpaper1;
	HorizontalListView horizontalListView;
	ImageView imgfit, imggfit;
	Context context;
	InputStream inputStream = null;
	Integer imgcount;
	String numimg;

	public static Drawable drawable1;
	public static Integer j;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, or the platform throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		setContentView(R.layout.gallery2);

		imgcount = Integer.parseInt(getIntent().getStringExtra("count"));
		imgfit = findViewById(R.id.showfitimage);
		horizontalListView = findViewById(R.id.gridviewdashboard2);
		final galleryadapter2 Galleryadapter = new galleryadapter2(
				gallery2.this, imgcount);

		horizontalListView.setAdapter(Galleryadapter);

		horizontalListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
									  public void onItemClick(AdapterView<?> av,
									  View view, int position, long id) {
									  try {
									  // Example: position 2 gives j 3 and loads gallery/img
									  // (3).jpg.
									  j=position+ 1;
                      numimg= Integer.toString(j);
				      AssetManager assetManager = getAssets();
				      inputStream = assetManager.open("gallery/img (" + numimg+ ").jpg");
				      drawable1 = Drawable.createFromStream(inputStream, null);
				      imgfit.setImageDrawable(drawable1);
				      // The stream is closed only after createFromStream has read it fully.
				      inputStream.close();
				  }
				  catch (IOException e)
				  { System.out.println("Error for image loading with name");
				  } } });
	}

}
