/*
 * Finds installable packages (.apk, .zip, .xapk) on device storage, reads their package details
 * and installs them. The two finders walk directory trees breadth-first and return matching files.
 * The list methods sort those files newest first and pass each one to loadApkInfo. loadApkInfo
 * tries the JSON cache under infoDir first, keyed by cacheKey, and otherwise parses the file with
 * the package manager or as an XApkFile archive. install either runs pm install through su or
 * hands the file to the system installer, and the temp_apk cache directory holds scratch copies
 * named after package names.
 */
package com.jalverix.doubleexposure.data.installer;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.jalverix.doubleexposure.R;
import com.safedk.android.utils.Logger;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;

public class InstallManager {

    static final Gson GSON;

    static {
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.excludeFieldsWithoutExposeAnnotation();
        GSON = gsonBuilder.create();
    }

    /**
     * Pending means the install was handed to the system installer, or an error was swallowed, so
     * the outcome is not known when install returns.
     */
    public enum InstallResult {
        Success,
        Failure,
        Pending,
    }

    private Context context;
    /**
     * Holds one "<key>.info" JSON file per scanned package plus an optional "<key>.icon", where
     * key comes from cacheKey.
     */
    public File infoDir;

    public InstallManager(Context context) {
        this.context = context;

        infoDir = new File(this.context.getExternalFilesDir(null), "info_cache");
        infoDir.mkdirs();
    }

