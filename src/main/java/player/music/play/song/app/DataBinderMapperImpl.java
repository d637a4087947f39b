/*
 * Maps layout resource ids and root view tags to the binding class that wraps an inflated view,
 * for the 56 layouts registered in layoutCodes. A call to getDataBinder turns the resource id into
 * a small code from 1 to 56, reads the root view's tag, and passes both to one of two switch
 * methods chosen by code range. Each switch method builds the matching binding only when the
 * view's tag equals the tag expected for that layout. Expected tags come from layoutTag, which
 * scans the R.layout fields by reflection once per id and caches the result; getLayoutId uses the
 * InnerLayoutIdLookup table, built from the same tags, to go from a tag back to a resource id. The
 * codes in layoutCodes, the case labels and the InnerLayoutIdLookup entries must stay in step, so
 * a new layout needs all three.
 */
package player.music.play.song.app;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import play.music.mp3.music.player.R;

import player.music.play.song.app.databinding.ActivityAdActrivityBindingImpl;
import player.music.play.song.app.databinding.ActivityCropImageBindingImpl;
import player.music.play.song.app.databinding.ActivityDownloadTaskListBindingImpl;
import player.music.play.song.app.databinding.ActivityEqualizerBindingImpl;
import player.music.play.song.app.databinding.ActivityFilePickerBindingImpl;
import player.music.play.song.app.databinding.ActivityImageCropBindingImpl;
import player.music.play.song.app.databinding.ActivityLanguageSupportListLayoutBindingImpl;
import player.music.play.song.app.databinding.ActivityMainBindingImpl;
import player.music.play.song.app.databinding.ActivityMuiscPlayBindingImpl;
import player.music.play.song.app.databinding.ActivityPackageDetailListBindingImpl;
import player.music.play.song.app.databinding.ActivityPlayListDetailBindingImpl;
import player.music.play.song.app.databinding.ActivityPlaySongListBindingImpl;
import player.music.play.song.app.databinding.ActivityScanLocationMediaBindingImpl;
import player.music.play.song.app.databinding.ActivitySearchBindingImpl;
import player.music.play.song.app.databinding.ActivitySearchOnLineMusicBindingImpl;
import player.music.play.song.app.databinding.ActivitySplashActrivityBindingImpl;
import player.music.play.song.app.databinding.ActivityThemeBindingImpl;
import player.music.play.song.app.databinding.ActivityWebBindingImpl;
import player.music.play.song.app.databinding.BoosteReferrerDialogBindingImpl;
import player.music.play.song.app.databinding.DialogAddToPlayListLayoutBindingImpl;
import player.music.play.song.app.databinding.DialogAlbumnArtSelectLayoutBindingImpl;
import player.music.play.song.app.databinding.DialogDeleteLayoutBindingImpl;
import player.music.play.song.app.databinding.DialogEditMusicInfoLayoutBindingImpl;
import player.music.play.song.app.databinding.DialogFileInfoLayoutBindingImpl;
import player.music.play.song.app.databinding.DialogNewDiyPlayListLayoutBindingImpl;
import player.music.play.song.app.databinding.DialogPlaySongListBindingImpl;
import player.music.play.song.app.databinding.DialogRateRatingLayoutBindingImpl;
import player.music.play.song.app.databinding.DialogRatingLayoutBindingImpl;
import player.music.play.song.app.databinding.DialogRenameLayoutBindingImpl;
import player.music.play.song.app.databinding.DialogSleepTimerCustomLayoutBindingImpl;
import player.music.play.song.app.databinding.DialogSleepTimerLayoutBindingImpl;
import player.music.play.song.app.databinding.FragmentAlbumsLayoutBindingImpl;
import player.music.play.song.app.databinding.FragmentFolderLayoutBindingImpl;
import player.music.play.song.app.databinding.FragmentPlayListLayoutBindingImpl;
import player.music.play.song.app.databinding.FragmentSingerLayoutBindingImpl;
import player.music.play.song.app.databinding.FragmentSongLayoutBindingImpl;
import player.music.play.song.app.databinding.ItemAddPlayListTextLayoutBindingImpl;
import player.music.play.song.app.databinding.ItemAlbumsListLayoutBindingImpl;
import player.music.play.song.app.databinding.ItemDiyPlayListLayoutBindingImpl;
import player.music.play.song.app.databinding.ItemDownLayoutBindingImpl;
import player.music.play.song.app.databinding.ItemFolderListLayoutBindingImpl;
import player.music.play.song.app.databinding.ItemLanguageSupportListLayoutBindingImpl;
import player.music.play.song.app.databinding.ItemMusicPlayLayoutBindingImpl;
import player.music.play.song.app.databinding.ItemPlayAlbumsListLayoutBindingImpl;
import player.music.play.song.app.databinding.ItemPlaySongQueueLayoutBindingImpl;
import player.music.play.song.app.databinding.ItemReverbValueListLayoutBindingImpl;
import player.music.play.song.app.databinding.ItemSearchListLayoutBindingImpl;
import player.music.play.song.app.databinding.ItemSingerListLayoutBindingImpl;
import player.music.play.song.app.databinding.ItemSongListLayoutBindingImpl;
import player.music.play.song.app.databinding.ItemThemeSelectLayoutBindingImpl;
import player.music.play.song.app.databinding.NavHeaderMainBindingImpl;
import player.music.play.song.app.databinding.PopMorePlayListLayoutBindingImpl;
import player.music.play.song.app.databinding.PopPlayListLayoutBindingImpl;
import player.music.play.song.app.databinding.PopSortwayLayoutBindingImpl;
import player.music.play.song.app.databinding.PopVolumeAdjustLayoutBindingImpl;
import player.music.play.song.app.databinding.SearchListBindingImpl;

