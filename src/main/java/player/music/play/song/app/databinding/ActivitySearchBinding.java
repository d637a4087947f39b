/*
 * Exposes the search screen's views, the result list, the search card, the text field, the theme
 * image and the top bar, as final fields assigned once in the constructor.
 */
package player.music.play.song.app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import player.music.play.song.app.widget.TopBar;

public abstract class ActivitySearchBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView resultList;

    @NonNull
    public final CardView searchCard;

    @NonNull
    public final EditText searchEdit;

    @NonNull
    public final ImageView themeImage;

    @NonNull
    public final TopBar topBar;

    /**
     * The constructor takes searchCard before resultList, the reverse of the field order, so
     * arguments must follow this parameter list.
     */
    public ActivitySearchBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CardView searchCard
        , RecyclerView resultList
        , EditText searchEdit
        , ImageView themeImage
        , TopBar topBar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.searchCard = searchCard;
        this.resultList = resultList;
        this.searchEdit = searchEdit;
        this.themeImage = themeImage;
        this.topBar = topBar;
    }
}
