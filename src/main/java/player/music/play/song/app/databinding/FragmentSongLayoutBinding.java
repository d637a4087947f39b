/*
 * Exposes final references to a tip text, a SideBar and a song list of one layout, each set once
 * through the constructor by a concrete subclass; the constructor takes barTips, sideBar, songList
 * in that order, and callers must pass the views to match.
 */
package player.music.play.song.app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import player.music.play.song.app.custom.SideBar;

public abstract class FragmentSongLayoutBinding extends ViewDataBinding {
    @NonNull
    public final TextView barTips;

    @NonNull
    public final SideBar sideBar;

    @NonNull
    public final RecyclerView songList;

    public FragmentSongLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                     TextView barTips, SideBar sideBar, RecyclerView songList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.barTips = barTips;
        this.sideBar = sideBar;
        this.songList = songList;
    }
}
