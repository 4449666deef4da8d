package verbs.itipton.com.verbconjugationsandroid;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.example.germanverbs.pro";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "german_pro";
  public static final int VERSION_CODE = 89;
  public static final String VERSION_NAME = "3.3.6";
}
