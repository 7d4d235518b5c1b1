/*
 * A text field whose Escape key cancels the edit on its CVTextButton, with the field listening to
 * its own key events. Its font is rebuilt through FontUtils when the UI changes and on every
 * paint, and its metrics come from FontUtils. On Mac OS any border set on it is replaced by an
 * empty one.
 */
package com.tf.cvcalc.view;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Locale;

import javax.swing.BorderFactory;
import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.border.Border;

import com.tf.common.awt.GraphicsUtils;
import com.tf.common.font.FontUtils;

class CellEditorField
    extends JTextField
    implements KeyListener {

    @Override
    public void keyPressed(KeyEvent ke) {
		// Without a button, Escape does nothing here.
		if (ke.getKeyCode() == KeyEvent.VK_ESCAPE && editButton != null) {
            editButton.cancelEdit(ke);
        }
    }

    @Override
    public void keyReleased(KeyEvent ke) {
    }

    @Override
    public void keyTyped(KeyEvent ke) {
    }

    private CVTextButton editButton;

    CellEditorField (CVTextButton button) {
        super();
        editButton = button;
        registerKeyListener();
    }

    CellEditorField (String s, CVTextButton button){
        super(s);
        editButton = button;
        registerKeyListener();
    }

    private void registerKeyListener() {
        // Called from both constructors, so the field is always its own key listener.
        addKeyListener(this);
    }

    @Override
    public String getText() {
        return super.getText();
    }

    @Override
    public void setText(String t) {
        super.setText(t);
    }

    @Override
    public void setEnabled(boolean b) {
        super.setEnabled(b);
    }

    @Override
    public boolean isEnabled() {
        return super.isEnabled();
    }

    @Override
    public void setEditable(boolean b) {
        super.setEditable(b);
    }
    
    @Override
    public boolean isEditable() {
        return super.isEditable();
    }    

    @Override
    public void updateUI() {
        super.updateUI();

        // Rebuilds the look-and-feel text field font through FontUtils after super.updateUI,
        // keeping its name, style and size.
        Font font = (Font)UIManager.get("TextField.font");
        setFont(FontUtils.createFont(font.getName(), font.getStyle(), font.getSize()));
    }

    @Override
    protected void paintComponent(Graphics g) {
        // The Graphics is prepared by GraphicsUtils and its font rebuilt through FontUtils before
        // the default painting.
        g = GraphicsUtils.prepare(g);

        Font font = g.getFont();
        g.setFont(FontUtils.createFont(font.getName(), font.getStyle(), font.getSize()));
        super.paintComponent(g);
    }

    @Override
    public FontMetrics getFontMetrics(Font font) {
        return FontUtils.getFontMetrics(font);
    }
    
	/** border를 설정했을 때 mac에서는 작동하지 않도록 하기 위해 오버라이딩 */
	@Override
	public void setBorder(Border border) {
		boolean isMacOs = System.getProperty("os.name").toLowerCase(Locale.US).indexOf("mac os") > -1;

		if (isMacOs) {
			super.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));

		} else {
			super.setBorder(border);
		}
	}
}
