/*
 * Shows a paged banner of referral items taken from the app-wide configuration, or hides itself
 * when there is no usable entry. The constructor chain inflates the layout into this frame, finds
 * the banner and calls setupBanner. setupBanner reads one general stream entry, registers a click
 * handler and hands the valid items to the banner with BannerHolder as the page factory. Each
 * holder inflates its own item view and fills in title, subtitle and logo, the logo loaded with
 * Glide; a click opens the item's web URL when set, otherwise its package.
 */
package player.music.play.song.app.widget;

import bannerholder.BannerViewHolder;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.zhouwei.mzbanner.MZBannerView;

import java.util.List;

import app.util2.ActivityLauncher;

import play.music.mp3.music.player.R;

import player.music.play.song.app.MusicApplication;
import player.music.play.song.app.referrer.ReferrerItem;
import player.music.play.song.app.referrer.ReferrerStream;

import StringTable.StringLookup;

public class ReferrerBannerLayout extends FrameLayout {
    /**
     * Found in the constructor before setupBanner uses it; setupBanner depends on that order.
     */
    public MZBannerView<ReferrerItem> bannerView;

    public ReferrerBannerLayout(@NonNull Context context) {
        this(context, null);
    }

    public ReferrerBannerLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ReferrerBannerLayout(@NonNull Context context, @Nullable AttributeSet attrs,
                                int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // With attachToRoot true, the returned view is this frame itself, so findViewById searches
        // the inflated children.
        View view = LayoutInflater.from(context).inflate(R.layout.referrer_banner_layout, this, true);
        bannerView = view.findViewById(R.id.banner_view);
        setupBanner(context);
    }

    /**
     * position indexes the same list that setPages received; a null or empty list makes a click do
     * nothing.
     */
    public static void onBannerItemClick(List<ReferrerItem> itemList, Context context, View view, int position) {
        if (itemList != null && !itemList.isEmpty()) {
            ReferrerItem ad = itemList.get(position);
            // TextUtils.isEmpty is true for both null and "", so either one falls through to
            // opening the package.
            if (!TextUtils.isEmpty(ad.webappurl)) {
                ActivityLauncher.openUrl(context, ad.webappurl);
            } else {
                ActivityLauncher.openInPackage(context, ad.getPkg(true));
            }
        }
    }

    public final void setupBanner(Context context) {
        // The configuration is read once, during construction; later changes are not shown by an
        // existing instance.
        ReferrerStream referrerStream = MusicApplication.config.getUseReferrer();
        if (referrerStream != null
                && referrerStream.getGeneral(StringLookup.resolve("", "")) != null
                && !referrerStream.getGeneral(StringLookup.resolve("", "")).isInvalid()) {
            // The lambda captures this list, so each clicked position maps to the page built from
            // the same item.
            List<ReferrerItem> itemList = referrerStream.getGeneral(StringLookup.resolve("", ""))
                    .getValidItems();
            bannerView.setBannerPageClickListener((view, position) ->
                    onBannerItemClick(itemList, context, view, position));
            bannerView.setIndicatorVisible(false);
            bannerView.setPages(itemList, this::createHolder);
            // start is called only after the pages and the click listener are in place.
            bannerView.start();
        } else {
            // GONE, unlike INVISIBLE, also gives up the layout space.
            setVisibility(GONE);
        }
    }

    /**
     * Returns a new holder on each call, so each page keeps its own view references.
     */
    private BannerViewHolder createHolder() {
        return new BannerHolder();
    }

    public class BannerHolder implements BannerViewHolder<ReferrerItem> {

        public ImageView logoView;
        public TextView titleView;
        public TextView subtitleView;

        @Override
        public View createView(Context context) {
            // With a null root, the item layout's own root layout params are not applied; the
            // banner attaches the view itself.
            View view = LayoutInflater.from(context).inflate(R.layout.banner_item_holder, null, false);
            logoView = view.findViewById(R.id.ad_logo);
            titleView = view.findViewById(R.id.ad_title);
            subtitleView = view.findViewById(R.id.ad_description);
            return view;
        }

        @Override
        public void bind(Context context, int position, ReferrerItem ad) {
            // bind writes into the views from this holder's createView, so createView must run
            // first.
            String title = ad.title;
            String subtitle = ad.subtitle;
            String logourl = ad.logourl;
            titleView.setText(title);
            subtitleView.setText(subtitle);
            // Glide.with(logoView) ties the request to the view's lifecycle, and a new load into
            // the same ImageView cancels the previous one.
            Glide.with(logoView).load(logourl).into(logoView);
        }
    }
}
