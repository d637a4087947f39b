/*
 * Shows the player's queue as a reorderable list and keeps it in step with playback. Once the
 * application reports ready, initView loads the queue into the adapter, flags the current song,
 * and subscribes queueObserver so later song changes move the playing mark. Dragged rows are
 * handled by an ItemTouchHelper, and when a drag ends the adapter's order becomes the player's
 * queue. A row click plays that position, and a child click removes a song that is not current
 * from both the player and the adapter.
 */
package player.music.play.song.app.ui.play.activity;

import playback.AdSdkFacade;

import event.AdEventData;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.framework.base.BaseViewModel;
import com.lzx.starrysky.SongInfo;

import java.util.List;
import java.util.Map;

import drag.DragLayoutProvider;

import player.music.play.song.app.MusicApplication;
import player.music.play.song.app.adapter.PlaySongQueueAdapter;
import player.music.play.song.app.base.BaseActivity;
import player.music.play.song.app.databinding.ActivityPlaySongListBinding;
import player.music.play.song.app.widget.itemtouch.helper.SimpleItemTouchHelperCallback;

import StringTable.StringLookup;

import app.config.AppConfig;

public class PlaySongQueueActivity
        extends BaseActivity<ActivityPlaySongListBinding, BaseViewModel>
        implements DragLayoutProvider
        , BaseQuickAdapter.OnItemChildClickListener
        , BaseQuickAdapter.OnItemClickListener {

  public PlaySongQueueAdapter songQueueAdapter;
  public ItemTouchHelper itemTouchHelper;

  /**
   * Puts the player's playing index at the top of the list with zero offset. Does nothing until
   * the application reports ready.
   */
  public static void scrollToPlayingSong(LinearLayoutManager layManager) {
    if (MusicApplication.isReady.getValue()) {
      AdSdkFacade.ensureSdkReady();
      int currentIndex = AdSdkFacade.getPlayer().getPlayingIndex();
      layManager.scrollToPositionWithOffset(currentIndex, 0);
    }
  }

  @Override
  public int getLayoutId() {
    return play.music.mp3.music.player.R.layout.activity_play_song_list;
  }

  /**
   * Kept in a field so that the Observer instance registered in initView is this one. Because it
   * is observed with this activity as lifecycle owner, it only gets events while the activity is
   * active.
   */
  public Observer<AdEventData> queueObserver = this::onSongChanged;

  /**
   * Only events whose action equals the looked-up string are handled. The id is trimmed as in
   * initView so it matches the ids the adapter was given.
   */
  private void onSongChanged(AdEventData event) {
    if (TextUtils.equals(event.getAction(), StringLookup.get("", ""))) {
      String songId = event.getSongInfo().getSongId();
      // Keep only the part before the separator as the base song id
      if (songId.contains(AppConfig.namePrefix)) {
        // split takes a regular expression, so the prefix is matched as a pattern. For example,
        // "42" followed by the prefix and then "7" gives "42".
        songId = songId.split(AppConfig.namePrefix)[0];
      }
      songQueueAdapter.markPlaying(songId);
    }
  }

  @Override
  public void initView(@Nullable Bundle savedInstanceState) {
    binding.songList.setHasFixedSize(true);
    LinearLayoutManager layoutManager = new LinearLayoutManager(this);
    binding.songList.setLayoutManager(layoutManager);
    songQueueAdapter = new PlaySongQueueAdapter(this);
    songQueueAdapter.setOnItemChildClickListener(this);
    songQueueAdapter.setOnItemClickListener(this);
    binding.songList.setAdapter(songQueueAdapter);
    // Any failure while reading the queue is only logged. The drag helper below is attached either
    // way.
    try {
      if (MusicApplication.isReady.getValue()) {
        // Every call to getPlayer() in this file is preceded by ensureSdkReady.
        AdSdkFacade.ensureSdkReady();
        List<SongInfo> songQueue = AdSdkFacade.getPlayer().getQueue();
        AdSdkFacade.ensureSdkReady();
        String currentSongId = AdSdkFacade.getPlayer().getCurrentSongId();
        AdSdkFacade.ensureSdkReady();
        AdSdkFacade.getPlayer().getSongChangedLiveData().observe(this, queueObserver);

        if (currentSongId.contains(AppConfig.namePrefix)) {
          currentSongId = currentSongId.split(AppConfig.namePrefix)[0];
        }
        // Each song that has an extras map gets one key written. A second key is written only for
        // the song whose trimmed id equals the trimmed current id. Songs with null extras are
        // skipped.
        for (SongInfo songInfo : songQueue) {
          String queuedSongId = songInfo.getSongId();
          if (queuedSongId.contains(AppConfig.namePrefix)) {
            queuedSongId = queuedSongId.split(AppConfig.namePrefix)[0];
          }
          Map<String, String> songInfoExtra = songInfo.getExtras();
          if (songInfoExtra != null) {
            songInfoExtra.put(StringLookup.get("", ""), StringLookup.get("", ""));
            if (TextUtils.equals(queuedSongId, currentSongId)) {
              songInfoExtra.put(StringLookup.get("", ""), StringLookup.get("", ""));
            }
          }
        }
        songQueueAdapter.setNewData(songQueue);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    // Swiping is turned off, so rows can only be dragged. Removal goes through onItemChildClick
    // instead.
    SimpleItemTouchHelperCallback itemTouchHelperCallback = new SimpleItemTouchHelperCallback(songQueueAdapter) {
      @Override
      public boolean isItemViewSwipeEnabled() {
        return false;
      }

      @Override
      public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
        // When a drag ends, hand the reordered list back to the player
        if (actionState == ItemTouchHelper.ACTION_STATE_IDLE) {
          try {
            if (MusicApplication.isReady.getValue()) {
              AdSdkFacade.ensureSdkReady();
              // The current id and play state are read before clearQueue, so the song and its
              // state from before the reset can be restored.
              String currentSongId = AdSdkFacade.getPlayer().getCurrentSongId();
              AdSdkFacade.ensureSdkReady();
              boolean isPlaying = AdSdkFacade.getPlayer().isPlaying();
              List<SongInfo> data = songQueueAdapter.getData();
              AdSdkFacade.ensureSdkReady();
              AdSdkFacade.getPlayer().clearQueue();
              AdSdkFacade.ensureSdkReady();
              AdSdkFacade.getPlayer().setQueue(data);
              // Both branches restart the current song by id. When it was not playing, pause
              // follows so the list reorder does not start playback.
              if (isPlaying) {
                AdSdkFacade.ensureSdkReady();
                AdSdkFacade.getPlayer().playSong(currentSongId);
              } else {
                AdSdkFacade.ensureSdkReady();
                AdSdkFacade.getPlayer().playSong(currentSongId);
                AdSdkFacade.ensureSdkReady();
                AdSdkFacade.getPlayer().pause();
              }

            }
          } catch (Exception e) {
            e.printStackTrace();
          }
        }
      }
    };

    itemTouchHelper = new ItemTouchHelper(itemTouchHelperCallback);
    itemTouchHelper.attachToRecyclerView(binding.songList);

    // Posted so the scroll runs after initView returns, when the list already has its layout
    // manager and data.
    binding.songList.post(() -> scrollToPlayingSong(layoutManager));

    // When the locale's language equals the looked-up value, the left top-bar icon is replaced
    // with the return_right drawable.
    boolean rightToLeft = TextUtils.equals(getResources().getConfiguration().locale.getLanguage(), StringLookup.get("", ""));
    if (rightToLeft) {
      binding.topBar.getIvLeft().setImageResource(play.music.mp3.music.player.R.drawable.return_right);
    }
    binding.topBar.setSongsSortVisibility(View.GONE);
    binding.topBar.setRightSortVisibility(View.GONE);
  }

  @Override
  public void startDrag(RecyclerView.ViewHolder viewHolder) {
    // itemTouchHelper is created in initView, so drags can only start after that has run.
    itemTouchHelper.startDrag(viewHolder);
  }

  @Override
  public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    // The current song is never removed. The check compares raw ids without trimming the prefix.
    SongInfo songInfo = (SongInfo) adapter.getItem(position);
    if (MusicApplication.isReady.getValue()) {
      AdSdkFacade.ensureSdkReady();
      String currentSongId = AdSdkFacade.getPlayer().getCurrentSongId();
      if (!TextUtils.equals(songInfo.getSongId(), currentSongId)) {
        AdSdkFacade.ensureSdkReady();
        // The song is removed from the player by id, and then the row at the same position is
        // removed from the adapter.
        AdSdkFacade.getPlayer().removeFromQueue(songInfo.getSongId());
        adapter.remove(position);
      }
    }
  }

  @Override
  public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    // The row is marked at once, before playback starts. playAt uses the list position, so it
    // relies on the adapter order matching the player queue, which the drag handler keeps in step.
    String songId = ((SongInfo) adapter.getItem(position)).getSongId();
    if (songId.contains(AppConfig.namePrefix)) {
      songId = songId.split(AppConfig.namePrefix)[0];
    }
    songQueueAdapter.markPlaying(songId);
    try {
      if (MusicApplication.isReady.getValue()) {
        AdSdkFacade.ensureSdkReady();
        AdSdkFacade.getPlayer().playAt(position);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
