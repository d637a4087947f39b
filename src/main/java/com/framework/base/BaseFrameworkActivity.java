/*
 * Sets up each screen in a fixed order. onCreate records the activity in ActivityStack, binds the
 * layout, builds the view model by reflection from the subclass's type arguments and gives it the
 * activity as context, binds the @OnClick methods, then calls initView. onResume makes the
 * activity the tracker's top activity, and onDestroy removes it from both the stack and the
 * tracker. createViewModel is static so fragments can share the same lookup.
 */
package com.framework.base;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.framework.ioc.ViewInject;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import stack.ActivityStack;
import tracker.ActivityTracker;

/**
 * Base activity: binds the layout of {@link #getLayoutId()}, creates the view model named by the
 * second type argument, sets the {@code @OnClick} listeners, then calls {@link #initView(Bundle)}.
 */
public abstract class BaseFrameworkActivity<B extends ViewDataBinding, VM extends BaseViewModel> extends AppCompatActivity {

    public B binding;
    public VM viewModel;

    public abstract int getLayoutId();

    public abstract void initView(@Nullable Bundle savedInstanceState);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStack.add(this);
        // The content view must exist before ViewInject.init, which searches the window's decor
        // view, and before initView, which reads binding.
        binding = DataBindingUtil.setContentView(this, getLayoutId());
        viewModel = createViewModel(getClass());
        if (viewModel != null) {
            viewModel.init(this);
        }
        ViewInject.init(this);
        initView(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        ActivityTracker.getInstance().setTopActivity(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ActivityStack.remove(this);
        ActivityTracker.getInstance().remove(this);
    }

    /** A new instance of the first BaseViewModel subclass among the type arguments of the class's supertypes. */
    @SuppressWarnings("unchecked")
    public static <T extends BaseViewModel> T createViewModel(Class<?> type) {
        // Example: for Main extends BaseActivity<MainBinding, MainVM>, the walk starts at Main,
        // reads BaseActivity<MainBinding, MainVM>, skips MainBinding and instantiates MainVM. A
        // class whose superclass has no type arguments is passed over.
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            Type superType = c.getGenericSuperclass();
            if (!(superType instanceof ParameterizedType)) {
                continue;
            }
            for (Type argument : ((ParameterizedType) superType).getActualTypeArguments()) {
                // Type variables, such as VM in BaseActivity's own superclass, are not Class
                // objects, so only concrete arguments match.
                if (argument instanceof Class && BaseViewModel.class.isAssignableFrom((Class<?>) argument)) {
                    try {
                        // Needs a no-argument constructor; a missing one or an abstract class
                        // surfaces as IllegalStateException.
                        return (T) ((Class<?>) argument).getDeclaredConstructor().newInstance();
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
        return null;
    }
}
