/*
 * Immutable holder of the four slot ids a home page's ad cards use, one per position, all set once
 * in the constructor.
 */
package core.app.base.home.card.ad;

/** The ad slots of a home page: under the 24 hours, the 15 days, the live card and the first screen. */
public class HomeAdIds {
    public final String hour24;
    public final String day15;
    public final String live;
    public final String firstScreen;

    public HomeAdIds(String hour24, String day15, String live, String firstScreen) {
        this.hour24 = hour24;
        this.day15 = day15;
        this.live = live;
        this.firstScreen = firstScreen;
    }
}
