package framework.android.common.callback;

import lib.android.common.function.ValueAction;

/**
 * A click callback that receives the clicked item.
 */
public abstract class ClickCallback<T> implements ValueAction<T> {
}
