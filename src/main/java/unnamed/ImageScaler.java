/*
 * Scales an image by nearest-neighbour sampling. Each target pixel takes the source pixel at the
 * proportionally scaled position, and the result is wrapped in an ImageItem2.
 */
package unnamed;

import javax.microedition.lcdui.Image;

public class ImageScaler {
	private ImageItem2 scaledImage;

	/*
	 * Scales the image to the given width and height
	 */
	public ImageItem2 scaleImage(int _screenWidth,
			int _screenHeight, Image _image) {

		int[] imageArr = new int[_image.getWidth() * _image.getHeight()];
		_image.getRGB(imageArr, 0, _image.getWidth(), 0, 0, _image.getWidth(),
				_image.getHeight());

		// resample the array
		imageArr = resampleRgb(imageArr, _image.getWidth(),
				_image.getHeight(), _screenWidth, _screenHeight);

		Image resultImage = Image.createRGBImage(imageArr, _screenWidth,
				_screenHeight, true);

		try {
			// If construction throws, the method returns the previous scaledImage, which is null
			// on the first call.
			scaledImage = new ImageItem2(null,
					resultImage, 1, null);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return scaledImage;
	}

	/*
	 * Resample the image array
	 */
	private int[] resampleRgb(int[] _imageArr, int width, int height,
			int scrWidth, int scrHeight) {
		int[] rgb = new int[scrWidth * scrHeight];
		for (int y = 0; y < scrHeight; y++) {
			// lnBuff is the start index of the source row. Scaling a width of 100 down to 50 maps
			// target column 10 to source column 20.
			int lnBuff = ((y * height) / scrHeight) * width;
			for (int x = 0; x < scrWidth; x++) {
				rgb[(y * scrWidth) + x] = _imageArr[lnBuff + ((x * width) / scrWidth)];
			}
		}
		return rgb;
	}
}
