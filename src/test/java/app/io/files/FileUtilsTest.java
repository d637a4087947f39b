/*
 * Checks FileUtils' folder browsing on a JUnit temporary folder, with a filter that keeps names
 * ending in .mp3.
 */
package app.io.files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.io.filter.CompositeFilter;
import app.io.filter.FileFilter;
import app.io.filter.PatternFilter;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.regex.Pattern;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FileUtilsTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    private final FileFilter songs = new CompositeFilter(Collections.singletonList(
            new PatternFilter(Pattern.compile(".*\\.mp3"), false)));

    @Test
    public void browsingListsFoldersThenSongsAndDrillsDownAndBack() throws Exception {
        File root = tmp.getRoot();
        File rock = tmp.newFolder("rock");
        File jazz = tmp.newFolder("Jazz");
        File b = tmp.newFile("b.mp3");
        File a = tmp.newFile("A.mp3");
        tmp.newFile("b.mp3.txt"); // the pattern matches whole names
        File inRock = tmp.newFile("rock/song.mp3");

        // Folders come before files, and each group sorts ignoring case: Jazz before rock, A.mp3
        // before b.mp3. b.mp3.txt is left out.
        assertEquals(Arrays.asList(jazz, rock, a, b), FileUtils.listSorted(root, songs));
        // Listing rock shows only its own song, not its parent's.
        assertEquals(Collections.singletonList(inRock), FileUtils.listSorted(rock, songs));
        assertEquals(root, FileUtils.getParentOrNull(rock));
        assertTrue(FileUtils.isAncestor(inRock, root));
        // isAncestor takes the file first and the candidate ancestor second, so the root does not
        // count as being under rock.
        assertFalse(FileUtils.isAncestor(root, rock));
    }
}
