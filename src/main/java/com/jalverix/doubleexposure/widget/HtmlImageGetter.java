/*
 * An Html.ImageGetter that returns an empty placeholder drawable immediately. It then downloads
 * the image on a shared background pool and, on the TextView's UI thread, sizes it to the text
 * width, installs it into the placeholder and re-sets the text so it is laid out again. Relative
 * sources are resolved against baseUrl.
 */
package com.jalverix.doubleexposure.widget;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.widget.TextView;

import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class HtmlImageGetter implements Html.ImageGetter {

    /**
     * Shared by every instance, so at most two images download at once across all views.
     */
    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(2);

    private final TextView container;
    private final String baseUrl;
    /**
     * When true, images are scaled to fill the available width even if that enlarges them.
     */
    private final boolean matchParentWidth;

    public HtmlImageGetter(TextView container, String baseUrl, boolean matchParentWidth) {
        this.container = container;
        this.baseUrl = baseUrl;
        this.matchParentWidth = matchParentWidth;
    }

    @Override
    public Drawable getDrawable(String source) {
        UrlDrawable urlDrawable = new UrlDrawable();
        // An empty source returns a placeholder that never receives an image.
        if (source == null || source.isEmpty()) return urlDrawable;
        // A source not starting with "http" is appended to baseUrl as is; with a null baseUrl it
        // is used unchanged.
        String url = baseUrl != null && !source.startsWith("http") ? baseUrl + source : source;
        EXECUTOR.execute(() -> {
            try (InputStream in = new URL(url).openStream()) {
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                if (bitmap == null) return;
                // post hands the result to the UI thread, where the view and its text may be
                // changed.
                container.post(() -> showImage(urlDrawable, new BitmapDrawable(container.getResources(), bitmap)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        return urlDrawable;
    }

    private void showImage(UrlDrawable urlDrawable, Drawable drawable) {
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        int available = container.getWidth() - container.getPaddingLeft() - container.getPaddingRight();
        // A width not yet measured (0) leaves the natural size; otherwise the image is scaled
        // down, or up when matchParentWidth is set, keeping its ratio: 1200x800 into 600 gives
        // 600x400.
        if (available > 0 && (matchParentWidth || width > available)) {
            height = height * available / Math.max(width, 1);
            width = available;
        }
        drawable.setBounds(0, 0, width, height);
        // The placeholder's bounds set the space the span takes, so both must change.
        urlDrawable.setBounds(0, 0, width, height);
        urlDrawable.drawable = drawable;
        // Setting the same text again makes the TextView lay out the spans with their new bounds.
        container.setText(container.getText());
    }

    /**
     * Returned before loading starts; it draws nothing until showImage sets drawable, then
     * forwards draw calls to it.
     */
    static class UrlDrawable extends BitmapDrawable {
        Drawable drawable;

        @Override
        public void draw(Canvas canvas) {
            if (drawable != null) drawable.draw(canvas);
        }
    }
}
