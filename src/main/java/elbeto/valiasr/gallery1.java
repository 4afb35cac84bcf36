/*
 * Shows a portrait, title-less grid of gallery thumbnails and opens the fullscreen activity for a
 * tapped cell. The number of cells comes from the count string extra and is handed to
 * galleryadapter. A tap passes the 1-based image number to fullscreen as the position string
 * extra.
 */
package elbeto.valiasr;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;

import elbeto.valiasr.adapter.galleryadapter;

import java.io.InputStream;

public class gallery1 extends Activity {
    Button btnwallpaper;
    GridView gridView;
    ImageView imgfit;
    Context context;
    InputStream inputStream = null;
    AssetManager assetManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        setContentView(R.layout.gallery1);
        // parseInt throws NumberFormatException when the count extra is missing or not a number.
        Integer imgcount = Integer.parseInt(getIntent().getStringExtra("count"));
        gridView = findViewById(R.id.gridviewdashboard1);
        imgfit = findViewById(R.id.fullimg);
        galleryadapter galleryadapter1 = new galleryadapter(gallery1.this, imgcount);
        gridView.setAdapter(galleryadapter1);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent,
                                    View v, int position, long id) {
                // images are numbered from 1
                Integer j = position + 1;
                String pos = Integer.toString(j).trim();
                // Example: tapping the first cell, position 0, sends position "1".
                startActivity(new Intent(getApplicationContext(), fullscreen.class).putExtra("position", pos));

            }
        });


    }


}
