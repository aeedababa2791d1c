// Stand-in for the image loader's load options (none are set by the app).
package com.alibaba.glide.load;

public final class Options {
}
