/*
 * Wraps an XAPK-style zip archive. The constructor opens the zip and parses its manifest.json into
 * Manifest with Gson. The instance then serves the icon, copies the main APK named after the
 * package, and copies expansion files into Android/obb/<package> on external storage. The copy
 * methods report a fraction through ProgressCallback, treat a true return as cancellation, and
 * delete what they wrote on any result other than NoError. A copied .zip expansion is extracted in
 * place by unzip, which then deletes the archive. The zip stays open until close is called.
 */
package com.jalverix.doubleexposure.data.installer;

import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

public class XApkFile {

    /**
     * Opened once in the constructor and read by the lookup and copy methods until close.
     */
    private ZipFile zipFile = null;

    /**
     * Stays null when the archive has no manifest.json; copyMainApk, getTotalSize and
     * installExpansions dereference it, so they need it present.
     */
    private Manifest manifest = null;

    public XApkFile(File f) throws Exception {
        try {
            zipFile = new ZipFile(f);
            var manifestEntry = zipFile.getEntry("manifest.json");
            if(manifestEntry != null) {
                manifest = parseManifest(zipFile.getInputStream(manifestEntry));
            }
        }
        catch (Exception e) {
            try {
                // Replaces the trace with two synthetic frames that carry the archive path and the
                // exception message, so the rethrown exception records which file failed. A
                // failure while doing this is only printed, and the original exception still
                // propagates.
                e.setStackTrace(new StackTraceElement[] {
                        new StackTraceElement("XApk.java", "parseXApkManifest", f.toString(), 140),
                        new StackTraceElement("XApk.java", "parseXApkManifest", e.getMessage(), 140),
                });
            }
            catch (Exception e1) {
                e1.printStackTrace();
            }
            throw e;
        }
    }

    /**
     * Creates the directory, with any missing parents, only when it is not already a directory.
     */
    private void ensureDirectory(String dir) {
        File f = new File(dir);
        if(!f.isDirectory()) {
            f.mkdirs();
        }
    }

    public static class Manifest {

        @Expose
        @SerializedName("xapk_version")
        public int xapkVersion;

        @Expose
        @SerializedName("package_name")
        public String packageName;

        @Expose
        @SerializedName("name")
        public String name;

        @Expose
        @SerializedName("locales_name")
        public Map<String, String> localesName;

        @Expose
        @SerializedName("version_code")
        public String versionCode;

        @Expose
        @SerializedName("version_name")
        public String versionName;

        @Expose
        @SerializedName("min_sdk_version")
        public String minSdkVersion;

        @Expose
        @SerializedName("target_sdk_version")
        public String targetSdkVersion;

        @Expose
        @SerializedName("max_sdk_version")
        public String maxSdkVersion;

        @Expose
        @SerializedName("permissions")
        public List<String> permissions;

        @Expose
        @SerializedName("total_size")
        public long totalSize;

        @Expose
        @SerializedName("expansions")
        public List<Expansion> expansions;

        /**
         * Returns a path only when xapk_version is 2 or lower and the file name ends in .zip or
         * .obb, ignoring case; otherwise it returns null. Directory parts of the entry name are
         * dropped: entry "x/main.obb" for package "pkg" maps to <external
         * storage>/Android/obb/pkg/main.obb. Each call also creates the parent directory.
         */
        public File getExpansionFile(Expansion expansion) {
            if(xapkVersion <= 2) {
                File external = Environment.getExternalStorageDirectory();
                if (new File(expansion.file).getName().toLowerCase().endsWith(".zip") ||
                        new File(expansion.file).getName().toLowerCase().endsWith(".obb")) {
                    File f = new File(external, String.format("Android/obb/%s/%s",
                            packageName, new File(expansion.file).getName()));
                    f.getParentFile().mkdirs();

                    return f;
                }
            }

            return null;
        }

