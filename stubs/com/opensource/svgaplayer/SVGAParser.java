// Stand-in for SVGAPlayer's parser (no registry serves SVGAPlayer), with the member names that the
// callers use: shared parser e.d(), init w(), downloader F(), parse by name p(), by URL t(), from
// a stream r(). The stand-in decodes no animation: every parse answers onError() on the main
// thread, and a stream handed in is closed when asked.
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public class SVGAParser {
    /** The parse result listener: a() gets the entity, onError() a failure. */
    public interface b_2 {
        void a(SVGAVideoEntity videoItem);

        void onError();
    }

    /** Fetches the bytes behind a URL; the project hands in its own caching downloader. */
    public static class FileDownloader {
        /** Starts fetching; returns a cancel action. The stand-in parser never calls it. */
        public Function0<Unit> b(URL url, Function1<? super InputStream, Unit> complete,
                                 Function1<? super Exception, Unit> failure) {
            return () -> Unit.INSTANCE;
        }
    }

    public static final class Companion {
        private final SVGAParser shared = new SVGAParser();

        private Companion() {
        }

        /** The shared parser. */
        public SVGAParser d() {
            return shared;
        }
    }

    public static final Companion e = new Companion();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Context context;
    private FileDownloader fileDownloader = new FileDownloader();

    public void w(Context context) {
        this.context = context == null ? null : context.getApplicationContext();
    }

    public void F(FileDownloader downloader) {
        this.fileDownloader = downloader;
    }

    public void p(String name, b_2 callback) {
        fail(callback);
    }

    public void t(URL url, b_2 callback) {
        fail(callback);
    }

    public void r(InputStream inputStream, String cacheKey, b_2 callback, boolean closeInputStream) {
        if (closeInputStream) {
            try {
                inputStream.close();
            } catch (IOException ignored) {
            }
        }
        fail(callback);
    }

    private void fail(b_2 callback) {
        if (callback != null) {
            mainHandler.post(callback::onError);
        }
    }
}
