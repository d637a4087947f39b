/*
 * Renders search results grouped into sections, each outer row holding a nested RecyclerView
 * filled by a per-section adapter. The adapter is picked by comparing the section name with the
 * localized songs, artists, albums or folders strings. The keyword and the eight item and child
 * click listeners stored here are handed to each nested adapter when its row is bound, so they
 * must be set before rows are bound to reach them. Rows flagged as ad info show a header instead,
 * whose clicks go through InfoClickHandler to the OnInfoClickListener.
 */
package player.music.play.song.app.adapter;

import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import play.music.mp3.music.player.R;

import player.music.play.song.app.bean.MusicInfo;
import player.music.play.song.app.bean.SearchListInfo;
import player.music.play.song.app.databinding.ItemSearchListLayoutBinding;

public class SearchListAdapter extends BaseQuickAdapter<SearchListInfo, BaseViewHolder> {
    /**
     * InfoClickHandler reads this at click time, not at bind time, so it can be set or replaced
     * after rows are bound; while it is null, header clicks do nothing.
     */
    public OnInfoClickListener infoClickListener;

    public SearchListAdapter() {
        super(R.layout.item_search_list_layout);
    }

    /**
     * Copied into each nested adapter during convert, so a change takes effect only for rows bound
     * afterwards.
     */
    public String keyword = "";

