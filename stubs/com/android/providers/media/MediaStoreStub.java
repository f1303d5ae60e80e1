// Stand-in for the system's MediaStore provider, which Robolectric lacks: the host's part, not the
// app's. Runs and tests register it for the "media" authority; it keeps each image in a file.
package com.android.providers.media;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

public class MediaStoreStub extends ContentProvider {
    private long lastId;

    @Override public boolean onCreate() {
        return true;
    }

    private File file(Uri uri) {
        return new File(getContext().getDir("media", 0), uri.getLastPathSegment());
    }

    @Override public Uri insert(Uri uri, ContentValues values) {
        Uri item = ContentUris.withAppendedId(uri, ++lastId);
        try {
            file(item).createNewFile();
        } catch (IOException e) {
            return null;
        }
        return item;
    }

    @Override public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        return ParcelFileDescriptor.open(file(uri), ParcelFileDescriptor.parseMode(mode));
    }

    @Override public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // Gives 1 for any existing file and stores none of the values, unlike the system provider,
        // which writes them.
        return file(uri).exists() ? 1 : 0;
    }

    @Override public int delete(Uri uri, String selection, String[] selectionArgs) {
        return file(uri).delete() ? 1 : 0;
    }

    @Override public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Always null here; the system media provider returns a cursor.
        return null;
    }

    @Override public String getType(Uri uri) {
        return "image/jpeg";
    }
}
