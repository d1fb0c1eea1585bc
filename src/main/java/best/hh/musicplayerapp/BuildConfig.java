package best.hh.musicplayerapp;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.newsforu.originus";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "usoriginnews";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0.0";
  // Field from product flavor: usoriginnews
  public static final String[] JSON_ARRAY = new String[] {"usall.json"};
  // Field from product flavor: usoriginnews
  public static final String[] NEWS_WEB = new String[] {"ABC News", "CNN", "NBC News", "USA TODAY", "Fox News", "Sky News", "CBS News", "BBC News"};
}