    /**
     * Blocks until the process closes its standard output and returns every line with a trailing
     * newline. Standard error is not read, and an IOException yields an empty string.
     */
    public static String execCommand(String[] command) {
        String output = "";
        try {
            StringBuilder outputBuffer = new StringBuilder();

            Process p = Runtime.getRuntime().exec(command);
            BufferedReader stdout = new BufferedReader(
                    new InputStreamReader(p.getInputStream()));
            String line;
            while ((line = stdout.readLine()) != null) {
                outputBuffer.append(line);
                outputBuffer.append('\n');
            }
            output = outputBuffer.toString();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return output;
    }

    /**
     * Removes both files for a key; delete simply returns false for files that do not exist, so a
     * missing icon is harmless.
     */
    private void deleteCacheFiles(String cacheKey) {
        File cacheInfo = new File(infoDir, cacheKey + ".info");
        File cacheIcon = new File(infoDir, cacheKey + ".icon");

        cacheInfo.delete();
        cacheIcon.delete();
    }

    /**
     * Returns null when the package manager cannot read the archive. It can return a partly filled
     * ApkInfo when only the label or icon lookup fails.
     */
    @TargetApi(Build.VERSION_CODES.FROYO)
    private ApkInfo parseApkFile(File file) {
        PackageManager pm = this.context.getPackageManager();
        // Flag 0 asks for the basic package fields only, which is all that is read below.
        int flags = 0;
        PackageInfo apkPkgInfo = pm.getPackageArchiveInfo(file.getPath(), flags);
        if (apkPkgInfo == null) {
            return null;
        }

        ApkInfo apk = null;
        try {
            apk = new ApkInfo();
            apk.type = "APK";
            apk.packageName = apkPkgInfo.packageName;
            apk.filePath = file.getAbsolutePath();
            apk.size = file.length();

            apk.versionCode = apkPkgInfo.versionCode;
            apk.versionName = apkPkgInfo.versionName;

            try {
                // The source paths are pointed at the archive so that getApplicationLabel and
                // loadIcon can read resources from a package that is not installed.
                ApplicationInfo appInfo = apkPkgInfo.applicationInfo;
                appInfo.sourceDir = apk.filePath;
                appInfo.publicSourceDir = apk.filePath;

                apk.name = (String) pm.getApplicationLabel(appInfo);
                apk.setIcon(appInfo.loadIcon(pm));
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return apk;
    }

    /**
     * Returns null when no key can be built or no .info file exists, which sends loadApkInfo on to
     * a full parse.
     */
    private ApkInfo loadCachedInfo(File file) {
        ApkInfo apk = null;
        String cacheKey = cacheKey(file);
        if (cacheKey == null) {
            return null;
        }

        File cacheInfo = new File(infoDir, cacheKey + ".info");
        if (!cacheInfo.exists()) {
            return null;
        }
        try {
            FileReader fd = new FileReader(cacheInfo);
            apk = GSON.fromJson(fd, ApkInfo.class);
            fd.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The icon is restored separately from its .icon file, because the JSON holds only the
        // exposed fields.
        if (apk != null) {
            try {
                File cacheIcon = new File(infoDir, cacheKey + ".icon");
                Bitmap iconBitmap = BitmapFactory.decodeFile(cacheIcon.getAbsolutePath());
                Drawable d = new BitmapDrawable(context.getResources(), iconBitmap);
                apk.setIcon(d);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return apk;
    }

    /**
     * The key changes whenever the file is moved, touched or resized. For example,
     * "/sdcard/a.apk:18a:400" (mtime 394, length 1024) is hashed with MD5 and printed as unsigned
     * hex, and BigInteger drops leading zero digits, so keys can be shorter than 32 characters.
     */
    private static String cacheKey(File file) {
        String key;
        try {
            key = String.format("%s:%x:%x", file.getCanonicalPath(), file.lastModified(), file.length());

            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] digest = md.digest(key.getBytes("UTF-8"));

            key = new BigInteger(1, digest).toString(16);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        }

        return key;
    }

    /**
     * Returns an empty string when primary storage is not mounted; findStorageFiles then skips it.
     */
    public static String getExternalStorageRoot() {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            String mDirectory_sdcard = Environment.getExternalStorageDirectory().getAbsolutePath();
            return mDirectory_sdcard;
        }

        return "";
    }

    /**
     * Scans the output of the mount command for a FAT or FUSE mount under /mnt/ other than primary
     * storage and returns its mount point, the second space-separated column. When several lines
     * match, the last one wins, and it returns "" when none match or the command fails.
     */
    @SuppressLint("SdCardPath")
    public static String getSecondaryStoragePath() {
        String extraPath = "";

        String externalStorageRoot = Environment.getExternalStorageDirectory().getAbsolutePath();
        // The trailing slash is stripped so the path can be compared exactly with the mount-point
        // column.
        if (externalStorageRoot.endsWith("/")) {
            externalStorageRoot = externalStorageRoot.substring(0, externalStorageRoot.length() - 1);
        }

        try {
            Process process = Runtime.getRuntime().exec( "mount" );
            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));

            String line;
            while ((line = reader.readLine()) != null) {
                // Lines mentioning secure or asec mounts are skipped before the filesystem checks.
                if (line.contains("secure")) continue;
                if (line.contains("asec")) continue;

                if (line.contains("fat") && line.contains("/mnt/")) {
                    String columns[] = line.split(" ");
                    if (columns != null && columns.length > 1) {
                        if (!externalStorageRoot.trim().equals(columns[1].trim())) {
                            extraPath = columns[1];
                        }
                    }
                } else if (line.contains("fuse") && line.contains("/mnt/")) {
                    String columns[] = line.split(" ");
                    if (columns != null && columns.length > 1) {
                        if (!externalStorageRoot.trim().equals(columns[1].trim())) {
                            extraPath = columns[1];
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return extraPath;
    }

    /**
     * Reads an archive that carries a manifest. Returns null when there is no manifest or anything
     * throws, including a versionCode that Integer.parseInt cannot read.
     */
    private ApkInfo parseZipFile(File file) {
        try {
            XApkFile xFile = new XApkFile(file);

            XApkFile.Manifest manifest = xFile.getManifest();
            if (manifest == null) {
                return null;
            }

            ApkInfo apk = new ApkInfo();
            apk.type = "ZIP";
            apk.packageName = manifest.packageName;
            apk.filePath = file.getCanonicalPath();
            apk.name = manifest.getLocalizedName();
            apk.size = file.length();
            apk.versionName = manifest.versionName;
            apk.versionCode = Integer.parseInt(manifest.versionCode);

            apk.setIcon(xFile.getIconDrawable(context.getResources()));
            xFile.close();

            return apk;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * The cache key is recomputed from the stored filePath, so the entry matches the file's
     * current path, timestamp and size.
     */
    private void cacheInfo(ApkInfo apk) {
        if (apk == null) {
            return;
        }

        try {
            File fd = new File(apk.filePath);
            String cacheKey = cacheKey(fd);
            File cacheInfo = new File(infoDir, cacheKey + ".info");
            File cacheIcon = new File(infoDir, cacheKey + ".icon");

            String metadata = GSON.toJson(apk);
            if ("".equals(metadata)) {
                deleteCacheFiles(cacheKey);
                return;
            }

            try {
                FileWriter fw = new FileWriter(cacheInfo);
                fw.write(metadata);
                fw.close();
                deleteCacheFiles(cacheKey);
            } catch (Exception e) {
                e.printStackTrace();
                deleteCacheFiles(cacheKey);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Orders files by modification time, newest first, because b is compared to a.
     */
    class ModifiedTimeComparator implements Comparator<File> {
        @Override
        public int compare(File f1, File f2) {
            Long a = Long.valueOf(f1.lastModified());
            Long b = Long.valueOf(f2.lastModified());
            return b.compareTo(a);
        }
    }

    /**
     * Breadth-first search from the public Downloads directory, collecting non-hidden files whose
     * lower-cased names end in .zip, .apk or .xapk. Unreadable directories (null listFiles) are
     * skipped, and the search stops once the level count passes depth, leaving any queued
     * directories unvisited.
     */
    public static List<File> findDownloadFiles(int depth) {
        List<String> ignoreDirs = Arrays.asList("Download");
        List<File> matchedFiles = new ArrayList<>();
        LinkedList<File> queue = new LinkedList<File>();

        queue.addLast(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS));

        // Directories left to visit on the current level, the current level and the directories queued for the next one
        int hint = 1;
        int level = 0;
        int maxCount = 0;

        while (!queue.isEmpty()) {
            File dn = queue.removeFirst();
            File[] files = dn.listFiles();
            if (files != null) {
                for (File fd : files) {
                    if (fd.getName().startsWith(".")) {
                        continue;
                    }

                    if (!fd.isDirectory()) {
                        String fn = fd.getName().toLowerCase();
                        if (fn.endsWith(".zip") || fn.endsWith(".apk") || fn.endsWith(".xapk")) {
                            matchedFiles.add(fd);
                        }
                    } else {
                        // A subfolder named "Download" directly under the start directory is not
                        // entered.
                        if (level == 0 && ignoreDirs.contains(fd.getName())) {
                            continue;
                        }
                        queue.addLast(fd);
                        maxCount += 1;
                    }
                }
            }

            // When the directories counted for the current level are used up, the level advances
            // and the next level's count replaces it.
            if (--hint < 0) {
                if (++level > depth) {
                    break;
                }
                hint = maxCount;
                maxCount = 0;
            }
        }

        return matchedFiles;
    }

    /**
     * Same breadth-first scan as findDownloadFiles, but it starts from primary storage and any
     * secondary mount, and it skips the listed media and system folders when they sit directly
     * under a root.
     */
    public static List<File> findStorageFiles(int depth) {
        List<String> ignoreDirs = Arrays.asList("Android", "DCIM", "Alarms", "Music", "Movies", "Pictures",
                "Notifications", "Ringtones", "Podcasts");
        List<File> matchedFiles = new ArrayList<>(10);
        LinkedList<File> queue = new LinkedList<>();

        // An empty path from either lookup means that root is not added to the queue.
        String sd1Path = getExternalStorageRoot();
        if (!TextUtils.isEmpty(sd1Path)) {
            String msg = "SD1=" + sd1Path;

            queue.addLast(new File(sd1Path));
        }

        String sd2Path = getSecondaryStoragePath();
        if (!TextUtils.isEmpty(sd2Path)) {
            String msg = "SD2=" + sd2Path;

            queue.addLast(new File(sd2Path));
        }

        // Directories left to visit on the current level, the current level and the directories queued for the next one
        int hint = 1;
        int level = 0;
        int maxCount = 0;

        while (!queue.isEmpty()) {
            File dn = queue.removeFirst();
            File[] files = dn.listFiles();
            if (files != null) {
                for (File fd : files) {
                    if (fd.getName().startsWith(".")) {
                        continue;
                    }

                    if (!fd.isDirectory()) {
                        String fn = fd.getName().toLowerCase();
                        if (fn.endsWith(".zip") || fn.endsWith(".apk") || fn.endsWith(".xapk")) {
                            matchedFiles.add(fd);
                        }
                    } else {
                        if (level == 0 && ignoreDirs.contains(fd.getName())) {
                            continue;
                        }
                        queue.addLast(fd);
                        maxCount += 1;
                    }
                }
            }

            if (--hint < 0) {
                if (++level > depth) {
                    break;
                }
                hint = maxCount;
                maxCount = 0;
            }
        }

        return matchedFiles;
    }

    /**
     * Deletes files in temp_apk whose modification time is more than 1,800,000 ms (30 minutes) in
     * the past.
     */
    public void cleanTempFiles() {
        File d = getTempDir();

        File[] files = d.listFiles();
        if (files != null) {
            for (File fd : files) {
                if (System.currentTimeMillis() - fd.lastModified() > 1800000) {
                    String msg = "CleanTempApkFile:" + fd.getAbsolutePath();

                    fd.delete();
                }
            }
        }
    }

    public void deleteTempApk(String packageName) {
        File tmpFile = getTempApkFile(packageName);
        if (tmpFile.exists()) {
            String msg = "DeleteTempApkFile:" + tmpFile.getAbsolutePath();

        }
        tmpFile.delete();
    }

    /**
     * The directory is created on every call, so callers can write into it straight away.
     */
    public File getTempDir() {
        File d = new File(context.getExternalCacheDir(), "temp_apk");
        d.mkdirs();
        return d;
    }

    /**
     * The temp file is named "<packageName>.apk", so there is one slot per package name.
     */
    public File getTempApkFile(String packageName) {
        return new File(getTempDir(), packageName + ".apk");
    }

    /**
     * Sorts the found files newest first before loading, so the result keeps that order; files
     * that cannot be parsed are dropped.
     */
    public List<ApkInfo> listStorageApks(int depth) {
        List<File> files = findStorageFiles(depth);

        Collections.sort(files, new ModifiedTimeComparator());

        List<ApkInfo> apks = new ArrayList<>(files.size());

        for (File file : files) {
            ApkInfo info = loadApkInfo(file);
            if (info != null) {
                apks.add(info);
            }
        }

        return apks;
    }

    public List<ApkInfo> listDownloadApks(int depth) {
        List<File> files = findDownloadFiles(depth);

        Collections.sort(files, new ModifiedTimeComparator());

        List<ApkInfo> apks = new ArrayList<>(files.size());

        for (File file : files) {
            ApkInfo info = loadApkInfo(file);
            if (info != null) {
                apks.add(info);
            }
        }

        return apks;
    }

    /**
     * Walks every .info file and takes its key from the file name without the extension. The
     * entry's files are deleted when the JSON cannot be read, or when the stored filePath now
     * hashes to a different key because that file changed, moved or is gone.
     */
    public void cleanInvalidCache() {
        File[] cacheFiles = infoDir.listFiles();
        if (cacheFiles != null) {
            for (File cacheInfoFile : cacheFiles) {
                if (cacheInfoFile.isFile() && cacheInfoFile.getPath().endsWith(".info")) {
                    String cacheKey = cacheInfoFile.getName().substring(0, cacheInfoFile.getName().lastIndexOf("."));

                    // Load original APK information
                    ApkInfo apk = null;
                    try {
                        FileReader fd = new FileReader(cacheInfoFile);
                        apk = GSON.fromJson(fd, ApkInfo.class);
                        fd.close();
                    } catch (Exception e) {
                        e.printStackTrace();

                        if (apk == null) {
                            deleteCacheFiles(cacheKey);
                        } else {
                            if (!cacheKey.equals(cacheKey(new File(apk.filePath)))) {
                                deleteCacheFiles(cacheKey);
                            }
                        }
                    }
                    if (apk == null) {
                        deleteCacheFiles(cacheKey);
                    } else {
                        if (!cacheKey.equals(cacheKey(new File(apk.filePath)))) {
                            deleteCacheFiles(cacheKey);
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns null for a null or missing file and for a file that neither parser can read. A
     * freshly parsed result is passed to cacheInfo before it is returned.
     */
    public ApkInfo loadApkInfo(File file) {
        if (file == null || !file.exists()) {
            return null;
        }

        ApkInfo info = loadCachedInfo(file);
        if (info != null) {
            return info;
        }

        try {
            // The name is lower-cased, so ".APK" also counts. Any other name, such as .zip or
            // .xapk, goes to parseZipFile.
            if (file.getName().toLowerCase().endsWith(".apk")) {
                info = parseApkFile(file);
            } else {
                info = parseZipFile(file);
            }
            if (info == null) {
                return null;
            }

            cacheInfo(info);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return info;
    }

    /**
     * With silent set, tries a root install first and returns Success or Failure only when the pm
     * output contains one of those words, "Success" being checked first. Otherwise it opens the
     * installer and returns Pending.
     */
    public InstallResult install(String filenameToInstall, boolean silent) {
        try {
            if (silent) {
                // The path is single-quoted for the shell, embedded single quotes are escaped
                String output = execCommand(new String[]{"su", "-c", String.format("pm install -r '%s'",
                        filenameToInstall.replace("'", "'\\''"))});

                if (!TextUtils.isEmpty(output)) {
                    if (output.contains("Success")) {
                        return InstallResult.Success;
                    } else if (output.contains("Failure")) {
                        return InstallResult.Failure;
                    }
                }
            }

            // Not silent, or failed via pm install.
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // Before API 24 a plain file URI is passed. From API 24 on, the file is shared through
            // the app's FileProvider authority, and read permission is granted to the installer.
            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.N) {
                intent.setDataAndType(Uri.fromFile(new File(filenameToInstall)), "application/vnd.android.package-archive");
            } else {
                Uri contentUri = FileProvider.getUriForFile(context, context.getString(R.string.file_provider_authority), new File(filenameToInstall));
                intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
            startActivity(this.context, intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return InstallResult.Pending;
    }

    /**
     * A null intent is ignored rather than passed to Context.startActivity.
     */
    public static void startActivity(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }

}
