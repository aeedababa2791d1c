/*
 * Plain data holder for the text, title, links and optional bitmap of one share.
 */
package com.alibaba.android.shareframework.data;

import android.graphics.Bitmap;

public class ShareInfo {
	public String mContent;
	public String mTitle;
	public String mUrl;
	public String mImageUrl;
	public String mVideoUrl;
	public Bitmap mImageBitmap;
}
