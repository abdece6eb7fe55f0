// Stand-in for the mediation ad SDK's AdItem, an ad in a list result; the app only passes it on.
package app.adsdk.api.ad.model.bean;

public class AdItem {
}
