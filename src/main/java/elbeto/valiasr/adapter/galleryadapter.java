/*
 * Supplies the gallery screens with square image cells whose pictures come from the app's assets
 * by number. getCount returns whatever count the caller gave, so a cell beyond the last asset file
 * stays empty. getView loads the image again on every call and reuses a recycled ImageView only
 * for its size and scale settings. loadImage is also shared with fullscreen, which passes it the
 * number it receives.
 */
package elbeto.valiasr.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

/**
 * Gallery cells: cell i shows assets/gallery/img (i+1).jpg.
 */
public class galleryadapter extends BaseAdapter {
    Context mContext;
    /**
     * Unboxed by getCount, so a null count throws there.
     */
    Integer mCount;
    /**
     * Cell side in pixels; a subclass may change it in its constructor, before any view is made.
     */
    int mCellSize = 240;

    public galleryadapter(Context context, Integer count) {
        mContext = context;
        mCount = count;
    }

    // images are numbered from 1
    public static Drawable loadImage(Context context, String number) {
        try (InputStream image = context.getAssets().open("gallery/img (" + number + ").jpg")) {
            return Drawable.createFromStream(image, null);
        } catch (IOException e) {
            System.out.println("Error for image loading with name");
            // A missing asset gives null, which setImageDrawable takes as no picture.
            return null;
        }
    }

    @Override
    public int getCount() {
        return mCount;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView image = (ImageView) convertView;
        if (image == null) {
            image = new ImageView(mContext);
            image.setLayoutParams(new AbsListView.LayoutParams(mCellSize, mCellSize));
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        // Position 0 shows "img (1).jpg", because image numbers start at 1.
        image.setImageDrawable(loadImage(mContext, Integer.toString(position + 1)));
        return image;
    }
}
