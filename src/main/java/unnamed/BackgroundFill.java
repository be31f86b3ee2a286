/*
 * Paints a solid rectangle in a color that is either given directly or read from a MappedInt
 * source. A source color is resolved on the first paint only and then cached.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public class BackgroundFill extends Drawable {

    private int colorValue;
    private MappedInt colorSource;
    private boolean colorResolved;

    public BackgroundFill(int color) {
        this.colorValue = color;
        this.colorResolved = true;
    }

    public BackgroundFill(MappedInt colorResource) {
        this.colorSource = colorResource;
        this.colorResolved = false;
    }

    public void paintArea(int pageX, int pageY, int maxWidth, int maxHeight, Graphics g) {
        // The first paint resolves the source and drops the reference, so later paints reuse
        // colorValue without calling resolve again.
        if (!colorResolved) {
            colorValue = colorSource.resolve();
            colorResolved = true;
            colorSource = null;
        }

        g.setColor(colorValue);
        g.fillRect(pageX, pageY, maxWidth, maxHeight);
    }

    public BackgroundFill() {
    }
}
