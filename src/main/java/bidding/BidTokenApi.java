package bidding;

import android.app.Activity;
import android.content.Intent;

import player.music.play.song.app.ui.folder.FilePickerActivity;

import StringTable.StringLookup;

/** Opens the folder browser on a folder that another app asked the main screen to show. */
public class BidTokenApi {

    public static void handleIntent(Activity activity, Intent intent) {
        Intent picker = new Intent(activity, FilePickerActivity.class);
        // the extra FilePickerActivity.initFromArguments reads the asked-for folder from
        picker.putExtra(StringLookup.lookup("", ""), intent);
        activity.startActivity(picker);
    }
}
