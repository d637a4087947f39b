/*
 * Holds final references to the views of a playlist "more" popup: two LinearLayouts (extraLayout
 * and sortLayout), a divider View, and six TextViews for the add, info, play, ringtone, sleep and
 * sort entries. Despite their names, the pop...Layout entries are typed as TextView, so callers
 * get text views rather than containers. A concrete subclass passes all nine views to the
 * constructor once, and the parent tracks as many observable fields as _localFieldCount says.
 */
package player.music.play.song.app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class PopMorePlayListLayoutBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout extraLayout;

    @NonNull
    public final TextView popAddLayout;

    @NonNull
    public final View popDivider;

    @NonNull
    public final TextView popInfoLayout;

    @NonNull
    public final TextView popPlayLayout;

    @NonNull
    public final TextView popRingtoneLayout;

    @NonNull
    public final TextView popSleepLayout;

    @NonNull
    public final TextView popSortLayout;

    @NonNull
    public final LinearLayout sortLayout;

    public PopMorePlayListLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout extraLayout
        , TextView popAddLayout
        , View popDivider
        , TextView popInfoLayout
        , TextView popPlayLayout
        , TextView popRingtoneLayout
        , TextView popSleepLayout
        , TextView popSortLayout
        , LinearLayout sortLayout
    ) {
        // The parent constructor runs first, then the nine views are stored in parameter order.
        super(_bindingComponent, _root, _localFieldCount);
        this.extraLayout = extraLayout;
        this.popAddLayout = popAddLayout;
        this.popDivider = popDivider;
        this.popInfoLayout = popInfoLayout;
        this.popPlayLayout = popPlayLayout;
        this.popRingtoneLayout = popRingtoneLayout;
        this.popSleepLayout = popSleepLayout;
        this.popSortLayout = popSortLayout;
        this.sortLayout = sortLayout;
    }
}
