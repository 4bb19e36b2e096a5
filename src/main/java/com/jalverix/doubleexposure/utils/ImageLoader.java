/*
 * Image helpers built on Fresco and a ViewPager dialog. The load* methods set a SimpleDraweeView's
 * image from a URL, falling back to drawable placeholders when the URL is absent.
 * showImageViewerList displays URLs in a fullscreen swipeable dialog. compressImageToCache and
 * getFilePath copy a file path or content Uri into the app cache directory, using open to pick the
 * stream source and cacheFile to pick the target file.
 */
package com.jalverix.doubleexposure.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.jalverix.doubleexposure.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collections;
import java.util.List;

public class ImageLoader {

    public static void loadImage(SimpleDraweeView view, String url) {
        // A null view is ignored; a null or empty URL shows the large loading placeholder instead
        // of a request.
        if (view == null) return;
        if (url == null || url.isEmpty()) {
            loadLargePlaceholder(view);
        } else {
            view.setImageURI(Uri.parse(url));
        }
    }

    public static void loadImageDefault(SimpleDraweeView view, String url) {
        // Unlike loadImage, this dereferences the view before any null check, so a null view
        // throws here.
        view.getHierarchy().setPlaceholderImage(R.drawable.img_holder_loading);
        loadImage(view, url);
    }

    public static void loadImageResized(SimpleDraweeView view, String url, int width, int height) {
        if (view == null) return;
        if (url == null || url.isEmpty()) {
            // A missing URL shows the small user placeholder, not the large one used by loadImage.
            loadPlaceholder(view);
            return;
        }
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url))
                .setResizeOptions(new ResizeOptions(Math.max(width, 1), Math.max(height, 1)))
                .build();
        view.setController(Fresco.newDraweeControllerBuilder()
                .setOldController(view.getController())
                .setImageRequest(request)
                .build());
    }

    /**
     * The view's aspect ratio is unknown until the image arrives, so it is set from the decoded
     * size in the final-image callback.
     */
    public static void loadImageWithAspectRatio(SimpleDraweeView view, String url) {
        view.setController(Fresco.newDraweeControllerBuilder()
                .setOldController(view.getController())
                .setUri(Uri.parse(url))
                .setControllerListener(new BaseControllerListener<ImageInfo>() {
                    @Override
                    public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
                        // The height check avoids dividing by zero; an 800x600 image sets the
                        // ratio to 1.333.
                        if (imageInfo != null && imageInfo.getHeight() > 0) {
                            view.setAspectRatio((float) imageInfo.getWidth() / imageInfo.getHeight());
                        }
                    }
                })
                .build());
    }

    public static void loadPlaceholder(SimpleDraweeView view) {
        if (view != null) view.setActualImageResource(R.drawable.user_placeholder);
    }

    public static void loadLargePlaceholder(SimpleDraweeView view) {
        if (view != null) view.setActualImageResource(R.drawable.img_holder_loading);
    }

    public static void showImageViewer(int position, Context context, String url) {
        showImageViewerList(position, context, Collections.singletonList(url));
    }

    /**
     * Each page is a new SimpleDraweeView created on demand, and tapping any page dismisses the
     * whole dialog.
     */
    public static void showImageViewerList(int position, Context context, List<String> urls) {
        Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        ViewPager pager = new ViewPager(context);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // instantiateItem returns the page view itself as its key, so identity comparison
                // is enough.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int index) {
                SimpleDraweeView image = new SimpleDraweeView(context);
                image.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
                image.setImageURI(Uri.parse(urls.get(index)));
                image.setOnClickListener(v -> dialog.dismiss());
                // The adapter contract requires adding the page to the container here and removing
                // it in destroyItem.
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int index, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        // Set before the dialog is shown, so the viewer opens on the requested page.
        pager.setCurrentItem(position);
        dialog.setContentView(pager);
        dialog.show();
    }

    /**
     * Re-encodes the source as JPEG at quality 80 into the cache file and returns its path, or
     * null if opening, decoding or writing fails.
     */
    public static String compressImageToCache(Context context, String uri, String name) {
        try (InputStream in = open(context, uri); OutputStream out = new FileOutputStream(cacheFile(context, name))) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            // decodeStream returns null for data it cannot decode, and the resulting exception is
            // caught, so the method returns null.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return cacheFile(context, name).getAbsolutePath();
    }

    /**
     * Copies the raw bytes without re-encoding, and returns the cache path even when the copy
     * failed, so the file may be partial or missing.
     */
    public static String getFilePath(Context context, String uri, String name) {
        try (InputStream in = open(context, uri); OutputStream out = new FileOutputStream(cacheFile(context, name))) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) > 0) out.write(buffer, 0, read);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cacheFile(context, name).getAbsolutePath();
    }

    private static InputStream open(Context context, String uri) throws Exception {
        Uri parsed = Uri.parse(uri);
        // A string with no scheme is read as a plain file path; anything with a scheme, such as
        // content: or file:, goes through the ContentResolver.
        return parsed.getScheme() == null ? new java.io.FileInputStream(uri) : context.getContentResolver().openInputStream(parsed);
    }

    private static File cacheFile(Context context, String name) {
        // A null name maps to "image.jpg", and a repeated name overwrites the earlier cache file.
        return new File(context.getCacheDir(), name == null ? "image.jpg" : name);
    }
}
