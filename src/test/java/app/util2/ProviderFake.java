package app.util2;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import org.robolectric.shadows.ShadowContentResolver;

/**
 * Test double for a content provider (the device's media store, another app's files): every query answers
 * rows, or throws failure when set; every insert answers inserted.
 */
public class ProviderFake extends ContentProvider {
    public final MatrixCursor rows;
    public RuntimeException failure;
    public Uri inserted;

    private ProviderFake(String[] columns) {
        rows = new MatrixCursor(columns);
    }

    /** Serves the authority, with rows of the given columns. */
    public static ProviderFake install(String authority, String... columns) {
        ProviderFake provider = new ProviderFake(columns);
        ShadowContentResolver.registerProviderInternal(authority, provider);
        return provider;
    }

    @Override public boolean onCreate() { return true; }
    @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
        if (failure != null) throw failure;
        return rows;
    }
    @Override public String getType(Uri uri) { return null; }
    @Override public Uri insert(Uri uri, ContentValues values) { return inserted; }
    @Override public int delete(Uri uri, String s, String[] a) { return 0; }
    @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
}
