/*
 * Binds artist rows. Regular rows show the name, rewritten around the search keyword and rendered
 * as HTML, a song count with a singular or plural label, and a cover loaded by ImageLoader. Ad
 * rows swap in the ad view. Taps on the more icon are reported to the child click listener.
 */
package player.music.play.song.app.adapter;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.regex.Pattern;

import app.util2.ImageLoader;

import play.music.mp3.music.player.R;

import player.music.play.song.app.bean.SingerInfo;
import player.music.play.song.app.databinding.ItemSingerListLayoutBinding;

import StringTable.StringLookup;

public class SingerListAdapter extends BaseQuickAdapter<SingerInfo, BaseViewHolder> {
    public String keyword;


    public SingerListAdapter() {
        super(R.layout.item_singer_list_layout);
    }

    @Override
    public void convert(BaseViewHolder helper, SingerInfo item) {
        ItemSingerListLayoutBinding binding = DataBindingUtil.bind(helper.itemView);
        if (!item.isADInfo()) {
            binding.contentLayout.setVisibility(View.VISIBLE);
            binding.adView.setVisibility(View.GONE);
            String name = item.getName();
            // A null or empty keyword skips the rewrite; Pattern.quote makes characters such as
            // '.' or '(' in the keyword match literally instead of as regex syntax.
            if (!TextUtils.isEmpty(keyword)) {
                String replace = StringLookup.lookup("", "");
                name = name.replaceAll(StringLookup.lookup("", "") + Pattern.quote(keyword), replace);
            }
            // Html.fromHtml interprets any markup in the name, including what the replacement
            // above inserts.
            binding.nameText.setText(Html.fromHtml(name));
            int count = item.getCount();
            String songs = " " + mContext.getResources().getString(R.string.song_s);
            // Only a count of exactly 1 takes the singular label; 0 or 5, for example, use the
            // plural.
            String song = count == 1 ? " " + mContext.getResources().getString(R.string.song) : songs;
            binding.countText.setText(count + song);
            String imageArtUri = item.getImageArtUri();
            ImageLoader.loadImage(binding.coverImage, imageArtUri);
            //点击更多
            helper.addOnClickListener(R.id.moreImage);
        } else {
            binding.contentLayout.setVisibility(View.GONE);
            binding.adView.setVisibility(View.VISIBLE);
        }
    }


    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
