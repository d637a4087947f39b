/*
 * Input dialog that renames the playlist given by playListId. On ok, the text is trimmed and an
 * empty result is rejected with a toast. Otherwise the name and id go to
 * MusicDatabase.updateNameByPath, the dialog closes, and the callback is notified last. Both
 * buttons close through the overridden dismiss, which hides the soft keyboard first.
 */
package player.music.play.song.app.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.database.MusicDatabase;

import com.blankj.utilcode.util.KeyboardUtils;
import com.framework.dialog.BaseDialog;
import com.framework.ioc.MultiClick;
import com.framework.ioc.OnClick;
import com.framework.ioc.ViewInject;

import play.music.mp3.music.player.R;

import player.music.play.song.app.databinding.DialogRenameLayoutBinding;

public class RenameDialog extends BaseDialog<DialogRenameLayoutBinding> {

    /**
     * May stay null; the rename is still written, just not reported.
     */
    public RenameCallback callback;

    /**
     * Passed as the second argument of updateNameByPath; it stays "" when the no-argument
     * constructor is used.
     */
    public String playListId = "";

    // database store
    public MusicDatabase playlistStore;

    /**
     * Android recreates fragments through a public no-argument constructor. Since the id is held
     * only in a field, a recreated dialog has playListId "".
     */
    public RenameDialog() {
    }

    public RenameDialog(String playListId) {
        this.playListId = playListId;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_rename_layout;
    }

    /**
     * Hides the keyboard from the name field before closing, for both the cancel and ok paths.
     */
    @Override
    public void dismiss() {
        KeyboardUtils.hideSoftInput(binding.inputNameEdit);
        super.dismiss();
    }

    @MultiClick
    @OnClick({R.id.cancelText, R.id.okText})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancelText: {
                dismiss();
                break;
            }
            case R.id.okText: {
                // Trimming turns whitespace-only input into "", which takes the toast branch.
                String playlistName = binding.inputNameEdit.getText().toString().trim();
                // is empty
                if (TextUtils.isEmpty(playlistName)) {
                    Toast.makeText(getContext(), R.string.name_required, Toast.LENGTH_SHORT).show();
                    // Returning keeps the dialog open so a name can be entered.
                    return;
                } else {
                    // update name
                    playlistStore.updateNameByPath(playlistName, playListId);
                    // Here dismiss comes before the callback, so listeners run after the keyboard
                    // is hidden and dismissal is requested.
                    dismiss();
                    // call back
                    if (callback != null) {
                        callback.onRenamed();
                    }
                }
                break;
            }
        }
    }

    /**
     * Focuses the name field on every resume so typing can start at once.
     */
    @Override
    public void onResume() {
        super.onResume();
        binding.inputNameEdit.requestFocus();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binds the annotated onClick to the cancel and ok views in the inflated layout.
        ViewInject.init(getView(), this);
    }

    /**
     * playlistStore is assigned only here, and the ok branch of onClick depends on it.
     */
    @Override
    public void initViews() {
        // get database instance
        playlistStore = MusicDatabase.getInstance();
    }

    public void setCallback(RenameCallback callback) {
        this.callback = callback;
    }


    /**
     * Signals only that a rename was written; the new name and id are not passed along.
     */
    public interface RenameCallback {
        void onRenamed();
    }

}
