/*
 * Holds the main screen's thirty views as public final fields: the drawer, tab radio group and
 * buttons, pager, toolbar parts and a play item view. A subclass hands every view to the
 * constructor once, and the constructor assigns each to its field, which is the only place they
 * are set.
 */
package player.music.play.song.app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import player.music.play.song.app.widget.MusicPlayItemView;

public abstract class ActivityMainBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout freeDownLayout;
    @NonNull
    public final FrameLayout downHitLayout;
    @NonNull
    public final View downPointView;
    @NonNull
    public final DrawerLayout drawerLayout;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final TextView btnPrivacy;
    @NonNull
    public final LinearLayout themeLayout;
    @NonNull
    public final ImageView ivDownload;
    @NonNull
    public final ImageView box;
    @NonNull
    public final ImageView ivSearch;
    /**
     * musicPlayItem uses the app's own view type, so a subclass must cast its slot to
     * MusicPlayItemView.
     */
    @NonNull
    public final MusicPlayItemView musicPlayItem;
    @NonNull
    public final LinearLayout equalizerLayout;
    @NonNull
    public final ImageView ivSortway;
    @NonNull
    public final ImageView ivSongsSortway;
    @NonNull
    public final TextView btnUser;
    @NonNull
    public final ImageView ivLeftDrawer;
    @NonNull
    public final LinearLayout languageLayout;
    @NonNull
    public final ImageView themeImage;
    @NonNull
    public final ImageView logoImage;
    @NonNull
    public final RadioButton bottom1;
    @NonNull
    public final RadioButton bottom2;
    @NonNull
    public final RadioButton bottom3;
    @NonNull
    public final RadioButton bottom4;
    @NonNull
    public final RadioButton bottom5;
    @NonNull
    public final RadioGroup tabGroup;
    @NonNull
    public final LinearLayout scanLocationMusicLayout;
    @NonNull
    public final RelativeLayout topBarRelative;
    @NonNull
    public final TextView toolbarTitle;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final ViewPager viewPager;

    /**
     * The parameter order differs from the field declaration order, for example titleText is first
     * here but declared near the end, so callers must follow this list, not the fields.
     */
    public ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView titleText
        , RadioButton bottom1
        , RadioButton bottom2
        , RadioButton bottom3
        , RadioButton bottom4
        , RadioButton bottom5
        , ImageView box
        , TextView btnPrivacy
        , TextView btnUser
        , LinearLayout contentLayout
        , FrameLayout downHitLayout
        , View downPointView
        , DrawerLayout drawerLayout
        , LinearLayout equalizerLayout
        , LinearLayout freeDownLayout
        , ImageView ivDownload
        , ImageView ivLeftDrawer
        , ImageView ivSearch
        , ImageView ivSongsSortway
        , ImageView ivSortway
        , LinearLayout languageLayout
        , ImageView logoImage
        , MusicPlayItemView musicPlayItem
        , RadioGroup tabGroup
        , LinearLayout scanLocationMusicLayout
        , ImageView themeImage
        , LinearLayout themeLayout
        , RelativeLayout topBarRelative
        , TextView toolbarTitle
        , ViewPager viewPager
    ) {
        // The fields are final, so each is assigned exactly once here, and none is checked for
        // null.
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        // bottom1 to bottom5 are all RadioButton, so a subclass that passes them in another order
        // compiles but binds the wrong tabs.
        this.bottom1 = bottom1;
        this.bottom2 = bottom2;
        this.bottom3 = bottom3;
        this.bottom4 = bottom4;
        this.bottom5 = bottom5;
        this.box = box;
        this.btnPrivacy = btnPrivacy;
        this.btnUser = btnUser;
        this.contentLayout = contentLayout;
        this.downHitLayout = downHitLayout;
        // downPointView is typed as plain View, so any kind of view passed here is accepted
        // without a cast check.
        this.downPointView = downPointView;
        this.drawerLayout = drawerLayout;
        this.equalizerLayout = equalizerLayout;
        this.freeDownLayout = freeDownLayout;
        // The five ImageView parameters from ivDownload to ivSortway are adjacent and
        // interchangeable by type, so order alone decides which image each field gets.
        this.ivDownload = ivDownload;
        this.ivLeftDrawer = ivLeftDrawer;
        this.ivSearch = ivSearch;
        this.ivSongsSortway = ivSongsSortway;
        this.ivSortway = ivSortway;
        this.languageLayout = languageLayout;
        this.logoImage = logoImage;
        this.musicPlayItem = musicPlayItem;
        // tabGroup comes before scanLocationMusicLayout in the parameter list, out of step with
        // the mostly alphabetical order around it, so that pair is easy to misplace.
        this.tabGroup = tabGroup;
        this.scanLocationMusicLayout = scanLocationMusicLayout;
        this.themeImage = themeImage;
        this.themeLayout = themeLayout;
        this.topBarRelative = topBarRelative;
        this.toolbarTitle = toolbarTitle;
        this.viewPager = viewPager;
    }

}
