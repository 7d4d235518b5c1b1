package com.tf.cvcalc.view.print;

import javax.swing.JPanel;

/**
 * The content pane of a window while it shows a print preview.
 */
public abstract class PreviewPane extends JPanel {
}
