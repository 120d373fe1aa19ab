/*
 * Collects static helpers for the launcher theme flow. They give access to the shared tracker,
 * name the activity class that hosts the tabs, build lists that contain an active-preview
 * placeholder item, and open the launcher store. The placeholder carries a fixed key and an
 * android.resource image URI.
 */
package com.bralerix.plugin.themestore.launcher;

import android.app.Activity;
import android.content.Intent;
import android.util.Pair;

import com.kikatech.theme.ThemeStore;
import com.bralerix.plugin.activity.BaseActivity;
import com.bralerix.plugin.request.model.Item;
import com.bralerix.plugin.themestore.activity.LauncherThemeStoreActivity;
import com.bralerix.plugin.themestore.activity.TabThemeActivity;
import com.bralerix.plugin.themestore.helper.LauncherStoreHelper;

import java.util.ArrayList;
import java.util.List;

public class ThemeStoreNavigator {

    public static LauncherTracker getTracker() {
        return LauncherTracker.getInstance();
    }

    public static Class<? extends BaseActivity> getTabActivityClass() {
        return TabThemeActivity.class;
    }

    /**
     * 将列表的最后两项移到第一位置再在第三个位置添加一个 Active preview Item
     * 如果列表总数不大于 3 则直接添加在最后一项
     *
     * @param items 列表集合
     * @return 对应列表 A preview item 的位置
     */
    public static Pair<List<Item>, Integer> addActivePreview(List<Item> items) {
        // Default slot for long lists; the short-list branch overwrites it with the last index.
        int activePreviewPosition = 2;
        Item previewItem = new Item();
        previewItem.image = "android.resource://com.ikeyboard.theme.crystal.heart.drop/2131165426";
        previewItem.key = "VIEW_TYPE_ACTIVE_PREVIEW";
        // A list of exactly three items takes the else branch. With A, B, C, D, E, moving the last
        // item to the front twice gives D, E, A, B, C, and the preview then lands at index 2: D,
        // E, P, A, B, C. With A, B the result is A, B, P at index 2, and an empty list gives just
        // P at index 0.
        if (items.size() > 3) {
            // The list passed in is modified and returned, so it must support add and remove.
            items.add(0, items.remove(items.size() - 1));
            items.add(0, items.remove(items.size() - 1));
            items.add(activePreviewPosition, previewItem);
        } else {
            items.add(previewItem);
            activePreviewPosition = items.size() - 1;
        }
        return new Pair<>(items, activePreviewPosition);
    }

    /**
     * Returns a mutable one-item list holding a preview item with the same image and key as the
     * one addActivePreview inserts.
     */
    public static List<Item> createActivePreviewList() {
        Item previewItem = new Item();
        previewItem.image = "android.resource://com.ikeyboard.theme.crystal.heart.drop/2131165426";
        previewItem.key = "VIEW_TYPE_ACTIVE_PREVIEW";
        List<Item> list = new ArrayList<>();
        list.add(previewItem);
        return list;
    }

    public static boolean isFirstTabActivity(Activity activity) {
        // True only when the activity is a TabThemeActivity whose current tab is 1.
        return activity instanceof TabThemeActivity
                && ((TabThemeActivity) activity).getCurrentTab() == 1;
    }

    /**
     * Only type 4 is handled. It notifies LauncherStoreHelper, then opens the store with the extra
     * use_type 30 under request code 102, so the result comes back to the calling activity's
     * onActivityResult with code 102. Any other type starts nothing and returns false.
     */
    public static boolean launchStoreForType(ThemeStore store, Activity activity) {
        if (store.getType() == 4) {
            LauncherStoreHelper.onOpenLauncherStore();
            Intent intent = new Intent(activity, LauncherThemeStoreActivity.class);
            intent.putExtra("use_type", 30);
            activity.startActivityForResult(intent, 102);
            return true;
        }
        return false;
    }
}
