/*
 * Shows the download manager's tasks in a RecyclerView and lets the user delete one task or play
 * the whole list. Tapping a row turns every row into a SongInfo. Each uses its stored local file
 * or content URI when that download is finished and reachable, and the remote URL otherwise. The
 * list and the tapped index go to MusicApplication, and then the player screen opens. Bus events
 * on the download tag refresh the list. Deletion goes through a confirmation dialog that updates
 * the manager, the adapter and the saved list in turn.
 */
package player.music.play.song.app.ui.downloader

import ads.AdManager
import analytics.AnalyticsLogger
import app.config.AppConfig
import app.download.DownloadManager
import com.hwangjr.rxbus.annotation.Tag as BusTag
import com.hwangjr.rxbus.annotation.Subscribe as RxSubscribe
import StringTable.StringLookup

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.afollestad.materialdialogs.GravityEnum
import com.afollestad.materialdialogs.MaterialDialog
import com.framework.base.BaseViewModel
import com.lzx.starrysky.SongInfo
import com.safedk.android.utils.Logger

import java.io.File
import java.util.ArrayList

import play.music.mp3.music.player.R
import player.music.play.song.app.MusicApplication
import player.music.play.song.app.adapter.DownloadTaskAdapter
import player.music.play.song.app.base.BaseActivity
import player.music.play.song.app.bean.DownloadEvent
import player.music.play.song.app.bean.MusicDownBean
import player.music.play.song.app.databinding.ActivityDownloadTaskListBinding
import player.music.play.song.app.ui.play.activity.MusicPlayActivity

class DownloadTaskListActivity : BaseActivity<ActivityDownloadTaskListBinding, BaseViewModel>() {
  /**
   * Created in initView and read by the companion's removeTask through the activity reference, so
   * it is null until initView has run.
   */
  @JvmField
  var taskAdapter: DownloadTaskAdapter? = null

  override fun getLayoutId(): Int {
    return R.layout.activity_download_task_list
  }


  override fun initView(savedInstanceState: Bundle?) {

    binding!!.toolbar.setTitle(StringLookup.lookup("", ""))

    AnalyticsLogger.logDownloadListShown()


    if (Build.VERSION.SDK_INT >= 29) {
      binding!!.pathText.text = StringLookup.lookup("", "") + DownloadManager.folderName
    } else {
      binding!!.pathText.text = StringLookup.lookup("", "") + DownloadManager.folderName
    }
    binding!!.toolbar.setLayoutVisibility(View.GONE)
    binding!!.toolbar.setSongsSortVisibility(View.GONE)
    binding!!.toolbar.setRightSortVisibility(View.GONE)

    // When the configured locale language equals the looked-up code, the back button gets the
    // return_right drawable instead of return_.
    if (TextUtils.equals(resources.configuration.locale.language, StringLookup.lookup("", ""))){
      binding!!.toolbar.ivLeft.setImageResource(R.drawable.return_right)
    }else{
      binding!!.toolbar.ivLeft.setImageResource(R.drawable.return_)
    }
    binding!!.toolbar.ivLeft.setOnClickListener {
      finish()
    }
    taskAdapter = DownloadTaskAdapter()
    // A child click on a row opens the delete confirmation. The item is cast to MusicDownBean, so
    // any other item type would throw.
    taskAdapter?.setOnItemChildClickListener { adapter, view, position ->
      val bean = adapter.getItem(position)
      var musicDown = bean as MusicDownBean
      showDeleteDialog(musicDown)
      AnalyticsLogger.logDownloadDeleteClicked()
    }

    taskAdapter?.setOnItemClickListener { adapter, view, position ->
      AnalyticsLogger.logDownloadedSongPlay()
      val songInfos = ArrayList<SongInfo>()
      for (item in adapter.data) {
        val download = item as MusicDownBean
        val info = SongInfo().apply {
          // The id is the current millisecond remainder plus the list size so far, followed by the
          // user agent. For example, at a clock ending in 437, the third row (size 2) gets "439"
          // plus the user agent.
          songId = (System.currentTimeMillis() % 1000 + songInfos.size).toString() + AppConfig.userAgent
          songName = download.title
          artist = download.artistName
          songCover = download.image
          // The remote downloadUrl is used unless downloadStats is 2 and a location is stored.
          if (download.downloadStats != 2 || TextUtils.isEmpty(download.location)) {
            songUrl = download.downloadUrl
          } else {
            // A location containing the looked-up marker is treated as a URI. It is probed by
            // opening and closing a file descriptor. Any exception, including a null descriptor,
            // leaves canOpenLocation false and switches back to downloadUrl.
            if (download.location.contains(StringLookup.lookup("", ""))) {
              // Fall back to the download URL when the stored location can't be opened
              var canOpenLocation = false
              try {
                val descriptor = contentResolver.openFileDescriptor(Uri.parse(download.location), StringLookup.lookup(
                    "", ""))
                descriptor!!.close()
                canOpenLocation = true
              } catch (e: Exception) {

              }
              songUrl = download.location
              if (!canOpenLocation) {
                songUrl = download.downloadUrl
              }
            } else {
              // Any other location is a file path and is used only if that file exists.
              if (File(download.location).exists()) {
                songUrl = download.location
              } else {
                songUrl = download.downloadUrl
              }
            }
          }

        }
        songInfos.add(info)
      }
      // One SongInfo is added per adapter item, in order, so the clicked position indexes the same
      // song in songInfos.
      MusicApplication.playPlaylist(songInfos, position)
      safeStartActivity(this@DownloadTaskListActivity,
          Intent(this@DownloadTaskListActivity, MusicPlayActivity::class.java))
    }
    binding!!.recyclerView.layoutManager = LinearLayoutManager(this)
    binding!!.recyclerView.adapter = taskAdapter
    taskAdapter?.setNewData(DownloadManager.getInstance().reversedBeans)

    AdManager.getInstance().showBannerIn(this@DownloadTaskListActivity, binding!!.bannerContainer)


  }

