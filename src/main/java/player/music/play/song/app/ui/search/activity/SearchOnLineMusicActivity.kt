/*
 * Runs the online music search screen: a pager of search fragments, each handed the same query,
 * filter string and download/play listener. A download request may first load an ad, then opens a
 * non-cancelable progress dialog and starts the download. Progress events from the bus update that
 * dialog, but only for the bean held in currentBean. A play request plays the song as a one-item
 * playlist and opens the player screen. Ads and analytics calls are spread through the screen's
 * lifecycle and user actions.
 */
package player.music.play.song.app.ui.search.activity

import ads.AdLoaderHolder
import ads.AdLoadingDialog
import ads.AdManager
import analytics.AnalyticsLogger
import com.hwangjr.rxbus.annotation.Subscribe as RxSubscribe
import com.hwangjr.rxbus.annotation.Tag
import app.config.AppConfig
import com.blankj.utilcode.util.SizeUtils
import app.download.DownloadManager
import playback.AdSdkFacade
import StringTable.StringLookup
import app.util2.AlbumArtUtils
import app.util2.MediaFileUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.lzx.starrysky.SongInfo
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.GravityEnum
import com.afollestad.materialdialogs.MaterialDialog
import com.framework.base.BaseViewModel
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import api.music.download.fragment.BaseSearchMusicFragment
import api.music.download.fragment.DownloadAndPlayListener
import api.music.download.fragment.Fragments
import java.text.NumberFormat
import play.music.mp3.music.player.R
import player.music.play.song.app.MusicApplication
import player.music.play.song.app.base.BaseActivity
import player.music.play.song.app.bean.DownloadEvent
import player.music.play.song.app.bean.MusicDownBean
import player.music.play.song.app.databinding.ActivitySearchOnLineMusicBinding
import player.music.play.song.app.ui.downloader.DownloadTaskListActivity
import player.music.play.song.app.ui.play.activity.MusicPlayActivity

class SearchOnLineMusicActivity : BaseActivity<ActivitySearchOnLineMusicBinding, BaseViewModel>() {
    /**
     * The bean whose download the progress dialog shows. It is set before the dialog is built, and
     * bus events with any other downloadUrl are ignored.
     */
    private var currentBean: MusicDownBean? = null
    /**
     * Built once in initView. The adapter, the search action and the page limit all read it with
     * !!, so they rely on initView having run first.
     */
    var fragments: List<BaseSearchMusicFragment>? = null
    override fun getLayoutId(): Int {
        return R.layout.activity_search_on_line_music
    }

