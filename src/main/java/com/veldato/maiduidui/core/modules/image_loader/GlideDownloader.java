/*
 * Downloads an image URI to a local file through Glide and reports progress, failure and the
 * finished file to a DownloadCallback. Each download is tracked by a caller-chosen request id in a
 * shared map, so a new download under the same id first clears the earlier one. Progress reaches
 * the target that is registered with DownloadProgressDispatcher under the URI string. On success
 * the file is inspected on an I/O thread, and the results are posted back to the main thread.
 */
package com.veldato.maiduidui.core.modules.image_loader;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.transition.Transition;
import com.veldato.maiduidui.core.modules.image_loader.exception.GlideLoaderException;

import app.download6.DownloadProgressDispatcher;
import download3.FileDownloadTarget;
import com.bumptech.glide.Glide;
import app.image.ImageInspector;
import app.util5.IoExecutor;

import java.io.File;
import java.util.concurrent.ConcurrentHashMap;

public class GlideDownloader {

  /**
   * The callbacks are meant to run on the UI thread. On success, onCacheHit is delivered before
   * onSuccess, and both run in the same main-thread task.
   */
  @UiThread
  public interface DownloadCallback {
    void onStart();

    void onProgress(int i);

    void onSuccess(File file);

    void onCacheHit(Uri uri, int imageType, int width, int height, File file);

    void onCacheMiss(int imageType, File file);

    void onFail(Exception e);

    void onFinish();
  }

  public final RequestManager requestManager;
  /**
   * Maps request ids to their targets. Entries leave this map only through cancelRequest, so a
   * finished download stays here until its id is cancelled or reused.
   */
  public final ConcurrentHashMap<Integer, FileDownloadTarget> targets;

  public GlideDownloader(final Context context) {
    this.targets = new ConcurrentHashMap<>();
    this.requestManager = Glide.with(context);
  }

  /**
   * A null URI returns at once with no callback at all. Otherwise the caller gets onStart and
   * onProgress(0) synchronously, before Glide begins the load.
   */
  public void download(
          final int requestId,
          final Uri uri,
          final DownloadCallback callback
  ) {
    if (uri == null) {
      return;
    }
    final FileDownloadTarget fileDownloadTarget =
            new FileDownloadTarget(uri.toString()) {
              @Override
              public void onDownloadStart() {

              }

              @Override
              public void onProgress(int progress) {
                callback.onProgress(progress);
              }

              @Override
              public void onDownloadFinish() {
                callback.onFinish();
              }

              @Override
              public void onLoadFailed(@Nullable Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                callback.onFail(new GlideLoaderException(errorDrawable));
              }

              @Override
              public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
                super.onResourceReady(resource, transition);
                // Without a dispatcher the method returns here, so neither onCacheHit nor
                // onSuccess is called for this file.
                final DispatcherProvider.Dispatcher dispatcher = DispatcherProvider.INSTANCE.getDispatcher();
                if (dispatcher == null) {
                  return;
                }
                // Inspect the file in one task, then report the result in a second one.
                IoExecutor.getInstance().execute(() -> {
                  // Index 0 holds the width and index 1 holds the height, in the order onCacheHit
                  // expects them.
                  final int[] wh = ImageInspector.getImageSize(resource.getAbsolutePath());
                  final int type = ImageInspector.getImageType(resource);
                  dispatcher.postToMainThread(() -> {
                    callback.onCacheHit(uri, type, wh[0], wh[1], resource);
                    callback.onSuccess(resource);
                  });
                });

              }
            };
    // The listener is registered under the URI string, which is the same key the target was built
    // with.
    DownloadProgressDispatcher.addListener(uri.toString(), fileDownloadTarget);
    // This must run before putTarget, because putTarget overwrites the map entry without clearing
    // the old Glide request.
    cancelRequest(requestId);
    putTarget(requestId, fileDownloadTarget);
    callback.onStart();
    callback.onProgress(0);
    requestManager.downloadOnly().load(uri).into(fileDownloadTarget);
  }

  public final void cancelRequest(int requestId) {
    final FileDownloadTarget fileDownloadTarget = targets.remove(requestId);
    if (fileDownloadTarget != null){
      requestManager.clear(fileDownloadTarget);
    }
  }

  public void cancel(int requestId) {
    cancelRequest(requestId);
  }

  /**
   * Replaces any existing entry for the id but leaves that entry's Glide request running.
   */
  public final void putTarget(final int requestId, final FileDownloadTarget downloadTarget) {
    targets.put(requestId, downloadTarget);
  }
}
