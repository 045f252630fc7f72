// Stand-in for the BadgeView library's Badge: the badge bound to a view, changed through chained setters.
package q.rorbin.badgeview;

public interface Badge {
    /** A positive number is drawn, -1 draws a dot, 0 hides the badge. */
    Badge setBadgeNumber(int badgeNumber);

    /** A Gravity value for the badge's place on the target, END | TOP by default. */
    Badge setBadgeGravity(int gravity);

    /** Exact mode draws numbers over 99 in full instead of "99+". */
    Badge setExactMode(boolean isExact);

    /** Moves the badge in from the edges its gravity names, in dp or pixels. */
    Badge setGravityOffset(float offsetX, float offsetY, boolean isDpValue);
}
