// Stand-in for the B4A runtime's Colors constants (anywheresoftware.b4a.keywords.constants.Colors). Written from this app's callers.
package anywheresoftware.b4a.keywords.constants;

public class Colors {
    public static final int Black = 0xFF000000, White = 0xFFFFFFFF, Red = 0xFFFF0000, Blue = 0xFF0000FF,
            Yellow = 0xFFFFFF00;

    public static int RGB(int r, int g, int b) {
        return 0xFF000000 | (r << 16) | (g << 8) | b;
    }

}
