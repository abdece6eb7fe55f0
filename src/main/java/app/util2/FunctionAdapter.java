/*
 * Adapts an Invoker function to ObjectPool: create passes its varargs unchanged to apply and
 * returns the result.
 */
package app.util2;

import lib.common.util.pool.ObjectPool;

public class FunctionAdapter<R, W> extends ObjectPool<R, W> {

  private Invoker<R, W> delegate;

  public FunctionAdapter(Invoker<R, W> object) {
    this.delegate = object;
  }

  public static interface Invoker<R, W> {

    public W apply(R... params);
  }

  @Override
  public W create(R... params) {
    return delegate.apply(params);
  }

}