        /**
         * Tries the full default-locale string, then the language alone, skipping empty values,
         * then falls back to name. For example, locale pt_BR looks up "pt_BR" and then "pt".
         */
        public String getLocalizedName() {
            if(localesName == null) return name;

            Locale locale = Locale.getDefault();
            var localized_name = localesName.get(locale.toString());
            if(localized_name != null && !localized_name.isEmpty()) {
                return localized_name;
            }
            localized_name = localesName.get(locale.getLanguage());
            if(localized_name != null && !localized_name.isEmpty()) {
                return localized_name;
            }

            return name;
        }
    }

    /**
     * file is the entry name inside the archive, and it is the only field the shown code reads.
     */
    public static class Expansion {
        @SerializedName("file")
        public String file;

        @SerializedName("install_path")
        public String installPath;

        @SerializedName("install_location")
        public String installLocation;
    }

    public static Manifest parseManifest(InputStream stream) throws IOException {
        // Decodes the stream as UTF-8 JSON. Keys absent from the JSON leave fields at null or 0.
        return new Gson().fromJson(new InputStreamReader(stream, "UTF8"), Manifest.class);
    }

    public void close() {
        try {
            // Errors are reported to Crashlytics and swallowed, so callers cannot tell that close
            // failed.
            zipFile.close();
        }
        catch(IOException ex) {
            FirebaseCrashlytics.getInstance().recordException(ex);
            ex.printStackTrace();
        }
    }

    /**
     * Any value other than NoError makes the copy methods delete the files they wrote.
     */
    public enum InstallResult  {
        NoError,
        UserCanceled,
        IoError,
        FileFormatError
    }

    public InstallResult copyMainApk(File targetFile, ProgressCallback callback) {
        // The main APK must be a root entry named exactly "<package_name>.apk"; without it nothing
        // is written.
        var mainApkEntry = zipFile.getEntry(manifest.packageName + ".apk");
        if(mainApkEntry == null) return InstallResult.FileFormatError;

        InstallResult result = InstallResult.NoError;

        try {
            InputStream in = zipFile.getInputStream(mainApkEntry);

            OutputStream out = new FileOutputStream(targetFile);
            byte[] buffer = new byte[16384];
            long size = mainApkEntry.getSize();
            int len;
            long copied = 0;
            while(-1 != (len = in.read(buffer))) {
                copied += len;
                out.write(buffer, 0, len);
                // Progress is bytes copied over the entry's uncompressed size, so 16384 of 65536
                // gives 0.25.
                if (callback != null && callback.onProgress((float) copied / size)) {
                    result = InstallResult.UserCanceled;
                    break;
                };
            }
            out.flush();
            out.close();
        }

        catch(IOException ex) {
            FirebaseCrashlytics.getInstance().recordException(ex);
            ex.printStackTrace();
            result = InstallResult.IoError;
        }

        // Only NoError keeps the file; cancellation or an I/O failure removes the partial APK.
        if(result == InstallResult.NoError) return result;

        // delete main apk file
        targetFile.delete();

        return result;
    }

    public long getTotalSize() {
        // Sums the uncompressed sizes of all expansion entries, so entries of 100 and 50 give 150.
        // It returns 0 when there are none or when any listed entry is missing, and
        // installExpansions treats 0 as a format error.
        if(manifest.expansions.isEmpty()) {
            return 0;
        }
        long size = 0;
        for(var expasion : manifest.expansions) {
            var expansionEntry = zipFile.getEntry(expasion.file);
            if(expansionEntry == null) {
                return 0;
            }
            size += expansionEntry.getSize();
        }
        return size;
    }

    public BitmapDrawable getIconDrawable(Resources resources) throws IOException {

        // Decodes icon.png from the archive root into a drawable bound to the given resources.
        return new BitmapDrawable(resources, zipFile.getInputStream(zipFile.getEntry("icon.png")));
    }

    public Manifest getManifest() {
        return this.manifest;
    }

