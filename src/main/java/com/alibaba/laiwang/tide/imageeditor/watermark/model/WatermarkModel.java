/*
 * Describes one watermark: its placement rect, alignment, drag and resize flags, thumbnail source
 * and a list of child widgets that are text or image elements. Besides plain getters and setters,
 * it keeps private copies of the rect and of one text string so an edit can be cancelled. Call
 * saveRect or saveText before editing, then restoreRect or restoreText to roll back. The copies
 * are held apart from the live values and change only through the save methods.
 */
package com.alibaba.laiwang.tide.imageeditor.watermark.model;

import android.graphics.Rect;

import java.util.List;

public class WatermarkModel {

    private String mid; //水印id
    private String name; //水印名称
    private boolean dragable; //是否可以拖动
    private boolean resizeable; //是否可以调整大小
    /**
     * Stored and returned by reference, so a caller that changes the Rect it got from getRect, or
     * passed to setRect, changes this model directly.
     */
    private Rect rect; //水印位置和大小
    private String align; //对齐方式
    private List<WidgetModel> widgets; //子元素
    private boolean isBuildIn = false; //是否是内置水印
    private String thumbnailURL; //缩略图链接
    private int thumbnailResourceId = 0;//内置缩略图资源id
    private boolean isEdited = false; //是否已被编辑
    /**
     * Never handed out; created on the first saveRect and reused after that.
     */
    private Rect rectCopy; //用于保存和恢复
    /**
     * Null means nothing was saved, and restoreText then does nothing.
     */
    private String textCopy; //用于保存和恢复
    private boolean isShowLocation = true; //是否显示位置
    /**
     * 文本或图片类型定义
     */
    public static class WidgetModel{
        /**
         * restoreText only touches widgets whose type equals "text".
         */
        private String type; //类型
        private String imageURL; //图片链接
        private boolean editable; //是否可以编辑
        private Rect rect; //位置和大小
        private String text; //文本内容
        private int textSize; //文本大小
        private int imageResourceId;  //内置图片资源id
        private String align; //对齐方式

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getImageURL() {
            return imageURL;
        }

        public void setImageURL(String imageURL) {
            this.imageURL = imageURL;
        }

        public boolean isEditable() {
            return editable;
        }

        public void setEditable(boolean editable) {
            this.editable = editable;
        }

        public Rect getRect() {
            return rect;
        }

        public void setRect(Rect rect) {
            this.rect = rect;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public int getTextSize() {
            return textSize;
        }

        public void setTextSize(int textSize) {
            this.textSize = textSize;
        }

        public int getImageResourceId() {
            return imageResourceId;
        }

        public void setImageResourceId(int imageResourceId) {
            this.imageResourceId = imageResourceId;
        }

        public String getAlign() {
            return align;
        }

        public void setAlign(String align) {
            this.align = align;
        }
    }

    public String getMid() {
        return mid;
    }

    public void setMid(String cid) {
        this.mid = cid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isDragable() {
        return dragable;
    }

    public void setDragable(boolean dragable) {
        this.dragable = dragable;
    }

    public boolean isResizeable() {
        return resizeable;
    }

    public void setResizeable(boolean resizeable) {
        this.resizeable = resizeable;
    }

    public Rect getRect() {
        return rect;
    }

    public void setRect(Rect rect) {
        this.rect = rect;
    }

    public List<WidgetModel> getWidgets() {
        return widgets;
    }

    public void setWidgets(List<WidgetModel> widgets) {
        this.widgets = widgets;
    }

    public boolean isBuildIn() {
        return isBuildIn;
    }

    public void setBuildIn(boolean isBuildIn) {
        this.isBuildIn = isBuildIn;
    }

    public boolean isEdited() {
        return isEdited;
    }

    public void setEdited(boolean isEdited) {
        this.isEdited = isEdited;
    }

    public String getAlign() {
        return align;
    }

    public void setAlign(String align) {
        this.align = align;
    }

    public String getThumbnailURL() {
        return thumbnailURL;
    }

    public void setThumbnailURL(String thumbnailURL) {
        this.thumbnailURL = thumbnailURL;
    }

    public int getThumbnailResourceId() {
        return thumbnailResourceId;
    }

    public void setThumbnailResourceId(int thumbnailResourceId) {
        this.thumbnailResourceId = thumbnailResourceId;
    }

    public boolean isShowLocation() {
        return isShowLocation;
    }

    public void setShowLocation(boolean isShowLocation) {
        this.isShowLocation = isShowLocation;
    }

    /**
     * 保存rect,用于取消操作恢复
     */
    public void saveRect(){
        // With a null rect nothing is saved and any earlier copy is kept, so a later restore
        // brings back that older value.
        if (rect != null) {
            if (rectCopy == null) {
                rectCopy = new Rect();
            }
            // Copies the four coordinates by value, so later edits to rect leave the saved copy
            // unchanged.
            rectCopy.set(rect.left, rect.top, rect.right, rect.bottom);
        }
    }
    /**
     * 恢复rect,用于取消操作
     */
    public void restoreRect(){
        // Without an earlier save this does nothing.
        if (rectCopy != null) {
            if (rect == null) {
                // If rect was set to null after saving, a new Rect is made so the restore still
                // works; otherwise the existing object is written in place, and holders of the
                // getRect reference see the restored values.
                rect = new Rect();
            }
            rect.set(rectCopy.left, rectCopy.top, rectCopy.right, rectCopy.bottom);
        }
    }

    /**
     * 保存text,用于取消操作恢复
     */
    public void saveText(String text){
        // Stores the given string, not a widget's current text; passing null turns restoreText
        // into a no-op.
        textCopy = text;
    }
    /**
     * 恢复text,用于取消操作
     */
    public void restoreText(){
        // Every text widget receives the same saved string, e.g. two text widgets both get
        // textCopy, while image widgets and null entries are skipped. The copy is kept afterwards,
        // so restoring again gives the same result.
        if (textCopy != null && widgets != null && widgets.size() > 0) {
            for (WidgetModel widgetModel: widgets) {
                if (widgetModel != null && "text".equals(widgetModel.getType())) {
                    widgetModel.setText(textCopy);
                }
            }
        }
    }

}
