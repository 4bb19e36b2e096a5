/*
 * Resolves a content Uri to a filesystem path by reading the MediaStore DATA column.
 * getMediaStorePath first handles document Uris through the images table. If no path is found, it
 * copies the content into the cache through ImageLoader.getFilePath and returns that copy's path.
 */
package com.jalverix.doubleexposure.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

public class FilePathUtils {

    public static String getContentUriPath(Context context, Uri uri) {
        return getDataColumnPath(context, uri);
    }

    public static String getDataColumnPath(Context context, Uri uri) {
        // Queries the Uri itself with no selection and returns the first row's DATA value, or ""
        // if there is none.
        return query(context, uri, null, null);
    }

    public static String getMediaStorePath(Context context, Uri uri) {
        String path = null;
        if (DocumentsContract.isDocumentUri(context, uri)) {
            String id = DocumentsContract.getDocumentId(uri);
            // A document id such as "image:42" is cut after the first colon, and "42" is matched
            // against the images table's _ID.
            path = query(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MediaStore.Images.Media._ID + "=?",
                    new String[]{id.substring(id.indexOf(':') + 1)});
        }
        // The query returns "" rather than null on a miss, so both are treated as "not found"
        // before falling back to a cache copy.
        if (path == null || path.isEmpty()) {
            path = ImageLoader.getFilePath(context, uri.toString(), uri.getLastPathSegment());
        }
        return path;
    }

    private static String query(Context context, Uri uri, String selection, String[] args) {
        String[] projection = {MediaStore.Images.Media.DATA};
        // try-with-resources closes the cursor on every path, and a null cursor is allowed there.
        try (Cursor cursor = context.getContentResolver().query(uri, projection, selection, args, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            }
        } catch (Exception e) {
            // Any failure, including a missing DATA column, is logged and ends in the "" return
            // below.
            e.printStackTrace();
        }
        return "";
    }
}
