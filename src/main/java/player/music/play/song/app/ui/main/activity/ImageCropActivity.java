/*
 * Lets the user crop an image passed in as a URI string and returns the path of the saved crop to
 * the caller. initView sets a 1000x1000 output that keeps aspect ratio and a centred 800x800 focus
 * box, then Glide loads the image into the CropImageView. OK crops into AppConfig.cropDirPath, and
 * the view's save callback returns result code 57 with the path under extraOutputPath. Back
 * returns RESULT_CANCELED.
 */
package player.music.play.song.app.ui.main.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.framework.base.BaseViewModel;

import java.io.File;

import play.music.mp3.music.player.R;

import player.music.play.song.app.base.BaseActivity;
import player.music.play.song.app.databinding.ActivityImageCropBinding;
import player.music.play.song.app.widget.CropImageView;

import StringTable.StringLookup;

import app.config.AppConfig;

public class ImageCropActivity extends BaseActivity<ActivityImageCropBinding, BaseViewModel> implements View.OnClickListener, CropImageView.OnBitmapSaveCompleteListener {

    public Bitmap bitmap;
    public CropImageView cropImageView;

    public int outputWidth;
    public int outputHeight;

    public boolean keepAspectRatio;

    public static String extraOutputPath = StringLookup.lookup("", "");
    /**
     * 57 is a custom code, not RESULT_OK, so callers must compare the result against this field.
     */
    public static int resultCode = 57;

    @Override
    public int getLayoutId() {
        return R.layout.activity_image_crop;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        findViewById(R.id.btn_ok).setOnClickListener(this);
        findViewById(R.id.btn_back).setOnClickListener(this);
        cropImageView = findViewById(R.id.cv_crop_image);
        cropImageView.setOnBitmapSaveCompleteListener(this);

        outputWidth = 1000;
        outputHeight = 1000;
        keepAspectRatio = true;

        // The caller must supply this extra, because Uri.parse below needs a non-null string.
        String imgPath = getIntent().getStringExtra(StringLookup.lookup("", ""));
        cropImageView.setFocusStyle(CropImageView.FocusStyle.CENTER);
        cropImageView.setFocusWidth(800);
        cropImageView.setFocusHeight(800);
        Uri uri = Uri.parse(imgPath);
        // Glide loads and delivers the bitmap asynchronously, after initView has returned.
        Glide.with(cropImageView).asBitmap().load(uri).into(cropImageView);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_back) {
            setResult(RESULT_CANCELED);
            finish();
        } else if (id == R.id.btn_ok) {
            File parentFile = new File(AppConfig.cropDirPath);
            // The result comes back through onBitmapSaveComplete or onBitmapSaveError rather than
            // as a return value.
            cropImageView.cropImage(parentFile, outputWidth, outputHeight, keepAspectRatio);
        }
    }

    @Override
    public void onBitmapSaveComplete(File file) {
        Intent intent = new Intent();
        intent.putExtra(extraOutputPath, file.getAbsolutePath());
        setResult(resultCode, intent);
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the listener keeps a late save callback from reaching this destroyed activity.
        cropImageView.setOnBitmapSaveCompleteListener(null);
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
            bitmap = null;
        }
    }

    @Override
    public void onBitmapSaveError(File file) {
        // No setResult is called here, so the caller sees the default RESULT_CANCELED.
        finish();
    }
}
