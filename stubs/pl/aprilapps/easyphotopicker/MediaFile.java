// Stand-in for EasyImage 3.2.0's MediaFile: a picked Uri and the local copy of its content.
package pl.aprilapps.easyphotopicker;

import android.net.Uri;

import java.io.File;

public class MediaFile {
    private final Uri uri;
    private final File file;

    public MediaFile(Uri uri, File file) {
        this.uri = uri;
        this.file = file;
    }

    public Uri getUri() { return uri; }

    public File getFile() { return file; }
}