    public InstallResult installExpansions(ProgressCallback callback) {
        // The combined size is the denominator for every expansion, so the progress fraction runs
        // once from 0 to 1 across all files instead of restarting for each one.
        long size = getTotalSize();
        String path = "";
        if(size <= 0) {
            return InstallResult.FileFormatError;
        }
        byte[] buffer = new byte[16384];
        InstallResult result = InstallResult.NoError;

        try {
            long copied = 0;
            String parent = "";
            for(var expansion : manifest.expansions) {
                // A null from getExpansionFile throws here, and the catch below maps that to
                // IoError.
                parent = manifest.getExpansionFile(expansion).getParent();
                path = manifest.getExpansionFile(expansion).getAbsolutePath();
                InputStream in = zipFile.getInputStream(zipFile.getEntry(expansion.file));
                OutputStream out = new FileOutputStream(manifest.getExpansionFile(expansion));
                int len;
                while(-1 != (len = in.read(buffer))) {
                    copied += len;
                    out.write(buffer, 0, len);
                    if (callback != null && callback.onProgress((float) copied/ (float) size)) {
                        result = InstallResult.UserCanceled;
                        break;
                    };
                }
                out.flush();
                out.close();
                // Stops after the canceled file, so the remaining expansions are not started.
                if (result != InstallResult.NoError) break;
            }
            // Only the last expansion's path and parent are checked; a .zip there is extracted
            // into its own obb directory.
            if (result == InstallResult.NoError && path.toLowerCase().endsWith(".zip") ) {
                if (callback != null) {
                    callback.onMessage("Đang giải nén vui lòng đợi");
                }
                unzip(path, parent+"/", callback);
            }
        }
        catch(Exception ex) {
            FirebaseCrashlytics.getInstance().recordException(ex);
            ex.printStackTrace();
            result = InstallResult.IoError;
        }

        if(result == InstallResult.NoError) return result;
        // delete expansion files
        result.name();
        // Removes every expansion target, including ones that finished before the failure, and
        // skips entries that have no target path.
        for(var expansion : manifest.expansions) {
            File expansionFile = manifest.getExpansionFile(expansion);
            if (expansionFile != null) expansionFile.delete();
        }

        return result;
    }
    /**
     * Extracts zipPath under path, which must end with a separator because entry names are
     * appended directly. An entry is rejected with IOException unless its canonical path equals
     * the base or lies beneath it. Any failure is reported, then wrapped in a RuntimeException.
     */
    public void unzip(String zipPath,String path,ProgressCallback iProgressCallback) {
        try  {
            FileInputStream fin = new FileInputStream(zipPath);
            ZipInputStream zin = new ZipInputStream(fin);
            ZipEntry ze = null;
            // Progress reuses the expansions' total size, which is the size of the copied
            // archives, so extracted bytes over that total can exceed 1.
            long size = getTotalSize();
            long copied = 0;
            while ((ze = zin.getNextEntry()) != null) {
                String baseCanon = new File(path).getCanonicalPath();
                String entryCanon = new File(path + ze.getName()).getCanonicalPath();
                if (!entryCanon.equals(baseCanon) && !entryCanon.startsWith(baseCanon + File.separator)) {
                    throw new IOException("Invalid entry: " + ze.getName());
                }
                if(ze.isDirectory()) {
                    ensureDirectory(path  + ze.getName());
                } else {
                    FileOutputStream fout = new FileOutputStream(path  + ze.getName());
                    BufferedOutputStream bufout = new BufferedOutputStream(fout);
                    byte[] buffer = new byte[2048];
                    int read = 0;
                    while ((read = zin.read(buffer)) != -1) {
                        bufout.write(buffer, 0, read);
                        copied += read;
                        if (iProgressCallback == null) continue;
                        float per = (float) copied / size;
                        // onProgress is called only while the fraction is at most 100; a true
                        // return stops copying the current entry.
                        if (per <= 100 && iProgressCallback.onProgress(per)) break;
                    }

                    bufout.close();
                    zin.closeEntry();
                    fout.close();
                }
            }
            // The archive is deleted once all entries have been read.
            File obj = new File(zipPath);
            obj.delete();
            zin.close();
        } catch(Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            throw new RuntimeException(e);
        }
    }
}
