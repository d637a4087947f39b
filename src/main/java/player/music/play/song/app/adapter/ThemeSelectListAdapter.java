/*
 * Shows theme previews with a frame and tick on the selected theme and a lock icon on themes that
 * are not unlocked. Selection state lives on each ThemeInfoBean, so setSelectedPosition rewrites
 * every bean and then redraws the whole list.
 */
package player.music.play.song.app.adapter;

import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import app.util2.AlbumArtUtils;

import play.music.mp3.music.player.R;

import player.music.play.song.app.bean.ThemeInfoBean;
import player.music.play.song.app.databinding.ItemThemeSelectLayoutBinding;

import StringTable.StringLookup;

public class ThemeSelectListAdapter extends BaseQuickAdapter<ThemeInfoBean, BaseViewHolder> {

    public ThemeSelectListAdapter() {
        super(R.layout.item_theme_select_layout);
    }

    /**
     * 设置选中的位置
     */
    public void setSelectedPosition(int position) {
        // Clears every flag and sets only the one at position, so at most one theme is selected;
        // an out-of-range position leaves none selected.
        List<ThemeInfoBean> list = getData();
        for (int index = 0; index < list.size(); index++) {
            ThemeInfoBean bean = list.get(index);
            bean.setSelected(false);
            if (index == position) bean.setSelected(true);
        }
        notifyDataSetChanged();
    }


    @Override
    public void convert(BaseViewHolder helper, ThemeInfoBean item) {
        ItemThemeSelectLayoutBinding binding = DataBindingUtil.bind(helper.itemView);
        // Selection and lock visuals are reset before the item's state is applied, because
        // recycled views would otherwise keep a previous row's frame, tick or lock.
        binding.selectedFrame.setAlpha(0);
        binding.selectedIcon.setVisibility(View.GONE);
        if (item.isSelected()) {
            binding.selectedFrame.setAlpha(1);
            binding.selectedIcon.setVisibility(View.VISIBLE);
        }
        binding.lockIcon.setVisibility(View.GONE);
        if (!item.isUnlock()) {
            binding.lockIcon.setVisibility(View.VISIBLE);
        }
        String smallName = item.getSmallName();
        // A small name equal to a lookup-table entry gets a plain color fill; any other name is
        // resolved to a drawable resource id through AlbumArtUtils and loaded with Glide.
        if (TextUtils.equals(smallName, StringLookup.lookup("", ""))) {
            ColorDrawable colorDrawable = new ColorDrawable(helper.itemView.getResources().getColor(R.color.color_0C1025));
            binding.previewImage.setImageDrawable(colorDrawable);
        } else {
            int smallResId = AlbumArtUtils.getResourceId(smallName);
            Glide.with(binding.previewImage).load(smallResId).into(binding.previewImage);
        }
    }
}