    @Override
    public void convert(BaseViewHolder helper, SearchListInfo item) {
        ItemSearchListLayoutBinding binding = DataBindingUtil.bind(helper.itemView);
        if (!item.isADInfo()) {
            binding.footerLayout.setVisibility(View.VISIBLE);
            binding.headerLayout.setVisibility(View.GONE);
            // A fresh linear layout manager is set on every bind, because a row recycled from the
            // albums section still carries that section's two-column grid.
            binding.recyclerView.setLayoutManager(new LinearLayoutManager(helper.itemView.getContext()));
            // Strips item decorations left on this recycled view by an earlier albums bind, since
            // only the albums branch adds one.
            for (int i = 0; i < binding.recyclerView.getItemDecorationCount(); i++) {
                binding.recyclerView.removeItemDecorationAt(i);
            }
            String name = item.getName();
            binding.emptyText.setText(name);
            //歌曲
            if (TextUtils.equals(name, mContext.getString(R.string.songs))) {
                SongListAdapter adapter = new SongListAdapter();
                adapter.setKeyword(keyword);
                // The songs section's list must hold MusicInfo elements, because the cast is
                // unchecked and SongListAdapter reads them as MusicInfo.
                adapter.setNewData((List<MusicInfo>) item.getList());
                // A new adapter is built on every bind and attached here, replacing whatever
                // adapter the recycled nested list held before.
                adapter.bindToRecyclerView(binding.recyclerView);
                // The listeners are passed as they are now; a null one means taps on that section
                // are not reported.
                adapter.setOnItemChildClickListener(songItemChildClickListener);
                adapter.setOnItemClickListener(songItemClickListener);
            }
            //歌手
            if (TextUtils.equals(name, mContext.getString(R.string.artists))) {
                SingerListAdapter adapter = new SingerListAdapter();
                List list = item.getList();
                adapter.setKeyword(keyword);
                adapter.setNewData(list);
                adapter.bindToRecyclerView(binding.recyclerView);
                adapter.setOnItemClickListener(singerItemClickListener);
                adapter.setOnItemChildClickListener(singerItemChildClickListener);
            }
            //专辑
            if (TextUtils.equals(name, mContext.getString(R.string.albums))) {
                // Two columns: layout positions 0, 2, 4 fall in the left column and 1, 3, 5 in the
                // right, which the spacing decoration below relies on.
                binding.recyclerView.setLayoutManager(new GridLayoutManager(helper.itemView.getContext(), 2));
                AlbumsListAdapter adapter = new AlbumsListAdapter();
                List list = item.getList();
                // Added only when the list has no decoration, so rebinding the same view does not
                // stack the spacing.
                if (binding.recyclerView.getItemDecorationCount() == 0) {
                    binding.recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                        @Override
                        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                            // Odd positions are the right column. For example, position 3 gets a
                            // 1dp gap on its left and padding of 5dp left and 15dp right,
                            // mirroring the 15dp left and 5dp right of even positions, so the
                            // wider inset falls on the outer screen edges; every cell also gets
                            // 1dp above and below.
                            if (parent.getChildLayoutPosition(view) % 2 == 1) {
                                outRect.left = SizeUtils.dp2px(1.0F);
                                view.setPadding(SizeUtils.dp2px(5.0F), SizeUtils.dp2px(5.0F), SizeUtils.dp2px(15.0F), SizeUtils.dp2px(5.0F));
                            } else {
                                outRect.right = SizeUtils.dp2px(1.0F);
                                view.setPadding(SizeUtils.dp2px(15.0F), SizeUtils.dp2px(5.0F), SizeUtils.dp2px(5.0F), SizeUtils.dp2px(5.0F));
                            }
                            outRect.top = SizeUtils.dp2px(1.0F);
                            outRect.bottom = SizeUtils.dp2px(1.0F);
                            super.getItemOffsets(outRect, view, parent, state);
                        }
                    });
                }
                adapter.setKeyword(keyword);
                adapter.setNewData(list);
                adapter.bindToRecyclerView(binding.recyclerView);
                adapter.setOnItemClickListener(albumsItemClickListener);
                adapter.setOnItemChildClickListener(albumsItemChildClickListener);
            }
            //文件夹
            if (TextUtils.equals(name, mContext.getString(R.string.folders))) {
                FolderListAdapter adapter = new FolderListAdapter();
                List list = item.getList();
                adapter.setKeyword(keyword);
                adapter.setNewData(list);
                adapter.bindToRecyclerView(binding.recyclerView);
                adapter.setOnItemClickListener(folderItemClickListener);
                adapter.setOnItemChildClickListener(folderItemChildClickListener);
            }
        } else {
            // Ad rows hide the nested section and show only the header.
            binding.footerLayout.setVisibility(View.GONE);
            binding.headerLayout.setVisibility(View.VISIBLE);
            // A new handler captures this row's item, so a recycled header reports the item it was
            // last bound to.
            binding.headerLayout.setOnClickListener(new InfoClickHandler(item));
        }
    }

    /**
     * Empties the adapter's own backing list in place and redraws every row.
     */
    public void clear() {
        getData().clear();
        notifyDataSetChanged();
    }

    public void setInfoClickListener(OnInfoClickListener infoClickListener) {
        this.infoClickListener = infoClickListener;
    }

    /**
     * These are public fields, also settable through the setters below; they are read only in
     * convert, so a listener set later reaches only rows bound after that.
     */
    public BaseQuickAdapter.OnItemClickListener songItemClickListener;
    public BaseQuickAdapter.OnItemChildClickListener songItemChildClickListener;
    public OnItemClickListener singerItemClickListener;
    public OnItemChildClickListener singerItemChildClickListener;
    public OnItemClickListener albumsItemClickListener;
    public OnItemChildClickListener albumsItemChildClickListener;
    public OnItemClickListener folderItemClickListener;
    public OnItemChildClickListener folderItemChildClickListener;


    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setAlbumsItemChildClickListener(OnItemChildClickListener albumsItemChildClickListener) {
        this.albumsItemChildClickListener = albumsItemChildClickListener;
    }

    public void setAlbumsItemClickListener(OnItemClickListener albumsItemClickListener) {
        this.albumsItemClickListener = albumsItemClickListener;
    }

    public void setFolderItemChildClickListener(OnItemChildClickListener folderItemChildClickListener) {
        this.folderItemChildClickListener = folderItemChildClickListener;
    }

    public void setFolderItemClickListener(OnItemClickListener folderItemClickListener) {
        this.folderItemClickListener = folderItemClickListener;
    }

    public void setSingerItemChildClickListener(OnItemChildClickListener singerItemChildClickListener) {
        this.singerItemChildClickListener = singerItemChildClickListener;
    }

    public void setSingerItemClickListener(OnItemClickListener singerItemClickListener) {
        this.singerItemClickListener = singerItemClickListener;
    }

    public void setSongItemChildClickListener(OnItemChildClickListener songItemChildClickListener) {
        this.songItemChildClickListener = songItemChildClickListener;
    }

    public void setSongItemClickListener(OnItemClickListener songItemClickListener) {
        this.songItemClickListener = songItemClickListener;
    }

    public interface OnInfoClickListener {
        void onInfoClick(SearchListInfo info);
    }

    /**
     * It is a non-static inner class, so onClick reads the outer adapter's current
     * infoClickListener rather than one captured at bind time.
     */
    public class InfoClickHandler implements View.OnClickListener {
        public SearchListInfo info;

        public InfoClickHandler(SearchListInfo info) {
            this.info = info;
        }

        @Override
        public void onClick(View v) {
            OnInfoClickListener listener = infoClickListener;
            if (listener != null) listener.onInfoClick(info);
        }
    }
}
