// Stand-in for BasePopup 2.2 (razerdp.util.animation.AnimationHelper): c.a() starts a builder,
// .a(h) adds a slide, then .a() gives the show animation and .b() the dismiss animation.
package razerdp.util.animation;

import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;

import java.util.ArrayList;
import java.util.List;

public class c {

    private static final long DURATION = 300L;

    public static a a() {
        return new a();
    }

    public static class a {

        private final List<h> translations = new ArrayList<>();

        public a a(h config) {
            translations.add(config);
            return this;
        }

        public Animation a() {
            return build();
        }

        public Animation b() {
            AnimationSet set = build();
            set.setFillAfter(true);
            return set;
        }

        private AnimationSet build() {
            AnimationSet set = new AnimationSet(true);
            for (h config : translations) {
                set.addAnimation(new TranslateAnimation(
                        Animation.RELATIVE_TO_SELF, config.fromX, Animation.RELATIVE_TO_SELF, config.toX,
                        Animation.RELATIVE_TO_SELF, config.fromY, Animation.RELATIVE_TO_SELF, config.toY));
            }
            set.setDuration(DURATION);
            return set;
        }
    }
}
