/*
 * A pager page that inflates its layout into itself at construction, runs initView and then
 * initData the first time it is attached, and calls onPageResume on each resume of the owner after
 * that.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import app.core.ViewInflater;

/**
 * A page of the main screen for the saved city at its position: inflates its @LayoutId layout, sets up its views and
 * data once it is first attached, and is told when the owner resumes and when the pager shows it.
 */
public abstract class BaseCityPage<VM> extends FrameLayout {
    private final VM viewModel;
    private final LifecycleOwner owner;
    private int position;
    private boolean initialized;

    public BaseCityPage(@NonNull Context context, VM viewModel, LifecycleOwner owner) {
        super(context);
        this.viewModel = viewModel;
        this.owner = owner;
        ViewInflater.INSTANCE.inflateAttach(this, LayoutInflater.from(context), this, true);
        // The observer lasts as long as the owner's lifecycle and ignores any resume that comes
        // before the first attach.
        owner.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_RESUME && initialized) {
                onPageResume();
            }
        });
    }

    public abstract void initView();

    public abstract void initData();

    public void onPageResume() {
    }

    public void onPageShow() {
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Running setup on attach rather than in the constructor means subclass fields are already
        // initialized; the flag keeps a detach and reattach from running it twice.
        if (!initialized) {
            initialized = true;
            initView();
            initData();
        }
    }

    /**
     * Observers follow the owner's lifecycle, not the page's attachment.
     */
    public <T> void observe(LiveData<T> liveData, Observer<? super T> observer) {
        liveData.observe(owner, observer);
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }

    public VM getViewModel() {
        return viewModel;
    }

    public LifecycleOwner getOwner() {
        return owner;
    }
}
