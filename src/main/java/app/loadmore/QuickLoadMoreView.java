/*
 * Ties the load-more behavior to the library's bundled layout and view ids. Since its end-view id
 * is a nonzero resource id, isLoadMoreEndGone depends only on the flag.
 */
package app.loadmore;

import com.chad.library.R;

public final class QuickLoadMoreView extends LoadMoreView {
    @Override
    public int getLayoutId() {
        return R.layout.quick_view_load_more;
    }

    @Override
    public int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }

    @Override
    public int getLoadFailViewId() {
        return R.id.load_more_load_fail_view;
    }

    @Override
    public int getLoadEndViewId() {
        return R.id.load_more_load_end_view;
    }
}
