package com.tf.cvcalc.base.util;

/**
 * Constants of the utilities (the painters use the values inline).
 */
public interface UtilConstants {
}
