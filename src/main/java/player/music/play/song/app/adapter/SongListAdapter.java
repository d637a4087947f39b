/*
 * Binds song rows. Each row shows the title with keyword rewriting, the singer, and a cover whose
 * source is chosen from the stored art URI or the album id, falling back from one to the other
 * when a load fails. Ad rows hide the content and start loadAd on the ad view. setImageArtUriById
 * patches one song's cover after the list is shown, and findGroupPosition maps a group initial to
 * the first row that carries it.
 */
package player.music.play.song.app.adapter;

import com.bumptech.glide.request.transition.Transition;

import android.content.ContentUris;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;
import java.util.regex.Pattern;

import com.bumptech.glide.request.target.SimpleTarget;

import app.util2.ImageLoader;
import app.util2.DocumentUtils;

import play.music.mp3.music.player.R;

import player.music.play.song.app.bean.MusicInfo;
import player.music.play.song.app.databinding.ItemSongListLayoutBinding;

import StringTable.StringLookup;

public class SongListAdapter extends BaseQuickAdapter<MusicInfo, BaseViewHolder> {
    /**
     * Starts as "", so no title rewriting happens until setKeyword supplies text.
     */
    public String keyword = "";

    public SongListAdapter() {
        super(R.layout.item_song_list_layout);
    }

    @Override
    public void convert(BaseViewHolder helper, MusicInfo item) {
        ItemSongListLayoutBinding binding = DataBindingUtil.bind(helper.itemView);
        if (!item.isADInfo()) {
            binding.adView.setVisibility(View.GONE);
            binding.contentLayout.setVisibility(View.VISIBLE);
            String name = item.getName();
            if (!TextUtils.isEmpty(keyword)) {
                String replace = StringLookup.lookup("", "");
                name = name.replaceAll(StringLookup.lookup("", "") + Pattern.quote(keyword), replace);
            }
            binding.nameText.setText(Html.fromHtml(name));
            binding.singerText.setText(item.getSinger());
            String imageArtUri = item.getImageArtUri();
            // When the stored art URI is empty or lacks a marker taken from the lookup table, the
            // cover is tried first from the album id; otherwise the stored URI is loaded directly.
            if (TextUtils.isEmpty(imageArtUri) || !imageArtUri.contains(StringLookup.lookup("", ""))) {
                String albumId = item.getAlbumId();
                try {
                    if (!TextUtils.isEmpty(albumId)) {
                        // A non-numeric id makes parseLong throw; the catch below only logs it, so
                        // no new cover is loaded for this bind.
                        long longAlbumId = Long.parseLong(albumId);
                        // Appends the numeric id as the last path segment; for example, id 42
                        // gives the default URI ending in /42.
                        Uri uri = ContentUris.withAppendedId(DocumentUtils.defaultUri, longAlbumId);
                        Glide.with(binding.coverImage).load(uri).into(new SimpleTarget<Drawable>() {

                            @Override
                            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                super.onLoadFailed(errorDrawable);
                                ImageLoader.loadImage(binding.coverImage, imageArtUri);
                            }

                            @Override
                            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                binding.coverImage.setImageDrawable(resource);
                            }
                        });
                    } else {
                        ImageLoader.loadImage(binding.coverImage, imageArtUri);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                ImageLoader.loadImage(binding.coverImage, imageArtUri);
            }
            //点击更多
            helper.addOnClickListener(R.id.moreImage);
        } else {
            binding.contentLayout.setVisibility(View.GONE);
            binding.adView.setVisibility(View.VISIBLE);
            binding.adView.loadAd();
        }
    }


    @Override
    public void addData(MusicInfo data) {
        // Notifies only the appended position instead of redrawing all rows; with 3 items before
        // the call, the new item is at index 3.
        mData.add(data);
        notifyItemInserted(mData.size() - 1);
    }

    /**
     * 设置新封面图片
     */
    public void setImageArtUriById(String id, String imageArtUri) {
        // Compares each song's id, converted to a string, with the given id. Only the first match
        // is updated, and the whole list is redrawn even when nothing matches.
        List<MusicInfo> list = getData();
        for (int index = 0; index < list.size(); index++) {
            MusicInfo musicInfo = list.get(index);
            if (TextUtils.equals("" + musicInfo.getId(), id)) {
                musicInfo.setImageArtUri(imageArtUri);
                break;
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the index of the first item whose group starts with the given char, or -1 for empty
     * data or no match; items with an empty group are skipped. For example, groups [null, "A",
     * "B"] with 'B' return 2; the match is case-sensitive.
     */
    public int findGroupPosition(char group) {
        if (getData() != null && !getData().isEmpty()) {
            for (int index = 0; index < getItemCount(); index++) {
                String itemGroup = getData().get(index).getGroup();
                if (TextUtils.isEmpty(itemGroup)) continue;
                if (itemGroup.charAt(0) == group) return index;
            }
        }
        return -1;
    }


    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
