package app.ads;

public final class BuildConfig {
  public static final boolean debug = false;
  public static final String appId = ("");
  public static final String buildType = ("release");
}
