/*
 * Draws one full-screen quad per frame with a filter chosen by filterIndex and hands all GL state
 * setup to the shared ImageFilterHelper. Subclasses supply the surface callbacks. Index 0 draws
 * the source image and 8 draws the black-and-white variant. Any other index looks up a table of
 * vignette parameters before drawing.
 */
package com.alibaba.laiwang.tide.imageeditor.filter.opengl;

import android.annotation.TargetApi;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;

import com.alibaba.laiwang.tide.imageeditor.filter.helper.ImageFilterHelper;

import java.util.HashMap;
import java.util.Map;

import javax.microedition.khronos.opengles.GL10;

public abstract class AbstractImageRender implements GLSurfaceView.Renderer {

    
    public int filterIndex = 0;
    protected ImageFilterHelper mImageFilterHelper = new ImageFilterHelper(false);
	
	/**
	 * Only keys 1 to 7 are filled, so any other index that reaches the process branch gets null
	 * from get.
	 */
	private Map<Integer, ImageRenderParamter> mImageParamterMap = new HashMap<Integer, ImageRenderParamter>();
    public AbstractImageRender() {
		mImageParamterMap.put(1, new ImageRenderParamter(0.4f, 1.2f, null));
		mImageParamterMap.put(2, new ImageRenderParamter(0.4f, 1.2f, null));
		mImageParamterMap.put(3, new ImageRenderParamter(0.4f, 1.0f, null));
		mImageParamterMap.put(4, new ImageRenderParamter(0.4f, 1.2f, null));
		mImageParamterMap.put(5, new ImageRenderParamter(0.6f, 1.1f, null));
		mImageParamterMap.put(6, new ImageRenderParamter(0.5f, 1.1f, null));
		mImageParamterMap.put(7, new ImageRenderParamter(0.1f, 0.95f, null));
    }
	
	@Override
	@TargetApi(8)
	public void onDrawFrame(GL10 gl) {

		int textureID = 0;
		if(filterIndex == 0){
			mImageFilterHelper.setDrawSrcImageEnvironment();
			// Four vertices drawn as a triangle strip form the two triangles of one quad.
			GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
		}else if(filterIndex == 8) {
			mImageFilterHelper.setDrawBWImageEnvironment();
			GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
		}else {
			// The helper returns a texture made for this frame. It is deleted right after the draw
			// so that repeated redraws do not pile up textures.
			textureID = mImageFilterHelper.setDrawProcessImageEnvironment(filterIndex, mImageParamterMap.get(filterIndex));
			GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
			GLES20.glDeleteTextures(1, new int[] { textureID }, 0);
		}

	}
	
	public void setFilterIndex(int filterIndex){
		this.filterIndex = filterIndex;
	}

}
