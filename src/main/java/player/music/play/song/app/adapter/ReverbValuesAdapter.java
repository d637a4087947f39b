/*
 * Shows reverb preset names as cards, with the selected card drawn in highlight colours.
 * selectPosition moves the selection, refreshes the list and stores the chosen index through
 * SettingsStore.
 */
package player.music.play.song.app.adapter;

import analytics.SettingsStore;

import android.graphics.Color;

import androidx.databinding.DataBindingUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import play.music.mp3.music.player.R;

import player.music.play.song.app.bean.ReverbValuesBean;
import player.music.play.song.app.databinding.ItemReverbValueListLayoutBinding;

import StringTable.StringLookup;

public class ReverbValuesAdapter extends BaseQuickAdapter<ReverbValuesBean, BaseViewHolder> {

    public ReverbValuesAdapter() {
        super(R.layout.item_reverb_value_list_layout);
    }

    @Override
    public void convert(BaseViewHolder helper, ReverbValuesBean item) {
        ItemReverbValueListLayoutBinding binding = DataBindingUtil.bind(helper.itemView);
        binding.itemNameText.setText(item.getReverbValue());
        // The unselected colours are applied first on every bind, so a recycled card never keeps
        // the highlight.
        binding.itemCard.setCardBackgroundColor(Color.parseColor(StringLookup.lookup("", "")));
        binding.itemNameText.setTextColor(Color.parseColor(StringLookup.lookup("", "")));
        if (item.isSelected()) {
            binding.itemCard.setCardBackgroundColor(Color.parseColor(StringLookup.lookup("", "")));
            binding.itemNameText.setTextColor(Color.parseColor(StringLookup.lookup("", "")));
        }
    }

    /**
     * Clears every bean and marks only the one at position, so exactly one is selected when
     * position is in range. An out-of-range position clears all beans but is still saved.
     */
    public void selectPosition(int position) {
        List<ReverbValuesBean> reverbValuesBeanList = getData();
        for (int i = 0; i < reverbValuesBeanList.size(); i++) {
            ReverbValuesBean reverbValuesBean = reverbValuesBeanList.get(i);
            reverbValuesBean.setSelected(false);
            if (i == position) {
                reverbValuesBean.setSelected(true);
            }
        }
        notifyDataSetChanged();
        SettingsStore.setReverbPreset(position);
    }
}
