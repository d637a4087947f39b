/*
 * A titleless Dialog showing the loading-ad layout in a theme chosen by the caller. AdManager uses
 * it as a timed, non-cancelable wait screen before the open ad.
 */
package ads;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;

import play.music.mp3.music.player.R;

public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context, int theme) {
        super(context, theme);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, otherwise Android rejects the request.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_loadingad);
    }
}
