/*
 * Abstract SwipeRefreshLayout base for paged lists. Subclasses decide how pull-up, pull-down and
 * the has-more flag work. The base only holds the RefreshLoadListener that callers register
 * through setEvent.
 */
package com.framework.pagingload;

import pagingevent.RefreshLoadListener;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public abstract class BasePagingLoadDelegate extends SwipeRefreshLayout {

    public abstract void setPullupEnable(boolean isEnable);

    public abstract void setHasMore(boolean isHasMore);

    public abstract void setPulldownEnable(boolean isEnable);

    /**
     * Public and also reachable through the getter and setter. It stays null until setEvent is
     * called, and this class never checks it.
     */
    public RefreshLoadListener event;

    public RefreshLoadListener getEvent() {
        return event;
    }

    public void setEvent(RefreshLoadListener event) {
        this.event = event;
    }

    public BasePagingLoadDelegate(@NonNull Context context) {
        super(context);
    }

    public BasePagingLoadDelegate(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
