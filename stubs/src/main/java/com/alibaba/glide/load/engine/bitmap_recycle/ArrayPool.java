// Stand-in for the image loader's pool of reusable byte arrays (the stand-ins allocate instead).
package com.alibaba.glide.load.engine.bitmap_recycle;

public interface ArrayPool {
}
