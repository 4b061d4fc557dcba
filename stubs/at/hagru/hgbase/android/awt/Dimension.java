// Stand-in for the outside library at.hagru.hgbase, which cannot be had: a small working replacement written from its callers.
package at.hagru.hgbase.android.awt;

/**
 * A width and a height.
 */
public class Dimension {
	public int width;
	public int height;

	public Dimension(int width, int height) {
		this.width = width;
		this.height = height;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}
}
