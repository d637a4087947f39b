/*
 * Base binding with no view fields; its one constructor forwards the binding component, root and
 * local field count to ViewDataBinding.
 */
package player.music.play.song.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class SearchListBinding extends ViewDataBinding {
    public SearchListBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
