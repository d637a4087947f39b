package com.framework.base;

import android.content.Context;

import androidx.lifecycle.ViewModel;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Base of the screens' view models: holds the context it was started with and the
 * subscriptions it made.
 */
public class BaseViewModel extends ViewModel {

    public Context context;
    public Context appContext;
    public CompositeDisposable disposables = new CompositeDisposable();

    public BaseViewModel() {
    }

    public void init(Context context) {
        setContext(context);
    }

    public void setContext(Context context) {
        this.context = context;
        this.appContext = context == null ? null : context.getApplicationContext();
    }

    public void attach(Context context) {
        setContext(context);
    }

    public void release() {
        disposables.clear();
    }

    @Override
    protected void onCleared() {
        release();
    }
}
