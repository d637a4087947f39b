/*
 * Binds playlist rows with a name, a pluralized song count and a cover image, and shows the
 * favorites layout only on the entry whose id is -3. Taps on the more button are routed to the
 * adapter's child-click listener.
 */
package player.music.play.song.app.adapter;

import android.content.Context;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import app.util2.ImageLoader;

import play.music.mp3.music.player.R;

import player.music.play.song.app.bean.PlayListInfo;
import player.music.play.song.app.databinding.ItemDiyPlayListLayoutBinding;

public class DiyPlayListAdapter extends BaseQuickAdapter<PlayListInfo, BaseViewHolder> {
    public DiyPlayListAdapter(Context context) {
        super(R.layout.item_diy_play_list_layout);
    }

    @Override
    public void convert(
            BaseViewHolder holder,
            PlayListInfo info) {
        ItemDiyPlayListLayoutBinding binding = DataBindingUtil.bind(holder.itemView);

        // Reset before the check because a recycled holder may have shown it.
        binding.favoritesLayout.setVisibility(View.GONE);

        if (info.getId() == -3) {
            binding.favoritesLayout.setVisibility(View.VISIBLE);
        }

        binding.diyPlayListNameText.setText(info.getName());

        int count = info.getCount();
        String songS = " " + mContext.getString(R.string.song);

        // Unlike the album and folder adapters, this one uses the singular for both 0 and 1; only
        // counts above 1 use song_s.
        if (count > 1) {
            songS = " " + mContext.getString(R.string.song_s);
        }
        binding.numSongsText.setText(count + songS);

        ImageLoader.loadImage(binding.image, info.getImageArtUri());
        holder.addOnClickListener(R.id.moreImage);
    }

    @Override
    public void addData(PlayListInfo info) {
        mData.add(info);
        // Appends one row and notifies just that position.
        notifyItemInserted(mData.size() - 1);
    }
}
