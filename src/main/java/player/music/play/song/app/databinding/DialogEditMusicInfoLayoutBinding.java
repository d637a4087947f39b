/*
 * Keeps typed references to the edit fields for title, artist and album and to a genre Spinner in
 * a dialog tree. The subclass locates the views, and this base stores the four references.
 */
package player.music.play.song.app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DialogEditMusicInfoLayoutBinding extends ViewDataBinding {
    @NonNull
    public final EditText albumEdit;

    @NonNull
    public final EditText artistEdit;

    @NonNull
    public final Spinner genreSpinner;

    @NonNull
    public final EditText titleEdit;

    /**
     * Parameters are in alphabetical field order (albumEdit, artistEdit, genreSpinner, titleEdit),
     * which differs from the order the views are collected in.
     */
    public DialogEditMusicInfoLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , EditText albumEdit
        , EditText artistEdit
        , Spinner genreSpinner
        , EditText titleEdit
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.albumEdit = albumEdit;
        this.artistEdit = artistEdit;
        this.genreSpinner = genreSpinner;
        this.titleEdit = titleEdit;
    }
}
