/*
 * A FrameLayout page that receives its view model provider and position through bind, which then
 * calls setupViews; view models and the lifecycle owner both come from that provider.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModel;

import app.util2.ActivityUtils;
import app.viewmodel.ViewModelProvider;

public abstract class BasePageLayout extends FrameLayout {

    private ViewModelProvider provider;
    private int position;

    public BasePageLayout(@NonNull Context context) {
        super(context);
        // Every constructor calls init, which runs before a subclass's own field initializers, so
        // an override must not rely on those fields.
        init(context);
    }

    public BasePageLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BasePageLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void init(Context context) {
    }

    /**
     * bind must come first: until it runs the provider is null while getViewModel and getOwner
     * dereference it, and position reads 0.
     */
    public void bind(ViewModelProvider provider, int position) {
        this.provider = provider;
        this.position = position;
        // Views are set up after the provider and position are stored, so setupViews may use both.
        setupViews();
    }

    @Override
    public void attachViewToParent(View child, int index, ViewGroup.LayoutParams params) {
        super.attachViewToParent(child, index, params);
    }

    public abstract void setupViews();

    public <T extends ViewModel> T getViewModel(Class<T> viewModelClass) {
        return provider.getViewModel(viewModelClass);
    }

    public Activity getActivity() {
        return ActivityUtils.getActivity(getContext());
    }

    public LifecycleOwner getOwner() {
        return provider.getLifecycleOwner();
    }

    public int getPosition() {
        return position;
    }

    /**
     * onEnter and onExit are empty hooks for subclasses to override.
     */
    public void onEnter() {
    }

    public void onExit() {
    }

    public void warmUpFirst() {
        for (int i = 0; i < 88; i++) {
        }
    }

    public void warmUpSecond() {
        for (int i = 0; i < 20; i++) {
        }
    }

    public void warmUpThird() {
        for (int i = 0; i < 70; i++) {
        }
    }

    public void warmUpFourth() {
        for (int i = 0; i < 84; i++) {
        }
    }
}
