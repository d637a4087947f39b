/*
 * Drives the crop screen end to end under Robolectric. The activity starts with a picture extra, a
 * 1200×900 blank bitmap replaces its image, and OK is pressed. The test then checks that the
 * activity finishes with its result code and an output path to a 1000×1000 image file. That same
 * result intent is passed to AlbumArtSelectDialog.onActivityResult, which shows the path reaching
 * the dialog's image-selected listener unchanged.
 */
package player.music.play.song.app.ui.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.test.core.app.ApplicationProvider;

import java.io.File;

import play.music.mp3.music.player.R;
import player.music.play.song.app.dialog.AlbumArtSelectDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ImageCropActivityTest {

    @Test
    public void okSavesASquareCoverAndHandsItsPathToTheCoverDialogListener() {
        // the picture's extra key is a hidden string (""), as in AlbumArtSelectDialog
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), ImageCropActivity.class)
                .putExtra("", "file:///none.jpg");
        ImageCropActivity activity = Robolectric.buildActivity(ImageCropActivity.class, intent).setup().get();
        // Set after setup, so it replaces whatever the view shows by then. At 1200 by 900 it is
        // not square, so a 1000 by 1000 output shows the save both squares and scales the picture.
        activity.cropImageView.setImageBitmap(Bitmap.createBitmap(1200, 900, Bitmap.Config.ARGB_8888));

        activity.findViewById(R.id.btn_ok).performClick();

        assertEquals(ImageCropActivity.resultCode, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        String path = result.getStringExtra(ImageCropActivity.extraOutputPath);
        assertTrue(new File(path).isFile());
        Bitmap cover = BitmapFactory.decodeFile(path);
        assertEquals(1000, cover.getWidth());
        assertEquals(1000, cover.getHeight());
        assertTrue(activity.isFinishing());

        AlbumArtSelectDialog dialog = new AlbumArtSelectDialog();
        // A one-slot array lets the lambda record the path, because a lambda can only capture
        // effectively final locals.
        String[] selected = new String[1];
        dialog.setImageSelectedListener(imagePath -> selected[0] = imagePath);
        // The crop screen's own result code and intent are passed through, so REQUEST_CROP
        // handling is checked against what the activity really returned.
        dialog.onActivityResult(dialog.REQUEST_CROP, shadowOf(activity).getResultCode(), result);
        assertEquals(path, selected[0]);
    }
}