  @RxSubscribe(tags = [BusTag("RXBUS_TAG_download")])
  fun downloadMusicEvent(downloadEvent: DownloadEvent?) {
    // Null events are ignored.
    downloadEvent ?: return
    val downloadMusicBeanList = DownloadManager.getInstance().reversedBeans
    // Only a null or empty manager list replaces the adapter data. Otherwise the adapter keeps its
    // current list and is just redrawn.
    if (downloadMusicBeanList.isNullOrEmpty()) {
      taskAdapter?.setNewData(ArrayList())
    }

    taskAdapter?.notifyDataSetChanged()
  }

  fun showDeleteDialog(bean: MusicDownBean) {
    MaterialDialog.Builder(this)
      .widgetColor(resources.getColor(R.color.colorAccent))
      .titleColor(resources.getColor(R.color.colorAccent))
      .title(StringLookup.lookup("", ""))
      .dividerColorRes(R.color.dark_gray)

      .positiveColorRes(R.color.colorAccent)
      .negativeColorRes(R.color.dark_gray)
      .content(String.format(resources.getString(R.string.delete_dialog_content), bean.title))
      .contentGravity(GravityEnum.START)
      .positiveText(StringLookup.lookup("", ""))
      .negativeText(StringLookup.lookup("", ""))
      .onPositive { dialog, which ->
        Handler(Looper.getMainLooper()).postDelayed({
          // The removal runs on the main looper 100 ms after the positive button callback.
          removeTask(bean, this@DownloadTaskListActivity)
        }, 100)
      }
      .onNegative { dialog, which ->
        dialog.dismiss()
      }
      .show()
  }

  companion object {
    /**
     * Removes the bean from the manager, then from the adapter, then persists the manager's saved
     * beans. The adapter is dereferenced with !!, so it must exist.
     */
    private fun removeTask(bean: MusicDownBean, activity: DownloadTaskListActivity) {
      DownloadManager.getInstance().removeDownload(bean)
      activity.taskAdapter!!.removeItem(bean)
      DownloadManager.saveList(DownloadManager.getInstance().savedBeansOrEmpty)
    }

    // Logs the call before starting the activity; a null intent is ignored
    @JvmStatic
    fun safeStartActivity(activity: Activity, intent: Intent?) {
      Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V")
      if (intent == null) {
        return
      }
      activity.startActivity(intent)
    }
  }

  override fun onDestroy() {
    super.onDestroy()
    // Leaving the screen hides the download banner and asks the ad manager to show its exit ad.
    AdManager.getInstance().hideDownBanner()
    AdManager.getInstance().showBackAdOnExit()
  }
}
