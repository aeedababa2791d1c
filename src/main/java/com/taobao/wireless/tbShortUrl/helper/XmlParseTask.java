/*
 * Builds fixed encode and decode rule lists in code and stores them in the shared MEContainer
 * singleton, usually on the background thread that ShortUrlUtil.init starts. Encode rules turn a
 * long URL into a short path template. Decode rules turn a short path back into a full URL
 * template. The static parseOver flag is set only after both lists are stored, and callers poll it
 * through isParseOver before offline conversion.
 */
package com.taobao.wireless.tbShortUrl.helper;

import com.taobao.wireless.tbShortUrl.entity.DecodeEntity;
import com.taobao.wireless.tbShortUrl.entity.EncodeEntity;
import com.taobao.wireless.tbShortUrl.entity.MEContainer;

import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class XmlParseTask implements Runnable {

	private String fileName;
	/**
	 * Static, so one flag is shared by every instance; nothing here sets it back to false once a
	 * run has finished.
	 */
	private static AtomicBoolean parseOver = new AtomicBoolean(false);

	public XmlParseTask(String fileName) {
		this.fileName = fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	/**
	 * Lets callers avoid reading MEContainer's rule lists before run has stored them.
	 */
	public static boolean isParseOver() {
		return parseOver.get();
	}

	@Override
	public void run() {

		MEContainer meContainer = MEContainer.getInstance();

		// 初始化编码实体列表
		LinkedList<EncodeEntity> encodeEntitys = initEncodeEntitiesByCode();

		// 初始化解码实体列表
		LinkedList<DecodeEntity> decodeEntitys = initDecodeEntitiesByCode();

		// Both lists are stored before the completion flag below is set, so isParseOver returning
		// true means both setters have already run.
		meContainer.setEnMEntities(encodeEntitys);
		meContainer.setDeMEntities(decodeEntitys);

		parseOver = new AtomicBoolean(true);
	}

	/**
	 * Each rule gets a host (or null), a path, a type, an id name, a short-path template and the
	 * names of query parameters to append. With type "id" the path is a literal path; with type
	 * "pattern" it is a regular expression with capture groups. Templates use Formatter-style
	 * positional slots such as %2$s.
	 */
	private static LinkedList<EncodeEntity> initEncodeEntitiesByCode() {

		LinkedList<EncodeEntity> encodeEntities = new LinkedList<EncodeEntity>();

		String[] appends = { "ut_sk" };
		// Shop and user rules come in pairs, one for each spelling of the shop index path; s1 and
		// u1 share host and path and differ only in id name and short prefix.
		EncodeEntity s1Entity = new EncodeEntity("shop.m.taobao.com",
				"/shop/shop_index.htm", "id", "shop_id", "/s/%1$s", appends);
		EncodeEntity s2Entity = new EncodeEntity("shop.m.taobao.com",
				"/shop/shopIndex.htm", "id", "shop_id", "/s/%1$s", appends);
		EncodeEntity u1Entity = new EncodeEntity("shop.m.taobao.com",
				"/shop/shop_index.htm", "id", "user_id", "/u/%1$s", appends);
		EncodeEntity u2Entity = new EncodeEntity("shop.m.taobao.com",
				"/shop/shopIndex.htm", "id", "user_id", "/u/%1$s", appends);
		EncodeEntity i1Entity = new EncodeEntity("h5.m.taobao.com",
				"/awp/core/detail.htm", "id", "id", "/i/%1$s", appends);
		EncodeEntity i2Entity = new EncodeEntity("h5.m.taobao.com",
				"/awp/core/index.htm", "id", "id", "/i/%1$s", appends);
		// The first group captures the query text before the fragment and the second the account
		// digits; the template uses only slot 2.
		EncodeEntity w1Entity = new EncodeEntity("h5.m.taobao.com",
				"/we/index.htm([?0-9a-zA-Z_=&amp;.]+)#account/([0-9]+)",
				"pattern", "1N,2", "/w/%2$s", appends);
		EncodeEntity w2Entity = new EncodeEntity("m.taobao.com",
				"/channel/rgn/pub_account/account.htm", "id", "id", "/w/%1$s",
				appends);
		EncodeEntity f1Entity = new EncodeEntity("h5.m.taobao.com",
				"/we/index.htm([?0-9a-zA-Z_=&amp;.]+)#detail/([0-9]+)/([0-9]+)",
				"pattern", "1N,2,3", "/f/%2$s/%3$s", appends);

		EncodeEntity f2Entity = new EncodeEntity("h5.m.taobao.com",
				"/we/detail.htm([?0-9a-zA-Z_=&amp;.]+)#detail/([0-9]+)/([0-9]+)",
				"pattern", "1N,2,3", "/f/%2$s/%3$s", appends);
		// The template puts slot 2 ahead of slot 1, the reverse of the order in which the pattern
		// captures feedId and snsId.
		EncodeEntity f3Entity = new EncodeEntity("m.taobao.com",
				"/channel/rgn/pub_account/feed.htm[?]feedId=([0-9]+)&snsId=([0-9]+)",
				"pattern", "1,2", "/f/%2$s/%1$s", appends);
		// With a null host, the host and path both sit inside the pattern, which captures the
		// numeric item id.
		EncodeEntity i3Entity = new EncodeEntity(null,
				"a.m.tmall.com/i([0-9]+).htm","pattern","1","/i/%1$s",appends);// 天猫
		
		EncodeEntity i4Entity = new EncodeEntity(null,
				"a.m.taobao.com/i([0-9]+).htm","pattern","1","/i/%1$s", appends); //淘宝
		EncodeEntity s3Entity = new EncodeEntity(null,
				"shop([0-9]+).m.taobao.com/","pattern","1","/s/%1$s",appends);
		encodeEntities.add(s1Entity);
		encodeEntities.add(s2Entity);
		encodeEntities.add(u1Entity);
		encodeEntities.add(u2Entity);
		encodeEntities.add(i1Entity);
		encodeEntities.add(i2Entity);
		encodeEntities.add(w1Entity);
		encodeEntities.add(w2Entity);
		encodeEntities.add(f1Entity);
		encodeEntities.add(f2Entity);
		encodeEntities.add(f3Entity);
		encodeEntities.add(i3Entity);
		encodeEntities.add(i4Entity);
		encodeEntities.add(s3Entity);
		
		return encodeEntities;
	}

	/**
	 * Decode rules carry no host; each pattern recognises a short path by its one-letter prefix
	 * and rebuilds a full mobile URL from the captured groups.
	 */
	private static LinkedList<DecodeEntity> initDecodeEntitiesByCode() {

		LinkedList<DecodeEntity> decodeEntities = new LinkedList<DecodeEntity>();
		DecodeEntity sEntity = new DecodeEntity("/s/([0-9a-zA-Z]+)", "pattern",
				"1", "http://shop.m.taobao.com/shop/shop_index.htm?shop_id=%1$s");
		DecodeEntity uEntity = new DecodeEntity("/u/([0-9a-zA-Z]+)", "pattern",
				"1", "http://shop.m.taobao.com/shop/shop_index.htm?user_id=%1$s");
		DecodeEntity iEntity = new DecodeEntity("/i/([0-9a-zA-Z]+)", "pattern",
				"1", "http://a.m.taobao.com/i%1$s.htm");
		// The second group may match nothing, so a short path with no trailing query still fits;
		// when that text is present it lands before the fragment of the rebuilt URL.
		DecodeEntity wEntity = new DecodeEntity("/w/([0-9a-zA-Z]+)([?0-9a-zA-Z&amp;_=.]*)",
				"pattern",  "1,2N",
				"http://h5.m.taobao.com/we/index.htm%2$s#account/%1$s/");
		// Works like the w rule but with two id groups: slot 3 carries the optional trailing
		// query, and slots 1 and 2 fill the fragment in order.
		DecodeEntity fEntity = new DecodeEntity(
				"/f/([0-9a-zA-Z]+)/([0-9a-zA-Z]+)([?0-9a-zA-Z&amp;_=.]*)","pattern",
				"1,2,3N",
				"http://h5.m.taobao.com/we/index.htm%3$s#detail/%1$s/%2$s/");

		decodeEntities.add(sEntity);
		decodeEntities.add(uEntity);
		decodeEntities.add(iEntity);
		decodeEntities.add(wEntity);
		decodeEntities.add(fEntity);
		return decodeEntities;
	}

	private static List<EncodeEntity> getEncodeEntities(String domain,
			List<String> uris, String type, String idName, String appendParam,
			String format) {

		List<EncodeEntity> entities = new LinkedList<EncodeEntity>();
		if (isStringNull(type) || isStringNull(idName) || isStringNull(format)
				|| uris == null || uris.isEmpty()) {
			return entities;
		}
		type = type.trim();
		idName = idName.trim();
		format = format.trim();
		String[] appends = null;
		if (!isStringNull(appendParam)) {
			appends = appendParam.split(",");
		}
		if (!isStringNull(domain)) {
			domain = domain.trim();
		}

		for (String uri : uris) {
			uri = uri.trim();
			EncodeEntity entity = new EncodeEntity(domain, uri, type, idName,
					format, appends);
			entities.add(entity);
		}
		return entities;

	}

	private static DecodeEntity getDecodeEntity(String uri, String type,
			String idName, String format) {
		if (isStringNull(uri) || isStringNull(type) || isStringNull(idName)
				|| isStringNull(format)) {
			return null;
		}
		uri = uri.trim();
		type = type.trim();
		idName = idName.trim();
		format = format.trim();
		return new DecodeEntity(uri, type, idName, format);
	}

	private static boolean isStringNull(String str) {
		return str == null || str == "";
	}

}
