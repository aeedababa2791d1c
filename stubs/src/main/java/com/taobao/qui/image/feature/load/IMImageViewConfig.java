// Stand-in for the image view framework's load request: the URL, the largest size to decode and the image type.
package com.taobao.qui.image.feature.load;

public class IMImageViewConfig {
    public String mSourceUrl;
    public int maxWidth;
    public int maxHeight;
    public int imageType;

    public IMImageViewConfig(String url) {
        mSourceUrl = url;
    }

    public IMImageViewConfig setImageType(int imageType) {
        this.imageType = imageType;
        return this;
    }
}
