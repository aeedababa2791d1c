/*
 * Holds one decode rule: a regular expression over short URLs, a rule type, a comma-separated
 * idName and a format string. The expression is compiled once in the constructor and reused by
 * isPatternMatch and, through getMatchPattern, by URLHandler.decodeURL.
 */
package com.taobao.wireless.tbShortUrl.entity;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DecodeEntity {
	
	private String shortUri;
	private String type;
	private String idName;
	private String stringformat;
	
	 private Pattern matchPattern=null;

	  public DecodeEntity(String shortUri, String type, String idName,
			String stringformat) {
		super();
		this.shortUri = shortUri;
		this.type = type;
		this.idName = idName;
		this.stringformat = stringformat;
		
		// Compiling here means an invalid shortUri throws PatternSyntaxException at construction,
		// and a null one throws NullPointerException.
		matchPattern=Pattern.compile(shortUri);
		
	}
	public String getShortUri() {
		return shortUri;
	}

	/**
	 * matchPattern is not recompiled, so matching keeps using the expression from the previous
	 * shortUri.
	 */
	public void setShortUri(String shortUri) {
		this.shortUri = shortUri;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getIdName() {
		return idName;
	}

	public void setIdName(String idName) {
		this.idName = idName;
	}

	public String getStringformat() {
		return stringformat;
	}

	public void setStringformat(String stringformat) {
		this.stringformat = stringformat;
	}

	public Pattern getMatchPattern() {
		return matchPattern;
	}
	public boolean isPatternMatch(String url) {
		if(url==null||url=="")
			return false;
		if(matchPattern==null)
			matchPattern=Pattern.compile(shortUri);
		Matcher urlMatcher=matchPattern.matcher(url);
		   // find looks for the expression anywhere in the url, so an unanchored pattern also
		   // matches a substring.
		   if(urlMatcher.find()){
			   return true;
		   }
		return false;
	}

	

}
