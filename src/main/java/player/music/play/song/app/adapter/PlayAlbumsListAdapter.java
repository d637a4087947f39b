/*
 * Binds each PlayListInfo to a row showing its name, its count followed by a looked-up suffix, and
 * its art image loaded through ImageLoader.
 */
package player.music.play.song.app.adapter;

import androidx.databinding.DataBindingUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import app.util2.ImageLoader;

import play.music.mp3.music.player.R;

import player.music.play.song.app.bean.PlayListInfo;
import player.music.play.song.app.databinding.ItemPlayAlbumsListLayoutBinding;

import StringTable.StringLookup;

public class PlayAlbumsListAdapter extends BaseQuickAdapter<PlayListInfo, BaseViewHolder> {

    public PlayAlbumsListAdapter() {
        super(R.layout.item_play_albums_list_layout);

    }

    @Override
    public void convert(BaseViewHolder helper, PlayListInfo itemData) {
        ItemPlayAlbumsListLayoutBinding binding = DataBindingUtil.bind(helper.itemView);
        binding.nameText.setText(itemData.getName());
        binding.numSongsText.setText(itemData.getCount() + StringLookup.lookup("", ""));
        ImageLoader.loadImage(binding.albumImage, itemData.getImageArtUri());
    }

    @Override
    public void addData(PlayListInfo itemData) {
        // Appends to the backing list and notifies only the new last index, so existing rows are
        // not rebound as a full refresh would do.
        mData.add(itemData);
        notifyItemInserted(mData.size() - 1);
    }


}
