/*
 * Process-wide singleton holding the current encode and decode rule lists. setEnMEntities also
 * indexes encode rules: id-type rules are grouped in a HashMap under getUrl(), and all other types
 * go into an insertion-ordered map under getUrl(). getEncodeMatchEntity tries an exact id lookup
 * first and then walks the pattern rules in order. getDecodeMatchEntity scans the decode list and
 * returns the first rule whose pattern is found.
 */
package com.taobao.wireless.tbShortUrl.entity;

import com.taobao.wireless.tbShortUrl.util.URLParseUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class MEContainer {
	
	private static MEContainer instance=new MEContainer();
	
	private LinkedList<EncodeEntity> enMEntities=null;
	private LinkedList<DecodeEntity> deMEntities=null;
	private Map<String,List<EncodeEntity>> idEnMEntities=new HashMap<String,List<EncodeEntity>>();
	private LinkedHashMap<String,EncodeEntity> ptEnMEntities=new LinkedHashMap<String,EncodeEntity>();
	
	
	private MEContainer(){
		
	}
	
	public static MEContainer getInstance(){
		return instance;
	}
	
	public void setEnMEntities(LinkedList<EncodeEntity> enMEntities) {
		this.enMEntities = enMEntities;
		// Returns before clearing, so the id and pattern maps keep whatever the last non-empty
		// list put into them.
		if(enMEntities==null||enMEntities.isEmpty())
			return;
		
		idEnMEntities.clear();
		ptEnMEntities.clear();
		for (EncodeEntity rowME : enMEntities) {
			if(rowME.getType().equalsIgnoreCase("id")){
				List<EncodeEntity> list=idEnMEntities.get(rowME.getUrl());
				if(list==null)
					list=new ArrayList<EncodeEntity>();
				list.add(rowME);
				idEnMEntities.put(rowME.getUrl(), list);
			}else{
				// Pattern rules sharing a getUrl() replace each other: the later rule is kept, in
				// the position the first one took, because LinkedHashMap keeps the original order
				// when a key is put again.
				ptEnMEntities.put(rowME.getUrl(), rowME);
			}
		}
		
		
	}
	public void setDeMEntities(LinkedList<DecodeEntity> deMEntities) {
		this.deMEntities = deMEntities;
	}
	
	public LinkedList<EncodeEntity> getEnMEntities() {
		return enMEntities;
	}

	public LinkedList<DecodeEntity> getDeMEntities() {
		return deMEntities;
	}
	
	
	public EncodeEntity getEncodeMatchEntity(String disUrl){
		if(enMEntities==null||enMEntities.isEmpty())
			return null;
		// The value from URLParseUtil.getURLWitchOutParam is the exact key for the id map; disUrl
		// itself is still used for pattern and idName checks.
		String disUri=URLParseUtil.getURLWitchOutParam(disUrl);

		if(disUri!=null&&disUri!="")
		{
				if(idEnMEntities!=null){
					List<EncodeEntity> list=idEnMEntities.get(disUri);
					if(list!=null){
						// Once an id bucket exists for this key, its result is returned even when
						// it is null, so pattern rules are never tried for that key.
						return getItemEncodeEntity(list,disUrl);
					}
				}
				for (Map.Entry<String, EncodeEntity> entry:ptEnMEntities.entrySet()) {
					EncodeEntity entity=entry.getValue();
					if(entity.isPatternMatch(disUrl)){
						return entity;
					}
				}
		}
		
		return null;
	}
	

	
	private EncodeEntity getItemEncodeEntity(List<EncodeEntity> list,String url){
		if(list==null||list.isEmpty())
			return null;
		if(url==null||url=="")
			return null;
		for (EncodeEntity rowME : list) {
			String key=rowME.getIdName();
			// The first rule whose idName appears anywhere in the full url wins, so the order of
			// the source list settles ties.
			if(url.indexOf(key)>=0){
				return rowME;
			}
		}
		return null;
	}
	
	public DecodeEntity getDecodeMatchEntity(String url){
		if(deMEntities==null||deMEntities.isEmpty())
			return null;
		for (DecodeEntity rowME : deMEntities) {
			if(rowME.isPatternMatch(url)){
				return rowME;
			}
		}
		return null;
	}
	
	

}
