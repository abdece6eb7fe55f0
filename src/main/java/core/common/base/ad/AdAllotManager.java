package core.common.base.ad;

/** Hands out ad slot ids in turn. */
public interface AdAllotManager<T> {
    /** The next slot id. */
    T get();
}
