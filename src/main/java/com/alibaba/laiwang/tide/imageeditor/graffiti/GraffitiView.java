/*
 * A drawing surface that records finger strokes onto an offscreen bitmap the size of the display,
 * and keeps one list of committed strokes and one of undone strokes. On touch DOWN it builds a
 * fresh Paint from the static color and srokeWidth plus a new Path, and empties the undo list.
 * MOVE extends the path with smoothed quadratic segments, and UP draws the path into the bitmap,
 * appends it to mSavePath and posts a message to the optional handler. onDraw paints the bitmap,
 * then any stroke still in progress. Undo, redo, clear and rotatePath90Degrees replace the bitmap
 * with a blank one and, except for clear, redraw the saved strokes into it.
 */
package com.alibaba.laiwang.tide.imageeditor.graffiti;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 涂鸦板
 */

public class GraffitiView extends View {
	/**
	 * Holds every committed stroke; replaced by a new blank bitmap each time the history is
	 * redrawn.
	 */
	private Bitmap mBitmap;
	private Canvas mCanvas;
	/**
	 * The stroke in progress; set to null after UP so onDraw stops drawing it over the bitmap.
	 */
	private Path mPath;
	private Paint mBitmapPaint;// 画布的画笔
	private Paint mPaint;// 真实的画笔

	private Handler mHandler;
	/**
	 * Last point accepted by touch_move; the next segment uses it as its control point.
	 */
	private float mX, mY;// 临时点坐标
	/**
	 * Point where the stroke began; touch_up compares the lift point with it to tell a tap from a
	 * stroke.
	 */
	private float mStartX, mStartY;
	/**
	 * Smallest move, in pixels on either axis, that adds a segment or counts as a stroke rather
	 * than a tap.
	 */
	private static final float TOUCH_TOLERANCE = 4;
	/**
	 * Both statics are shared by every instance and read only when a new paint is built on DOWN,
	 * so a change affects the next stroke, not strokes already drawn.
	 */
	public static int color = Color.parseColor("#fe0000");// 涂鸦颜色
	public static int srokeWidth = 15;// 涂鸦笔触

	/**
	 * Committed strokes in drawing order; undo and redo move the last entry between this list and
	 * mCanclePath.
	 */
	private List<DrawPath> mSavePath;
	private List<DrawPath> mCanclePath;
	private DrawPath mDrawPath;
	public static final int TUYA_ADD_PATH = 10028;// 添加到历史涂鸦路径的what
	
	/**
	 * When true, onTouchEvent returns false, so touches pass to other views and no stroke starts.
	 */
	public static boolean sIsDisableGraffitiFunction = false;

	private int mScreenWidth, mScreenHeight;

	// 一条涂鸦路径及其画笔
	private class DrawPath {
		public Path path;// 路径
		public Paint paint;// 画笔
	}

	public void setHandler(final Handler handler) {
		mHandler = handler;
	}

	public GraffitiView(final Context context, final AttributeSet attrs,
			final int defStyle) {
		super(context, attrs, defStyle);
		DisplayMetrics dm = new DisplayMetrics();
		// The context must be an Activity; the bitmap size comes from its default display.
		Activity mActivity = (Activity) context;
		mActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		init(dm.widthPixels, dm.heightPixels);
	}

	public GraffitiView(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		DisplayMetrics dm = new DisplayMetrics();
		Activity mActivity = (Activity) context;
		mActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		init(dm.widthPixels, dm.heightPixels);
	}

	/**
	 * Like the other constructors, this one sizes the bitmap from the display metrics, not from
	 * the width and height passed in.
	 */
	public GraffitiView(final Context context, final int ScreenWidth,
			final int ScreenHeight) {
		super(context);
		DisplayMetrics dm = new DisplayMetrics();
		Activity mActivity = (Activity) context;
		mActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		init(dm.widthPixels, dm.heightPixels);
	}

