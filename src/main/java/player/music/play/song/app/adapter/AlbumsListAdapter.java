/*
 * Binds album rows: the name with optional keyword highlighting rendered as HTML, a pluralized
 * song count, and cover art. Art loads from the album's image URI when it contains a marker
 * substring. Otherwise it loads from DocumentUtils.defaultUri with the numeric album id appended,
 * falling back to the image URI if that load fails or the id is empty. keyword is read at bind
 * time, so rows already on screen change only when they are rebound.
 */
package player.music.play.song.app.adapter;

import com.bumptech.glide.request.transition.Transition;

import android.content.ContentUris;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.regex.Pattern;

import app.util2.ImageLoader;
import app.util2.DocumentUtils;

import play.music.mp3.music.player.R;

import player.music.play.song.app.bean.AlbumInfo;
import player.music.play.song.app.databinding.ItemAlbumsListLayoutBinding;

import StringTable.StringLookup;

import com.bumptech.glide.request.target.SimpleTarget;

public class AlbumsListAdapter extends BaseQuickAdapter<AlbumInfo, BaseViewHolder> {

    /**
     * Null or empty disables highlighting; it is set through setKeyword.
     */
    public String keyword;

    public AlbumsListAdapter() {
        super(R.layout.item_albums_list_layout);
    }

    @Override
    public void convert(
            BaseViewHolder holder,
            AlbumInfo info
    ) {
        ItemAlbumsListLayoutBinding binding = DataBindingUtil.bind(holder.itemView);
        String name = info.getName();

        // Highlight the search keyword in the album name
        if (!TextUtils.isEmpty(keyword)) {
            String span = StringLookup.lookup("", "");
            // Pattern.quote makes regex characters in the keyword match literally; for example,
            // "a.b" matches only that text, not "axb".
            name = name.replaceAll(StringLookup.lookup("", "") + Pattern.quote(keyword), span);
        }
        // Html.fromHtml renders any highlight markup that was inserted above.
        binding.albumNameText.setText(Html.fromHtml(name));

        int count = info.getCount();
        String songS = " " + mContext.getString(R.string.song_s);

        // Only exactly 1 takes the singular; for example, a count of 0 uses song_s.
        if (count == 1) {
            songS = " " + mContext.getString(R.string.song);
        }
        binding.numSongsText.setText(count + songS);

        String image = info.getImageArtUri();
        if (!TextUtils.isEmpty(image) && image.contains(StringLookup.lookup("", ""))) {

            ImageLoader.loadImage(binding.image, image);
        } else {
            String albumId = info.getAlbumId();

            try {
                if (!TextUtils.isEmpty(albumId)) {
                    // parseLong throws on a non-numeric id; the catch below prints the stack trace
                    // and no image load is started for this row.
                    long longAlbumId = Long.parseLong(albumId);
                    final Uri artworkUri =
                            ContentUris.withAppendedId(DocumentUtils.defaultUri, longAlbumId);
                    Glide.with(binding.image)
                            .load(artworkUri)
                            .into(new SimpleTarget<Drawable>() {
                                @Override
                                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                    super.onLoadFailed(errorDrawable);
                                    ImageLoader.loadImage(binding.image, image);
                                }

                                @Override
                                public void onResourceReady(@NonNull Drawable drawable, @Nullable Transition<? super Drawable> transition) {
                                    binding.image.setImageDrawable(drawable);
                                }
                            });
                } else {
                    ImageLoader.loadImage(binding.image, image);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Lets the adapter's child-click listener receive taps on the more button.
        holder.addOnClickListener(R.id.moreImage);
    }

    @Override
    public void addData(AlbumInfo info) {
        mData.add(info);
        // Notifies only the new last position instead of refreshing the whole list.
        notifyItemInserted(mData.size() - 1);
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

}
