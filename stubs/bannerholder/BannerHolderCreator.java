// Stand-in for MZBannerView's holder factory (com.zhouwei.mzbanner, not served by a registry): a small
// replacement. MZBannerView asks it for one holder per page.
package bannerholder;

public interface BannerHolderCreator<VH extends BannerViewHolder> {
    VH createViewHolder();
}