	private void init(final int ScreenWidth, final int ScreenHeight) {
		// If allocation fails, the error is caught and the fields stay unset; onDraw then draws
		// nothing because mBitmap is null.
		try {
			mScreenWidth = ScreenWidth;
			mScreenHeight = ScreenHeight;
			mBitmap = Bitmap.createBitmap(mScreenWidth, mScreenHeight,
					Bitmap.Config.ARGB_8888);
			mCanvas = new Canvas(mBitmap);
			mBitmapPaint = new Paint(Paint.DITHER_FLAG);
			mPaint = new Paint();
			mPaint.setAntiAlias(true);// 抗锯齿
			mPaint.setStyle(Paint.Style.STROKE);
			mPaint.setStrokeJoin(Paint.Join.ROUND);
			mPaint.setStrokeCap(Paint.Cap.ROUND);
			mPaint.setStrokeWidth(srokeWidth);
			mPaint.setColor(color);
			/**
			 * 初始化历史涂鸦路径和撤销路径
			 */
			mSavePath = new ArrayList<DrawPath>();
			mCanclePath = new ArrayList<DrawPath>();
		} catch (Throwable t) {
			if (t instanceof OutOfMemoryError) {
				try {
					System.gc();
				} catch (Throwable t1) {
				}
			}
		}
	}

	/**
	 * Each stroke gets its own Paint so its DrawPath keeps the color and width it was drawn with
	 * when the history is redrawn.
	 */
	private void initPaint() {
		mPaint = new Paint();
		mPaint.setAntiAlias(true);// 抗锯齿
		mPaint.setStyle(Paint.Style.STROKE);
		mPaint.setStrokeJoin(Paint.Join.ROUND);
		mPaint.setStrokeCap(Paint.Cap.ROUND);
		mPaint.setStrokeWidth(srokeWidth);
		mPaint.setColor(color);
	}

	@Override
	public void onDraw(final Canvas canvas) {
		if (mBitmap != null) {
			canvas.drawBitmap(mBitmap, 0, 0, mBitmapPaint);
			if (mPath != null) {
				canvas.drawPath(mPath, mPaint);
			}
		}
	}

	/**
	 * 每次画的是一个独立的Path
	 */
	private void touch_start(final float x, final float y) {
		mPath.moveTo(x, y);
		mStartX = x;
		mX = x;
		mStartY = y;
		mY = y;
		// The listener is told at the start of every stroke, before any segment is added.
		if (mPaintListener != null) {
			mPaintListener.onPaint();
		}
	}

	private void touch_move(final float x, final float y) {
		float dx = Math.abs(x - mX);
		float dy = Math.abs(mY - y);

		// Example: last point (100,100) and new point (102,103) both move less than 4, so the
		// point is ignored. mX and mY stay put, so small moves add up until one axis reaches 4.
		if (dx >= TOUCH_TOLERANCE || dy >= TOUCH_TOLERANCE) {

			// 从x1,y1到x2,y2画一条贝塞尔曲线，更平滑
			mPath.quadTo(mX, mY, (x + mX) / 2, (y + mY) / 2);

			mX = x;
			mY = y;

		}
	}

	private void touch_up(final float x, final float y) {
		float dx = Math.abs(x - mStartX);
		float dy = Math.abs(mStartY - y);

		// If the finger lifted within 4 px of where it went down, the stroke becomes a filled
		// circle of radius srokeWidth / 2 (integer division, so 15 gives 7). mPaint is the object
		// stored in mDrawPath, so this style change also applies when the history is redrawn.
		if (!(dx >= TOUCH_TOLERANCE || dy >= TOUCH_TOLERANCE)) {

			mPaint.setStyle(Paint.Style.FILL);
			mPaint.setStrokeWidth(1);
			// 画实心圆
			mPath.addCircle(mX, mY, srokeWidth / 2, Path.Direction.CW);
		} else {
			mPaint.setStyle(Paint.Style.STROKE);
			mPaint.setStrokeWidth(srokeWidth);
		}
		// commit the path to our offscreen
		mCanvas.drawPath(mPath, mPaint);

		// mDrawPath is the path and paint created on DOWN.
		mSavePath.add(mDrawPath);

		if (mHandler != null) {
			// The message carries only its what code.
			Message add_message = new Message();
			add_message.what = TUYA_ADD_PATH;
			mHandler.sendMessage(add_message);
		}

		// kill this so we don't double draw
		mPath = null;
	}

