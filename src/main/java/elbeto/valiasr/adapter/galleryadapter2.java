/*
 * Reuses galleryadapter unchanged except for the cell side, which becomes 120 pixels after the
 * parent constructor has stored 240.
 */
package elbeto.valiasr.adapter;

import android.content.Context;

/**
 * The gallery strip's thumbnails: the same images as galleryadapter, smaller.
 */
public class galleryadapter2 extends galleryadapter {
    public galleryadapter2(Context context, Integer count) {
        super(context, count);
        mCellSize = 120;
    }
}
