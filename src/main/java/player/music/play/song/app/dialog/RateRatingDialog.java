/*
 * Shows a fixed rating prompt whose cancel and rate buttons both just close the dialog; nothing is
 * read or stored.
 */
package player.music.play.song.app.dialog;

import android.view.View;

import com.framework.dialog.BaseDialog;

import play.music.mp3.music.player.R;

import player.music.play.song.app.databinding.DialogRateRatingLayoutBinding;

/**
 * Rating Dialog
 */

public class RateRatingDialog extends BaseDialog<DialogRateRatingLayoutBinding> {

    @Override
    public void initViews() {
        // dismissAllowingStateLoss lets both buttons close the dialog even after the host's state
        // has been saved, where plain dismiss would throw.
        binding.cancelText.setOnClickListener(this::onCloseClicked);
        binding.rateText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });
    }

    private void onCloseClicked(View view){
        dismissAllowingStateLoss();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_rate_rating_layout;
    }

}
