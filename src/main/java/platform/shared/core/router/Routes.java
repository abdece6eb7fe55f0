/*
 * String and item constants for navigating to feature pages; Item wraps a name that only this
 * package can create, because its constructor is package-private.
 */
package platform.shared.core.router;

/**
 * Route paths of the feature pages, and the named items those pages show.
 */
public final class Routes {

    /** The fortune-stick result page; opened with the result under the "unsigned" extra. */
    public static final String SIGN_RESULT = "/sign/result";

    /** The bottom item of the fortune-stick result page; its name is a string resource name. */
    public static final Item SIGN_BOTTOM_ITEM = new Item("sign_bottom_item");

    private Routes() {
    }

    /**
     * Immutable: the name is fixed at construction.
     */
    public static final class Item {
        private final String name;

        Item(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }
}
