/*
 * Holds one block of a post, with fields for every kind at once. Which of them are filled depends
 * on entityType, a free-form string that nothing here validates. Only the type, text, resource
 * address and item cover can be read back. Picture size, item id, title and description have
 * setters only.
 */
package com.taobao.xlab.yzk17.mvp.entity.channel;

/**
 * One block of a dry-goods post: text, picture, video or item, told apart by entityType.
 */
public class DryPostResoureVo {

    private String entityType;
    private String textDescription;
    private String resourceUrl;
    /**
     * picWidth and picHeight are plain ints that stay 0 unless set, so a block without a size
     * carries zero for both.
     */
    private int picWidth;
    private int picHeight;
    private long itemId;
    private String itemTitle;
    private String itemDescription;
    private String itemCoverUrl;

    public String getEntityType() {
        return entityType;
    }

    public void setEntityType(String entityType) {
        this.entityType = entityType;
    }

    public String getTextDescription() {
        return textDescription;
    }

    public void setTextDescription(String textDescription) {
        this.textDescription = textDescription;
    }

    public String getResourceUrl() {
        return resourceUrl;
    }

    public void setResourceUrl(String resourceUrl) {
        this.resourceUrl = resourceUrl;
    }

    public void setPicWidth(int picWidth) {
        this.picWidth = picWidth;
    }

    public void setPicHeight(int picHeight) {
        this.picHeight = picHeight;
    }

    public void setItemId(long itemId) {
        this.itemId = itemId;
    }

    public void setItemTitle(String itemTitle) {
        this.itemTitle = itemTitle;
    }

    public void setItemDescription(String itemDescription) {
        this.itemDescription = itemDescription;
    }

    public String getItemCoverUrl() {
        return itemCoverUrl;
    }

    public void setItemCoverUrl(String itemCoverUrl) {
        this.itemCoverUrl = itemCoverUrl;
    }
}
