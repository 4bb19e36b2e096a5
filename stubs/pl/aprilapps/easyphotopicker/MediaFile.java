// Stand-in for EasyImage 3.2.0's MediaFile: the local copy of a picked file's content.
package pl.aprilapps.easyphotopicker;

import java.io.File;

public class MediaFile {
    private final File file;

    public MediaFile(File file) {
        this.file = file;
    }

    public File getFile() { return file; }
}
