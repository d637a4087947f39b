/*
 * Checks how DirectoryAdapter shows a folder and a file in a RecyclerView, and which listener each
 * click reaches. The list is measured and laid out at 480 by 800 px, so both rows get bound view
 * holders to inspect.
 */
package player.music.play.song.app.adapter;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.io.files.FileType;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DirectoryAdapterTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void rowsShowFolderOrFileAndHandOnClicks() throws Exception {
        File dir = tmp.newFolder("Rock");
        File song = tmp.newFile("a.mp3");
        // Position 0 is the folder Rock and position 1 is the file a.mp3, both inside the
        // temporary folder.
        DirectoryAdapter adapter = new DirectoryAdapter(Arrays.asList(dir, song));
        List<Object> clicks = new ArrayList<>();
        adapter.setOnItemClickListener((view, position) -> clicks.add(position));
        adapter.setFileClickListener((view, file, kind) -> clicks.add(kind + " " + file.getName()));
        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        list.setLayoutManager(new LinearLayoutManager(list.getContext()));
        list.setAdapter(adapter);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        // Without this layout pass RecyclerView creates no view holders, and
        // findViewHolderForAdapterPosition returns null.
        list.layout(0, 0, 480, 800);

        DirectoryAdapter.FileViewHolder folderRow = (DirectoryAdapter.FileViewHolder) list.findViewHolderForAdapterPosition(0);
        DirectoryAdapter.FileViewHolder fileRow = (DirectoryAdapter.FileViewHolder) list.findViewHolderForAdapterPosition(1);
        assertEquals("Rock", folderRow.title.getText().toString());
        // A folder row hides its subtitle, while a file row shows one.
        assertEquals(View.GONE, folderRow.subtitle.getVisibility());
        assertEquals(View.VISIBLE, fileRow.subtitle.getVisibility());
        fileRow.itemView.performClick();
        folderRow.moreButton.performClick();
        // A click on a row's body reaches the item listener with its position, 1. The folder's
        // more button reaches the file listener with the file and its kind, DIRECTORY. The list
        // keeps the clicks in order.
        assertEquals(Arrays.asList(1, FileType.FileKind.DIRECTORY + " Rock"), clicks);
    }
}
