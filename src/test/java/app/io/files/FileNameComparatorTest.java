package app.io.files;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FileNameComparatorTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void foldersComeFirstThenNamesIgnoringCase() throws Exception {
        File b = tmp.newFile("b.mp3");
        File a = tmp.newFile("A.mp3");
        File zDir = tmp.newFolder("zz");
        File cDir = tmp.newFolder("Cc");
        List<File> files = new ArrayList<>(Arrays.asList(b, zDir, a, cDir));
        files.sort(new FileNameComparator());
        assertEquals(Arrays.asList(cDir, zDir, a, b), files);
    }
}
