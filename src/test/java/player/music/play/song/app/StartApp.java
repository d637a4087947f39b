package player.music.play.song.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;

/**
 * Starts the app under Robolectric as a device would: the manifest's Application, then its launcher activity.
 * Permission requests are answered with Allow, the main looper runs, started screens of the app follow, and the
 * screen left on top is printed with its visible texts and saved as target/start-screen.png.
 * Not part of `mvn test` (a surefire exclude): run it with `mvn test -Dtest=StartApp`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    /** The device's media store, holding no music: a fresh device. */
    public static class EmptyMediaStore extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String s, String[] a, String o) {
            return new MatrixCursor(projection != null ? projection : new String[]{MediaStore.MediaColumns._ID});
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /** Every screen the start opened, in order; the last is on top. */
    public final List<Activity> screens = new ArrayList<>();
    /** What stopped the start, if anything did. */
    public Throwable stop;
    /** Whether screens the app starts are opened in turn (else they stay in the started-activities list). */
    public boolean follow = true;

    /** Launches the launcher activity and lets the start run for about the given seconds. */
    public Activity start(int seconds) {
        Application app = RuntimeEnvironment.getApplication();
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new EmptyMediaStore());
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        try {
            open(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch);
            for (int i = 0; i < seconds * 10 && stop == null; i++) {
                Thread.sleep(20); // background work (the scan) runs on its own threads
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
                allowPermissions(top());
                if (!follow) continue;
                Intent next = shadowOf(app).getNextStartedActivity();
                if (next != null && next.getComponent() != null
                        && next.getComponent().getPackageName().equals(app.getPackageName())) {
                    open(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
                }
            }
        } catch (Throwable t) {
            stop = t;
        }
        return top();
    }

    private void open(Class<? extends Activity> type, Intent intent) {
        System.out.println("STARTING " + type.getName());
        screens.add(Robolectric.buildActivity(type, intent).setup().get());
    }

    public Activity top() {
        for (int i = screens.size() - 1; i >= 0; i--) {
            if (!screens.get(i).isFinishing()) return screens.get(i);
        }
        return screens.isEmpty() ? null : screens.get(screens.size() - 1);
    }

    private final List<ShadowActivity.PermissionsRequest> answered = new ArrayList<>();

    /** Answers the screen's open permission request as a user tapping Allow. */
    private void allowPermissions(Activity activity) {
        if (activity == null) return;
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (request == null || answered.contains(request)) return;
        answered.add(request);
        shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
    }

    static void visibleTexts(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) visibleTexts(group.getChildAt(i), out);
        }
    }

    @Test
    public void start() throws Exception {
        Activity top = start(15);
        System.out.println("APPLICATION " + RuntimeEnvironment.getApplication().getClass().getName());
        for (Activity screen : screens) {
            System.out.println("OPENED " + screen.getClass().getName() + (screen.isFinishing() ? " (finished)" : ""));
        }
        if (stop != null) {
            System.out.println("STOPPED " + stop);
            for (Throwable c = stop.getCause(); c != null; c = c.getCause()) System.out.println("  CAUSED BY " + c);
            for (StackTraceElement frame : stop.getStackTrace()) {
                if (frame.getClassName().startsWith("player.") || frame.getClassName().startsWith("app.")) {
                    System.out.println("  AT " + frame);
                }
            }
        }
        if (top == null) return;
        System.out.println("ON SCREEN " + top.getClass().getName());
        View decor = top.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        visibleTexts(decor, texts);
        System.out.println("TEXTS " + texts);
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()),
                Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File png = new File("target/start-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("SCREENSHOT " + png.getAbsolutePath());
    }
}