/**
 * Holds no instance state: all lookups go through static tables, so any number of instances behave
 * the same, and collectDependencies creates a fresh pair of dependency mappers on each call.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Keyed by R.layout resource id, valued by a dense code from 1 to 56. A resource id that is
     * not a key reads back as 0 through SparseIntArray.get, and getDataBinder uses that 0 to mean
     * "not a layout of this mapper". The initial capacity matches the 56 entries below, so the
     * static block fills it without growing the array.
     */
    public static final SparseIntArray layoutCodes = new SparseIntArray(56);

    static {
        // Codes follow the order of these lines, and the case labels in the two switch methods
        // rely on it: the binding built for code N must belong to the layout put with N here.
        // Renumbering or inserting a line here without updating the switches would build the wrong
        // binding class, or fail the tag check for the wrong layout.
        layoutCodes.put(R.layout.activity_ad_actrivity, 1);
        layoutCodes.put(R.layout.activity_crop_image, 2);
        layoutCodes.put(R.layout.activity_download_task_list, 3);
        layoutCodes.put(R.layout.activity_equalizer, 4);
        layoutCodes.put(R.layout.activity_file_picker, 5);
        layoutCodes.put(R.layout.activity_image_crop, 6);
        layoutCodes.put(R.layout.activity_language_support_list_layout, 7);
        layoutCodes.put(R.layout.activity_main, 8);
        layoutCodes.put(R.layout.activity_muisc_play, 9);
        layoutCodes.put(R.layout.activity_package_detail_list, 10);
        layoutCodes.put(R.layout.activity_play_list_detail, 11);
        layoutCodes.put(R.layout.activity_play_song_list, 12);
        layoutCodes.put(R.layout.activity_scan_location_media, 13);
        layoutCodes.put(R.layout.activity_search, 14);
        layoutCodes.put(R.layout.activity_search_on_line_music, 15);
        layoutCodes.put(R.layout.activity_splash_actrivity, 16);
        layoutCodes.put(R.layout.activity_theme, 17);
        layoutCodes.put(R.layout.activity_web, 18);
        layoutCodes.put(R.layout.booste_referrer_dialog, 19);
        layoutCodes.put(R.layout.dialog_add_to_play_list_layout, 20);
        layoutCodes.put(R.layout.dialog_albumn_art_select_layout, 21);
        layoutCodes.put(R.layout.dialog_delete_layout, 22);
        layoutCodes.put(R.layout.dialog_edit_music_info_layout, 23);
        layoutCodes.put(R.layout.dialog_file_info_layout, 24);
        layoutCodes.put(R.layout.dialog_new_diy_play_list_layout, 25);
        layoutCodes.put(R.layout.dialog_play_song_list, 26);
        layoutCodes.put(R.layout.dialog_rate_rating_layout, 27);
        layoutCodes.put(R.layout.dialog_rating_layout, 28);
        layoutCodes.put(R.layout.dialog_rename_layout, 29);
        layoutCodes.put(R.layout.dialog_sleep_timer_custom_layout, 30);
        layoutCodes.put(R.layout.dialog_sleep_timer_layout, 31);
        layoutCodes.put(R.layout.fragment_albums_layout, 32);
        layoutCodes.put(R.layout.fragment_folder_layout, 33);
        layoutCodes.put(R.layout.fragment_play_list_layout, 34);
        layoutCodes.put(R.layout.fragment_singer_layout, 35);
        layoutCodes.put(R.layout.fragment_song_layout, 36);
        layoutCodes.put(R.layout.item_add_play_list_text_layout, 37);
        layoutCodes.put(R.layout.item_albums_list_layout, 38);
        layoutCodes.put(R.layout.item_diy_play_list_layout, 39);
        layoutCodes.put(R.layout.item_down_layout, 40);
        layoutCodes.put(R.layout.item_folder_list_layout, 41);
        layoutCodes.put(R.layout.item_language_support_list_layout, 42);
        layoutCodes.put(R.layout.item_music_play_layout, 43);
        layoutCodes.put(R.layout.item_play_albums_list_layout, 44);
        layoutCodes.put(R.layout.item_play_song_queue_layout, 45);
        layoutCodes.put(R.layout.item_reverb_value_list_layout, 46);
        layoutCodes.put(R.layout.item_search_list_layout, 47);
        layoutCodes.put(R.layout.item_singer_list_layout, 48);
        layoutCodes.put(R.layout.item_song_list_layout, 49);
        layoutCodes.put(R.layout.item_theme_select_layout, 50);
        layoutCodes.put(R.layout.nav_header_main, 51);
        layoutCodes.put(R.layout.pop_more_play_list_layout, 52);
        layoutCodes.put(R.layout.pop_play_list_layout, 53);
        layoutCodes.put(R.layout.pop_sortway_layout, 54);
        layoutCodes.put(R.layout.pop_volume_adjust_layout, 55);
        // Code 56 is the highest, so (code - 1) / 50 in getDataBinder only ever yields group 0
        // (codes 1 to 50) or group 1 (codes 51 to 56).
        layoutCodes.put(R.layout.search_list, 56);
    }

    /**
     * Cache of resource id to expected root tag, filled lazily by layoutTag. It is shared by the
     * switch methods, through tagForCode, and by the InnerLayoutIdLookup static block, so every
     * read and write goes through the synchronized layoutTag.
     */
    private static final SparseArray<String> layoutTags = new SparseArray<>();

    /** Data binding's root tag for a layout, {@code layout/<layout file name>_0}, found once from its R.layout field. */
    static synchronized String layoutTag(int layoutId) {
        // A cached tag is returned at once, so the reflective scan below runs at most once per
        // resource id for the life of the process.
        String tag = layoutTags.get(layoutId);
        if (tag != null) {
            return tag;
        }
        // Fallback when no R.layout field carries this id; it is cached like any found tag, so an
        // id that fails the search is not scanned again on later calls.
        tag = "";
        // Class.getFields returns only public fields, which is enough because R.layout constants
        // are public static. The scan is linear in the number of layouts, which is one more reason
        // the result is cached.
        for (java.lang.reflect.Field field : R.layout.class.getFields()) {
            try {
                // getInt(null) reads a static field, so no R.layout instance is needed. The first
                // field whose value equals the id wins and the loop stops there.
                if (field.getInt(null) == layoutId) {
                    // Example: for the field named activity_main the tag becomes
                    // "layout/activity_main_0", the string a data binding layout puts on its root
                    // view.
                    tag = "layout/" + field.getName() + "_0";
                    break;
                }
            } catch (IllegalAccessException e) {
                // R fields are public static ints
            }
        }
        // Written inside the synchronized method, so two threads asking for the same new id both
        // end up reading one cached value rather than racing on the SparseArray, which is not
        // thread-safe on its own.
        layoutTags.put(layoutId, tag);
        return tag;
    }

    /** The root tag of the layout that has the given code in {@link #layoutCodes}. */
    static String tagForCode(int code) {
        // Reverse lookup from code to resource id: indexOfValue finds the position whose value is
        // the code, and keyAt returns the resource id stored at that position. Example: code 8
        // finds the entry put for R.layout.activity_main and yields "layout/activity_main_0".
        // indexOfValue is a linear search, so each call costs up to 56 comparisons before the
        // cached tag lookup.
        return layoutTag(layoutCodes.keyAt(layoutCodes.indexOfValue(code)));
    }

    /**
     * Builds the binding for codes 1 to 50; getDataBinder only sends codes in that range here. The
     * id parameter is the code from layoutCodes, not a resource id.
     */
    public final ViewDataBinding buildFirstGroupBinding(DataBindingComponent component, View view, int id, Object tag) {
        // Each case follows the same pattern: compare the view's tag with the layout's expected
        // tag, build the binding on a match, and throw otherwise. A case never falls through to
        // the return null at the end.
        switch (id) {
            case  1 /* R.layout.activity_ad_actrivity */: {
                // equals is called on the expected tag, never on the view tag, so this comparison
                // itself cannot fail on a null tag; getDataBinder has already rejected null tags
                // before this method is reached.
                if (tagForCode(id).equals(tag)) {
                    // The view passed in is the root of the inflated layout, and the new binding
                    // receives it together with the component given by the caller.
                    return new ActivityAdActrivityBindingImpl(component, view);
                }
                // A tag that does not match means the view was not inflated from this layout. The
                // exception message ends with the actual tag, so a log shows which tag was found
                // instead.
                throw new IllegalArgumentException(StringTable.StringLookup.lookup("","") + tag);
            }
            case  2 /* R.layout.activity_crop_image */: {
                if (tagForCode(id).equals(tag)) {
                    return new ActivityCropImageBindingImpl(component, view);
                }
                throw new IllegalArgumentException(StringTable.StringLookup.lookup("","") + tag);
            }
            case  3 /* R.layout.activity_download_task_list */: {
                if (tagForCode(id).equals(tag)) {
                    return new ActivityDownloadTaskListBindingImpl(component, view);
                }
                throw new IllegalArgumentException(StringTable.StringLookup.lookup("","") + tag);
            }
            case  4 /* R.layout.activity_equalizer */: {
                if (tagForCode(id).equals(tag)) {
                    return new ActivityEqualizerBindingImpl(component, view);
                }
                throw new IllegalArgumentException(StringTable.StringLookup.lookup("","") + tag);
            }
            case  5 /* R.layout.activity_file_picker */: {
                if (tagForCode(id).equals(tag)) {
                    return new ActivityFilePickerBindingImpl(component, view);
                }
                throw new IllegalArgumentException(StringTable.StringLookup.lookup("","") + tag);
            }
            case  6 /* R.layout.activity_image_crop */: {
                if (tagForCode(id).equals(tag)) {
                    return new ActivityImageCropBindingImpl(component, view);
                }
                throw new IllegalArgumentException(StringTable.StringLookup.lookup("","") + tag);
            }
            case  7 /* R.layout.activity_language_support_list_layout */: {
                if (tagForCode(id).equals(tag)) {
                    return new ActivityLanguageSupportListLayoutBindingImpl(component, view);
                }
                throw new IllegalArgumentException(StringTable.StringLookup.lookup("","") + tag);
            }
            case  8 /* R.layout.activity_main */: {
                if (tagForCode(id).equals(tag)) {
                    return new ActivityMainBindingImpl(component, view);
                }
                throw new IllegalArgumentException(StringTable.StringLookup.lookup("","") + tag);
            }
            case  9 /* R.layout.activity_muisc_play */: {
                if (tagForCode(id).equals(tag)) {
                    return new ActivityMuiscPlayBindingImpl(component, view);
                }
                throw new IllegalArgumentException(StringTable.StringLookup.lookup("","") + tag);
            }
            case  10 /* R.layout.activity_package_detail_list */: {
                if (tagForCode(id).equals(tag)) {
                    return new ActivityPackageDetailListBindingImpl(component, view);
                }
                throw new IllegalArgumentException(StringTable.StringLookup.lookup("","") + tag);
            }
            case  11 /* R.layout.activity_play_list_detail */: {
                if (tagForCode(id).equals(tag)) {
                    return new ActivityPlayListDetailBindingImpl(component, view);
                }
                throw new IllegalArgumentException(StringTable.StringLookup.lookup("","") + tag);
            }
            case  12 /* R.layout.activity_play_song_list */: {
                if (tagForCode(id).equals(tag)) {
                    return new ActivityPlaySongListBindingImpl(component, view);
                }
                throw new IllegalArgumentException(StringTable.StringLookup.lookup("","") + tag);
            }
            case  13 /* R.layout.activity_scan_location_media */: {
                if (tagForCode(id).equals(tag)) {
                    return new ActivityScanLocationMediaBindingImpl(component, view);
                }
                throw new IllegalArgumentException(StringTable.StringLookup.lookup("","") + tag);
            }
            case  14 /* R.layout.activity_search */: {
                if (tagForCode(id).equals(tag)) {
                    return new ActivitySearchBindingImpl(component, view);
                }
                throw new IllegalArgumentException(StringTable.StringLookup.lookup("","") + tag);
            }
            case  15 /* R.layout.activity_search_on_line_music */: {
                if (tagForCode(id).equals(tag)) {
                    return new ActivitySearchOnLineMusicBindingImpl(component, view);
                }
                throw new IllegalArgumentException(StringTable.StringLookup.lookup("","") + tag);
            }
            case  16 /* R.layout.activity_splash_actrivity */: {
                if (tagForCode(id).equals(tag)) {
                    return new ActivitySplashActrivityBindingImpl(component, view);
                }
                throw new IllegalArgumentException(StringTable.StringLookup.lookup("","") + tag);
            }
            case  17 /* R.layout.activity_theme */: {
                if (tagForCode(id).equals(tag)) {
                    return new ActivityThemeBindingImpl(component, view);
                }
                throw new IllegalArgumentException(StringTable.StringLookup.lookup("","") + tag);
            }
            case  18 /* R.layout.activity_web */: {
                if (tagForCode(id).equals(tag)) {
                    return new ActivityWebBindingImpl(component, view);
                }
                throw new IllegalArgumentException(StringTable.StringLookup.lookup("","") + tag);
            }
            case  19 /* R.layout.booste_referrer_dialog */: {
                if (tagForCode(id).equals(tag)) {
                    return new BoosteReferrerDialogBindingImpl(component, view);
                }
                throw new IllegalArgumentException(StringTable.StringLookup.lookup("","") + tag);
            }
            case  20 /* R.layout.dialog_add_to_play_list_layout */: {
                if (tagForCode(id).equals(tag)) {
                    return new DialogAddToPlayListLayoutBindingImpl(component, view);
                }
                throw new IllegalArgumentException(StringTable.StringLookup.lookup("","") + tag);
            }
            case  21 /* R.layout.dialog_albumn_art_select_layout */: {
                if (tagForCode(id).equals(tag)) {
                    return new DialogAlbumnArtSelectLayoutBindingImpl(component, view);
                }
                throw new IllegalArgumentException(StringTable.StringLookup.lookup("","") + tag);
            }
            case  22 /* R.layout.dialog_delete_layout */: {
                if (tagForCode(id).equals(tag)) {
                    return new DialogDeleteLayoutBindingImpl(component, view);
                }
                throw new IllegalArgumentException(StringTable.StringLookup.lookup("","") + tag);
            }
            case  23 /* R.layout.dialog_edit_music_info_layout */: {
                if (tagForCode(id).equals(tag)) {
                    return new DialogEditMusicInfoLayoutBindingImpl(component, view);
                }
                throw new IllegalArgumentException(StringTable.StringLookup.lookup("","") + tag);
            }
            case  24 /* R.layout.dialog_file_info_layout */: {
                if (tagForCode(id).equals(tag)) {
                    return new DialogFileInfoLayoutBindingImpl(component, view);
                }
                throw new IllegalArgumentException(StringTable.StringLookup.lookup("","") + tag);
            }
            case  25 /* R.layout.dialog_new_diy_play_list_layout */: {
                if (tagForCode(id).equals(tag)) {
                    return new DialogNewDiyPlayListLayoutBindingImpl(component, view);
                }
                throw new IllegalArgumentException(StringTable.StringLookup.lookup("","") + tag);
            }
            case  26 /* R.layout.dialog_play_song_list */: {
                if (tagForCode(id).equals(tag)) {
                    return new DialogPlaySongListBindingImpl(component, view);
                }
                throw new IllegalArgumentException(StringTable.StringLookup.lookup("","") + tag);
            }
            case  27 /* R.layout.dialog_rate_rating_layout */: {
                if (tagForCode(id).equals(tag)) {
                    return new DialogRateRatingLayoutBindingImpl(component, view);
                }
                throw new IllegalArgumentException(StringTable.StringLookup.lookup("","") + tag);
            }
            case  28 /* R.layout.dialog_rating_layout */: {
                if (tagForCode(id).equals(tag)) {
                    return new DialogRatingLayoutBindingImpl(component, view);
                }
                throw new IllegalArgumentException(StringTable.StringLookup.lookup("","") + tag);
            }
            case  29 /* R.layout.dialog_rename_layout */: {
                if (tagForCode(id).equals(tag)) {
                    return new DialogRenameLayoutBindingImpl(component, view);
                }
                throw new IllegalArgumentException(StringTable.StringLookup.lookup("","") + tag);
            }
            case  30 /* R.layout.dialog_sleep_timer_custom_layout */: {
                if (tagForCode(id).equals(tag)) {
                    return new DialogSleepTimerCustomLayoutBindingImpl(component, view);
                }
                throw new IllegalArgumentException(StringTable.StringLookup.lookup("","") + tag);
            }
            case  31 /* R.layout.dialog_sleep_timer_layout */: {
                if (tagForCode(id).equals(tag)) {
                    return new DialogSleepTimerLayoutBindingImpl(component, view);
                }
                throw new IllegalArgumentException(StringTable.StringLookup.lookup("","") + tag);
            }
            case  32 /* R.layout.fragment_albums_layout */: {
                if (tagForCode(id).equals(tag)) {
                    return new FragmentAlbumsLayoutBindingImpl(component, view);
                }
                throw new IllegalArgumentException(StringTable.StringLookup.lookup("","") + tag);
            }
            case  33 /* R.layout.fragment_folder_layout */: {
                if (tagForCode(id).equals(tag)) {
                    return new FragmentFolderLayoutBindingImpl(component, view);
                }
                throw new IllegalArgumentException(StringTable.StringLookup.lookup("","") + tag);
            }
            case  34 /* R.layout.fragment_play_list_layout */: {
                if (tagForCode(id).equals(tag)) {
                    return new FragmentPlayListLayoutBindingImpl(component, view);
                }
                throw new IllegalArgumentException(StringTable.StringLookup.lookup("","") + tag);
            }
            case  35 /* R.layout.fragment_singer_layout */: {
                if (tagForCode(id).equals(tag)) {
                    return new FragmentSingerLayoutBindingImpl(component, view);
                }
                throw new IllegalArgumentException(StringTable.StringLookup.lookup("","") + tag);
            }
            case  36 /* R.layout.fragment_song_layout */: {
                if (tagForCode(id).equals(tag)) {
                    return new FragmentSongLayoutBindingImpl(component, view);
                }
                throw new IllegalArgumentException(StringTable.StringLookup.lookup("","") + tag);
            }
            case  37 /* R.layout.item_add_play_list_text_layout */: {
                if (tagForCode(id).equals(tag)) {
                    return new ItemAddPlayListTextLayoutBindingImpl(component, view);
                }
                throw new IllegalArgumentException(StringTable.StringLookup.lookup("","") + tag);
            }
            case  38 /* R.layout.item_albums_list_layout */: {
                if (tagForCode(id).equals(tag)) {
                    return new ItemAlbumsListLayoutBindingImpl(component, view);
                }
                throw new IllegalArgumentException(StringTable.StringLookup.lookup("","") + tag);
            }
            case  39 /* R.layout.item_diy_play_list_layout */: {
                if (tagForCode(id).equals(tag)) {
                    return new ItemDiyPlayListLayoutBindingImpl(component, view);
                }
                throw new IllegalArgumentException(StringTable.StringLookup.lookup("","") + tag);
            }
            case  40 /* R.layout.item_down_layout */: {
                if (tagForCode(id).equals(tag)) {
                    return new ItemDownLayoutBindingImpl(component, view);
                }
                throw new IllegalArgumentException(StringTable.StringLookup.lookup("","") + tag);
            }
            case  41 /* R.layout.item_folder_list_layout */: {
                if (tagForCode(id).equals(tag)) {
                    return new ItemFolderListLayoutBindingImpl(component, view);
                }
                throw new IllegalArgumentException(StringTable.StringLookup.lookup("","") + tag);
            }
            case  42 /* R.layout.item_language_support_list_layout */: {
                if (tagForCode(id).equals(tag)) {
                    return new ItemLanguageSupportListLayoutBindingImpl(component, view);
                }
                throw new IllegalArgumentException(StringTable.StringLookup.lookup("","") + tag);
            }
            case  43 /* R.layout.item_music_play_layout */: {
                if (tagForCode(id).equals(tag)) {
                    return new ItemMusicPlayLayoutBindingImpl(component, view);
                }
                throw new IllegalArgumentException(StringTable.StringLookup.lookup("","") + tag);
            }
            case  44 /* R.layout.item_play_albums_list_layout */: {
                if (tagForCode(id).equals(tag)) {
                    return new ItemPlayAlbumsListLayoutBindingImpl(component, view);
                }
                throw new IllegalArgumentException(StringTable.StringLookup.lookup("","") + tag);
            }
            case  45 /* R.layout.item_play_song_queue_layout */: {
                if (tagForCode(id).equals(tag)) {
                    return new ItemPlaySongQueueLayoutBindingImpl(component, view);
                }
                throw new IllegalArgumentException(StringTable.StringLookup.lookup("","") + tag);
            }
            case  46 /* R.layout.item_reverb_value_list_layout */: {
                if (tagForCode(id).equals(tag)) {
                    return new ItemReverbValueListLayoutBindingImpl(component, view);
                }
                throw new IllegalArgumentException(StringTable.StringLookup.lookup("","") + tag);
            }
            case  47 /* R.layout.item_search_list_layout */: {
                if (tagForCode(id).equals(tag)) {
                    return new ItemSearchListLayoutBindingImpl(component, view);
                }
                throw new IllegalArgumentException(StringTable.StringLookup.lookup("","") + tag);
            }
            case  48 /* R.layout.item_singer_list_layout */: {
                if (tagForCode(id).equals(tag)) {
                    return new ItemSingerListLayoutBindingImpl(component, view);
                }
                throw new IllegalArgumentException(StringTable.StringLookup.lookup("","") + tag);
            }
            case  49 /* R.layout.item_song_list_layout */: {
                if (tagForCode(id).equals(tag)) {
                    return new ItemSongListLayoutBindingImpl(component, view);
                }
                throw new IllegalArgumentException(StringTable.StringLookup.lookup("","") + tag);
            }
            case  50 /* R.layout.item_theme_select_layout */: {
                if (tagForCode(id).equals(tag)) {
                    return new ItemThemeSelectLayoutBindingImpl(component, view);
                }
                throw new IllegalArgumentException(StringTable.StringLookup.lookup("","") + tag);
            }
        }
        // Reached only when the code has no case here, which getDataBinder's range check rules out
        // for codes 1 to 56.
        return null;
    }

    /**
     * Builds the binding for codes 51 to 56, the second range chosen in getDataBinder, with the
     * same tag check and exception as buildFirstGroupBinding.
     */
    public final ViewDataBinding buildSecondGroupBinding(DataBindingComponent component, View view, int id, Object tag) {
        switch (id) {
            // Code 51 is the first code outside the first group: (51 - 1) / 50 = 1 sends it here,
            // while code 50 gives 49 / 50 = 0 and stays in the first method.
            case  51 /* R.layout.nav_header_main */: {
                if (tagForCode(id).equals(tag)) {
                    return new NavHeaderMainBindingImpl(component, view);
                }
                throw new IllegalArgumentException(StringTable.StringLookup.lookup("","") + tag);
            }
            case  52 /* R.layout.pop_more_play_list_layout */: {
                if (tagForCode(id).equals(tag)) {
                    return new PopMorePlayListLayoutBindingImpl(component, view);
                }
                throw new IllegalArgumentException(StringTable.StringLookup.lookup("","") + tag);
            }
            case  53 /* R.layout.pop_play_list_layout */: {
                if (tagForCode(id).equals(tag)) {
                    return new PopPlayListLayoutBindingImpl(component, view);
                }
                throw new IllegalArgumentException(StringTable.StringLookup.lookup("","") + tag);
            }
            case  54 /* R.layout.pop_sortway_layout */: {
                if (tagForCode(id).equals(tag)) {
                    return new PopSortwayLayoutBindingImpl(component, view);
                }
                throw new IllegalArgumentException(StringTable.StringLookup.lookup("","") + tag);
            }
            case  55 /* R.layout.pop_volume_adjust_layout */: {
                if (tagForCode(id).equals(tag)) {
                    return new PopVolumeAdjustLayoutBindingImpl(component, view);
                }
                throw new IllegalArgumentException(StringTable.StringLookup.lookup("","") + tag);
            }
            // The last code registered in layoutCodes; a layout added after it needs code 57 and a
            // case in this method, because (57 - 1) / 50 still gives group 1.
            case  56 /* R.layout.search_list */: {
                if (tagForCode(id).equals(tag)) {
                    return new SearchListBindingImpl(component, view);
                }
                throw new IllegalArgumentException(StringTable.StringLookup.lookup("","") + tag);
            }
        }
        // Returned for any code without a case, which callers see as "no binding for this view".
        return null;
    }
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Converts the resource id to the local code; layouts not registered in layoutCodes read
        // back as 0.
        int localizedLayoutId = layoutCodes.get(layoutId);
        // Only codes above 0 are handled; for any other layout id the method returns null without
        // reading the view's tag.
        if(localizedLayoutId > 0) {
            // The root tag identifies which layout, and which configuration variant of it, the
            // view was inflated from, and it is checked against the expected tag in the switch
            // methods.
            Object tag = view.getTag();
            if(tag == null) {
                // A registered layout whose root view carries no tag cannot be matched, so this
                // fails with an exception instead of returning null as it does for unknown
                // layouts.
                throw new RuntimeException(StringTable.StringLookup.lookup("",""));
            }
            // Integer division splits the codes into groups of 50. Example: code 36 gives 35 / 50
            // = 0 and goes to the first method; code 55 gives 54 / 50 = 1 and goes to the second.
            switch((localizedLayoutId - 1) / 50) {
                case 0: {
                    // The code, not the resource id, is passed on, because the case labels in both
                    // switch methods are codes.
                    return buildFirstGroupBinding(component, view, localizedLayoutId, tag);
                }
                case 1: {
                    // Group 1 is the last group that codes 1 to 56 can reach, so no other case is
                    // needed.
                    return buildSecondGroupBinding(component, view, localizedLayoutId, tag);
                }
            }
        }
        // Reached for unregistered layouts, and for a code whose group has no case here.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // A null or empty array returns null before any lookup, so views[0] below is never read
        // out of bounds.
        if(views == null || views.length == 0) {
            return null;
        }
        // Same resource-id-to-code translation as the single-view overload; an unregistered layout
        // gives 0 and skips the tag check.
        int localizedLayoutId = layoutCodes.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only the first view's tag is examined here; a registered layout whose first view
            // lacks a tag throws.
            Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException(StringTable.StringLookup.lookup("",""));
            }
        }
        // Every path that does not throw ends here, so this overload returns null for every input.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag maps to 0, the value also used for unknown tags, so callers test for 0 rather
        // than for null.
        if (tag == null) {
            return 0;
        }
        // Touching InnerLayoutIdLookup.sKeys first time runs its static block, which calls
        // layoutTag for each of the 56 layouts; that first call is therefore the slow one, and
        // later calls are plain hash lookups.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        // Unboxes the stored resource id, or gives 0 when the tag is not one of the 56 expected
        // tags.
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // SparseArray.get returns null for an id it does not hold, so any id other than 0 and 1
        // gives null.
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        return tmpVal;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Capacity 2 matches the two mappers added below.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
        // New instances are created on each call, so the list carries no state shared with earlier
        // results.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.framework.DataBinderMapperImpl());
        return result;
    }

    /**
     * Table from local BR ids to their names, read by convertBrIdToString. Its static block runs
     * on first access to sKeys.
     */
    public static class InnerBrLookup {
        public static final SparseArray<String> sKeys = new SparseArray<String>(2);

        static {
            // Ids 0 and 1 are the only keys, which is why the capacity above is 2.
            sKeys.put(0, StringTable.StringLookup.lookup("",""));
            sKeys.put(1, StringTable.StringLookup.lookup("",""));
        }
    }

    /**
     * Table from root tag to resource id, read by getLayoutId. It is built in a nested class so
     * the 56 reflective tag lookups run only when the first tag lookup needs them, not when the
     * mapper itself is loaded.
     */
    public static class InnerLayoutIdLookup {
        /**
         * Capacity 56 matches the 56 entries put below.
         */
        public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(56);

        static {
            // Each entry pairs a layout's expected tag from layoutTag with its resource id, so
            // getLayoutId("layout/activity_ad_actrivity_0") returns
            // R.layout.activity_ad_actrivity. These calls also fill the layoutTags cache, so later
            // tag checks in the switch methods skip the reflective scan.
            sKeys.put(layoutTag(R.layout.activity_ad_actrivity), R.layout.activity_ad_actrivity);
            sKeys.put(layoutTag(R.layout.activity_crop_image), R.layout.activity_crop_image);
            sKeys.put(layoutTag(R.layout.activity_download_task_list), R.layout.activity_download_task_list);
            sKeys.put(layoutTag(R.layout.activity_equalizer), R.layout.activity_equalizer);
            sKeys.put(layoutTag(R.layout.activity_file_picker), R.layout.activity_file_picker);
            sKeys.put(layoutTag(R.layout.activity_image_crop), R.layout.activity_image_crop);
            sKeys.put(layoutTag(R.layout.activity_language_support_list_layout), R.layout.activity_language_support_list_layout);
            sKeys.put(layoutTag(R.layout.activity_main), R.layout.activity_main);
            sKeys.put(layoutTag(R.layout.activity_muisc_play), R.layout.activity_muisc_play);
            sKeys.put(layoutTag(R.layout.activity_package_detail_list), R.layout.activity_package_detail_list);
            sKeys.put(layoutTag(R.layout.activity_play_list_detail), R.layout.activity_play_list_detail);
            sKeys.put(layoutTag(R.layout.activity_play_song_list), R.layout.activity_play_song_list);
            sKeys.put(layoutTag(R.layout.activity_scan_location_media), R.layout.activity_scan_location_media);
            sKeys.put(layoutTag(R.layout.activity_search), R.layout.activity_search);
            sKeys.put(layoutTag(R.layout.activity_search_on_line_music), R.layout.activity_search_on_line_music);
            sKeys.put(layoutTag(R.layout.activity_splash_actrivity), R.layout.activity_splash_actrivity);
            sKeys.put(layoutTag(R.layout.activity_theme), R.layout.activity_theme);
            sKeys.put(layoutTag(R.layout.activity_web), R.layout.activity_web);
            sKeys.put(layoutTag(R.layout.booste_referrer_dialog), R.layout.booste_referrer_dialog);
            sKeys.put(layoutTag(R.layout.dialog_add_to_play_list_layout), R.layout.dialog_add_to_play_list_layout);
            sKeys.put(layoutTag(R.layout.dialog_albumn_art_select_layout), R.layout.dialog_albumn_art_select_layout);
            sKeys.put(layoutTag(R.layout.dialog_delete_layout), R.layout.dialog_delete_layout);
            sKeys.put(layoutTag(R.layout.dialog_edit_music_info_layout), R.layout.dialog_edit_music_info_layout);
            sKeys.put(layoutTag(R.layout.dialog_file_info_layout), R.layout.dialog_file_info_layout);
            sKeys.put(layoutTag(R.layout.dialog_new_diy_play_list_layout), R.layout.dialog_new_diy_play_list_layout);
            sKeys.put(layoutTag(R.layout.dialog_play_song_list), R.layout.dialog_play_song_list);
            sKeys.put(layoutTag(R.layout.dialog_rate_rating_layout), R.layout.dialog_rate_rating_layout);
            sKeys.put(layoutTag(R.layout.dialog_rating_layout), R.layout.dialog_rating_layout);
            sKeys.put(layoutTag(R.layout.dialog_rename_layout), R.layout.dialog_rename_layout);
            sKeys.put(layoutTag(R.layout.dialog_sleep_timer_custom_layout), R.layout.dialog_sleep_timer_custom_layout);
            sKeys.put(layoutTag(R.layout.dialog_sleep_timer_layout), R.layout.dialog_sleep_timer_layout);
            sKeys.put(layoutTag(R.layout.fragment_albums_layout), R.layout.fragment_albums_layout);
            sKeys.put(layoutTag(R.layout.fragment_folder_layout), R.layout.fragment_folder_layout);
            sKeys.put(layoutTag(R.layout.fragment_play_list_layout), R.layout.fragment_play_list_layout);
            sKeys.put(layoutTag(R.layout.fragment_singer_layout), R.layout.fragment_singer_layout);
            sKeys.put(layoutTag(R.layout.fragment_song_layout), R.layout.fragment_song_layout);
            sKeys.put(layoutTag(R.layout.item_add_play_list_text_layout), R.layout.item_add_play_list_text_layout);
            sKeys.put(layoutTag(R.layout.item_albums_list_layout), R.layout.item_albums_list_layout);
            sKeys.put(layoutTag(R.layout.item_diy_play_list_layout), R.layout.item_diy_play_list_layout);
            sKeys.put(layoutTag(R.layout.item_down_layout), R.layout.item_down_layout);
            sKeys.put(layoutTag(R.layout.item_folder_list_layout), R.layout.item_folder_list_layout);
            sKeys.put(layoutTag(R.layout.item_language_support_list_layout), R.layout.item_language_support_list_layout);
            sKeys.put(layoutTag(R.layout.item_music_play_layout), R.layout.item_music_play_layout);
            sKeys.put(layoutTag(R.layout.item_play_albums_list_layout), R.layout.item_play_albums_list_layout);
            sKeys.put(layoutTag(R.layout.item_play_song_queue_layout), R.layout.item_play_song_queue_layout);
            sKeys.put(layoutTag(R.layout.item_reverb_value_list_layout), R.layout.item_reverb_value_list_layout);
            sKeys.put(layoutTag(R.layout.item_search_list_layout), R.layout.item_search_list_layout);
            sKeys.put(layoutTag(R.layout.item_singer_list_layout), R.layout.item_singer_list_layout);
            sKeys.put(layoutTag(R.layout.item_song_list_layout), R.layout.item_song_list_layout);
            sKeys.put(layoutTag(R.layout.item_theme_select_layout), R.layout.item_theme_select_layout);
            sKeys.put(layoutTag(R.layout.nav_header_main), R.layout.nav_header_main);
            sKeys.put(layoutTag(R.layout.pop_more_play_list_layout), R.layout.pop_more_play_list_layout);
            sKeys.put(layoutTag(R.layout.pop_play_list_layout), R.layout.pop_play_list_layout);
            sKeys.put(layoutTag(R.layout.pop_sortway_layout), R.layout.pop_sortway_layout);
            sKeys.put(layoutTag(R.layout.pop_volume_adjust_layout), R.layout.pop_volume_adjust_layout);
            // The list covers the same 56 layouts as layoutCodes; a layout added there without a
            // line here would still bind, but getLayoutId would return 0 for its tag.
            sKeys.put(layoutTag(R.layout.search_list), R.layout.search_list);
        }
    }
}
