/*
 * Batches bitmap releases for image views: scheduling adds a view to a pending set and, when the
 * set goes from empty to one entry, posts one runnable to the main looper that releases every
 * pending view and then empties the set. Cancelling removes a view and drops the posted runnable
 * once the set is empty. Every method that touches the set first checks that it runs on the main
 * thread, and that is how the unsynchronized HashSet stays consistent.
 */
package com.taobao.qui.image.feature.load;

import android.os.Handler;
import android.os.Looper;

import com.taobao.qui.image.IMBaseImageView;

import java.util.HashSet;
import java.util.Set;

/**
 * Collects image views whose bitmaps should be released and releases them all
 * in one pass posted to the UI thread.
 */
public class DeferredReleaser {

  private static DeferredReleaser sInstance = null;

  private final Runnable releaseRunnable = new Runnable() {
    @Override
    public void run() {
      ensureOnUiThread();

      for (IMBaseImageView item : mPendingImageViews) {
        item.releaseBitmap();
      }
      mPendingImageViews.clear();
    }
  };

  private final Set<IMBaseImageView> mPendingImageViews;
  private final Handler mUiHandler;

  public DeferredReleaser() {
    mPendingImageViews = new HashSet<IMBaseImageView>();
    mUiHandler = new Handler(Looper.getMainLooper());
  }

  public static synchronized DeferredReleaser getInstance() {
    if (sInstance == null) {
      sInstance = new DeferredReleaser();
    }

    return sInstance;
  }

  public void scheduleDeferredRelease(IMBaseImageView imageView) {
    ensureOnUiThread();
    // A duplicate add returns false and posts nothing, and later adds find the set non-empty, so
    // one posted pass releases every view added before it runs.
    if (mPendingImageViews.add(imageView) && mPendingImageViews.size() == 1) {
      mUiHandler.post(releaseRunnable);
    }
  }

  public void cancelDeferredRelease(IMBaseImageView imageView) {
    ensureOnUiThread();
    mPendingImageViews.remove(imageView);
    if (mPendingImageViews.size() == 0) {
      mUiHandler.removeCallbacks(releaseRunnable);
    }
  }

  private static void ensureOnUiThread() {
    if (Looper.getMainLooper().getThread() != Thread.currentThread()) {
      throw new IllegalStateException("Schedule/Cancel release job must be done in UI thread");
    }
  }
}
