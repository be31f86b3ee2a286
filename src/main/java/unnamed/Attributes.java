package unnamed;

import javax.microedition.lcdui.Font;

/**
 * A named style: a layout (lcdui Item layout bits), a background, a border and typed values under
 * numeric keys. Keys: 1 focused style, 3 label style, -2/-3/-4/-5 margin left/right/top/bottom,
 * -6 padding, -7/-8/-9/-10 padding left/right/top/bottom, -14/-15/-16 font style/size/face,
 * -17 font colour, 226 minimum width, 227 minimum height (of the screen), 388 text alignment.
 */
public class Attributes {
	public static final Boolean FLAG_ON = Boolean.TRUE;
	public static final Boolean FLAG_OFF = Boolean.FALSE;

	public final String name;
	public final int layout;
	public final int defaultAlignment;
	public final Drawable background;
	public final PaintRegion border;
	private final short[] keys;
	private final Object[] values;
	private Font font;

	public Attributes(String name, int layout, Drawable background, PaintRegion border, short[] keys,
			Object[] values) {
		this.name = name;
		this.layout = layout;
		this.defaultAlignment = layout;
		this.background = background;
		this.border = border;
		this.keys = keys;
		this.values = values;
	}

	public Object getAttribute(int key) {
		if (keys != null) {
			for (int i = 0; i < keys.length; i++) {
				if (keys[i] == key) return values[i];
			}
		}
		return null;
	}

	public String getProperty(int key) {
		Object value = getAttribute(key);
		return value instanceof String ? (String) value : null;
	}

	public Integer getInt(int key) {
		Object value = getAttribute(key);
		if (value instanceof MappedInt) return ((MappedInt) value).getValue();
		return value instanceof Integer ? (Integer) value : null;
	}

	public Boolean getBoolean(int key) {
		Object value = getAttribute(key);
		return value instanceof Boolean ? (Boolean) value : null;
	}

	public MappedInt getMapped(int key) {
		Object value = getAttribute(key);
		return value instanceof MappedInt ? (MappedInt) value : null;
	}

	/** A length under key in pixels, or 0. */
	public int getLength(int key, int available) {
		Object value = getAttribute(key);
		return value instanceof ColorStop ? ((ColorStop) value).toPixels(available) : 0;
	}

	public Font getFont() {
		if (font == null) {
			Integer style = getInt(-14), size = getInt(-15), face = getInt(-16);
			font = Font.getFont(face == null ? Font.FACE_SYSTEM : face.intValue(),
					style == null ? Font.STYLE_PLAIN : style.intValue(),
					size == null ? Font.SIZE_MEDIUM : size.intValue());
		}
		return font;
	}

	public int getColor() {
		MappedInt color = getMapped(-17);
		return color == null ? 0 : color.resolve();
	}
}