	/**
	 * Swaps in a blank bitmap and empties both lists. Returns -1 if there were no saved strokes,
	 * otherwise 0, and also 0 if an error was caught.
	 */
	public int clear() {
		int ret = -1;
		try {
			mBitmap = Bitmap.createBitmap(mScreenWidth, mScreenHeight,
					Bitmap.Config.ARGB_8888);
			mCanvas.setBitmap(mBitmap);
			if (mCanclePath != null && mCanclePath.size() > 0) {
				mCanclePath.clear();// 清除撤销绘画记录
			}
			if (mSavePath != null && mSavePath.size() > 0) {
				mSavePath.clear();// 清除绘画记录
				invalidate();
				ret = mSavePath.size();
			}
		}catch (Throwable t){
			if (t instanceof OutOfMemoryError) {
				try {
					System.gc();
				} catch (Throwable t1) {
				}
			}
			ret = 0;
		}
		return ret;
	}

	/**
	 * A stroke cannot be erased from the bitmap, so undo moves the newest stroke to mCanclePath
	 * and redraws the rest onto a blank bitmap. Returns the number of strokes left, -1 if there
	 * were none, and 0 if an error was caught.
	 */
	public int undo() {
		int ret = -1;
		try {
			mBitmap = Bitmap.createBitmap(mScreenWidth, mScreenHeight,
					Bitmap.Config.ARGB_8888);
			mCanvas.setBitmap(mBitmap);// 重新设置画布，相当于清空画布
			if (mSavePath != null && mSavePath.size() > 0) {
				// 搬移 定义一个DrawPath 用来临时存储DrawPath

				DrawPath dPath = mSavePath.get(mSavePath.size() - 1);

				mCanclePath.add(dPath);
				mSavePath.remove(mSavePath.size() - 1);
				Iterator<DrawPath> iter = mSavePath.iterator();
				while (iter.hasNext()) {
					DrawPath drawPath = iter.next();
					mCanvas.drawPath(drawPath.path, drawPath.paint);
				}
				invalidate();// 刷新
				ret = mSavePath.size();
			}
		}catch (Throwable t){
			if (t instanceof OutOfMemoryError) {
				try {
					System.gc();
				} catch (Throwable t1) {
				}
			}
			ret = 0;
		}
		return ret;
	}

	/**
	 * Moves the most recently undone stroke back to the end of mSavePath and redraws everything.
	 * Returns how many undone strokes remain, 0 when the list is empty or on error.
	 */
	public int redo() {
		int ret = 0;
		if (mCanclePath == null) {
			return ret;
		}
		try {
			if (mCanclePath.size() < 1) {
				ret = mCanclePath.size();
			} else {
				mBitmap = Bitmap.createBitmap(mScreenWidth, mScreenHeight,
						Bitmap.Config.ARGB_8888);
				mCanvas.setBitmap(mBitmap);// 重新设置画布，相当于清空画布

				if (mCanclePath.size() > 0) {
					// 搬移

					DrawPath dPath = mCanclePath.get(mCanclePath.size() - 1);

					mSavePath.add(dPath);
					mCanclePath.remove(mCanclePath.size() - 1);
					Iterator<DrawPath> iter = mSavePath.iterator();
					while (iter.hasNext()) {
						DrawPath drawPath = iter.next();
						mCanvas.drawPath(drawPath.path, drawPath.paint);
					}
					invalidate();// 刷新
				}

				ret = mCanclePath.size();
			}
		}catch (Throwable t){
			if (t instanceof OutOfMemoryError) {
				try {
					System.gc();
				} catch (Throwable t1) {
				}
			}
		}
		return ret;
	}

	/**
	 * 获取涂鸦绘制路径的个数
	 */
	public int getSavePathCount() {
		return mSavePath.size();
	}

