/*
 * Keeps final references to the nine child views of a download row: the icon; the title, artist
 * and duration texts; a progress bar; two download status texts; a Space; and a delete icon. A
 * subclass finds these views and passes them in a single constructor call, whose parameters run in
 * alphabetical order of field name. Nothing here reassigns a view, so each reference holds for the
 * life of the binding.
 */
package player.music.play.song.app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemDownLayoutBinding extends ViewDataBinding {
    @NonNull
    public final TextView artistText;

    @NonNull
    public final TextView downloadSpend;

    @NonNull
    public final TextView downloadText;

    @NonNull
    public final TextView durationText;

    @NonNull
    public final ImageView itemDel;

    @NonNull
    public final ImageView itemIcon;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final Space space;

    @NonNull
    public final TextView titleTv;

    public ItemDownLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                 TextView artistText, TextView downloadSpend, TextView downloadText,
                                 TextView durationText, ImageView itemDel, ImageView itemIcon,
                                 ProgressBar progressBar, Space space, TextView titleTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.artistText = artistText;
        this.downloadSpend = downloadSpend;
        this.downloadText = downloadText;
        this.durationText = durationText;
        this.itemDel = itemDel;
        this.itemIcon = itemIcon;
        this.progressBar = progressBar;
        this.space = space;
        this.titleTv = titleTv;
    }
}
