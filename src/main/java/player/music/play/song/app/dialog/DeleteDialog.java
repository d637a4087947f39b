/*
 * Confirmation dialog that shows a message with cancel and OK buttons. Clicks reach onClick
 * through ViewInject.init in onViewCreated. Cancel dismisses the dialog, while OK only calls
 * confirmListener and leaves dismissing to it.
 */
package player.music.play.song.app.dialog;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.framework.dialog.BaseDialog;
import com.framework.ioc.ViewInject;

import play.music.mp3.music.player.R;

import player.music.play.song.app.databinding.DialogDeleteLayoutBinding;

public class DeleteDialog extends BaseDialog<DialogDeleteLayoutBinding> {
    /**
     * Stays empty when the no-argument constructor is used, so the text view shows nothing.
     */
    public String message = "";

    public DeleteDialog(String message) {
        this.message = message;
    }

    public DeleteDialog() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_delete_layout;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Bindings are set up here, after the view exists, so the annotated onClick method can
        // find cancelText and okText.
        ViewInject.init(getView(), this);
    }

    /**
     * A null listener makes OK do nothing, and the dialog stays open.
     */
    public DeleteConfirmListener confirmListener;

    public void setConfirmListener(DeleteConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    @com.framework.ioc.MultiClick
    @com.framework.ioc.OnClick({R.id.cancelText, R.id.okText})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.cancelText) {
            this.dismiss();
        } else if (id == R.id.okText) {
            // The dialog is not dismissed here; the listener must close it if that is wanted.
            if (confirmListener != null) {
                confirmListener.onConfirm();
            }
        }
    }

    @Override
    public void initViews() {
        binding.delNameText.setText(message);
    }


    public interface DeleteConfirmListener {
        void onConfirm();
    }

}
