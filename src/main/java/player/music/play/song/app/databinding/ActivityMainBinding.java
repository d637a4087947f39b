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

/**
 * View holder for the main screen: 30 final view fields, including a drawer, a five-button tab
 * group and a ViewPager. No binding variables are declared.
 */
public abstract class ActivityMainBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout bottomBarLayout;
    @NonNull
    public final FrameLayout contentFrame;
    @NonNull
    public final View dividerView;
    @NonNull
    public final DrawerLayout drawerLayout;
    @NonNull
    public final LinearLayout headerLayout;
    @NonNull
    public final TextView leftLabel;
    @NonNull
    public final LinearLayout bottomLayout;
    @NonNull
    public final ImageView menuButton;
    @NonNull
    public final ImageView menuIcon;
    @NonNull
    public final ImageView moreIcon;
    @NonNull
    public final MusicPlayItemView musicPlayItem;
    @NonNull
    public final LinearLayout navLayout;
    @NonNull
    public final ImageView nextIcon;
    @NonNull
    public final ImageView playIcon;
    @NonNull
    public final TextView rightLabel;
    @NonNull
    public final ImageView searchIcon;
    @NonNull
    public final LinearLayout sideLayout;
    @NonNull
    public final ImageView settingsIcon;
    @NonNull
    public final ImageView shuffleIcon;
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
    public final LinearLayout tabLayout;
    @NonNull
    public final RelativeLayout toolbarLayout;
    @NonNull
    public final TextView toolbarTitle;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final ViewPager viewPager;

    /**
     * Parameter order differs from field order, with titleText first and viewPager last. Many
     * neighbouring parameters share a type (ImageView, TextView, LinearLayout), so swapping two
     * same-typed arguments still compiles but stores views under the wrong fields.
     */
    public ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView titleText
        , RadioButton tabRadio1
        , RadioButton tabRadio2
        , RadioButton tabRadio3
        , RadioButton tabRadio4
        , RadioButton tabRadio5
        , ImageView menuIcon
        , TextView leftLabel
        , TextView rightLabel
        , LinearLayout headerLayout
        , FrameLayout contentFrame
        , View dividerView
        , DrawerLayout drawerLayout
        , LinearLayout navLayout
        , LinearLayout bottomBarLayout
        , ImageView menuButton
        , ImageView searchIcon
        , ImageView moreIcon
        , ImageView playIcon
        , ImageView nextIcon
        , LinearLayout sideLayout
        , ImageView shuffleIcon
        , MusicPlayItemView musicPlayItem
        , RadioGroup tabGroup
        , LinearLayout tabLayout
        , ImageView settingsIcon
        , LinearLayout bottomLayout
        , RelativeLayout toolbarLayout
        , TextView toolbarTitle
        , ViewPager viewPager
    ) {
        // super runs first, so none of the fields below is assigned while the base class
        // constructs.
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.bottom1 = tabRadio1;
        this.bottom2 = tabRadio2;
        this.bottom3 = tabRadio3;
        this.bottom4 = tabRadio4;
        this.bottom5 = tabRadio5;
        this.menuIcon = menuIcon;
        this.leftLabel = leftLabel;
        this.rightLabel = rightLabel;
        this.headerLayout = headerLayout;
        this.contentFrame = contentFrame;
        this.dividerView = dividerView;
        this.drawerLayout = drawerLayout;
        this.navLayout = navLayout;
        this.bottomBarLayout = bottomBarLayout;
        this.menuButton = menuButton;
        this.searchIcon = searchIcon;
        this.moreIcon = moreIcon;
        this.playIcon = playIcon;
        this.nextIcon = nextIcon;
        this.sideLayout = sideLayout;
        this.shuffleIcon = shuffleIcon;
        // @NonNull on these fields is not enforced at runtime; the constructor stores whatever it
        // receives, null included.
        this.musicPlayItem = musicPlayItem;
        this.tabGroup = tabGroup;
        this.tabLayout = tabLayout;
        this.settingsIcon = settingsIcon;
        this.bottomLayout = bottomLayout;
        this.toolbarLayout = toolbarLayout;
        this.toolbarTitle = toolbarTitle;
        this.viewPager = viewPager;
    }

}
