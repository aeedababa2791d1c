/*
 * Holds one encode rule whose match text is domain plus uri. Type "id" makes that text a literal
 * that must be contained in a URL, while "pattern" treats it as a regular expression. The rule
 * also carries the idName, output format and parameter keys that URLHandler reads when building a
 * short form.
 */
package com.taobao.wireless.tbShortUrl.entity;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EncodeEntity {
	
	private String domain;
	private String uri;
	private String converName;
	private String type;
	private String idName;
	private String stringformat;
	private String[] paramkeys;
	
	private Pattern matchPattern=null;

	public EncodeEntity(String domain, String uri, String type, String idName,
			String stringformat, String[] paramkeys) {
		super();
		this.domain = domain;
		this.uri = uri;
		this.type = type;
		this.idName = idName;
		this.stringformat = stringformat;
		this.paramkeys = paramkeys;
		// type must be non-null here; only "pattern" rules get a compiled expression up front, and
		// any other type compiles lazily on its first pattern check.
		if (this.type
				.equalsIgnoreCase("pattern")) {
			matchPattern=Pattern.compile(getUrl());
		}
	}
	public String getDomain() {
		return domain;
	}

	public void setDomain(String domain) {
		this.domain = domain;
	}
	
	public String getUrl() {
		// A null domain makes uri alone the match text; domain "host" with uri "/item.htm" yields
		// "host/item.htm".
		return domain==null?uri:domain+uri;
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

	public String getUri() {
		return uri;
	}
	public void setUri(String uri) {
		this.uri = uri;
	}
	
	public String getConverName() {
		return converName;
	}
	public void setConverName(String converName) {
		this.converName = converName;
	}
	
	public String[] getParamkeys() {
		return paramkeys;
	}
	public void setParamkeys(String[] paramkeys) {
		this.paramkeys = paramkeys;
	}
	
	public Pattern getMatchPattern() {
		return matchPattern;
	}
	public boolean isPatternMatch(String url) {
		if(url==null||url=="")
			return false;
		if(matchPattern==null)
			matchPattern=Pattern.compile(getUrl());
		Matcher urlMatcher=matchPattern.matcher(url);
		   // Succeeds on a match anywhere in url, whereas isUrlMatch uses matches and needs the
		   // whole url to fit the expression.
		   if(urlMatcher.find()){
			   return true;
		   }
		return false;
	}
	
	
	
	public boolean isUrlMatch(String url){
		boolean match=true;
		if(url==null||url=="")
			return false;
		// For id rules the url only has to contain getUrl() somewhere; every other type is handled
		// as a pattern that must cover the entire url.
		if(type.equalsIgnoreCase("id")){
			if(url.indexOf(getUrl())<0)
				match=false;
		}else{
			if(matchPattern==null)
				matchPattern=Pattern.compile(getUrl());
			Matcher urlMatcher=matchPattern.matcher(url);
			   if(!urlMatcher.matches()){
				   match=false;
			   }
		}
		return match;
	}

}
