/*
 * Keeps a final reference to the rename dialog's text input, so callers can read or set the name
 * without a view lookup. A subclass supplies the view after the base constructor runs.
 */
package player.music.play.song.app.databinding;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DialogRenameLayoutBinding extends ViewDataBinding {
    @NonNull
    public final EditText inputNameEdit;

    public DialogRenameLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , EditText inputNameEdit
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.inputNameEdit = inputNameEdit;
    }
}
