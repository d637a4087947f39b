/*
 * Keeps a typed reference to the delete dialog's name TextView. The subclass passes the found
 * view, and this base stores it after initializing the shared binding state.
 */
package player.music.play.song.app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DialogDeleteLayoutBinding extends ViewDataBinding {
    @NonNull
    public final TextView delNameText;

    public DialogDeleteLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView delNameText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.delNameText = delNameText;
    }
}
