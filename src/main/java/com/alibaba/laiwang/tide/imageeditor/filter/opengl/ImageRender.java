/*
 * Adds bitmap handling and aspect-preserving viewport placement to the filter renderer. A bitmap
 * passed to the public setBitmap is flagged as changed. On the next onDrawFrame the renderer
 * re-initializes the helper's GL context with that bitmap and recomputes the viewport before the
 * base class draws. The computed viewport is cached behind hasDisplayVars, and both onResume and a
 * bitmap change clear that flag so setViewport works it out again.
 */
package com.alibaba.laiwang.tide.imageeditor.filter.opengl;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.opengl.GLES20;

import com.alibaba.laiwang.tide.imageeditor.ImageEditUtils;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class ImageRender extends AbstractImageRender {
    
	private Bitmap mBitmap;
	private boolean hasDisplayVars = false; 
	private int mBitmapWidth;
	private int nBitmapHeight;
	private boolean isChanged = false;
	
	private int mDisplayWidth, mDisplayHeight;
	
	public ImageRender(Bitmap bitmap) {
		setBitmap(bitmap, false);
    }
	
	public void setBitmap(Bitmap bitmap) {
		setBitmap(bitmap, true);
	}
	
	/**
	 * A null bitmap is stored but leaves the old sizes and the change flag untouched. The
	 * constructor passes false because onSurfaceCreated initializes the GL context with mBitmap
	 * anyway.
	 */
	private void setBitmap(Bitmap bitmap, boolean change) {
		this.mBitmap = bitmap;
		if(mBitmap == null) {
			return;
		}
		this.mBitmapWidth = bitmap.getWidth();
		this.nBitmapHeight = bitmap.getHeight();
		isChanged = change;
	}
	
    public void onResume() {
    	hasDisplayVars = false;
	}
	
	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		mImageFilterHelper.initOpenGLContext(mBitmap);
	}
	
	@Override
	public void onDrawFrame(GL10 gl) {
		if(isChanged) {
		    mImageFilterHelper.initOpenGLContext(mBitmap);
		    hasDisplayVars = false;
		    setViewport();
		}
		super.onDrawFrame(gl);
	}
	private int width, height, mOffsetX, mOffsetY;
    public int getHeight() {
		return height;
	}

	public int getWidth() {
		return width;
	}

	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {
		this.width = width;
		this.height = height;
		setViewport();		
	}
	
	@TargetApi(8)
	private void setViewport() {
		if(!hasDisplayVars) {
			// Example: an 800x600 bitmap on a 1080x1920 surface gives xScale 0.74 and yScale 0.31,
			// so the image fills the width. The height becomes 600*1080/800 = 810, and offsetY
			// (1920-810)/2 = 555 centers it vertically.
			float xScale = (mBitmapWidth * 1.0f) / width;
			float yScale = (nBitmapHeight * 1.0f) / height;
			
			if(xScale > yScale) {
			   mDisplayWidth = width;
			   
			   mDisplayHeight = (int)((nBitmapHeight * width * 1.0f) / mBitmapWidth);
			   mOffsetX = 0;
			   mOffsetY = Math.abs(height - mDisplayHeight) / 2;
			}else {
			   mDisplayWidth = (int)((mBitmapWidth * height * 1.0f) / nBitmapHeight);
			   mDisplayHeight = height;
			   mOffsetX = Math.abs(width - mDisplayWidth) / 2;
			   mOffsetY = 0;
			}
			
			if(ImageEditUtils.isCompatibleApiLevel(8)) {
			   GLES20.glViewport(mOffsetX, mOffsetY, mDisplayWidth, mDisplayHeight);  
			}
			// Set even when glViewport was skipped on an older API level, so nothing is recomputed
			// until the flag is cleared again.
			hasDisplayVars = true;
		}
	}
}
