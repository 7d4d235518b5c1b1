package com.tf.cvcalc.base.util;

/**
 * Packs pixel values into shorts and converts points to pixels.
 */
public class ShortUtil {
	/** Stores a position of 0 to 65535 pixels in a short. */
	public static short toShort(int value) {
		return (short) value;
	}

	/** Reads a position stored with toShort. */
	public static int toInt(short value) {
		return value & 0xFFFF;
	}

	/** Returns the pixels (96 dpi) of a length in points. */
	public static int toPixels(short points) {
		return toPixels(points, true);
	}

	/** Returns the pixels (96 dpi) of a length in points, rounded or cut off. */
	public static int toPixels(double points, boolean round) {
		double pixels = points * 96 / 72;
		return (int) (round ? Math.round(pixels) : pixels);
	}

	/** Keeps a value within 0 and Short.MAX_VALUE. */
	public static int clamp(int value) {
		return Math.max(0, Math.min(Short.MAX_VALUE, value));
	}
}
