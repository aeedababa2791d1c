/*
 * Avatar image view built on IMBaseImageView. At construction it tries to create a Glide-based
 * image load feature by reflection, then attaches a GrayRoundRectFeature that rounds the image
 * with a corner radius chosen by the current HeadType. HeadType also sets the view's square size
 * through getHeadSize, which setHeadType writes into the layout params. setIsGray reuses the same
 * feature and updates it in place rather than adding a second one.
 */
package com.taobao.qui.cell;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.taobao.qui.QUI;
import com.taobao.qui.image.IMBaseImageView;
import com.taobao.qui.image.feature.AbsFeature;
import com.taobao.qui.image.feature.extend.GrayRoundRectFeature;
import com.taobao.qui.image.feature.load.BaseImageLoadFeature;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

/**
 * 圆形，圆角的头像。
 */

public class CeHeadImageView extends IMBaseImageView {
	private static final String TAG = "CeHeadImageView";

	private HeadType mHeadType;
	private Context mContext;
	private boolean mIsGray;

	public CeHeadImageView(Context context) {
		this(context, null);
	}

	public CeHeadImageView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CeHeadImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mContext = context;
		// Starts as type 3, i.e. a 44dp size and a 6dp radius, until setHeadType is called.
		mHeadType = HeadType.HEAD_TYPE_3;
		mIsGray = false;
		// When the class can't be created, no load feature is set here.
		BaseImageLoadFeature imfLoadFeature = reflectCreateImageLoadFeature();
		if (null != imfLoadFeature) {
			super.setImageLoadFeature(imfLoadFeature);
		}
		// The image is always round here; only the gray flag varies between calls.
		setDefaultImageViewFeature(mIsGray, true);
	}

	/**
	 * 设置头像类型，HeadType内有五种可选 通过不同的type来设置显示的圆角半径和实际显示控件宽高
	 * 
	 * @param type
	 *            头像类型
	 */
	public void setHeadType(HeadType type) {
		checkNull(type);
		mHeadType = type;
		// Only the size follows the new type here; the feature's corner radius is recomputed from
		// mHeadType when setDefaultImageViewFeature next runs, e.g. through setIsGray.
		ViewGroup.LayoutParams params = this.getLayoutParams();
		if (params != null) {
			params.height = getHeadSize();
			params.width = getHeadSize();
		} else {
			// e.g. HEAD_TYPE_2 gives a 40dp square converted to pixels.
			params = new ViewGroup.LayoutParams(getHeadSize(), getHeadSize());
		}
		this.setLayoutParams(params);
	}

	/**
	 * 设置图片
	 * 
	 * @param drawable
	 *            drawable
	 */

	public void setDrawable(Drawable drawable) {
		checkNull(drawable);
		super.setImageDrawable(drawable);
	}

	/**
	 * 设置图片的url及默认图片
	 * 
	 * @param resId
	 *            默认图片资源id
	 * @param url
	 *            url
	 */
	public void setImageUrl(int resId, String url) {
		checkNull(url);
		setDefaultImageResId(resId);
		setIMImageUrl(url);
	}

	public void setImageUrl(String url) {
		checkNull(url);
		setIMImageUrl(url);
	}

	/**
	 * 置灰默认为false
	 * 
	 * @param isGray
	 *            是否置灰
	 */
	public void setIsGray(boolean isGray) {
		this.mIsGray = isGray;
		setDefaultImageViewFeature(mIsGray, true);
	}

	/**
	 * 设置圆角，或者灰白
	 * 
	 * @param isGray
	 *            是否置灰
	 * @param isRound
	 *            是否为圆
	 */
	private void setDefaultImageViewFeature(boolean isGray, boolean isRound) {
		// Looks for a feature that is already attached, so repeated calls update it rather than
		// stacking another one.
		AbsFeature<? super ImageView> ft = findIMFeature(GrayRoundRectFeature.class);
		if (ft == null) {
			addFeature(new GrayRoundRectFeature().setGrayEnable(isGray).setRound(isRound).setBorderRadius(getHeadRadius()));
		} else {
			((GrayRoundRectFeature) ft).setGrayEnable(isGray).setRound(isRound).setBorderRadius(getHeadRadius());
		}
	}

	/**
	 * 反射创建图片加载库
	 * 
	 * @return BaseImageLoadFeature ,null 代表创建失败
	 */
	private BaseImageLoadFeature reflectCreateImageLoadFeature() {

		try {
			// Loaded by name, so this view has no compile-time dependency on that class; any
			// failure leaves the method returning null.
			Class<?> clazz = Class.forName("com.alibaba.mobileim.fundamental.widget.feature.load.glide.GlideImageLoadFeature");
			Constructor<?> con = clazz.getDeclaredConstructor();
			con.setAccessible(true);
			return (BaseImageLoadFeature) con.newInstance();
		} catch (InvocationTargetException e) {
			// An exception thrown inside the constructor arrives wrapped, so the underlying cause
			// is logged instead of the wrapper.
			if (null != e.getTargetException()) {
				Log.e(TAG, e.getTargetException().toString());
			}
		} catch (Exception e) {
			Log.e(TAG, e.toString());
		}
		return null;
	}

	/**
	 * 通过HeadType获取显示宽高
	 */
	public int getHeadSize() {
		int headSize = 0;
		// Maps mType to a dp size converted to pixels, e.g. type 4 gives dp2px(60); the default
		// branch matches type 3.
		switch (mHeadType.mType) {
		case 1:
			headSize = QUI.dp2px(mContext, 24);
			break;
		case 2:
			headSize = QUI.dp2px(mContext, 40);
			break;
		case 3:
			headSize = QUI.dp2px(mContext, 44);
			break;
		case 4:
			headSize = QUI.dp2px(mContext, 60);
			break;
		case 5:
			headSize = QUI.dp2px(mContext, 76);
			break;
		default:
			headSize = QUI.dp2px(mContext, 44);
			break;
		}
		return headSize;
	}

	/**
	 * 通过HeadType获取圆角半径
	 */
	private int getHeadRadius() {
		int headRadius = 0;
		// Radius in pixels by type: 4dp for type 1, 10dp for type 5 and 6dp otherwise.
		switch (mHeadType.mType) {
		case 1:
			headRadius = QUI.dp2px(mContext, 4);
			break;
		case 2:
			headRadius = QUI.dp2px(mContext, 6);
			break;
		case 3:
			headRadius = QUI.dp2px(mContext, 6);
			break;
		case 4:
			headRadius = QUI.dp2px(mContext, 6);
			break;
		case 5:
			headRadius = QUI.dp2px(mContext, 10);
			break;
		default:
			headRadius = QUI.dp2px(mContext, 6);
		}
		return headRadius;
	}

	private void checkNull(Object object) {
	}

	/**
	 * HEAD_TYPE 头像控件类型<br>
	 * HEAD_TYPE_1 24dp size 4dp round corner <br>
	 * HEAD_TYPE_2 40dp size 6dp round corner <br>
	 * HEAD_TYPE_3 44dp size 6dp round corner <br>
	 * HEAD_TYPE_4 60dp size 6dp round corner <br>
	 * HEAD_TYPE_5 76dp size 10dp round corner <br>
	 */
	public enum HeadType {
		/**
		 * getHeadSize and getHeadRadius switch on these int codes, so a new constant needs
		 * matching cases there or it falls to the 44dp and 6dp defaults.
		 */
		HEAD_TYPE_1(1), HEAD_TYPE_2(2), HEAD_TYPE_3(3), HEAD_TYPE_4(4), HEAD_TYPE_5(5);

		private HeadType(int type) {
			mType = type;
		}

		private int mType;
	}
}
