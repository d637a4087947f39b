/*
 * Exposes the song list RecyclerView and the TopBar of its layout as final fields; the constructor
 * takes the list first, then the bar, and stores each unchanged.
 */
package player.music.play.song.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import player.music.play.song.app.widget.TopBar;

public abstract class ActivityPlaySongListBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView songList;

    @NonNull
    public final TopBar topBar;

    public ActivityPlaySongListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView songList
        , TopBar topBar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.songList = songList;
        this.topBar = topBar;
    }
}
