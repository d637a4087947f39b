/*
 * Holds the crop screen's back button, OK button and crop view as public final fields set once by
 * the constructor. Subclasses must pass the views in the parameter order backButton, okButton,
 * cropImage, which differs from the field declaration order.
 */
package player.music.play.song.app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import player.music.play.song.app.widget.CropImageView;

public abstract class ActivityImageCropBinding extends ViewDataBinding {

    @NonNull
    public final TextView backButton;
    @NonNull
    public final CropImageView cropImage;
    @NonNull
    public final TextView okButton;

    public ActivityImageCropBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView backButton
        , TextView okButton
        , CropImageView cropImage
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.okButton = okButton;
        this.cropImage = cropImage;
    }

}
