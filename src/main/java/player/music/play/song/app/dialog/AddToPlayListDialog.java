/*
 * Shows the user's playlists and adds the song given at construction to whichever one is tapped.
 * initViews builds the view model and list, then observes allPlaylistsLiveData so each emission
 * refills the shared playLists list through refreshPlayLists. A tapped item whose id is -1 opens
 * NewDiyPlayListDialog instead, and onPlayListCreated adds the song once that dialog reports the
 * new id.
 */
package player.music.play.song.app.dialog;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.framework.dialog.BaseDialog;

import com.hwangjr.rxbus.RxBus;

import java.util.ArrayList;
import java.util.List;

import play.music.mp3.music.player.R;

import player.music.play.song.app.adapter.AddToPlayListAdapter;
import player.music.play.song.app.bean.PlayListInfo;
import player.music.play.song.app.databinding.DialogAddToPlayListLayoutBinding;
import player.music.play.song.app.ui.playlist.viewmodel.PlayListViewModel;

import StringTable.StringLookup;

public class AddToPlayListDialog extends BaseDialog<DialogAddToPlayListLayoutBinding> implements BaseQuickAdapter.OnItemClickListener {
    public PlayListViewModel viewModel;
    /**
     * Stays -1 when the no-argument constructor is used.
     */
    public int songId = -1;

    public AddToPlayListDialog(int songId) {
        this.songId = songId;
    }

    public AddToPlayListDialog() {}

    @Override
    public int getLayoutId() {
        return R.layout.dialog_add_to_play_list_layout;
    }

    /**
     * Kept as one instance for the dialog's life; refreshPlayLists empties and refills it rather
     * than replacing it.
     */
    public List<PlayListInfo> playLists = new ArrayList<>();

    @Override
    public void initViews() {
        viewModel = new PlayListViewModel();
        viewModel.init(getContext());
        binding.list.setLayoutManager(new LinearLayoutManager(getContext()));
        AddToPlayListAdapter adapter = new AddToPlayListAdapter();
        binding.list.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        adapter.setNewData(playLists);
        // Observing with this dialog as lifecycle owner stops updates once the dialog goes away.
        viewModel.allPlaylistsLiveData.observe(this, data ->refreshPlayLists(adapter, data));
        viewModel.loadPlaylistsWithCreate();
    }

    private void refreshPlayLists(AddToPlayListAdapter adapter, List<PlayListInfo> data) {
        // Clearing before addAll replaces the contents, so repeated emissions never append
        // duplicates.
        playLists.clear();
        playLists.addAll(data);
        adapter.setNewData(playLists);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        PlayListInfo listInfo = (PlayListInfo) adapter.getItem(position);
        int playListId = listInfo.getId();
        // Here -1 marks the entry that creates a playlist rather than an existing playlist.
        if (playListId == -1) {
            NewDiyPlayListDialog dialog = new NewDiyPlayListDialog();
            dialog.setCallback(this::onPlayListCreated);
            dialog.show(getParentFragmentManager(), NewDiyPlayListDialog.class.getName());
            // This dialog closes right away, while the new-playlist dialog stays open and later
            // calls back into onPlayListCreated.
            dismiss();
            return;
        }
        viewModel.addSongToPlaylist(playListId, songId);
        dismiss();
    }

    private void onPlayListCreated(String id) {
        // The id arrives as text; anything that is not a decimal integer makes Integer.valueOf
        // throw NumberFormatException.
        int playListId = Integer.valueOf(id);
        viewModel.addSongToPlaylist(playListId, songId);
        RxBus.get().post(StringLookup.decode("", ""), "");
    }
}
