/*
 * Base view on which a game paints itself and receives touches. onDraw scales the canvas by the
 * zoom factor, paints the config's active background when asked and then calls paintParts, which
 * subclasses fill using the helpers here; these share one Paint, so colour, size and font set by
 * the change methods hold for every later text or rectangle. Touches are stored in field
 * coordinates, and a down followed by an up yields one mouseReleased, which by default passes taps
 * on to mouseClicked.
 */
package com.fenlalin.gui;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.view.MotionEvent;
import android.view.View;

import at.hagru.hgbase.android.awt.Color;

import com.fenlalin.MainFrame;
import com.fenlalin.game.GamePlayer;
import com.fenlalin.game.GameRules;
import com.fenlalin.game.GameState;
import com.fenlalin.game.completed.GameConfig;
import com.fenlalin.game.completed.GameEngine;
import com.fenlalin.gui.completed.Background;
import com.fenlalin.gui.completed.Part;
import com.fenlalin.lib.ConstantValue;

/**
 * The view the game is painted on, in field coordinates (the view's pixels divided by the zoom
 * factor). Sizes of images are given as factors in percent. A touch becomes mouseReleased with
 * the direction of its swipe, a touch that hardly moves mouseClicked.
 */
public class AnimatedGamePanel extends View {

	/**
	 * The part type whose active part the config supplies as background; onDraw casts it to
	 * Background.
	 */
	private static final String BACKGROUND_PART_TYPE = "background";

	/**
	 * A touch that moves less than this (in field coordinates) is a tap.
	 */
	private static final int SWIPE_DISTANCE = 30;

	private final Activity activity;
	private final boolean paintBackground;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private int mouseX;
	private int mouseY;
	/**
	 * Set on a touch down and cleared on the matching up; null means no touch is in progress.
	 */
	private Point pressedPos;

	/**
	 * @param paintBackground whether the background part of the game config is painted
	 */
	public AnimatedGamePanel(Activity activity, boolean paintBackground) {
		super(activity);
		this.activity = activity;
		this.paintBackground = paintBackground;
	}

	public MainFrame getMainFrame() {
		return (MainFrame) activity;
	}

	public GameEngine getGameEngine() {
		return GameEngine.getInstance();
	}

	public GameRules getGameRules() {
		return getGameEngine().getGameManager().getGameRules();
	}

	public GameState getGameState() {
		return getGameEngine().getGameManager().getGameState();
	}

	public GameConfig getGameConfig() {
		return getGameEngine().getGameManager().getGameConfig();
	}

	/**
	 * Whether the current player is a human.
	 */
	public boolean isHumanPlayer() {
		GamePlayer player = getGameEngine().getCurrentPlayer();
		return player != null && player.isHuman();
	}

	public void repaint() {
		invalidate();
	}

	public double getZoomFactor() {
		return 1.0;
	}

	/**
	 * A view coordinate as field coordinate.
	 */
	public int invertTransform(float value) {
		// The cast truncates toward zero; with the fixed factor 1.0, a touch at 45.7 gives 45.
		return (int) (value / getZoomFactor());
	}

	protected int getFieldWidth() {
		return invertTransform(getWidth());
	}

	protected int getFieldHeight() {
		return invertTransform(getHeight());
	}

	public Point getCenterPos() {
		return new Point(getFieldWidth() / 2, getFieldHeight() / 2);
	}

	/**
	 * The field position of the last touch.
	 */
	public int getMouseX() {
		return mouseX;
	}

	public int getMouseY() {
		return mouseY;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Save and restore bracket the scaling so it never reaches later drawing on this canvas;
		// in between, subclasses draw in field coordinates.
		canvas.save();
		canvas.scale((float) getZoomFactor(), (float) getZoomFactor());
		if (paintBackground) {
			// Painted before the parts so they lie on top of it.
			paintBackgroundImage((Background) getGameConfig().getActivePart(BACKGROUND_PART_TYPE), canvas);
		}
		paintParts(canvas);
		canvas.restore();
	}

	protected void paintBackgroundImage(Background bgImage, Canvas g) {
		// Drawn at the top left corner in its natural size (factor 100), unturned and smoothed.
		drawImage(0, 0, 100, 0, bgImage.getImage(), g, true);
	}

	protected void paintParts(Canvas g) {
	}

