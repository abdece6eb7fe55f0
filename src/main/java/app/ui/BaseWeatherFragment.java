/*
 * A fragment base whose layout comes from ViewInflater, whose binding is found by the same
 * reflection that BaseActivity uses, and whose view models live in the host activity's stores.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.core.ActivityViewModelProvider;
import app.core.ViewInflater;

/**
 * The base of the weather fragments: the layout named by the class's {@code @ViewLayout}, its binding (the type
 * argument, through its static {@code bind(View)}) and the view models of the activity.
 */
public class BaseWeatherFragment<B> extends Fragment implements ActivityViewModelProvider {

    protected B mViewDataBind;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return ViewInflater.INSTANCE.inflate(this, inflater, container);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The binding is null when the subclass names no binding class; it is set before the hook
        // so that subclasses can use it there.
        mViewDataBind = BaseActivity.bindTypeArgument(this, BaseWeatherFragment.class, view);
        onCreatedAfterContextAccess(view, savedInstanceState);
    }

    /** Called once the view is made and bound. */
    public void onCreatedAfterContextAccess(View view, Bundle savedInstanceState) {
    }

    @Override
    public <T extends ViewModel> T getViewModelAtActivity(Class<T> vmClass) {
        // The store belongs to the activity, so fragments of the same activity and the activity's
        // own getViewModelAtActivity share one instance per class.
        return new ViewModelProvider(requireActivity()).get(vmClass);
    }

    @Override
    public <T extends ViewModel> T getViewModelAtApplication(Class<T> vmClass) {
        // The host activity must implement ActivityViewModelProvider; otherwise the cast throws
        // ClassCastException.
        return ((ActivityViewModelProvider) requireActivity()).getViewModelAtApplication(vmClass);
    }
}
