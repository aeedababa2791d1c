/*
 * Pairs a source regular expression with a type and an item field, and recompiles urlPattern
 * whenever src is set to a non-empty value; isUrlMatch reports whether that expression occurs
 * anywhere in a given url.
 */
package com.taobao.wireless.tbShortUrl.entity;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MatchEntity{


	private String src;				  //匹配源
	private String  type;                 //匹配类型
	private String  item;                 //匹配字段
	
	private Pattern urlPattern=null;

	/**
	 * Leaves urlPattern null until setSrc gets a non-empty value, so isUrlMatch with a non-empty
	 * url throws NullPointerException before then.
	 */
	public MatchEntity() {}
	public MatchEntity(String src, String type, String item) {
		super();
		this.src = src;
		this.type = type;
		this.item = item;
		if(src!=null&&src!="")
		   urlPattern=Pattern.compile(src);
	}
	public String getSrc() {
		return src;
	}


	public void setSrc(String src) {
		this.src = src;
		// A null or empty src keeps the previously compiled pattern, so src and urlPattern can
		// then differ.
		if(src!=null&&src!="")
			urlPattern=Pattern.compile(src);
	}


	public String getType() {
		return type;
	}


	public void setType(String type) {
		this.type = type;
	}


	public String getItem() {
		return item;
	}


	public void setItem(String item) {
		this.item = item;
	}
	
	public boolean isUrlMatch(String url) {
		boolean match=false;
		if(url!=null&&url!=""){
			Matcher urlMatcher=urlPattern.matcher(url);
			   if(urlMatcher.find()){
				   return true;
			   }
		}
		return match;
	}
	
	
	
	public String getItemShortUrl(String itemId) {
		return null;
	}

	public String getItemSrctUrl(String shortUrl) {
		return null;
	}

	/**
	 * Blank when src or item is null or empty; type is not checked.
	 */
	public boolean isEntityBlank(){
		return src==null||src==""||item==null||item=="";
	}
	@Override
	public String toString() {
		return "MatchEntity [src=" + src + ", type=" + type + ", item=" + item
				+ "]";
	}
	
	
}