	@Override
	public boolean onTouchEvent(final MotionEvent event) {
		if (sIsDisableGraffitiFunction) {
			return false;
		}
		float x = event.getX();
		float y = event.getY();
		// The action is not masked, so multi-touch pointer actions match no case and are ignored.
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			initPaint();
			// A new stroke starts a new branch of the history, so undone strokes can no longer be
			// redone.
			mCanclePath = new ArrayList<DrawPath>();// 一旦有了新的绘画记录则清空原来的撤销绘画记录
			mPath = new Path();
			mDrawPath = new DrawPath();
			mDrawPath.path = mPath;
			// Same object as mPaint, so style changes made in touch_up are kept with the stroke.
			mDrawPath.paint = mPaint;
			touch_start(x, y);
			invalidate();
			break;
		case MotionEvent.ACTION_MOVE:
			touch_move(x, y);
			invalidate();
			break;
		case MotionEvent.ACTION_UP:
			touch_up(x, y);
			invalidate();
			break;
		}
		// Returning true keeps MOVE and UP events coming to this view.
		return true;
	}

	public Paint getPaint() {
		return mPaint;
	}

	/**
	 * Replaces only the paint of the current stroke; the next DOWN builds a new one from the
	 * statics.
	 */
	public void setPaint(final Paint paint) {
		mPaint = paint;
	}
	
	/**
	 * Resamples each saved path every 1 px of its length and rebuilds it as a polyline of rotated
	 * points. It then redraws all saved strokes onto a blank bitmap.
	 */
	public void rotatePath90Degrees(final float width, final float scale, 
			final float originOffsetX, final float originOffsetY, final float newOffsetX, final float newOffsetY) {
		if (mSavePath == null || mSavePath.size() <= 0) {
			return;
		}
		
		for (DrawPath drawPath : mSavePath) {
			Path newPath = new Path();
			PathMeasure pm = new PathMeasure(drawPath.path, false);
			float[] fs = new float[] { 0, 0 };
			for (float distance = 0; distance < pm.getLength(); distance += 1) {
				fs = rotateCordinate(pm, distance, width, scale, originOffsetX, originOffsetY, newOffsetX, newOffsetY);
				if (distance > 0) {
					newPath.lineTo(fs[0], fs[1]);
				} else {
					newPath.moveTo(fs[0], fs[1]);
				}
			}
			// The loop stops before the full length, so the exact end point is added here.
			fs = rotateCordinate(pm, pm.getLength(), width, scale, originOffsetX, originOffsetY, newOffsetX, newOffsetY);
			newPath.lineTo(fs[0], fs[1]);
			drawPath.path = newPath;
		}
		
		mBitmap = Bitmap.createBitmap(mScreenWidth, mScreenHeight,
				Bitmap.Config.ARGB_8888);
		mCanvas.setBitmap(mBitmap);// 重新设置画布，相当于清空画布
		Iterator<DrawPath> iter = mSavePath.iterator();
		while (iter.hasNext()) {
			DrawPath drawPath = iter.next();
			mCanvas.drawPath(drawPath.path, drawPath.paint);
		}
		invalidate();
	}
	
	/**
	 * 根据某一长度获取相应坐标，并将其旋转90度后返回
	 * 
	 * @return 长度为2的float数列。<br>fs[0]：x坐标<br>fs[1]：y坐标<br>
	 */
	private float[] rotateCordinate(final PathMeasure pm, final float distance, final float width, 
			float scale, final float originOffsetX, final float originOffsetY, final float newOffsetX, final float newOffsetY) {
		float[] fs = new float[] { 0, 0 };
		pm.getPosTan(distance, fs, null);
		// Example with zero offsets, scale 1 and width 100: the point (10,20) becomes (100 - 20,
		// 10) = (80,10), a quarter turn that is then shifted by the new offsets.
		float tmpX = (fs[0] - originOffsetX) * scale;
		float tmpY = (fs[1] - originOffsetY) * scale;
		fs[0] = width - tmpY + newOffsetX;
		fs[1] = tmpX + newOffsetY;
		return fs;
	}

	/**
	 * Called once at the start of each stroke; set through setPaintListener.
	 */
	public interface PaintListener {
		void onPaint();
	}

	private PaintListener mPaintListener;

	public void setPaintListener(final PaintListener value) {
		mPaintListener = value;
	}
}
