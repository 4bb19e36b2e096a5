// Stand-in for EasyImage 3.2.0 (com.github.jkwiecien:EasyImage): picks images with ACTION_GET_CONTENT and copies them to the cache.
package pl.aprilapps.easyphotopicker;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class EasyImage {
    private static final int PICK_FROM_CHOOSER = 0b1101 + (1 << 14);
    private final String chooserTitle;
    private final boolean allowMultiple;

    public interface Callbacks {
        void onImagePickerError(Throwable error, MediaSource source);

        void onMediaFilesPicked(MediaFile[] imageFiles, MediaSource source);

        void onCanceled(MediaSource source);
    }

    private EasyImage(Builder builder) {
        chooserTitle = builder.chooserTitle;
        allowMultiple = builder.allowMultiple;
    }

    public void openChooser(Activity activity) {
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE)
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, allowMultiple);
        activity.startActivityForResult(Intent.createChooser(pick, chooserTitle), PICK_FROM_CHOOSER);
    }

    public void handleActivityResult(int requestCode, int resultCode, Intent resultIntent, Activity activity, Callbacks callbacks) {
        if (requestCode != PICK_FROM_CHOOSER) return;
        if (resultCode != Activity.RESULT_OK || resultIntent == null) { callbacks.onCanceled(MediaSource.CHOOSER); return; }
        List<Uri> uris = new ArrayList<>();
        ClipData clip = resultIntent.getClipData();
        if (clip != null) for (int i = 0; i < clip.getItemCount(); i++) uris.add(clip.getItemAt(i).getUri());
        else if (resultIntent.getData() != null) uris.add(resultIntent.getData());
        if (uris.isEmpty()) { callbacks.onCanceled(MediaSource.CHOOSER); return; }
        try {
            MediaFile[] files = new MediaFile[uris.size()];
            for (int i = 0; i < files.length; i++) files[i] = new MediaFile(copyToCache(activity, uris.get(i)));
            callbacks.onMediaFilesPicked(files, MediaSource.CHOOSER);
        } catch (Exception e) {
            callbacks.onImagePickerError(e, MediaSource.CHOOSER);
        }
    }

    private static File copyToCache(Context context, Uri uri) throws Exception {
        String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(context.getContentResolver().getType(uri));
        File dir = new File(context.getCacheDir(), "EasyImage");
        dir.mkdirs();
        File file = File.createTempFile("ei_" + System.currentTimeMillis(), "." + (extension == null ? "jpg" : extension), dir);
        try (InputStream in = context.getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            if (in == null) throw new FileNotFoundException(uri.toString());
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        }
        return file;
    }

    public static class Builder {
        private String chooserTitle = "";
        private boolean allowMultiple;

        public Builder(Context context) { }

        public Builder setChooserTitle(String chooserTitle) { this.chooserTitle = chooserTitle; return this; }

        // The camera sources, their folder and the public gallery copy are not offered by this stand-in.
        public Builder setChooserType(ChooserType chooserType) { return this; }

        public Builder setFolderName(String folderName) { return this; }

        public Builder setCopyImagesToPublicGalleryFolder(boolean copy) { return this; }

        public Builder allowMultiple(boolean allowMultiple) { this.allowMultiple = allowMultiple; return this; }

        public EasyImage build() { return new EasyImage(this); }
    }
}
