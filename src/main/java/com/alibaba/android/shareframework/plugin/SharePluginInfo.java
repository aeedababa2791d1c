/*
 * Display descriptor of a plugin: its key, shown name and icon resource id.
 */
package com.alibaba.android.shareframework.plugin;

public class SharePluginInfo {
	public String mPluginKey;
	public String mName;
	public int mIconResource;

}
