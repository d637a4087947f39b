/*
 * SmartRefreshLayout subclass that passes itself to two inherited methods in its constructor. It
 * forwards iJVvVvVIiNJiIiJ to RefreshLoadListener.onLoadMore and MlkiLiIIIiIinVvVL to onRefresh.
 * It also exposes a BaseQuickAdapter's data and reports spinner movement to an optional
 * MoveSpinnerListener.
 */
package com.framework.smartload;

import pagingevent.RefreshLoadListener;
import NvvVVMVvJJ.mLIIiLiiI_2;

import android.content.Context;
import android.util.AttributeSet;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

import vVVIIivinmil.JJnvllKMvj_2;
import vVVIIivinmil.mVvnjiIIIiIi_2;

public class SmartLayout extends SmartRefreshLayout implements JJnvllKMvj_2,mVvnjiIIIiIi_2 {
    public RefreshLoadListener event;
    public boolean hasMore;

    /**
     * The constructors chain down to the three-argument form, so the self-registration runs
     * whichever one is used.
     */
    public SmartLayout(Context context) {
        this(context,null);
    }

    public SmartLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        iIIIiIiIInVvviJJvVVIjI(this);
        IIIKIilJjVnIiMII(this);
    }

    /**
     * Must be assigned before getAllData or setData is called, because both dereference it
     * directly.
     */
    public BaseQuickAdapter adapter;

    public List getAllData() {
        return adapter.getData();
    }

    public void setData(List data) {
        adapter.setNewData(data);
    }

    /**
     * Keeps a local copy of the flag and also passes it to the inherited nIIIMIIvVV.
     */
    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
        nIIIMIIvVV(hasMore);
    }

    public void setEvent(RefreshLoadListener event) {
        this.event = event;
    }

    @Override
    public void iJVvVvVIiNJiIiJ(mLIIiLiiI_2 refreshLayout) {
        // With no listener set, the load-more callback is silently ignored; the refresh callback
        // below follows the same rule.
        if (event!=null) event.onLoadMore();
    }

    @Override
    public void MlkiLiIIIiIinVvVL(mLIIiLiiI_2 refreshLayout) {
        if (event!=null) event.onRefresh();
    }

    public interface MoveSpinnerListener {
        /**
         * 拖动刷新布局或者加载更多布局时回调
         *
         * @param offset        偏移量
         * @param isDragging    是否拖拽中
         */
        void onMove(int offset, boolean isDragging);
    }
    public MoveSpinnerListener moveSpinnerListener;

    public void setMoveSpinnerListener(MoveSpinnerListener moveSpinnerListener) {
        this.moveSpinnerListener = moveSpinnerListener;
    }

    @Override
    public void jIiJlivVVvVVKVvvJjKjn(int offset, boolean isDragging) {
        // The superclass runs first, so the layout has already moved before the listener sees the
        // offset.
        super.jIiJlivVVvVVKVvvJjKjn(offset, isDragging);
        if(moveSpinnerListener!=null)moveSpinnerListener.onMove(offset,isDragging);
    }
}
