/*
 * Binds each LanguageBean to a list row, showing its language name and showing the check image
 * only when the bean is marked selected.
 */
package player.music.play.song.app.adapter;

import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import play.music.mp3.music.player.R;

import player.music.play.song.app.bean.LanguageBean;
import player.music.play.song.app.databinding.ItemLanguageSupportListLayoutBinding;

public class LanguageSupportListAdapter extends BaseQuickAdapter<LanguageBean, BaseViewHolder> {

    public LanguageSupportListAdapter() {
        super(R.layout.item_language_support_list_layout);
    }

    @Override
    public void convert(BaseViewHolder helper, LanguageBean bean) {
        ItemLanguageSupportListLayoutBinding binding = DataBindingUtil.bind(helper.getConvertView());
        binding.textView.setText(bean.getLanguageName());

        // The check is hidden first and shown again only for a selected bean, so a recycled row
        // that once showed a selection does not keep it.
        binding.selectImage.setVisibility(View.GONE);
        if (bean.isSelected()) {
            binding.selectImage.setVisibility(View.VISIBLE);
        }
    }

}
