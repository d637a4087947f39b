/*
 * Does for fragments what BaseFrameworkActivity does for screens, but all setup happens in
 * onCreateView. It binds the layout, creates the view model with the shared reflective lookup and
 * the fragment's context, and binds @OnClick methods under the new root. initView then runs from
 * onViewCreated, once the view exists.
 */
package player.music.play.song.app.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import com.framework.base.BaseFrameworkActivity;
import com.framework.base.BaseViewModel;
import com.framework.ioc.ViewInject;

/**
 * Base of the library tabs: binds the layout of {@link #getLayoutId()}, creates the view model
 * named by the second type argument, sets the {@code @OnClick} listeners, then calls
 * {@link #initView(Bundle)} once the view exists.
 */
public abstract class BaseFragment<B extends ViewDataBinding, VM extends BaseViewModel> extends Fragment {

    public B binding;
    public VM viewModel;

    public abstract int getLayoutId();

    public abstract void initView(@Nullable Bundle savedInstanceState);

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Passes false for attaching because the returned root is placed by the fragment
        // machinery.
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        // A fresh view model is built each time onCreateView runs, which can happen more than once
        // in a fragment's life.
        viewModel = BaseFrameworkActivity.createViewModel(getClass());
        if (viewModel != null) {
            viewModel.init(getContext());
        }
        View root = binding.getRoot();
        // The root is passed explicitly because getView() is still null inside onCreateView, so
        // the init(Object) overload would find nothing.
        ViewInject.init(root, this);
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(savedInstanceState);
    }

    public void showToast(String message) {
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }

    public void showMessage(String message) {
        showToast(message);
    }
}
