/*
 * Stores the application context in a public static field when Android creates the provider. Until
 * that onCreate runs the field is null, and any code can overwrite it. Every query, type, insert,
 * delete and update call returns null or zero.
 */
package tellebex.common.simplify.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

/**
 * Created by Android as the app starts; records the application context used as the default
 * context. It serves no data.
 */
public class InitProvider extends ContentProvider {
    public static Context sDefaultApplicationContext;

    @Override
    public boolean onCreate() {
        // Takes the application context rather than the provider's own, so the stored value is not
        // tied to one component.
        sDefaultApplicationContext = getContext().getApplicationContext();
        // Returning true reports that the provider loaded.
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
