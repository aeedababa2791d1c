// Stand-in for uk.co.senab.photoview.PhotoViewAttacher (PhotoView 1.x): only the tap listener type.
package uk.co.senab.photoview;

import android.view.View;

/**
 * Has no zoom or gesture handling of the library's attacher.
 */
public class PhotoViewAttacher {

    public interface OnPhotoTapListener {
        /** x and y are fractions (0..1) of the shown picture's width and height. */
        void onPhotoTap(View view, float x, float y);

        void onOutsidePhotoTap();
    }
}
