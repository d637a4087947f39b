/*
 * Binds a list of MusicDownBean download entries into rows of item_down_layout and picks each
 * row's visible widgets from the bean's downloadStats value. BaseQuickAdapter calls convert once
 * per row. Every row shares the two color spans and the one NumberFormat created at construction.
 * removeItem takes an entry out and redraws the whole list.
 */
package player.music.play.song.app.adapter

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View

import androidx.databinding.DataBindingUtil

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import java.text.NumberFormat

import app.util2.MediaFileUtils

import play.music.mp3.music.player.R

import player.music.play.song.app.bean.MusicDownBean
import player.music.play.song.app.databinding.ItemDownLayoutBinding

import StringTable.StringLookup

class DownloadTaskAdapter() :
    BaseQuickAdapter<MusicDownBean, BaseViewHolder>(R.layout.item_down_layout) {
    /**
     * Applied to the bytes-done part of the size text, while secondaryColorSpan covers the
     * separator and the total.
     */
    var primaryColorSpan: ForegroundColorSpan
    var secondaryColorSpan: ForegroundColorSpan
    /**
     * Built for the default locale, and convert limits it to two fraction digits before each use.
     */
    val percentFormat: NumberFormat

    init {

        primaryColorSpan = ForegroundColorSpan(Color.parseColor(StringLookup.decode("", "")))
        secondaryColorSpan = ForegroundColorSpan(Color.parseColor(StringLookup.decode("", "")))
        percentFormat = NumberFormat.getInstance()
    }

    /**
     * Removes the first entry equal to bean, and the full refresh runs even when nothing matched.
     */
    fun removeItem(bean: MusicDownBean) {
        data.remove(bean)
        notifyDataSetChanged()
    }




    override fun convert(helper: BaseViewHolder, item: MusicDownBean) {
        val itemBinding = DataBindingUtil.bind<ItemDownLayoutBinding>(helper.itemView)!!
        itemBinding.titleTv.setText(item.title)
        itemBinding.artistText.setText(item.artistName)
        Glide.with(itemBinding.itemIcon).load(item.image)
            .into(itemBinding.itemIcon)
        // Registered on every bind, so the delete button reports to the adapter's child-click
        // listener whenever it is visible.
        helper.addOnClickListener(R.id.item_del)
        // A value other than 1, 2 or 3 changes no visibility, so a recycled row keeps what its
        // previous bind set.
        when (item.downloadStats) {
            1 -> {
                itemBinding.itemDel.setVisibility(View.GONE)
                itemBinding.durationText.setVisibility(View.GONE)
                itemBinding.progressBar.setVisibility(View.VISIBLE)
                itemBinding.downloadSpend.setVisibility(View.VISIBLE)
                itemBinding.downloadText.setVisibility(View.VISIBLE)
                val progress = item.progress
                percentFormat.maximumFractionDigits = 2
                // Dividing by 100 and multiplying back gives progress as a float: 42 becomes 42.0,
                // which is formatted as "42" and shown as "42%".
                val percent = percentFormat.format(progress / 100f * 100)
                itemBinding.downloadText.setText("$percent%")
                val left = MediaFileUtils.formatFileSize(item.soFarBytes)
                val right =
                    MediaFileUtils.formatFileSize(item.totalBytes)
                val separator = StringLookup.decode("", "")
                val realTotal = "$left$separator$right"
                val string = SpannableString(realTotal)
                string.setSpan(
                    primaryColorSpan,
                    0,
                    left.length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
                // This equals left.length. With left and right six characters each and a separator
                // of length s, start is 12+s-(6+s)=6, so the second span begins right after the
                // bytes-done text.
                val start = realTotal.length - (right.length + separator.length)
                val end = string.length
                string.setSpan(
                    secondaryColorSpan,
                    start,
                    end,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
                itemBinding.downloadSpend.setText(string)
                itemBinding.progressBar.setProgress(progress)
                // Both bars get the same value, so no separate secondary band shows.
                itemBinding.progressBar.setSecondaryProgress(progress)
            }
            3 -> {
                itemBinding.itemDel.setVisibility(View.GONE)
                itemBinding.durationText.setVisibility(View.GONE)
                itemBinding.downloadText.setVisibility(View.VISIBLE)
                itemBinding.downloadText.setText(StringLookup.decode("", ""))
                itemBinding.progressBar.setVisibility(View.GONE)
                itemBinding.downloadSpend.setVisibility(View.GONE)
            }
            2 -> {
                itemBinding.itemDel.setVisibility(View.VISIBLE)
                itemBinding.progressBar.setVisibility(View.GONE)
                itemBinding.downloadSpend.setVisibility(View.GONE)
                itemBinding.durationText.setVisibility(View.VISIBLE)

                // An empty or null duration clears the text, so a reused row shows no stale
                // duration.
                if (!TextUtils.isEmpty(item.durationstr)) {
                    itemBinding.durationText.setText(item.durationstr)
                } else {
                    itemBinding.durationText.setText("")
                }
                itemBinding.downloadText.setVisibility(View.VISIBLE)
                itemBinding.downloadText.setText(StringLookup.decode("", ""))
            }
        }
    }

}
