/*
 * Models the footer row of a list that loads more items. Subclasses supply a layout and the ids of
 * its loading, fail and end views. Callers set a status code, then convert passes one flag per
 * view to the holder's setGone. An end-view id of zero makes the end view optional and makes
 * isLoadMoreEndGone report true.
 */
package app.loadmore;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;

import com.chad.library.adapter.base.BaseViewHolder;

public abstract class LoadMoreView {
    /**
     * Starts at 1, the status under which convert passes false for all three views.
     */
    public int loadMoreStatus = 1;
    /**
     * The caller's request to drop the end view; isLoadMoreEndGone combines it with a missing
     * end-view id.
     */
    public boolean loadMoreEndGone = false;

    @LayoutRes
    public abstract int getLayoutId();

    @IdRes
    public abstract int getLoadEndViewId();

    @IdRes
    public abstract int getLoadFailViewId();

    @IdRes
    public abstract int getLoadingViewId();

    // Status 1 hides all views, 2 shows the loading view, 3 the fail view, 4 the end view.
    public void convert(BaseViewHolder baseViewHolder) {
        // A status outside 1 to 4, such as 5, returns without touching any view, so their previous
        // state stays.
        switch (this.loadMoreStatus) {
            case 1:
                setLoadingViewVisibility(baseViewHolder, false);
                setLoadFailViewVisibility(baseViewHolder, false);
                setLoadEndViewVisibility(baseViewHolder, false);
                return;
            case 2:
                setLoadingViewVisibility(baseViewHolder, true);
                setLoadFailViewVisibility(baseViewHolder, false);
                setLoadEndViewVisibility(baseViewHolder, false);
                return;
            case 3:
                setLoadingViewVisibility(baseViewHolder, false);
                setLoadFailViewVisibility(baseViewHolder, true);
                setLoadEndViewVisibility(baseViewHolder, false);
                return;
            case 4:
                setLoadingViewVisibility(baseViewHolder, false);
                setLoadFailViewVisibility(baseViewHolder, false);
                setLoadEndViewVisibility(baseViewHolder, true);
                return;
            default:
                return;
        }
    }

    public final void setLoadingViewVisibility(BaseViewHolder baseViewHolder, boolean visible) {
        baseViewHolder.setGone(getLoadingViewId(), visible);
    }

    public final void setLoadFailViewVisibility(BaseViewHolder baseViewHolder, boolean visible) {
        baseViewHolder.setGone(getLoadFailViewId(), visible);
    }

    // The end view is optional; an id of 0 means there is none.
    public final void setLoadEndViewVisibility(BaseViewHolder baseViewHolder, boolean visible) {
        int loadEndViewId = getLoadEndViewId();
        if (loadEndViewId != 0) {
            baseViewHolder.setGone(loadEndViewId, visible);
        }
    }

    /**
     * Any int is stored without a range check; convert ignores values other than 1 to 4.
     */
    public void setLoadMoreStatus(int loadMoreStatus) {
        this.loadMoreStatus = loadMoreStatus;
    }

    public int getLoadMoreStatus() {
        return this.loadMoreStatus;
    }

    public final void setLoadMoreEndGone(boolean loadMoreEndGone) {
        this.loadMoreEndGone = loadMoreEndGone;
    }

    public final boolean isLoadMoreEndGone() {
        // Either condition gives true: for example, an end id of 0 with the flag false still
        // returns true.
        return getLoadEndViewId() == 0 || this.loadMoreEndGone;
    }
}
