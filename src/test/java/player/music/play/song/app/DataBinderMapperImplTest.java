/*
 * Checks that data binding maps two item layouts to their generated binding classes. It covers
 * inflating through DataBindingUtil and binding a row that was already inflated.
 */
package player.music.play.song.app;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.databinding.DataBindingUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import play.music.mp3.music.player.R;
import player.music.play.song.app.databinding.ItemAlbumsListLayoutBinding;
import player.music.play.song.app.databinding.ItemAlbumsListLayoutBindingImpl;
import player.music.play.song.app.databinding.ItemSongListLayoutBindingImpl;

@RunWith(RobolectricTestRunner.class)
public class DataBinderMapperImplTest {
    /**
     * Inflation goes through a context themed with AppTheme, so the layouts' theme attributes can
     * resolve.
     */
    private final LayoutInflater inflater =
            LayoutInflater.from(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));

    @Test
    public void layoutInflatesIntoItsBindingWithRootAndViews() {
        ItemAlbumsListLayoutBinding item = DataBindingUtil.inflate(inflater, R.layout.item_albums_list_layout,
                new FrameLayout(inflater.getContext()), false);
        assertTrue(item instanceof ItemAlbumsListLayoutBindingImpl);
        View root = item.getRoot();
        // Each binding field must be the very view found by its id under the root.
        assertSame(root.findViewById(R.id.image), item.image);
        assertSame(root.findViewById(R.id.albumNameText), item.albumNameText);
        assertSame(root.findViewById(R.id.moreImage), item.moreImage);
    }

    @Test
    public void bindOnAnItemRootPicksThatItemsBinding() {
        FrameLayout parent = new FrameLayout(inflater.getContext());
        // A plain LayoutInflater attaches no binding, so bind has to find the binding class for
        // item_song_list_layout on its own.
        View songRow = inflater.inflate(R.layout.item_song_list_layout, parent, false);

        assertTrue(DataBindingUtil.bind(songRow) instanceof ItemSongListLayoutBindingImpl);
        // getBinding runs first and returns the binding the earlier bind attached; a second bind
        // must return that same object.
        assertSame(DataBindingUtil.getBinding(songRow), DataBindingUtil.bind(songRow));
    }
}
