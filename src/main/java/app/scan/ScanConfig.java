/*
 * Type and name are fixed at construction. The hidden flag starts false and enabled starts true,
 * and both stay public for the card to change.
 */
package app.scan;

/**
 * What an ad card offers: its type (0 or 1), its name, and the flags the card sets.
 */
public class ScanConfig {

    public boolean hidden;
    public boolean enabled = true;

    private final int type;
    private final String name;

    public ScanConfig(int type, String name) {
        this.type = type;
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }
}
