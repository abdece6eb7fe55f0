/*
 * Keeps one tracker, created once through init, that holds weak references registered by track and
 * reports the live ones on its own timer thread. track asks the RefProvider for the reference to
 * store. buildReport drops cleared references, groups the survivors by simple class name and
 * formats one line per class listing their identity hashes in hex. add and buildReport are both
 * synchronized on the instance, because callers and the timer thread share the same list.
 */
package app.util2;

import app.strings.StringLookup;

import java.lang.ref.WeakReference;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import lib.base.utils.StringUtils;
import lib.android.common.Logger;

/**
 * Keeps weak references to tracked instances and periodically logs the live ones,
 * grouped by simple class name.
 * <p>
 * {@link #track(Object)} does nothing until {@link #init(RefProvider)} has been called.
 */
public class ObjectTracker {

  private static final String TAG = StringLookup.get("");

  private static ObjectTracker instance;
  /**
   * The timer orchestrating the inspection loop.
   */
  private final Timer timer = new Timer();

  private List<WeakReference<Object>> trackedRefs = new ArrayList<>();
  private RefProvider refProvider;

  private ObjectTracker(RefProvider refProvider) {
    this.refProvider = refProvider;

    // The first report runs one second after construction, then every three seconds; a null or
    // empty result logs nothing.
    timer.schedule(new TimerTask() {
      @Override
      public void run() {
        List<String> stats = takeSnapshot(ObjectTracker.this);
        if (stats != null && !stats.isEmpty()) {
          Logger.log(StringLookup.get(""),
                  MessageFormat.format(StringLookup.get(""), stats.size(), StringUtils.join(stats, StringLookup.get(""))));
        }
      }
    }, 1000, 3000);

  }

  public static List<String> takeSnapshot(ObjectTracker objectTracker) {
    return objectTracker.buildReport();
  }

  private WeakReference<Object> refFor(Object object) {
    return refProvider != null ? refProvider.get(object) : null;
  }

  private static TrackedRef wrap(Object o) {
    if (o == null) return null;
    return new TrackedRef(o);
  }

  public static final void init(RefProvider refProvider) {
    if (instance != null) {
      // A second init throws, so the timer and the reference list are created only once.
      throw new RuntimeException(StringLookup.get(""));
    }
    instance = new ObjectTracker(refProvider);
  }

  private synchronized List<String> buildReport() {
    List<TrackedRef> alives = new ArrayList<TrackedRef>();

    // Walking backwards lets remove(index) shrink the list without skipping entries: for [dead,
    // live, dead], indexes 2 and 0 are removed and only the middle entry is reported.
    for (int index = trackedRefs.size() - 1; index >= 0; index--) {
      WeakReference<Object> ref = trackedRefs.get(index);
      Object ob = ref.get();

      if (ob == null) {
        trackedRefs.remove(index);
      } else {
        TrackedRef tref = wrap(ob);
        if (tref != null) {
          alives.add(tref);
        }
      }
    }

    if (alives.isEmpty()) {
      // Returns null rather than an empty list when nothing is alive; the timer task checks for
      // both.
      return null;
    }

    List<String> ret = new ArrayList<String>();
    MultiMap<String, TrackedRef> map = new MultiMap<String, ObjectTracker.TrackedRef>();

    for (TrackedRef trackedRef : alives) {
      map.put(trackedRef.typeName, trackedRef);
    }

    for (String typeName : map.keySet()) {
      ArrayList<TrackedRef> vals = map.get(typeName);
      ArrayList<String> hashes = new ArrayList<String>();
      for (TrackedRef val : vals) {
        hashes.add(val.identityHash);
      }

      ret.add(MessageFormat.format(StringLookup.get(""), typeName, StringUtils.join(hashes, StringLookup.get(""))));
    }

    return ret;
  }

  public static final void track(Object object) {
    if (instance != null) {
      instance.add(object);
    }
  }

  // Guarded like buildReport, which runs on the timer thread.
  private synchronized void add(Object object) {
    trackedRefs.add(refFor(object));
  }

  public static interface RefProvider {

    public WeakReference<Object> get(Object o);
  }

  public static final class TrackedRef {

    public String typeName;
    public String identityHash;

    public TrackedRef(Object o) {
      // getSimpleName is empty for anonymous classes, so all their instances share one group with
      // an empty name.
      typeName = o.getClass().getSimpleName();
      identityHash = Integer.toHexString(System.identityHashCode(o));
    }
  }

}
