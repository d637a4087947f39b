/*
 * Keeps a typed reference to the RecyclerView of a dialog view tree. The subclass supplies the
 * already-found view, and this base stores it after setting up the shared binding state.
 */
package player.music.play.song.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class DialogAddToPlayListLayoutBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView list;

    public DialogAddToPlayListLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView list
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.list = list;
    }
}
