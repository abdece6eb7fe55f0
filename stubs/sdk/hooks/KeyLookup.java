// Stand-in for the analytics SDK's hook interface through which the app supplies keys.
package sdk.hooks;

public interface KeyLookup {
    String lookup(String id);
}
