package player.music.play.song.app.referrer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import player.music.play.song.app.constants.Config;

// The promotions as they arrive in the remote config.
public class ReferrerStreamTest {

    private static ReferrerStream stream(String json) {
        return new Gson().fromJson("{useReferrer:{general:" + json + "}}", Config.class).getUseReferrer();
    }

    @Test
    public void onlyItemsWithAnAddressOrAPackageAreValid() {
        ReferrerStream stream = stream("{home:{items:[{title:A, webappurl:'https://a.example'},"
                + " {title:B, pkg:b.app}, {title:C, webappurl:''}, null]}}");
        List<String> titles = new ArrayList<>();
        for (ReferrerItem item : stream.getGeneral("home").getValidItems()) titles.add(item.title);
        assertEquals(List.of("A", "B"), titles);
        assertFalse(stream.getGeneral("home").isInvalid());
        assertNull(stream.getGeneral("search"));
    }

    @Test
    public void groupWithoutAValidItemIsInvalid() {
        assertTrue(stream("{home:{items:[{title:C}]}}").getGeneral("home").isInvalid());
        assertTrue(stream("{home:{}}").getGeneral("home").isInvalid());
    }
}
