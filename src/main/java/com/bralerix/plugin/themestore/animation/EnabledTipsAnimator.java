/*
 * Shows a one-line tip by setting its title and then animating the view's top margin from zero up
 * to a dimension resource, so the tip slides into place after a two-second pause. showEnabledTips
 * writes the text and starts the animation that createTipsAnimation builds; that animation changes
 * layout params on every frame instead of applying a transformation matrix.
 */
package com.bralerix.plugin.themestore.animation;

import android.support.v4.view.animation.FastOutLinearInInterpolator;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ikeyboard.theme.crystal.heart.drop.R;

public class EnabledTipsAnimator {

    public static void showEnabledTips(View view) {
        TextView textView = view.findViewById(R.id.tv_tips_title);
        String appName = textView.getResources()
                .getString(R.string.app_name);
        textView.setText(appName + " enabled!");
        // Cancels any animation still running, so a repeated call restarts the slide from a zero
        // margin.
        view.clearAnimation();
        view.startAnimation(createTipsAnimation(view, false, 2000L));
    }

    private static Animation createTipsAnimation(final View view, final boolean reverse, long delay) {
        final Animation animation = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                super.applyTransformation(interpolatedTime, t);
                // The cast requires the view's parent to be a LinearLayout; any other parent makes
                // the first frame throw ClassCastException.
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
                // interpolatedTime has already passed through the interpolator; with a 48px
                // dimension and an interpolated 0.5 the margin becomes 24px, and reverse flips
                // this so the margin shrinks toward zero.
                float factor = reverse ? 1 - interpolatedTime : interpolatedTime;
                params.topMargin = (int) (factor * view.getContext().getResources()
                        .getDimension(R.dimen.theme_enabled_tips_view_origin_pos));
                view.setLayoutParams(params);
            }
        };
        animation.setStartOffset(delay);
        animation.setDuration(300L);
        animation.setInterpolator(new FastOutLinearInInterpolator());
        return animation;
    }

}
