package app.display;

/**
 * Screen size in pixels, stored by MainActivity and read by the game.
 */
public class ScreenMetrics {
    public static int screenWidth;
    public static int screenHeight;
}
