package com.tf.cvcalc.base.format;

/**
 * Colour constants of the palette (the painters use the values inline).
 */
public interface ColorConstants {
}
