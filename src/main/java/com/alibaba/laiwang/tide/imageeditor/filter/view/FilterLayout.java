/*
 * Hosts the filter preview: a GLSurfaceView drawn by an ImageRender whose filter follows the
 * position selected in FilterMgr's filter list. Every preview change goes to the renderer and then
 * requests a redraw, because the view renders only when asked. Rotation replaces the bitmap.
 * getProcessedBitmap applies the selected filter off-screen through a separate ImageFilterHelper,
 * which onDestroy later releases.
 */
package com.alibaba.laiwang.tide.imageeditor.filter.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.widget.RelativeLayout;

import com.alibaba.laiwang.tide.imageeditor.ImageEditUtils;
import com.alibaba.laiwang.tide.imageeditor.R;
import com.alibaba.laiwang.tide.imageeditor.filter.FilterMgr;
import com.alibaba.laiwang.tide.imageeditor.filter.ImageFilter;
import com.alibaba.laiwang.tide.imageeditor.filter.helper.ImageFilterHelper;
import com.alibaba.laiwang.tide.imageeditor.filter.opengl.ImageRender;

/**
 * 滤镜处理页面
 */
public class FilterLayout extends RelativeLayout {

	private static final String TAG = "FilterLayout";
	
	private Bitmap mImageBitmap;                 // 当前图片
	private ImageRender mImageRender;            // 渲染类
	private GLSurfaceView mGLSurfaceView;        // 渲染显示视图
	
	private RelativeLayout mFilterLayout;
	private RelativeLayout.LayoutParams mFilterLayoutParams;
	
	private ImageFilterHelper mImageFilterHelper;
	
	private int mFilterSelectedPosition = 0;        //当前选择滤镜的位置
	private static final int MESSAGE_UPDATE_GLVIEW = 1;
	private Context mContext;
	private Handler mHandler;
	
	public FilterLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		mFilterLayout = (RelativeLayout)RelativeLayout.inflate(context, R.layout.image_edit_filter_layout, null);
		mFilterLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		addView(mFilterLayout, mFilterLayoutParams);
		
		//初始化GLSurfaceView
		mGLSurfaceView = (GLSurfaceView)mFilterLayout.findViewById(R.id.glsurfaceview);
    	// Must come before setRenderer so the surface gets an ES 2.0 context for the GLES20 calls.
    	mGLSurfaceView.setEGLContextClientVersion(2);   
    	SurfaceHolder surfaceHolder = mGLSurfaceView.getHolder();
		if (surfaceHolder != null) {
			surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_HARDWARE);
		}
		mGLSurfaceView.setWillNotCacheDrawing(false);
		mGLSurfaceView.setWillNotDraw(false);
	
    	//获取渲染类，设置默认参数 
    	mImageRender = new ImageRender(mImageBitmap);
		// The renderer was created while mImageBitmap was still null, so it has no image until
		// setBitmap is called. Position 0 selects the first filter in the list.
		mImageRender.setFilterIndex(FilterMgr.getInstance(mContext).getImageFilterList().get(mFilterSelectedPosition).getFilterIndex());
    	mGLSurfaceView.setRenderer(mImageRender);	 
    	try {
        	// Only valid after setRenderer. With RENDERMODE_WHEN_DIRTY a frame is drawn only on
        	// requestRender, which is why every setter below requests one.
        	mGLSurfaceView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);			
		} catch (Throwable t) {
			Log.d(TAG, "GLSurfaceView set RenderMode error", t);
		}
	}
	
   	/**
	 * 设置预览图片 
	 * @param bitmap
	 */
	public void setBitmap(Bitmap bitmap) {
		mImageRender.setBitmap(bitmap);
		mGLSurfaceView.requestRender();
		mImageBitmap = bitmap;  
	}
	
	/**
	 * 设置滤镜索引
	 * @param filterIndex
	 */
	public void setFilterIndex(int filterIndex) {
		// filterIndex here is a list position, not the renderer's filter index. It is mapped
		// through the list entry's getFilterIndex, and a position outside the list throws from
		// get.
		this.mFilterSelectedPosition = filterIndex;
		mImageRender.setFilterIndex(FilterMgr.getInstance(mContext).getImageFilterList().get(mFilterSelectedPosition).getFilterIndex());
    	mGLSurfaceView.requestRender();
	}
	
    public void onPause() {
        if(mGLSurfaceView != null) {
        	mGLSurfaceView.onPause();
        }
    }

	public void onResume() {
		if(mImageRender != null && mGLSurfaceView != null) {
        	// Clears the renderer's cached viewport before the GL thread resumes, so the next
        	// setViewport call computes it afresh.
        	mImageRender.onResume();
        	mGLSurfaceView.onResume();
		}
	}
	
	/**
	 * 释放资源
	 */
    public void onDestroy() {
    	if(mImageFilterHelper != null){
    		mImageFilterHelper.destory();
    	}
	}
    
    public void updateLayout() {
    	  mGLSurfaceView.requestRender();
	}
    
    
    /**
     * 图片旋转
     * @param degrees 旋转角度
     */
    public Bitmap rotate(int degrees){
    	
    	if(mImageBitmap == null) return null;
    	
    	Matrix matrix = new Matrix();	// 旋转图片 动作
    	matrix.postRotate(degrees);
    	int width = mImageBitmap.getWidth();
    	int height = mImageBitmap.getHeight();
    	// With filter set to true the rotated pixels are smoothed. For 90 or 270 degrees the
    	// result has its width and height swapped.
    	Bitmap rotateImage = Bitmap.createBitmap(mImageBitmap, 0, 0, width, height, matrix, true);
    	// createBitmap may hand back the source itself, which must stay usable
    	if(mImageBitmap != null && mImageBitmap != rotateImage){
			mImageBitmap.recycle();
		}
    	// Hands the rotated bitmap to the renderer and stores it in mImageBitmap, which is the
    	// value returned.
    	setBitmap(rotateImage);
    	
    	return mImageBitmap;
    }
  
   /**
    * 根据选中的滤镜渲染位图
    */
    public Bitmap getProcessedBitmap() {
		
    	if(mImageBitmap == null) return null;
    	// Each call builds a new helper with the no-argument constructor and keeps it in the field
    	// so onDestroy can release it.
    	mImageFilterHelper = new ImageFilterHelper();
    	if(mImageFilterHelper == null) return mImageBitmap;
    	mImageFilterHelper.initialize();
        mImageFilterHelper.setImage(mImageBitmap);
        Bitmap resultBitmap = null;
        try{
           resultBitmap = mImageFilterHelper.getImage(FilterMgr.getInstance(mContext).getImageFilterList().get(mFilterSelectedPosition).getFilterIndex());
        }catch(Throwable t){
        	ImageEditUtils.showCenterToast(mContext, R.string.image_filter_failed);
        	// Any failure while filtering, errors included, shows a toast and falls back to the
        	// unfiltered bitmap.
        	resultBitmap = mImageBitmap;
        }
       
        return resultBitmap;
	}
	    
}
