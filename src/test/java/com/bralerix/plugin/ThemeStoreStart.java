/*
 * Runs TabThemeActivity under Robolectric as a demo. For each tab it waits for the list to fill,
 * prints the on-screen texts and saves a PNG of the window under target. It starts no server, so
 * lists fill only if something answers at theme_api_base_url. await's result goes unchecked, so an
 * empty tab is still printed and drawn.
 */
package com.bralerix.plugin;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bralerix.plugin.themestore.activity.TabThemeActivity;
import com.ikeyboard.theme.crystal.heart.drop.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/** The start (README), with Robolectric as the Android host; not one of the tests. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ThemeStoreStart {

    @Test
    public void start() throws Exception {
        TabThemeActivity activity = Robolectric.setupActivity(TabThemeActivity.class);
        for (int tab = 0; tab < 2; tab++) {
            ((ViewPager) activity.findViewById(R.id.view_pager)).setCurrentItem(tab, false);
            RecyclerView list = ThemeStoreTest.list(activity, tab);
            ThemeStoreTest.await(() -> list.getAdapter().getItemCount() > 0);
            View screen = activity.getWindow().getDecorView();
            System.out.println("Tab " + tab + ":" + texts(screen));
            // Native graphics mode makes draw render real pixels into this bitmap.
            // FileOutputStream fails if the target directory does not exist.
            Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(bitmap));
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream("target/tab" + tab + ".png"));
        }
    }

    private static String texts(View view) {
        // Depth-first walk that adds the text of each TextView with some part on screen, each on
        // its own indented line.
        String texts = view instanceof TextView && view.getGlobalVisibleRect(new Rect())
                ? "\n  " + ((TextView) view).getText() : "";
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts += texts(((ViewGroup) view).getChildAt(i));
        }
        return texts;
    }
}
