/*
 * Loads typefaces from the application's assets and caches them in a static map keyed by each
 * FontType's string value. getInstance lazily creates one shared manager that holds the
 * application context's AssetManager. getFont checks the cache first and, for TANG_SH, creates the
 * typeface from the bundled TTF only on the first request. FLFont wraps getInstance plus getFont
 * and returns null instead of propagating a NullPointerException.
 */
package com.ali.user.mobile.ui.widget.font;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Typeface;

import com.ali.user.mobile.app.dataprovider.DataProviderFactory;

import java.util.HashMap;
import java.util.Map;

/**
 * 字体管理类.
 */
public class FontManager {

    /**
     * TypeFace缓存集合.
     */
    private static final Map<String, Typeface> CACHE_FONT_MAP = new HashMap<String, Typeface>();

    /**
     * 基于实例模型的单例.
     */
    private static FontManager FONT_MANAGER;

    /**
     * Taken from the application context at construction, so loading assets does not depend on any
     * Activity.
     */
    private AssetManager mAssetManager;

    /**
     * 构造方法.
     */
    private FontManager(Context application) {
        mAssetManager = application.getAssets();
    }

    /**
     * 使用静态变量进行多线程单例控制.
     */
    public static FontManager getInstance() {
        // The first check skips locking once the instance exists; the second check inside the lock
        // stops two threads that both saw null from each creating a manager.
        if (FONT_MANAGER == null) {
            synchronized(FontManager.class) {
                if (FONT_MANAGER == null) {
                    FONT_MANAGER = new FontManager(DataProviderFactory.getApplicationContext());
                }
            }
        }
        return FONT_MANAGER;
    }

    /**
     * 获取 Typeface. 如果没有在FontType中添加该字体, 则直接获取为null
     * 
     * @param fontType
     * @return Typeface
     */
    public Typeface getFont(FontType fontType) {
        if (fontType == null) {
            return null;
        }

        // The enum's string value is the cache key, so two constants with the same value would
        // share one cached typeface.
        String key = fontType.getValue();
        Typeface typeface = null;
        // Only TANG_SH has a loading branch; any other constant falls to default and yields null,
        // as the javadoc states.
        switch (fontType) {
            case TANG_SH:
                if (CACHE_FONT_MAP.containsKey(key)) {
                    typeface = CACHE_FONT_MAP.get(key);
                } else {
                    // The TTF is read from assets once; later TANG_SH calls return the same
                    // Typeface object from the map.
                    typeface = Typeface.createFromAsset(mAssetManager, "alimember_iconfont.ttf");
                    CACHE_FONT_MAP.put(key, typeface);
                }
                break;
            default:
                break;
        }

        return typeface;
    }

    /**
     * 自定义需要使用的字体类型.
     */
    public enum FontType {
        /**
         * This value doubles as the CACHE_FONT_MAP key in getFont.
         */
        TANG_SH("tang_sh");

        String value;

        FontType(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    public static class FLFont {

        public static Typeface getFont(FontType fontType) {
            Typeface flFont = null;
            // If DataProviderFactory yields a null context, the constructor's getAssets call
            // throws NullPointerException; it is caught here so callers get null.
            try {
                FontManager manager = FontManager.getInstance();
                flFont = manager.getFont(fontType);
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
            return flFont;
        }
    }

}
