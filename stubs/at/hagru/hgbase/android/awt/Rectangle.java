// Stand-in for the outside library at.hagru.hgbase, which cannot be had: a small working replacement written from its callers.
package at.hagru.hgbase.android.awt;

import android.graphics.Point;

/**
 * An axis-aligned rectangle given by its top-left corner and size.
 */
public class Rectangle {
	public int x;
	public int y;
	public int width;
	public int height;

	public Rectangle(int x, int y, int width, int height) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	public Rectangle getIntersection(Rectangle other) {
		int left = Math.max(x, other.x);
		int top = Math.max(y, other.y);
		int right = Math.min(x + width, other.x + other.width);
		int bottom = Math.min(y + height, other.y + other.height);
		if (right <= left || bottom <= top) {
			return null;
		}
		return new Rectangle(left, top, right - left, bottom - top);
	}

	public void move(int dx, int dy) {
		x += dx;
		y += dy;
	}

	public boolean contains(Point p) {
		return x <= p.x && p.x < x + width && y <= p.y && p.y < y + height;
	}
}
