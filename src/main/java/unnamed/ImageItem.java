/*
 * Lays out and paints a text item whose image sits beside, above, below or centred on the text.
 * layout measures the image, narrows the text area or adds to the height, and computes the offset
 * that aligns text beside a taller image. It stores the image origin in imageX and imageY.
 * onWidthChanged shifts that origin once the final width is known, and paint draws the image there
 * before moving the text origin past it. Style properties can replace the position and the image,
 * and captureState and restoreState swap defaultImage in and back out.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Text item with an optional image. imagePosition says where the image goes: Graphics.LEFT of the
 * text, RIGHT, TOP (above) or BOTTOM (below). Other values, such as HCENTER | VCENTER, centre the
 * image horizontally without moving the text.
 */
public class ImageItem extends TextItem {
	
	protected Image image;
	protected int imagePosition = Graphics.LEFT;
	protected int imageHeight;
	protected int imageWidth;
	/**
	 * Number of pixels paint pushes the text down when a side image is taller than the text.
	 */
	protected int verticalOffset;
	/**
	 * When false, the text is neither laid out nor painted, and only the image takes space.
	 */
	protected boolean showImage;
	protected int imageX;
	protected int imageY;
	/**
	 * When non-null, captureState swaps this image in; savedImage keeps the replaced image until
	 * restoreState.
	 */
	private Image defaultImage;
	private Image savedImage;

    public ImageItem(String text, Image resource) {
        this(null, text, resource, null);
    }

    public ImageItem(String text, Image resource, Attributes style) {
        this(null, text, resource, style);
    }

    public ImageItem(String label, String text, Image resource, Attributes style) {
        super(label, text, 3, style);
        this.showImage  = true;
        if (resource != null) {
            setImage(resource);
        }
    }

    

   protected void layout(int firstLineWidth, int availWidth, int availHeight) {
        // Without an image, the item is plain text, or takes no space at all when showImage is
        // false.
        if (this.image == null) {
            if (this.showImage) {
                super.layout(firstLineWidth, availWidth, availHeight);
                this.verticalOffset = 0;
            } else {
                this.contentWidth = 0;
                this.contentHeight = 0;
            }
            return;
        }
        int imageWidth = this.image.getWidth();
        int imageHeight = this.image.getHeight();
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
        int offsetY = 0;
        boolean hasText = getText() != null;
        if (this.imagePosition != Graphics.LEFT && this.imagePosition != Graphics.RIGHT) {
            // image above or below the text
            if (this.showImage && hasText) {
                // Above or below text, the image height includes paddingVertical so that a gap
                // separates image and text. contentHeight then ends up as the text height plus
                // that padded image height.
                imageHeight += paddingVertical;
                this.imageHeight = imageHeight;
                super.layout(firstLineWidth, availWidth, availHeight);
            } else {
                this.contentHeight = 0;
                this.contentWidth = 0;
            }
            this.contentHeight += imageHeight;
            if (imageWidth > this.contentWidth) {
                this.contentWidth = imageWidth;
            }
        } else {
            // image left or right of the text
            if (this.showImage && hasText) {
                // The padded image width is taken off the first line and the following lines. For
                // example, a 16-pixel image with 2 pixels of padding leaves 82 of 100 pixels for
                // text. If the image fills the whole line, the text keeps the full width instead.
                imageWidth += paddingHorizontal;
                this.imageWidth = imageWidth;
                firstLineWidth -= imageWidth;
                int lineWidth = availWidth - imageWidth;
                if (lineWidth <= 0) {
                    lineWidth += imageWidth;
                }
                super.layout(firstLineWidth, lineWidth, availHeight);
            } else {
                // An image on its own uses its own height and no text width.
                this.contentWidth = 0;
                this.contentHeight = imageHeight;
            }
            if (imageHeight > this.contentHeight) {
                // Bits 0x30 pick the vertical alignment: 0 or 0x30 centre, 0x20 aligns to the
                // bottom, and 0x10 to the top. For example, a 30-pixel image beside 20 pixels of
                // centred text gives verticalOffset 5 and contentHeight 30.
                int verticalAlign = this.layoutFlags & 0x30;
                if (verticalAlign != 48 && verticalAlign != 0) {
                    if (verticalAlign == 32) {
                        this.verticalOffset = imageHeight - this.contentHeight;
                    } else {
                        this.verticalOffset = 0;
                    }
                } else {
                    this.verticalOffset = (imageHeight - this.contentHeight) / 2;
                }
                this.contentHeight = imageHeight;
            } else if (this.contentHeight > imageHeight) {
                // When the text is taller, the image moves instead: offsetY becomes the full gap
                // for bottom alignment, or half of it when centred.
                this.verticalOffset = 0;
                int verticalAlign = this.layoutFlags & 0x30;
                if (verticalAlign != 48 && verticalAlign != 0) {
                    if (verticalAlign == 32) {
                        offsetY = this.contentHeight - imageHeight;
                    }
                } else {
                    offsetY = (this.contentHeight - imageHeight) / 2;
                }
            } else {
                this.verticalOffset = 0;
            }
            // With expand set, the content claims the whole first-line width, so a right-hand
            // image lands at the far edge.
            if (this.expand && hasText) {
                this.contentWidth = firstLineWidth;
            }
            this.contentWidth += imageWidth;
        }
        int offsetX;
        if (hasText && this.imagePosition == Graphics.RIGHT) {
            // imageWidth already includes the padding, so the image starts one padding width after
            // the text's right edge.
            offsetX = this.contentWidth - imageWidth + paddingHorizontal;
        } else if (hasText && this.imagePosition == Graphics.LEFT) {
            offsetX = 0;
        } else {
            // Without text, or when the image is above, below or centred, it is centred
            // horizontally. At the bottom it also sits below the text.
            offsetX = (this.contentWidth - imageWidth) >> 1;
            if (this.imagePosition == Graphics.BOTTOM) {
                offsetY += this.contentHeight - imageHeight;
            }
        }
        this.imageX = offsetX;
        this.imageY = offsetY;
    }

