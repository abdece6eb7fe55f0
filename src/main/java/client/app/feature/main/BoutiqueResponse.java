/*
 * Holds the list of boutique entries given at construction and returns that same list, not a copy.
 */
package client.app.feature.main;

import java.util.List;

/**
 * The boutique entries offered to the feature pages.
 */
public class BoutiqueResponse {

    private final List<BoutiqueItem> otherBoutique;

    public BoutiqueResponse(List<BoutiqueItem> otherBoutique) {
        this.otherBoutique = otherBoutique;
    }

    public List<BoutiqueItem> getOtherBoutique() {
        return otherBoutique;
    }
}
