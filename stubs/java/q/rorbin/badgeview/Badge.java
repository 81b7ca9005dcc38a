package q.rorbin.badgeview;

/**
 * Stand-in for BadgeView's badge: the setters the project calls, under their obfuscated letters.
 */
public interface Badge {

    /** setBadgeText; null or empty hides the badge, "0" too. */
    Badge a(String text);

    /** setBadgeGravity */
    Badge d(int gravity);

    /** setGravityOffset */
    Badge a(float offset, boolean isDpValue);

    /** setBadgeTextColor */
    Badge c(int color);

    /** setBadgeBackgroundColor */
    Badge b(int color);
}
