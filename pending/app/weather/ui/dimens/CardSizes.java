/*
 * Holds four ad size specs that are built once, when the class loads, and are returned by static
 * getters. The banner uses the ScreenUtils screen width minus 26dp converted to pixels. The
 * express cards use the AdHelper screen width minus a raw 48 for the large card and 32 for the
 * medium and small cards, each followed by 0.0F.
 */
package app.weather.ui.dimens;

import app.strings.StringLookup;
import ads.ui.AdHelper;
import h.j0.ui.util.BannerSize;
import app.ads.banner.ExpressBannerAd;

import lib.common.util.ScreenUtils;

/**
 * 广告条尺寸
 */
public class CardSizes {
    /**
     * These widths are computed once during class initialization, so a later change in screen
     * width does not update them.
     */
    private static final BannerSize bannerSize = new BannerSize(StringLookup.decode(""),
            ScreenUtils.getScreenWidth() - ScreenUtils.dp2px(26.0F),
            0.0F,
            30);
    private static final ExpressBannerAd largeCardSize = new ExpressBannerAd(StringLookup.decode(""),
            AdHelper.getScreenWidth() - 16 - 32,
            0.0F);
    private static final ExpressBannerAd mediumCardSize = new ExpressBannerAd(StringLookup.decode(""),
            AdHelper.getScreenWidth() - 32,
            0.0F
    );
    private static final ExpressBannerAd smallCardSize = new ExpressBannerAd(StringLookup.decode(""),
            AdHelper.getScreenWidth() - 32,0.0F);

    public static BannerSize getBannerSize() {
        return bannerSize;
    }

    public static ExpressBannerAd getLargeCardSize() {
        return largeCardSize;
    }

    public static ExpressBannerAd getMediumCardSize() {
        return mediumCardSize;
    }

    public static ExpressBannerAd getSmallCardSize() {
        return smallCardSize;
    }
}
