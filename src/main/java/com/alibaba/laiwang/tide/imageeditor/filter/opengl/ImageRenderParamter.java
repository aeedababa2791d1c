/*
 * Immutable holder for one filter's vignette start and end distances plus an optional buffer,
 * which the renderer passes to the filter helper along with the filter index.
 */
package com.alibaba.laiwang.tide.imageeditor.filter.opengl;

import java.nio.Buffer;

public class ImageRenderParamter {

	private float vigStart, vigEnd;
	private Buffer buffer;

	public ImageRenderParamter(float vigStart, float vigEnd, Buffer buffer) {
		this.vigStart = vigStart;
		this.vigEnd = vigEnd;
		this.buffer = buffer;
	}

	public float getVigStart() {
		return vigStart;
	}

	public float getVigEnd() {
		return vigEnd;
	}

	public Buffer getBuffer() {
		return buffer;
	}

}
