/*
 * Supplies an empty onPhotoTap so subclasses of PhotoView's tap listener need not handle photo
 * taps.
 */
package com.br.soltatix;

import android.view.View;

import uk.co.senab.photoview.PhotoViewAttacher;

public abstract class OnPhotoTapNerListener implements PhotoViewAttacher.OnPhotoTapListener {

    @Override
    public void onPhotoTap(View view, float x, float y) {
    }

}
