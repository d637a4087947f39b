/*
 * Lets the user pick an image from the camera or the gallery, passes it through ImageCropActivity,
 * and reports the cropped file's path. onClick starts either a camera permission request that
 * leads to openCamera or a gallery pick. onActivityResult then routes by request code: gallery and
 * camera results both start the crop screen with the image URI as a string, and the crop result
 * goes to imageSelectedListener. cameraImageFile is written by openCamera and read back when the
 * camera result arrives, so that result depends on openCamera having run on this same instance.
 */
package player.music.play.song.app.dialog;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import app.config.AppConfig;

import com.framework.dialog.BottomDialog;
import com.framework.ioc.ViewInject;
import com.safedk.android.utils.Logger;

import permission.PermissionRequester;

import java.io.File;

import play.music.mp3.music.player.R;

import player.music.play.song.app.databinding.DialogAlbumnArtSelectLayoutBinding;
import player.music.play.song.app.ui.main.activity.ImageCropActivity;

import StringTable.StringLookup;

public class AlbumArtSelectDialog extends BottomDialog<DialogAlbumnArtSelectLayoutBinding> {

    /**
     * The three request codes differ, so onActivityResult can tell which flow finished.
     */
    public final int REQUEST_CAMERA = 0x230;
    public final int REQUEST_CROP = 0x231;
    public final int REQUEST_GALLERY = 0x232;
    public File cameraImageFile;
    /**
     * The authority must be the same in openCamera and onActivityResult, since both build a
     * content URI for the same file.
     */
    public String fileProviderAuthority = StringLookup.decode("", "");



    /**
     * A denied permission does nothing and leaves the dialog open.
     */
    private void onCameraPermissionResult(Boolean granted) throws Exception {
        if (granted){
            openCamera();
        }
    }

    public final void openCamera() {
        String rootPath = AppConfig.dcimPath;
        File rootDir = new File(rootPath);
        if (!rootDir.exists()) {
            // The camera app needs an existing directory to write into.
            rootDir.mkdirs();
        }
        // Milliseconds since the epoch give each capture its own name unless two happen in the
        // same millisecond.
        String imageName = "" + System.currentTimeMillis();
        File imageFile = new File(rootPath, imageName  + StringLookup.decode("", ""));
        Intent i = new Intent(StringLookup.decode("", ""));
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            i.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            Uri uri = FileProvider.getUriForFile(getContext(), fileProviderAuthority, imageFile);
            i.putExtra(StringLookup.decode("", ""), uri);
        } else {
            i.putExtra(StringLookup.decode("", ""), android.net.Uri.fromFile(imageFile));
        }
        // Saved so the camera result, which does not carry the path back, can find the file.
        this.cameraImageFile = imageFile;
        this.startActivityForResultSafely(this, i, REQUEST_CAMERA);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_GALLERY) {
            // A cancelled pick usually returns no data; this path never checks resultCode and
            // relies on these null checks.
            if (data == null) {
                return;
            }
            if (data.getData() == null) {
                return;
            }
            Uri uri = data.getData();
            Intent toCrop = new Intent(getContext(), ImageCropActivity.class);
            toCrop.putExtra(StringLookup.decode("", ""), uri.toString());
            startActivityForResultSafely(this, toCrop, REQUEST_CROP);
        } else if (requestCode == REQUEST_CAMERA) {
            // Any camera result other than RESULT_OK is ignored, and the dialog stays open.
            if (resultCode == Activity.RESULT_OK){
                Uri uri;
                // The URI is rebuilt in the same way openCamera built it, so the crop screen gets
                // a URI it can open on either API level.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    uri = FileProvider.getUriForFile(getContext(), fileProviderAuthority, cameraImageFile);
                } else {
                    uri = Uri.fromFile(cameraImageFile);
                }
                Intent toCrop = new Intent(getContext(), ImageCropActivity.class);
                toCrop.putExtra(StringLookup.decode("", ""), uri.toString());
                startActivityForResultSafely(this, toCrop, REQUEST_CROP);
            }
        } else if (requestCode == REQUEST_CROP) {
            // Success is ImageCropActivity's own resultCode rather than RESULT_OK. Any other
            // result closes the dialog, but a successful crop leaves closing to the listener.
            if (resultCode == ImageCropActivity.resultCode){
                String outputPath = data.getStringExtra(ImageCropActivity.extraOutputPath);
                if (imageSelectedListener != null){
                    imageSelectedListener.onImageSelected(outputPath);
                }
            } else {
                // The allowing-state-loss variant avoids an exception if the result arrives after
                // the host's state has been saved.
                this.dismissAllowingStateLoss();
            }
        }
    }

    /**
     * These bindings take effect only after ViewInject.init in initView.
     */
    @com.framework.ioc.OnClick({R.id.cameraLayout, R.id.galleryLayout})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.cameraLayout) {
            new PermissionRequester(getActivity()).request(StringLookup.decode("", "")).subscribe(this::onCameraPermissionResult);
        } else if (id == R.id.galleryLayout) {
            Intent pickIntent = new Intent(StringLookup.decode("", ""));
            pickIntent.setType(StringLookup.decode("", ""));
            startActivityForResultSafely(this, pickIntent, REQUEST_GALLERY);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_albumn_art_select_layout;
    }

    @Override
    public void initView() {
        // Binds the annotated onClick method to the camera and gallery views in this dialog.
        ViewInject.init(this);
    }


    /**
     * May be null; a crop result is then dropped without notice.
     */
    public ImageSelectedListener imageSelectedListener;

    public void setImageSelectedListener(ImageSelectedListener imageSelectedListener) {
        this.imageSelectedListener = imageSelectedListener;
    }

    public interface ImageSelectedListener {
        void onImageSelected(String imagePath);
    }


    // Logs the call, then starts the activity unless the intent is null.
    public static void startActivityForResultSafely(Fragment fragment, Intent intent, int requestCode) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivityForResult(Landroid/content/Intent;I)V");
        if (intent == null) {
            return;
        }
        fragment.startActivityForResult(intent, requestCode);
    }

}
