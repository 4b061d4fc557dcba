// Stand-in for the outside library at.hagru.hgbase, which cannot be had: a small working replacement written from its callers.
package at.hagru.hgbase.android.awt;

/**
 * An RGBA color with components from 0 to 255.
 */
public class Color {
	public static final Color WHITE = new Color(255, 255, 255, 255);
	public static final Color RED = new Color(255, 0, 0, 255);
	public static final Color BLACK = new Color(0, 0, 0, 255);

	private final int r;
	private final int g;
	private final int b;
	private final int a;

	public Color(int r, int g, int b, int a) {
		this.r = r;
		this.g = g;
		this.b = b;
		this.a = a;
	}

	public int getRGB() {
		return android.graphics.Color.argb(a, r, g, b);
	}
}
