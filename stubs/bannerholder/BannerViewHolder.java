// Stand-in for MZBannerView's page holder (com.zhouwei.mzbanner, not served by a registry): a small
// replacement with the members the app calls. Makes the view of one banner page and fills it.
package bannerholder;

import android.content.Context;
import android.view.View;

public interface BannerViewHolder<T> {
    View createView(Context context);

    void bind(Context context, int position, T data);
}
