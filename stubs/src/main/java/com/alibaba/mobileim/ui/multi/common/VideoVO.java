// Stand-in for the IM SDK's video entry of the picker.
package com.alibaba.mobileim.ui.multi.common;

public class VideoVO {
    public int id;
    public String title;
    public String album;
    public String artist;
    public String displayName;
    public String mimeType;
    public String path;
    public int duration;
    public long size;
    public String dateAdd;
    public String thumbnailPath;
}
