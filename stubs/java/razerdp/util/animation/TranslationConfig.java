// Stand-in for BasePopup 2.2 (razerdp.util.animation.TranslationConfig): a slide given as
// fractions of the view's own size. FROM_TOP drops in from above, TO_TOP leaves to the top,
// FROM_BOTTOM rises from below and TO_BOTTOM leaves to the bottom.
package razerdp.util.animation;

public class TranslationConfig {

    public static final TranslationConfig FROM_TOP = new TranslationConfig(0f, 0f, -1f, 0f);
    public static final TranslationConfig TO_TOP = new TranslationConfig(0f, 0f, 0f, -1f);
    public static final TranslationConfig FROM_BOTTOM = new TranslationConfig(0f, 0f, 1f, 0f);
    public static final TranslationConfig TO_BOTTOM = new TranslationConfig(0f, 0f, 0f, 1f);

    final float fromX;
    final float toX;
    final float fromY;
    final float toY;

    TranslationConfig(float fromX, float toX, float fromY, float toY) {
        this.fromX = fromX;
        this.toX = toX;
        this.fromY = fromY;
        this.toY = toY;
    }
}