    override fun initView(savedInstanceState: Bundle?) {
        AnalyticsLogger.logOnlineSearchScreenShown()

        // A missing or empty extra becomes "" so the fragments never get null. A non-empty value
        // is also put into the search box.
        var defaultSearch = intent.getStringExtra(StringLookup.lookup("", ""))
        if (TextUtils.isEmpty(defaultSearch)) {
            defaultSearch = ""
        } else {
            binding.searchContent.setText(defaultSearch)
        }

        //隐藏不需要显示的控件
        binding.topBar.setRightSortVisibility(View.GONE)
        binding.topBar.setSongsSortVisibility(View.GONE)
        binding.topBar.setLayoutVisibility(View.GONE)
        binding.topBar.setRightAddVisibility(View.GONE)
        binding.topBar.setRightIconVisible(false)
        //配置搜索过滤项
        var filter = AppConfig.lastSongPath + "-" + AppConfig.lastArtPath

        if (!TextUtils.isEmpty(MusicApplication.config.art)) {
            filter += "-" + MusicApplication.config.art
        }
        if (!TextUtils.isEmpty(MusicApplication.config.sex)) {
            filter += "-" + MusicApplication.config.sex
        }
        if (!MusicApplication.config.openFilterWord) {
            filter = ""
        }
        fragments = Fragments.getDownloadFragment(
                defaultSearch,
                filter,
                downloadListener,
                -1,
                -1,
                R.drawable.ic_play,
                R.drawable.icon_download
        )
        binding.tabLayout.setupWithViewPager(binding.viewPager)

        // The limit equals the fragment count, so every page stays alive and each one can receive
        // search() even when it is off screen.
        binding.viewPager.offscreenPageLimit = fragments!!.size
        binding.viewPager.addOnPageChangeListener(changeListener)
        val titleList = ArrayList<String>()
        for (i in fragments!!.indices) {
            // Each tab title is the looked-up prefix followed by its 1-based index, so two
            // fragments give the prefix plus "1" and the prefix plus "2".
            titleList.add(StringLookup.lookup("", "") + (i + 1))
        }
        val adapter = object : FragmentPagerAdapter(supportFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getCount(): Int {
                return fragments!!.size
            }

            override fun getItem(i: Int): Fragment {
                return fragments!![i]
            }

            override fun getPageTitle(position: Int): CharSequence? {
                return titleList[position]
            }
        }
        binding.viewPager.adapter = adapter

        binding.searchContent.setOnEditorActionListener { _, _, _ ->

            KeyboardUtils.hideSoftInput(binding.searchContent)
            // An empty box does nothing beyond hiding the keyboard. Otherwise a reward ad is
            // loaded and the trimmed text goes to every fragment.
            if (!TextUtils.isEmpty(binding.searchContent.text)) {
                showSearchAd()
                val content = binding.searchContent.text.toString().trim()
                for (fragment in fragments!!) {
                    // Each fragment's search runs in its own try, so one throwing does not stop
                    // the rest from searching.
                    try {
                        fragment.search(content)
                    } catch (ignored: Exception) {
                    }
                }
            }
            // Returning true consumes the editor action for every action id.
            true
        }
        binding.clearImage.setOnClickListener {
            binding.searchContent.setText("")
        }
        binding.downloadButton.setOnClickListener {
            startActivity(Intent(this,DownloadTaskListActivity::class.java))
        }
        AdManager.getInstance().showDownBannerIn(this,binding.bannerLayout)
    }


