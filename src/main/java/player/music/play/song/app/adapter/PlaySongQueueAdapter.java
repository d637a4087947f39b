/*
 * Shows the play queue as rows that can be dragged by a handle and dismissed, and shows a song
 * whose id matches AppConfig.lastUpdateTime as an ad row instead. markPlaying writes a flag into
 * each song's extras map, and convert reads that flag to colour the playing song's text. Pressing
 * a handle starts a drag through the DragLayoutProvider, and onItemMove and onItemDismiss, called
 * through QueueEventListener, reorder and remove entries in the backing list.
 */
package player.music.play.song.app.adapter;

import playback.AdSdkFacade;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.view.MotionEventCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lzx.starrysky.SongInfo;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import app.config.AppConfig;

import drag.DragLayoutProvider;
import drag.QueueEventListener;

import play.music.mp3.music.player.R;

import player.music.play.song.app.databinding.ItemPlaySongQueueLayoutBinding;

import StringTable.StringLookup;

public class PlaySongQueueAdapter extends BaseQuickAdapter<SongInfo, BaseViewHolder> implements QueueEventListener {
    public DragLayoutProvider queue;

    public PlaySongQueueAdapter(DragLayoutProvider queue) {
        super(R.layout.item_play_song_queue_layout);
        this.queue = queue;
    }

    @Override
    public void addData(SongInfo song) {
        mData.add(song);
        notifyItemInserted(mData.size() - 1);

    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void convert(BaseViewHolder helper, SongInfo itemData) {
        ItemPlaySongQueueLayoutBinding binding = DataBindingUtil.bind(helper.itemView);

        // The id is compared with the decimal text of AppConfig.lastUpdateTime. A match hides the
        // song row, shows the ad layout and starts loading it.
        if (TextUtils.equals(itemData.getSongId(), AppConfig.lastUpdateTime + "")) {
            binding.itemLayout.setVisibility(View.GONE);
            binding.musicAdLayout.setVisibility(View.VISIBLE);
            binding.musicAdLayout.loadAd();
        } else {
            binding.itemLayout.setVisibility(View.VISIBLE);
            binding.musicAdLayout.setVisibility(View.GONE);
            // The default colours are reset before the flag is checked, so a recycled row loses
            // the highlight of a song that is no longer playing.
            binding.songNameText.setTextColor(Color.WHITE);
            binding.singerNameText.setTextColor(Color.parseColor(StringLookup.lookup("", "")));

            Map<String, String> tag = itemData.getExtras();
            // The highlight applies only when the extras hold the flag value written by
            // markPlaying. Null extras keep the default colours.
            if (tag != null && TextUtils.equals(tag.get(StringLookup.lookup("", "")), StringLookup.lookup("", ""))) {
                binding.songNameText.setTextColor(binding.getRoot().getContext().getResources().getColor(R.color.color_F7B500));
                binding.singerNameText.setTextColor(binding.getRoot().getContext().getResources().getColor(R.color.color_F7B500));

            }
            binding.songNameText.setText(itemData.getSongName());
            binding.singerNameText.setText(itemData.getArtist());
            // Pressing the handle starts a drag. The remove icon is registered as a child click,
            // which is handled through the adapter's child click listener.
            binding.handleImage.setOnTouchListener(new ItemTouchListener(helper));
            helper.addOnClickListener(R.id.removeImage);
        }


    }

    public void markPlaying(String playingSongId) {
        for (SongInfo songInfo : getData()) {
            String songId = songInfo.getSongId();
            // An id containing AppConfig.namePrefix is cut at the prefix (split treats the prefix
            // as a regex), and only the part before it is compared. For example, "12" + prefix +
            // "x" compares as "12".
            if (songId.contains(AppConfig.namePrefix)) {
                songId = songId.split(AppConfig.namePrefix)[0];
            }
            Map<String, String> tag = songInfo.getExtras();
            if (tag == null) {
                tag = new HashMap<>();
                songInfo.setExtras(tag);
            }
            // Every song first gets the not-playing value, and only matching ids are then
            // overwritten, so a song that stopped playing loses its mark.
            tag.put(StringLookup.lookup("", ""), StringLookup.lookup("", ""));
            if (TextUtils.equals(songId, playingSongId)) {
                tag.put(StringLookup.lookup("", ""), StringLookup.lookup("", ""));
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        Collections.swap(getData(), fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
        // Returns true to tell the drag handling that the move was applied.
        return true;
    }

    @Override
    public void onItemDismiss(int position) {
        // 删除数据
        SongInfo item = getData().remove(position);
        AdSdkFacade.pauseAds();
        AdSdkFacade.getBidTokenService().removeToken(item.getSongId());
        notifyItemRemoved(position);
    }

    public static DragLayoutProvider getQueue(PlaySongQueueAdapter adapter) {
        return adapter.queue;
    }

    public class ItemTouchListener implements View.OnTouchListener {
        public RecyclerView.ViewHolder holder;

        public ItemTouchListener(RecyclerView.ViewHolder holder) {
            this.holder = holder;
        }

        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            if (MotionEventCompat.getActionMasked(motionEvent) == MotionEvent.ACTION_DOWN) {
                queue.startDrag(holder);
            }
            // Returns false so the touch still reaches other handlers. The drag starts only on the
            // initial press.
            return false;
        }
    }
}
