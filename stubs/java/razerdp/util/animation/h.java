// Stand-in for BasePopup 2.2 (razerdp.util.animation.TranslationConfig): a slide given as
// fractions of the view's own size. w drops in from above, A leaves to the top, y rises from
// below and C leaves to the bottom.
package razerdp.util.animation;

public class h {

    public static final h w = new h(0f, 0f, -1f, 0f);
    public static final h A = new h(0f, 0f, 0f, -1f);
    public static final h y = new h(0f, 0f, 1f, 0f);
    public static final h C = new h(0f, 0f, 0f, 1f);

    final float fromX;
    final float toX;
    final float fromY;
    final float toY;

    h(float fromX, float toX, float fromY, float toY) {
        this.fromX = fromX;
        this.toX = toX;
        this.fromY = fromY;
        this.toY = toY;
    }
}
