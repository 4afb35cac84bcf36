/*
 * Shows one gallery asset in a bare ImageView that fills the window. The "position" string goes
 * unchanged into loadImage, so "2" shows img (2).jpg, and a missing extra or unknown number leaves
 * the screen empty.
 */
package elbeto.valiasr;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.ImageView;

import elbeto.valiasr.adapter.galleryadapter;

/**
 * Shows one gallery image whole: the "position" extra is the image's number.
 */
public class fullscreen extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This has to come before setContentView for the title to be removed.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        ImageView image = new ImageView(this);
        image.setImageDrawable(galleryadapter.loadImage(this, getIntent().getStringExtra("position")));
        setContentView(image);
    }
}
