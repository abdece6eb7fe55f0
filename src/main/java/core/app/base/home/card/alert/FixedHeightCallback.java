/*
 * A TaskRunner step that, when called, passes the two measured sizes and the first-screen layout
 * to WeatherHomePage.adjustFixedHeight and then calls complete. All three inputs are fixed at
 * construction.
 */
package core.app.base.home.card.alert;

import app.task.ViewSizeTask;
import app.ui.FirstScreenLayout;
import app.ui.WeatherHomePage;
import task.core.TaskRunner;

/** Once the first screen and its ad are measured, fixes the first screen's height (WeatherHomePage.adjustFixedHeight). */
public class FixedHeightCallback extends TaskRunner {
    private final ViewSizeTask content;
    private final ViewSizeTask ad;
    private final FirstScreenLayout layout;

    public FixedHeightCallback(ViewSizeTask content, ViewSizeTask ad, FirstScreenLayout layout) {
        this.content = content;
        this.ad = ad;
        this.layout = layout;
    }

    @Override
    public void call() {
        WeatherHomePage.adjustFixedHeight(content, ad, layout);
        complete();
    }
}
