/*
 * Binds folder rows with a highlighted name, a pluralized song count and a more button, plus one
 * special entry for the directory browser. That entry is recognised by a count of -1, the
 * localized directory name and a specific path together. It returns early with its own icon and no
 * count or menu. Defaults are restored at the top of every bind, so recycled holders do not carry
 * the special layout into normal rows.
 */
package player.music.play.song.app.adapter;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.regex.Pattern;

import play.music.mp3.music.player.R;

import player.music.play.song.app.bean.FolderInfo;
import player.music.play.song.app.databinding.ItemFolderListLayoutBinding;

import StringTable.StringLookup;

public class FolderListAdapter extends BaseQuickAdapter<FolderInfo, BaseViewHolder> {

    public String keyword;

    public FolderListAdapter() {
        super(R.layout.item_folder_list_layout);
    }

    @Override
    public void convert(
            BaseViewHolder holder,
            FolderInfo info
    ) {
        ItemFolderListLayoutBinding binding = DataBindingUtil.bind(holder.itemView);
        binding.moreImage.setVisibility(View.VISIBLE);
        binding.numSongsText.setVisibility(View.VISIBLE);
        binding.image.setImageResource(R.drawable.folder_yellow);
        // The directory browser entry gets its own icon and no song count
        if (info.getCount() == -1) {
            if (TextUtils.equals(info.getName(), mContext.getString(R.string.directory))) {
                // All three conditions must hold; a -1 count alone falls through and shows as a
                // normal row reading -1 with song_s.
                if (TextUtils.equals(info.getPath(), StringLookup.lookup("", ""))) {
                    binding.image.setImageResource(R.drawable.folder_search);
                    binding.moreImage.setVisibility(View.GONE);
                    binding.name.setText(mContext.getString(R.string.directory));
                    binding.numSongsText.setVisibility(View.GONE);
                    // Returning here skips the more-button registration below, so the special row
                    // reports no child click.
                    return;
                }
            }
        }

        String name = info.getName();

        // Highlight the search keyword in the folder name
        if (!TextUtils.isEmpty(keyword)) {
            String span = StringLookup.lookup("", "");
            // Quoting makes keyword characters match literally in the regex.
            name = name.replaceAll(StringLookup.lookup("", "") + Pattern.quote(keyword), span);
        }
        binding.name.setText(Html.fromHtml(name));

        int count = info.getCount();
        String songS = " " + mContext.getString(R.string.song_s);

        // Only exactly 1 is singular, so 0 also gets song_s.
        if (count == 1) {
            songS = " " + mContext.getString(R.string.song);
        }
        binding.numSongsText.setText(count + songS);
        holder.addOnClickListener(R.id.moreImage);
    }

    @Override
    public void addData(FolderInfo info) {
        mData.add(info);
        notifyItemInserted(mData.size() - 1);
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

}
