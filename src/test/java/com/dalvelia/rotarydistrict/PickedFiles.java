package com.dalvelia.rotarydistrict;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.FileNotFoundException;

/** The phone's gallery and files for tests: content://gallery/NAME is the file NAME in the folder set here. */
public class PickedFiles extends ContentProvider {
    /**
     * This is static, so every instance of the provider shares it, and it is read on each query
     * and openFile call.
     */
    static File folder;

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        // With no projection, the only column is DATA, so the caller gets the file path.
        String[] columns = projection != null ? projection : new String[]{MediaStore.Images.Media.DATA};
        File file = new File(folder, uri.getLastPathSegment());
        Object[] row = new Object[columns.length];
        for (int i = 0; i < columns.length; i++) {
            // Only DISPLAY_NAME gets the bare file name; DATA and any other requested column get
            // the full path.
            row[i] = OpenableColumns.DISPLAY_NAME.equals(columns[i]) ? file.getName() : file.getPath();
        }
        MatrixCursor cursor = new MatrixCursor(columns);
        cursor.addRow(row);
        return cursor;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // This throws FileNotFoundException when the named file is absent from folder.
        return ParcelFileDescriptor.open(new File(folder, uri.getLastPathSegment()), ParcelFileDescriptor.MODE_READ_ONLY);
    }

    @Override
    public String getType(Uri uri) {
        return "image/png";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
