package q.rorbin.badgeview;

/**
 * Stand-in for BadgeView's badge: the setters the project calls.
 */
public interface Badge {

    /** Null or empty hides the badge, "0" too. */
    Badge setBadgeText(String text);

    Badge setBadgeGravity(int gravity);

    Badge setGravityOffset(float offset, boolean isDpValue);

    Badge setBadgeTextColor(int color);

    Badge setBadgeBackgroundColor(int color);
}
