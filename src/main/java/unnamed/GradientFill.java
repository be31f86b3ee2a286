package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * A background that runs from the first colour to the second, horizontally, between two stops.
 */
public class GradientFill extends Drawable {
	private final GradientLine line;

	public GradientFill(MappedInt[] colors, ColorStop[] stops) {
		line = new GradientLine(colors[0].resolve(), colors[1].resolve(), 0, stops[0], stops[1]);
	}

	public void paintArea(int x, int y, int width, int height, Graphics g) {
		line.paintArea(x, y, width, height, g);
	}
}