    /**
     * Bus handler for download events. It acts only while a progress dialog is showing and the
     * event's bean has the same downloadUrl as currentBean.
     */
    @RxSubscribe(tags = [Tag("RXBUS_TAG_download")])
    fun downloadMusicEvent(event: DownloadEvent?) {
        if (progressDialog != null && currentBean != null && event!!.bean != null) {
            val bean = event.bean
            if (bean!!.downloadUrl.equals(currentBean!!.downloadUrl)) {
                // Status 2 sets the finish text and closes the dialog. Status 1 updates progress,
                // status 3 closes the dialog without text, and any other status is ignored.
                if (event.status == 2) {
                    progressDialog!!.setContent(getString(R.string.download_dialog_finish))
                    progressDialog!!.dismiss()
                    progressDialog = null
                } else if (event.status == 1) {
                    // Both values are a third of the event's numbers. For example, progress 60
                    // gives si 20, so the bar shows 20 while the secondary bar shows 60.
                    val so = event.bytesSinceLastProgress / 3
                    val si = event.progress / 3
                    // The max is 100 from the builder, so progress 50 gives 0.5, which the next
                    // lines format as "50%" with at most two fraction digits.
                    val progress = event.progress.toFloat() / progressDialog!!.maxProgress
                    percentFormat.maximumFractionDigits = 2
                    val percent = percentFormat.format(progress * 100)
                    percentView?.text = percent + "%"
                    val one = MediaFileUtils.formatFileSize(so)
                    // The second figure is always twice the first. For example, so of 1024 bytes
                    // gives the formatted sizes of 1024 and 2048.
                    val two = MediaFileUtils.formatFileSize(so * 2)
                    val separator = StringLookup.lookup("", "")
                    val title = one + separator + two
                    val spannableString = SpannableString(title)
                    spannableString.setSpan(primarySpan, 0, one.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                    // The start works out to one.length, because title is one + separator + two.
                    // The second color therefore covers the separator and the second figure, right
                    // after the first span ends.
                    spannableString.setSpan(secondarySpan, title.length - (two.length + separator.length), spannableString.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                    contentView?.text = spannableString

                    progressDialog!!.progressBar.progress = si
                    progressDialog!!.progressBar.secondaryProgress = event.progress
                } else if (event.status == 3) {
                    progressDialog!!.dismiss()
                    progressDialog = null
                }
            }
        }
    }


    /**
     * The dialog's message and percent TextViews are captured in showListener. They are null until
     * the dialog shows or if reflection fails, hence the safe calls in the progress branch.
     */
    private var contentView: TextView? = null
    private var percentView: TextView? = null
    private val percentFormat: NumberFormat = NumberFormat.getInstance()
    private var progressDialog: MaterialDialog? = null
    /**
     * Builds and shows the progress dialog, then starts the download. Any Throwable ends the
     * method silently, with currentBean already set.
     */
    private fun showDownloadDialog(bean: MusicDownBean) {
        currentBean = bean
        try {
            // Captured by the cancel callback, but only assigned after show() returns. A cancel
            // can therefore stop the task only after startDownload has returned a positive id.
            var taskId = 0

            val downloadDialog = MaterialDialog.Builder(this)
                    .widgetColor(resources.getColor(R.color.colorPrimary, null))
                    .titleColor(resources.getColor(R.color.red, null))
                    .title(String.format(getString(R.string.download_dialog_title), bean.title))
                    .content(R.string.download_dialog_content)
                    .contentGravity(GravityEnum.CENTER)
                    .progress(false, 100, true)
                    .dismissListener {
                        // Clearing the field makes downloadMusicEvent ignore later events once the
                        // dialog is gone, whichever way it closed.
                        progressDialog = null
                    }.showListener {
                        progressDialog = it as MaterialDialog
                        // Styling is skipped if the activity is already destroyed. progressDialog
                        // is still set either way.
                        if (!isDestroyed) {
                            if (progressDialog!!.progressBar != null) {
                                val lp = progressDialog!!.progressBar.layoutParams
                                lp.width = ViewGroup.LayoutParams.MATCH_PARENT
                                // Full width and 3dp tall, so the bar is a thin line across the
                                // dialog.
                                lp.height = SizeUtils.dp2px(3f)
                                progressDialog!!.progressBar.layoutParams = lp
                            }
                            try {
                                val drawable = resources.getDrawable(R.drawable.down_progress)
                                progressDialog!!.progressBar.progressDrawable = drawable

                                // The dialog's own text views are private, so they are reached by reflection
                                val cls: Class<*> = progressDialog!!::class.java
                                val msgField = cls.getDeclaredField(StringLookup.lookup("", ""))
                                msgField.isAccessible = true
                                contentView = msgField.get(progressDialog) as TextView
                                contentView!!.text = StringLookup.lookup("", "")
                                val percentField = cls.getDeclaredField(StringLookup.lookup("", ""))
                                percentField.isAccessible = true
                                percentView = percentField.get(progressDialog) as TextView
                                percentView!!.text = StringLookup.lookup("", "")
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                    .cancelable(false)
                    .callback(object : MaterialDialog.ButtonCallback() {
                        override fun onNegative(dialog: MaterialDialog?) {
                            // Cancel always removes the bean from the manager, and it stops the
                            // running task only when a positive task id exists.
                            DownloadManager.getInstance()!!.removeDownload(bean)
                            if (taskId > 0) {
                                DownloadManager.getInstance()!!.stopDownload(taskId, bean.location)
                            }
                        }
                    })
                    .negativeFocus(true)
                    .negativeColor(Color.GRAY)
                    .show()
            downloadDialog.setActionButton(DialogAction.NEGATIVE, StringLookup.lookup("", ""))

            taskId = DownloadManager.getInstance().startDownload(this, bean)
        } catch (e: Throwable) {
        }
    }

    fun startDownload(bean: MusicDownBean) {
        // When the ad check passes, the dialog opens after the ad load either succeeds or fails,
        // so the download never depends on the ad.
        if (AdManager.getInstance().canShowDownMusicAd()) {
            AdLoaderHolder.getInstance().loadAd(
                    this,
                    bean,
                    object : AdLoadingDialog.LoadCallback {
                        override fun onSuccess() {
                            showDownloadDialog(bean)
                        }

                        override fun onError() {
                            showDownloadDialog(bean)
                        }
                    }
            )
        } else {
            showDownloadDialog(bean)
        }
    }

    private val downloadListener = object : DownloadAndPlayListener {
        // Builds a bean from the fragment's fields, logs the request and loads the completed ad
        // before taking the same path as startDownload.
        override fun download(s: String, title: String?, artistName: String?, downloadUrl: String?, image: String?, durationstr: String?) {
            AnalyticsLogger.logOnlineSongDownload(title, s)
            val bean = MusicDownBean()
            bean.title = title
            bean.artistName = artistName
            bean.downloadUrl = downloadUrl
            bean.image = image
            bean.durationstr = durationstr

            AdManager.getInstance().loadCompletedAd(this@SearchOnLineMusicActivity)
            startDownload(bean)
        }

        // Starts playback first, then opens the player screen with a boolean extra set to true.
        override fun play(s: String, title: String, artistName: String, downloadUrl: String, image: String) {
            AnalyticsLogger.logOnlineSongPlay(title, s)

            playOnlineSong(title, artistName, downloadUrl, image)
            val intent = Intent(this@SearchOnLineMusicActivity, MusicPlayActivity::class.java)
            intent.putExtra(StringLookup.lookup("", ""),true)
            startActivity(intent);
        }

        override fun eventResult(source: String?, eventName: String?, value: String?) {
            AnalyticsLogger.logPrefixedFlurryParamsAndFirebase(source, eventName, value)
        }
    }
    /**
     * Both spans are built when the activity is constructed and reused for every progress update.
     */
    private val primarySpan = ForegroundColorSpan(Color.parseColor(StringLookup.lookup("", "")))
    private val secondarySpan = ForegroundColorSpan(Color.parseColor(StringLookup.lookup("", "")))

    override fun onDestroy() {
        super.onDestroy()
        // Hides the bottom banner and asks for the back ad after the base teardown.
        AdManager.getInstance().hideDownBottomBanner()
        AdManager.getInstance().showDownBackAd()
    }

    fun playOnlineSong(title: String, artistName: String, url: String, image: String) {
        val player = AdSdkFacade.getPlayer()
        // Pauses only if something is playing, so the new single-song playlist replaces the
        // current one.
        if (player.isPlaying) {
            player.pause()
        }
        val info = SongInfo()
        // The id is the current milliseconds mod 1000 (0 to 999) plus userAgent. A clock ending in
        // 345 gives "345" followed by userAgent.
        val songId = (System.currentTimeMillis() % 1000).toString() + AppConfig.userAgent
        info.setSongId(songId)
        info.setSongUrl(url)
        info.setSongName(title)
        info.setArtist(artistName)
        // A random album art is used unless the caller passed a non-empty image.
        var cover = AlbumArtUtils.randomAlbumArt()
        if (!TextUtils.isEmpty(image)) {
            cover = image
        }
        info.setExtras(HashMap())
        info.setSongCover(cover)

        val infos: MutableList<SongInfo> = ArrayList()
        infos.add(info)
        // Plays the one-item list from index 0.
        MusicApplication.playPlaylist(infos, 0)
    }

    private val changeListener: ViewPager.SimpleOnPageChangeListener = object : ViewPager.SimpleOnPageChangeListener() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            // Only the first two pages are logged. Selecting any later position logs nothing.
            when (position) {
                0 -> AnalyticsLogger.logOnlineSearchTabSelected(StringLookup.lookup("", ""))
                1 -> AnalyticsLogger.logOnlineSearchTabSelected(StringLookup.lookup("", ""))
            }
        }
    }

    private fun showSearchAd() {
        AdManager.getInstance().loadRewardAd(this)
    }
}
