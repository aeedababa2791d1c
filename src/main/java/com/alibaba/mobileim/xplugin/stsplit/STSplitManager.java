/*
 * Provides one shared YWSTSplitCustomizer: the manager is a lazily created singleton, and on first
 * request it builds the class named in CustomizerClassPath through reflection. If that class can't
 * be loaded or constructed, it falls back to a plain YWSTSplitCustomizer.
 */
package com.alibaba.mobileim.xplugin.stsplit;

import java.lang.reflect.Constructor;

public class STSplitManager {

    /**
     * Read only when the customizer is first built, so changing it after the first
     * getXTSplitCustomizer call has no effect.
     */
    public String CustomizerClassPath = "com.alibaba.mobileim.xplugin.stsplit.StSplitCustomizerImpl";
    
    private YWSTSplitCustomizer mXTSplitCustomizer;
    private static STSplitManager sInstance;
    
    public static STSplitManager getInstance(){
        if (sInstance == null) {
            sInstance = new STSplitManager();
        }
        return sInstance;
    }
    
    public YWSTSplitCustomizer getXTSplitCustomizer() {
        if (mXTSplitCustomizer == null) {
            synchronized (STSplitManager.class) {
                // Second null check inside the lock keeps two callers that both saw null from each
                // building a customizer.
                if (mXTSplitCustomizer == null) {
                    mXTSplitCustomizer = newXTSplitCustomizer();
                }
            }
        }
        return mXTSplitCustomizer;
    }

    private YWSTSplitCustomizer newXTSplitCustomizer(){
        // The named class must be a YWSTSplitCustomizer, otherwise this cast throws
        // ClassCastException, which nothing here catches.
        YWSTSplitCustomizer customizer = (YWSTSplitCustomizer) STSplitManager
                .getInstance(CustomizerClassPath);
        // Null covers both a missing class and a failed constructor, since getInstance swallows
        // every exception.
        if (customizer == null) {
            return new YWSTSplitCustomizer();
        }
        return customizer;
    }
    
    private static Object getInstance(String className) {
        Object ret = null;
        try {
            Class<?> c = getclass(className);
            // When getclass returned null this call throws NullPointerException, which the catch
            // below turns into a null result.
            Constructor<?> con = c
                    .getDeclaredConstructor();
            // Lets a private no-argument constructor be used as well.
            con.setAccessible(true);
            ret = con.newInstance();
        } catch (Exception e) {
        }
        return ret;
    }

    private static Class<?> getclass(String className) {
        Class<?> ret = null;
        try {
            ret = Class.forName(className);
        } catch (ClassNotFoundException e) {
        }

        return ret;
    }

}
