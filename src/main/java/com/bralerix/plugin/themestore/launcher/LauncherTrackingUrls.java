/*
 * Builds fixed, percent-encoded referrer strings: a name, an encoded '@', a package name, then an
 * encoded utm_content parameter carrying the same package. getUrlForSource maps numeric source
 * codes to these strings.
 */
package com.bralerix.plugin.themestore.launcher;

public class LauncherTrackingUrls {
    /**
     * Decodes to "&utm_content=" followed by the package name.
     */
    private static final String ENCODED_UTM_CONTENT = "%26utm_content%3Dcom.ikeyboard.theme.crystal.heart.drop";

    public static String getNokikaBackUrl() {
        return "nokika_back_launcher" + "%40com.ikeyboard.theme.crystal.heart.drop" + ENCODED_UTM_CONTENT;
    }

    public static String getTabLauncherUrl() {
        return "kbtheme_launcher_tab" + "%40com.ikeyboard.theme.crystal.heart.drop" + ENCODED_UTM_CONTENT;
    }

    public static String getThemeApplyUrl() {
        return "theme_apply_launcher_guess" + "%40com.ikeyboard.theme.crystal.heart.drop" + ENCODED_UTM_CONTENT;
    }

    public static String getShortcutPicUrl() {
        return "shortcut_launcher_tab_pic" + "%40com.ikeyboard.theme.crystal.heart.drop" + ENCODED_UTM_CONTENT;
    }

    public static String getRecommendUrl() {
        return "recommend" + "%40com.ikeyboard.theme.crystal.heart.drop" + ENCODED_UTM_CONTENT;
    }

    /**
     * Only codes 1 to 4 map to a string; any other value, including 0 or a negative, returns null,
     * so callers must handle a missing result.
     */
    public static String getUrlForSource(int source) {
        switch (source) {
            case 1:
                return getTabLauncherUrl();
            case 2:
                return getShortcutPicUrl();
            case 3:
                return getThemeApplyUrl();
            case 4:
                return getNokikaBackUrl();
            default:
                return null;
        }
    }
}
