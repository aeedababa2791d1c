// Stand-in for the IM SDK's media bucket (an album) of the picker.
package com.alibaba.mobileim.ui.multi.common;

import java.util.List;

public class ImageBucket {
    private String bucketId;
    private String bucketName;
    private int count;
    private List<String> imageList;

    public void setBucketId(String bucketId) {
        this.bucketId = bucketId;
    }

    public void setBucketName(String bucketName) {
        this.bucketName = bucketName;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setImageList(List<String> imageList) {
        this.imageList = imageList;
    }
}
