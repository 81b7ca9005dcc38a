// Stand-in for BasePopup 2.2 (razerdp.util.animation.AnimationHelper): asAnimation() starts a
// builder, withTranslation(TranslationConfig) adds a slide, then toShow() gives the show
// animation and toDismiss() the dismiss animation.
package razerdp.util.animation;

import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;

import java.util.ArrayList;
import java.util.List;

public class AnimationHelper {

    private static final long DURATION = 300L;

    public static AnimationBuilder asAnimation() {
        return new AnimationBuilder();
    }

    public static class AnimationBuilder {

        private final List<TranslationConfig> translations = new ArrayList<>();

        public AnimationBuilder withTranslation(TranslationConfig config) {
            translations.add(config);
            return this;
        }

        public Animation toShow() {
            return build();
        }

        public Animation toDismiss() {
            AnimationSet set = build();
            set.setFillAfter(true);
            return set;
        }

        private AnimationSet build() {
            AnimationSet set = new AnimationSet(true);
            for (TranslationConfig config : translations) {
                set.addAnimation(new TranslateAnimation(
                        Animation.RELATIVE_TO_SELF, config.fromX, Animation.RELATIVE_TO_SELF, config.toX,
                        Animation.RELATIVE_TO_SELF, config.fromY, Animation.RELATIVE_TO_SELF, config.toY));
            }
            // Every slide here lasts a fixed 300 ms, whatever the config, while the library's
            // animation configs carry a duration of their own.
            set.setDuration(DURATION);
            return set;
        }
    }
}
