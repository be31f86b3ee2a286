package unnamed;

import javax.microedition.lcdui.Image;

/**
 * A plain image with an optional label, placed by its layout bits.
 */
public class ImageItem2 extends ImageItem {
	public ImageItem2(String label, Image image, int layout, Attributes style) {
		super(label, null, image, style);
		appearanceMode = 0;
		if (layout != 0) {
			setLayout(layout);
		}
	}
}
