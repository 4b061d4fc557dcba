// Stand-in for the outside library at.hagru.hgbase, which cannot be had: a small working replacement written from its callers.
package at.hagru.hgbase;

/**
 * Resource ids of the library, pinned in the app's public.xml.
 */
public final class R {
	private R() {}

	/** Drawable resource ids. */
	public static final class drawable {
		private drawable() {}

		public static final int facebook = 0x7f080085;
		public static final int twitter = 0x7f0800fd;
	}
}
