/*
 * Keeps typed references to a top bar and a web view found in an inflated view tree, so callers
 * reach both without looking them up by id; a subclass finds and casts the views and hands them to
 * the constructor.
 */
package player.music.play.song.app.databinding;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import player.music.play.song.app.widget.TopBar;

public abstract class ActivityWebBinding extends ViewDataBinding {
    @NonNull
    public final TopBar topBar;

    @NonNull
    public final WebView webView;

    /**
     * Only forwards the binding component, root and observed-field count to the base class and
     * keeps the two views exactly as passed.
     */
    public ActivityWebBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TopBar topBar
        , WebView webView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.topBar = topBar;
        this.webView = webView;
    }
}
