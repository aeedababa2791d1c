// Stand-in for the image loader's request handle.
package com.alibaba.glide.request;

public interface Request {
}
