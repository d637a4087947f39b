/*
 * Holds its layout's WebView as a final field, set once through the constructor by a subclass that
 * maps the layout's views.
 */
package player.music.play.song.app.databinding;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityAdActrivityBinding extends ViewDataBinding {
    @NonNull
    public final WebView webView;

    public ActivityAdActrivityBinding(Object _bindingComponent, View _root, int _localFieldCount
        , WebView webView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.webView = webView;
    }
}