	@Override
	public boolean onTouchEvent(MotionEvent e) {
		// Every event, moves included, updates the last position, so an up reports where the
		// finger left.
		mouseX = invertTransform(e.getX());
		mouseY = invertTransform(e.getY());
		if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
			pressedPos = new Point(mouseX, mouseY);
		} else if (e.getActionMasked() == MotionEvent.ACTION_UP && pressedPos != null) {
			Point oldPos = pressedPos;
			// Cleared before the callback so each down yields at most one release.
			pressedPos = null;
			mouseReleased(e, oldPos, getDirection(oldPos));
		}
		// Consuming every event keeps the rest of the gesture coming to this view.
		return true;
	}

	private MouseDirection getDirection(Point from) {
		int dx = mouseX - from.x;
		int dy = mouseY - from.y;
		// The larger of the two distances decides: dx 10, dy 20 stays under 30 and is a tap; dx
		// 40, dy -10 is a swipe, and since |dx| wins it is RIGHT. Equal distances count as
		// horizontal.
		if (Math.max(Math.abs(dx), Math.abs(dy)) < SWIPE_DISTANCE) {
			return MouseDirection.NONE;
		} else if (Math.abs(dx) >= Math.abs(dy)) {
			return (dx > 0) ? MouseDirection.RIGHT : MouseDirection.LEFT;
		}
		return (dy > 0) ? MouseDirection.DOWN : MouseDirection.UP;
	}

	protected void mouseClicked(MotionEvent e) {
	}

	/**
	 * A release without direction is a tap and goes to mouseClicked.
	 *
	 * @param oldMousePos the field position where the touch began
	 */
	protected void mouseReleased(MotionEvent e, Point oldMousePos, MouseDirection direction) {
		if (MouseDirection.NONE.equals(direction)) {
			mouseClicked(e);
		}
	}

	/**
	 * Draws the image with its top left corner at x, y, scaled by factor percent and turned by
	 * angle degrees around that corner.
	 *
	 * @param filter whether the scaled image is smoothed
	 */
	public void drawImage(int x, int y, int factor, double angle, Bitmap image, Canvas g, boolean filter) {
		Paint imagePaint = new Paint();
		imagePaint.setFilterBitmap(filter);
		g.save();
		// The rotation pivots on x, y, and restore undoes it for the next drawing.
		g.rotate((float) angle, x, y);
		// Multiplying before dividing keeps integer precision: a 200 by 100 image at factor 50
		// fills x to x+100 and y to y+50.
		g.drawBitmap(image, null, new Rect(x, y, x + image.getWidth() * factor / 100, y + image.getHeight() * factor / 100), imagePaint);
		g.restore();
	}

	public void drawPart(int x, int y, int factor, double angle, Part part, Canvas g) {
		drawImage(x, y, factor, angle, part.getImage(), g, true);
	}

	public void drawPart(int x, int y, int factor, Part part, Canvas g) {
		drawPart(x, y, factor, 0, part, g);
	}

	/**
	 * Draws each part dx, dy further than the one before.
	 */
	public void drawParts(int x, int y, int factor, Part[] parts, int dx, int dy, Canvas g) {
		for (int i = 0; i < parts.length; ++i) {
			// Part i is offset by i times dx and dy, so dx 20, dy 0 lays the parts out in a row 20
			// apart.
			drawPart(x + i * dx, y + i * dy, factor, parts[i], g);
		}
	}

	public void changeColor(Color color) {
		paint.setColor(color.getRGB());
	}

	public void changeFontSize(int size) {
		paint.setTextSize(size);
	}

	/**
	 * @return the style used before
	 */
	public Typeface changeFontStyle(Typeface style) {
		Typeface oldStyle = paint.getTypeface();
		paint.setTypeface(style);
		return oldStyle;
	}

	/**
	 * Draws the text with its baseline at y, beginning at x, or ending there for ALIGN_RIGHT.
	 */
	public void drawString(String text, int x, int y, int align, Canvas g) {
		// Any value other than ALIGN_RIGHT draws left aligned; the alignment is set on every call
		// because the shared Paint keeps it.
		paint.setTextAlign((align == ConstantValue.ALIGN_RIGHT) ? Paint.Align.RIGHT : Paint.Align.LEFT);
		g.drawText(text, x, y, paint);
	}

	public void drawStringCentered(String text, int x, int y, Canvas g) {
		paint.setTextAlign(Paint.Align.CENTER);
		g.drawText(text, x, y, paint);
	}

	/**
	 * Fills the rectangle with the current colour.
	 */
	public void fillRect(Rect rect, Canvas g) {
		g.drawRect(rect, paint);
	}
}
