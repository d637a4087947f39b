/*
 * Checks CropImageView.cropImage against a striped 2000×1000 picture shown in a 1000×800 view with
 * an 800×400 focus area. Saving at 300×300 with the aspect ratio kept must give a 300×150 image
 * with red, green and blue where the focus covers them. The save listener stores the written file
 * in a field for the asserts.
 */
package player.music.play.song.app.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CropImageViewTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    private File saved;

    @Test
    public void savesTheFocusAreaScaledToFitTheOutputSize() {
        CropImageView view = new CropImageView(ApplicationProvider.getApplicationContext());
        // Measure and layout give the view a fixed 1000×800 size, so the picture is fitted to
        // known screen coordinates.
        view.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1000, 800);
        // left quarter red, middle half green, right quarter blue
        Bitmap picture = Bitmap.createBitmap(2000, 1000, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.GREEN);
        for (int y = 0; y < 1000; y++) {
            for (int x = 0; x < 500; x++) {
                picture.setPixel(x, y, Color.RED);
                picture.setPixel(1999 - x, y, Color.BLUE);
            }
        }
        view.setImageBitmap(picture);
        // The focus is 800×400 inside the 1000×800 view, which is the x 100..900 range the notes
        // below rely on.
        view.setFocusWidth(800);
        view.setFocusHeight(400);
        view.setOnBitmapSaveCompleteListener(new CropImageView.OnBitmapSaveCompleteListener() {
            @Override
            public void onBitmapSaveComplete(File file) {
                saved = file;
            }

            @Override
            public void onBitmapSaveError(File file) {
            }
        });
        view.cropImage(tmp.getRoot(), 300, 300, true); // keeping the aspect ratio, as the crop screen does
        assertNotNull(saved);
        Bitmap out = BitmapFactory.decodeFile(saved.getPath());

        // With the ratio kept, the 800×400 focus fits 300×300 as 300 wide and 300 × 400 / 800 =
        // 150 high.
        assertEquals(300, out.getWidth());
        assertEquals(150, out.getHeight());
        // the picture is shown 1000 x 500 in the view, so the focus (view x 100..900) covers its
        // x 200..1800: a little red, the green middle, a little blue
        assertColor(Color.RED, out.getPixel(5, 75));
        assertColor(Color.GREEN, out.getPixel(150, 75));
        assertColor(Color.BLUE, out.getPixel(294, 75));
    }

    private static void assertColor(int expected, int actual) {
        // A tolerance of 40 per channel absorbs the blending that scaling adds to the sampled
        // pixels.
        assertEquals(Color.red(expected), Color.red(actual), 40);
        assertEquals(Color.green(expected), Color.green(actual), 40);
        assertEquals(Color.blue(expected), Color.blue(actual), 40);
    }
}
