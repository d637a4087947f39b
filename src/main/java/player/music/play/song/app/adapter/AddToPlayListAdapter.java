/*
 * Binds playlist names into the add-to-playlist list and shows the add image only on the row for
 * creating a new playlist.
 */
package player.music.play.song.app.adapter;

import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import play.music.mp3.music.player.R;

import player.music.play.song.app.bean.PlayListInfo;
import player.music.play.song.app.databinding.ItemAddPlayListTextLayoutBinding;

public class AddToPlayListAdapter extends BaseQuickAdapter<PlayListInfo, BaseViewHolder> {

    public AddToPlayListAdapter() {
        super(R.layout.item_add_play_list_text_layout);
    }
    
    @Override
    public void convert(
            BaseViewHolder holder,
            PlayListInfo info) {
        ItemAddPlayListTextLayoutBinding binding = DataBindingUtil.bind(holder.itemView);
        binding.text.setText(info.getName());
        // Hidden first because holders are recycled, and a row previously bound to the create
        // entry would otherwise keep the image visible.
        binding.addImage.setVisibility(View.GONE);

        // Both conditions are required: an id of -1 and a name equal to the localized
        // create_new_playlist string.
        if (info.getId() == -1) {
            if (TextUtils.equals(info.getName(), mContext.getString(R.string.create_new_playlist))) {
                binding.addImage.setVisibility(View.VISIBLE);
            }
        }
    }
}
