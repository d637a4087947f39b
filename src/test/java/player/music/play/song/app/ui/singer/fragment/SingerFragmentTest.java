package player.music.play.song.app.ui.singer.fragment;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import player.music.play.song.app.bean.SingerInfo;

@RunWith(RobolectricTestRunner.class)
public class SingerFragmentTest {

    // Names in Han script: their pinyin initial is the sort key (other scripts meet PinyinHelper's hidden fallback)
    @Test
    public void artistsSortByPinyinInitialBothWays() {
        SingerFragment fragment = new SingerFragment();
        assertEquals(Arrays.asList("阿杜", "李宁", "张学友"), names(fragment.sortAscending(singers("张学友", "阿杜", "李宁"))));
        assertEquals(Arrays.asList("张学友", "李宁", "阿杜"), names(fragment.sortDescending(singers("李宁", "阿杜", "张学友"))));
    }

    private static List<SingerInfo> singers(String... names) {
        List<SingerInfo> list = new ArrayList<>();
        for (String name : names) {
            SingerInfo singer = new SingerInfo();
            singer.setName(name);
            list.add(singer);
        }
        return list;
    }

    private static List<String> names(List<SingerInfo> singers) {
        List<String> names = new ArrayList<>();
        for (SingerInfo singer : singers) names.add(singer.getName());
        return names;
    }
}
