package api.music.download.fragment;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;

import java.util.ArrayList;
import java.util.List;

/** The online search pages, one for each source the music server offers. */
public class Fragments {

    static final String[] SOURCES = {"1", "2"};

    /**
     * @param keyword searched at once when not empty
     * @param filter  words joined by "-": songs whose title or artist holds one are left out
     */
    public static List<BaseSearchMusicFragment> getDownloadFragment(String keyword, String filter, DownloadAndPlayListener listener,
                                                                    @ColorInt int titleColor, @ColorInt int artistColor,
                                                                    @DrawableRes int playIcon, @DrawableRes int downloadIcon) {
        List<BaseSearchMusicFragment> fragments = new ArrayList<>();
        for (String source : SOURCES) {
            BaseSearchMusicFragment fragment = new BaseSearchMusicFragment();
            fragment.source = source;
            fragment.pendingQuery = keyword;
            fragment.filter = filter;
            fragment.listener = listener;
            fragment.titleColor = titleColor;
            fragment.artistColor = artistColor;
            fragment.playIcon = playIcon;
            fragment.downloadIcon = downloadIcon;
            fragments.add(fragment);
        }
        return fragments;
    }
}
