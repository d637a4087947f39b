/*
 * Keeps typed references to eight text views of a file-info dialog: title, artist, album,
 * duration, path, genre, track, and one more named editText. The subclass passes them already
 * found and cast. This base stores each reference after setting up the base binding state, and it
 * exposes all eight as non-null fields.
 */
package player.music.play.song.app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DialogFileInfoLayoutBinding extends ViewDataBinding {
    @NonNull
    public final TextView albumText;

    @NonNull
    public final TextView artistText;

    @NonNull
    public final TextView durationText;

    @NonNull
    public final TextView editText;

    @NonNull
    public final TextView genreText;

    @NonNull
    public final TextView pathText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView trackText;

    /**
     * Eight TextView parameters in alphabetical field order. Since all share one type, a position
     * mix-up compiles and casts fine but puts a view in the wrong field.
     */
    public DialogFileInfoLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView albumText
        , TextView artistText
        , TextView durationText
        , TextView editText
        , TextView genreText
        , TextView pathText
        , TextView titleText
        , TextView trackText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.albumText = albumText;
        this.artistText = artistText;
        this.durationText = durationText;
        this.editText = editText;
        this.genreText = genreText;
        this.pathText = pathText;
        this.titleText = titleText;
        this.trackText = trackText;
    }
}
