// Stand-in for StorageChooser (com.codekidlabs.storagechooser): a dialog listing the storages, then browsing one to pick a file or folder.
package com.codekidlabs.storagechooser;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.FragmentManager;
import android.os.Environment;
import android.text.format.Formatter;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class StorageChooser {
    public static final String FILE_PICKER = "file";

    public interface OnSelectListener {
        void onSelect(String path);
    }

    private final Builder config;
    private OnSelectListener onSelectListener;

    private StorageChooser(Builder config) { this.config = config; }

    public void setOnSelectListener(OnSelectListener listener) { onSelectListener = listener; }

    public void show() { showDirectory(null); }

    private List<File> storages() {
        List<File> roots = new ArrayList<>();
        roots.add(Environment.getExternalStorageDirectory());
        for (File dir : config.activity.getExternalFilesDirs(null)) {
            if (dir == null) continue;
            String path = dir.getPath();
            File root = new File(path.contains("/Android/") ? path.substring(0, path.indexOf("/Android/")) : path);
            if (!roots.contains(root)) roots.add(root);
        }
        return roots;
    }

    private void showDirectory(File dir) {
        List<File> entries = new ArrayList<>();
        List<String> labels = new ArrayList<>();
        if (dir == null) {
            for (File root : storages()) {
                entries.add(root);
                labels.add(root.getPath() + (config.memoryBar ? " (" + Formatter.formatFileSize(config.activity, root.getFreeSpace())
                        + " free of " + Formatter.formatFileSize(config.activity, root.getTotalSpace()) + ")" : ""));
            }
        } else {
            entries.add(storages().contains(dir) ? null : dir.getParentFile());
            labels.add("..");
            File[] children = dir.listFiles();
            if (children != null) {
                Arrays.sort(children, (a, b) -> a.isDirectory() != b.isDirectory() ? (a.isDirectory() ? -1 : 1) : a.getName().compareToIgnoreCase(b.getName()));
                for (File child : children) {
                    if (child.isHidden()) continue;
                    entries.add(child);
                    labels.add(child.getName() + (child.isDirectory() ? "/" : ""));
                }
            }
        }
        AlertDialog.Builder dialog = new AlertDialog.Builder(config.activity).setTitle(dir == null ? "Choose storage" : dir.getPath())
                .setItems(labels.toArray(new String[0]), (d, which) -> {
                    File picked = entries.get(which);
                    if (dir == null && !config.allowCustomPath) select(picked);
                    else if (picked == null || picked.isDirectory()) showDirectory(picked);
                    else if (FILE_PICKER.equals(config.type)) select(picked);
                })
                .setNegativeButton(android.R.string.cancel, null);
        if (dir != null && !FILE_PICKER.equals(config.type)) dialog.setPositiveButton(android.R.string.ok, (d, w) -> select(dir));
        dialog.show();
    }

    private void select(File file) {
        if (onSelectListener != null) onSelectListener.onSelect(file.getPath());
    }

    public static class Builder {
        private Activity activity;
        private boolean memoryBar, allowCustomPath;
        private String type;

        public Builder withActivity(Activity activity) { this.activity = activity; return this; }

        // The dialog is shown from the activity; the fragment manager is not needed.
        public Builder withFragmentManager(FragmentManager fragmentManager) { return this; }

        public Builder withMemoryBar(boolean memoryBar) { this.memoryBar = memoryBar; return this; }

        public Builder allowCustomPath(boolean allowCustomPath) { this.allowCustomPath = allowCustomPath; return this; }

        public Builder setType(String type) { this.type = type; return this; }

        public StorageChooser build() { return new StorageChooser(this); }
    }
}
