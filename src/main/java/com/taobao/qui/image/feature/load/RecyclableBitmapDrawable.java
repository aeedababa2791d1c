package com.taobao.qui.image.feature.load;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;

import java.lang.ref.WeakReference;

@SuppressWarnings("deprecation")
public class RecyclableBitmapDrawable extends BitmapDrawable {

  private static final String TAG = "RecyclableBitmapDrawable";
  /**
   * Weak, so this drawable never keeps the bitmap alive on its own; once it is collected, draw
   * paints nothing.
   */
  private WeakReference<Bitmap> reference;
  private Rect mBounds;
  public RecyclableBitmapDrawable(Drawable drawable) {
    // For any other drawable both fields stay null, so draw is a no-op and setBounds uses the
    // caller's bounds.
    if (drawable instanceof BitmapDrawable) {
      reference = new WeakReference<Bitmap>(((BitmapDrawable) drawable).getBitmap());
      mBounds = drawable.getBounds();
    }
  }

  @Override
  public void draw(Canvas canvas) {
    if (reference != null) {
      Bitmap bitmap = reference.get();
      if (bitmap != null ) {
        Log.i(TAG, "没有被回收");
        // Draws at the bitmap's own pixel size from the origin, e.g. 120x80 fills (0,0)-(120,80),
        // regardless of the drawable's bounds.
        RectF rectf = new RectF(0,0,bitmap.getWidth(),bitmap.getHeight());
        canvas.drawBitmap(bitmap, null, rectf, null);
        
      }
    }
  }
  
  /**
   * Caller-supplied bounds are ignored in favour of those captured from the wrapped drawable at
   * construction, when any were captured.
   */
  @Override
  public void setBounds(Rect bounds) {
    // Keeps the bounds of the wrapped drawable when there are any
    super.setBounds(mBounds != null ? mBounds : bounds);
    
  }
  
}
