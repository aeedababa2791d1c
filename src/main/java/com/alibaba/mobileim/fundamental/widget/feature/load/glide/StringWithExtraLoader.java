/*
 * Adapts Glide's Uri loaders to a model that carries a path string plus an optional extra key.
 * parseUri turns the path into a Uri, preferring a local copy already cached on disk under the MD5
 * of the string, and the wrapped Uri loader then builds the load data. When extra is non-empty, it
 * replaces the cache key, so models with equal extra share cache entries whatever their paths. The
 * two nested factories build this loader for ParcelFileDescriptor and InputStream by asking the
 * multi-factory for the Uri loader of the same data type.
 */
package com.alibaba.mobileim.fundamental.widget.feature.load.glide;

import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.alibaba.glide.load.Options;
import com.alibaba.glide.load.model.ModelLoader;
import com.alibaba.glide.load.model.ModelLoaderFactory;
import com.alibaba.glide.load.model.MultiModelLoaderFactory;
import com.alibaba.glide.signature.ObjectKey;
import com.alibaba.mobileim.YWAPI;
import com.alibaba.mobileim.channel.util.WXUtil;
import com.alibaba.mobileim.channel.util.WxLog;
import com.alibaba.wxlib.config.StorageConstant;

import java.io.File;
import java.io.InputStream;

//扩展Glide的String处理，增加本机图片的匹配
public class StringWithExtraLoader<Data> implements ModelLoader<StringExtraModel, Data> {
  /**
   * Loader that does the actual fetching once the path has become a Uri; its data type fixes this
   * loader's data type.
   */
  private final ModelLoader<Uri, Data> uriLoader;

  public StringWithExtraLoader(ModelLoader<Uri, Data> uriLoader) {
    this.uriLoader = uriLoader;
  }

  @Override
  public LoadData<Data> buildLoadData(StringExtraModel model, int width, int height,
      Options options) {
    // parseUri returns null for a null or empty path, and that null is passed straight back so no
    // load is built.
    Uri uri = parseUri(model.path);
    if (uri == null) {
      return null;
    }
    LoadData<Data> loadData = uriLoader.buildLoadData(uri, width, height, options);
    if (loadData == null) {
      return null;
    }
    // Only the cache key changes; alternateKeys and the fetcher are kept. For example, extra "a"
    // gives the key ObjectKey("a") in place of the one the Uri loader chose.
    if (!TextUtils.isEmpty(model.extra)) {
      //可以自己根据此key取缓存
      loadData = new LoadData<>(new ObjectKey(model.extra), loadData.alternateKeys, loadData.fetcher);
    }
    return loadData;
  }

  /**
   * Every model is accepted here, so an unusable path shows up as a null from buildLoadData
   * instead.
   */
  @Override public boolean handles(StringExtraModel model) {
    return true;
  }

  /**
   * Converts the String model to a Uri. Absolute paths, locally downloaded files and strings
   * without a scheme are turned into file Uris.
   */
  @Nullable
  private static Uri parseUri(String model) {

    // We can't exhaustively check every possible string, so in some cases
    // we can't differentiate between a scheme and a uri authority.
    Uri uri;
    if (TextUtils.isEmpty(model)) {
      uri = null;
    } else if (model.startsWith("/")) { // Handle a unix style absolute file path.
      uri = toFileUri(model);
    } else {
      //扩充，如果存在本地http资源，则设置为文件local
      File localFileUri = checkIsFileDownloaded(model);
      if (localFileUri != null) {
        WxLog.i("StringLoader", "model=" + model + " find url=" + localFileUri.getAbsolutePath());
        uri = toFileUri(localFileUri.getAbsolutePath());
      } else {
        uri = Uri.parse(model);
        String scheme = uri.getScheme();
        // For example, "photos/a.jpg" parses with no scheme and is treated as a relative file
        // path.
        if (scheme == null) { // No scheme: treat the string as a file path.
          uri = toFileUri(model);
        }
      }
    }

    return uri;
  }

  private static File checkIsFileDownloaded(String fileUrl) {
    // The IM cache directory is used when set; otherwise StorageConstant's file path is used.
    String filePath = YWAPI.getYWSDKGlobalConfig().getIMCacheDirectory();
    if (TextUtils.isEmpty(filePath)) {
      filePath = StorageConstant.getFilePath();
    }
    // The file name is the MD5 of the whole string, so URLs that differ only in a query parameter
    // map to different files.
    String fileName = WXUtil.getMD5Value(fileUrl);
    File f = new File(filePath + "/" + fileName);
    if (f.exists()) {
      return f;
    } else {
      // Falls back to the custom expression folder with the same name; null means neither location
      // has the file.
      f = new File(StorageConstant.getCustomExpressionPath() + "/" + fileName);
      if (f.exists()) {
        return f;
      } else {
        return null;
      }
    }
  }

  private static Uri toFileUri(String path) {
    return Uri.fromFile(new File(path));
  }

  public static class FileDescriptorFactory implements
      ModelLoaderFactory<StringExtraModel, ParcelFileDescriptor> {

    @Override
    public ModelLoader<StringExtraModel, ParcelFileDescriptor> build(MultiModelLoaderFactory multiFactory) {
      return new StringWithExtraLoader<>(multiFactory.build(Uri.class, ParcelFileDescriptor.class));
    }

    @Override public void teardown() {
      // Do nothing.
    }
  }

  public static class StreamFactory implements ModelLoaderFactory<StringExtraModel, InputStream> {

    @Override
    public ModelLoader<StringExtraModel, InputStream> build(MultiModelLoaderFactory multiFactory) {
      return new StringWithExtraLoader<>(multiFactory.build(Uri.class, InputStream.class));
    }

    @Override public void teardown() {
      // Do nothing.
    }
  }
}
