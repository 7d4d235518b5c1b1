/*
 * SelectionPanel subtype that only passes its ControllerContext to the superclass.
 */
package com.tf.cvcalc.view;

public class OutlinePane extends SelectionPanel {
  public OutlinePane(ControllerContext context) {
      super(context);
  }

}
