// Stand-in for the short-URL library's result: the input URL, the parse type asked for and the URL answered.
package com.taobao.wireless.tbShortUrl.entity;

public class CodeResult {
    private final String srcUrl;
    private final Integer parseType;
    private String itemUrl;

    public CodeResult(String srcUrl, Integer parseType, String itemUrl) {
        this.srcUrl = srcUrl;
        this.parseType = parseType;
        this.itemUrl = itemUrl;
    }

    public String getSrcUrl() {
        return srcUrl;
    }

    public String getItemUrl() {
        return itemUrl;
    }

    public void setItemUrl(String itemUrl) {
        this.itemUrl = itemUrl;
    }

    @Override
    public String toString() {
        return "CodeResult{srcUrl=" + srcUrl + ", parseType=" + parseType + ", itemUrl=" + itemUrl + "}";
    }
}
