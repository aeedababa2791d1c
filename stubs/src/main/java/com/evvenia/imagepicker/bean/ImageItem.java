// Stand-in for com.evvenia.imagepicker.bean.ImageItem: one picked picture (its file path).
package com.evvenia.imagepicker.bean;

import java.io.Serializable;

public class ImageItem implements Serializable {
    public String name;
    public String path;
}