    protected void onWidthChanged(int screenWidth) {
        // A centred image moves by half the width gained, and a right-hand image is pinned to the
        // right edge of the screen width.
        if (this.imagePosition == Graphics.TOP || this.imagePosition == Graphics.BOTTOM || this.text == null) {
            this.imageX += (screenWidth - this.contentWidth) / 2;
        } else if (this.imagePosition == Graphics.RIGHT) {
            this.imageX = screenWidth - this.imageWidth;
        }
        super.onWidthChanged(screenWidth);
    }

    public void paint(int x, int y, int leftBorder, int rightBorder, Graphics g) {
        if (this.image != null) {
            // Anchor 20 is TOP | LEFT. After drawing, the text origin moves right of a left image,
            // the right border narrows before a right image, the origin moves below a top image,
            // and text beside a side image drops by verticalOffset.
            g.drawImage(this.image, this.imageX + x, this.imageY + y, 20);
            if (this.imagePosition == Graphics.LEFT) {
                x += this.imageWidth;
                leftBorder += this.imageWidth;
                y += this.verticalOffset;
            } else if (this.imagePosition == Graphics.RIGHT) {
                rightBorder -= this.imageWidth;
                y += this.verticalOffset;
            } else if (this.imagePosition == Graphics.TOP) {
                y += this.imageHeight;
            }
        }
        if (this.showImage) {
            super.paint(x, y, leftBorder, rightBorder, g);
        }
    }

    public void applyStyle(Attributes hint) {
        // property 7: image position relative to the text
        Integer num = hint.getInt(7);
        if (num != null) {
            // Values 0 to 4 map to LEFT, RIGHT, TOP, BOTTOM and HCENTER | VCENTER. Any other value
            // leaves the position unchanged.
            switch (num.intValue()) {
                case 0:
                    this.imagePosition = Graphics.LEFT;
                    break;
                case 1:
                    this.imagePosition = Graphics.RIGHT;
                    break;
                case 2:
                    this.imagePosition = Graphics.TOP;
                    break;
                case 3:
                    this.imagePosition = Graphics.BOTTOM;
                    break;
                case 4:
                    this.imagePosition = Graphics.HCENTER | Graphics.VCENTER;
                    break;
            }
        }
        // property 6: image source, resolved by the enclosing form
        String source = hint.getProperty(6);
        if (source != null) {
            Item child = this;
            Item ancestor;
            // Walks up from this item until it reaches an ItemForm or the topmost parent,
            // remembering the item just below it. resolveUrl receives that item along with the
            // source.
            for (ancestor = this.parent; ancestor != null && !(ancestor instanceof ItemForm) && ancestor.parent != null; ancestor = ancestor.parent) {
                child = ancestor;
            }
            if (ancestor instanceof ItemForm) {
                source = ((ItemForm) ancestor).resolveUrl(source, child);
            }
            try {
            	
            	Image loaded =null;
                // A null result or an IOException leaves the current image in place.
                if ((loaded = UiStyles.loadImage(source, this, true)) != null) {
                    this.image = loaded;
                }
            } catch (IOException e) {
            }
        }
        // Property 111 set to true selects appearanceMode 0, and false selects 3. When the
        // property is absent, the mode is unchanged.
        Boolean asButton = hint.getBoolean(111);
        if (asButton != null) {
        	if (asButton.booleanValue()) {
                this.appearanceMode = 0;
            } else {
                this.appearanceMode = 3;

            }
        }
        
        super.applyStyle(hint);
    }

    public void applyStyleWithFlag(Attributes hint, boolean reset) {
        super.applyStyleWithFlag(hint, reset);
    }

    public void setImage(Image resource) {
        setImage(resource, null);
    }

    public void setImage(Image resource, Attributes hint) {
        // Nothing happens for the same image with no new style.
        if (resource == this.image && (hint == null || hint == this.style)) {
            return;
        }
        if (hint != null) {
            applyStyle(hint);
        }
        this.image = resource;
        // A repaint is enough when the item is not yet initialized, when the image is cleared, or
        // when a new image matches the laid-out size and no style is given. Otherwise requestInit
        // forces a new layout.
        if (!isInitialized() || resource == null || (hint == null && this.imageWidth == resource.getWidth() && this.imageHeight == resource.getHeight())) {
            if (this.visible) {
                repaint();
                return;
            }
            return;
        }
        requestInit();
    }

    public void setAlignment(int align) {
        // Takes any Graphics value directly, unlike applyStyle, which maps codes 0 to 4.
        this.imagePosition = align;
        invalidate(false);
    }

    protected void restoreState(Attributes style) {
        if (this.savedImage != null) {
            setImage(this.savedImage);
        }
        super.restoreState(style);
    }

    protected Attributes captureState(Attributes style, int direction) {
        // A non-null defaultImage that differs from the current image replaces it. The current
        // image is kept in savedImage for restoreState.
        if (!(this.defaultImage == null || this.image == this.defaultImage)) {
            this.savedImage = this.image;
            setImage(this.defaultImage);
        }
        return super.captureState(style, direction);
    }
    
    
}
