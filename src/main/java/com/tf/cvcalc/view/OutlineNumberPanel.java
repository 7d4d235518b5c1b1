package com.tf.cvcalc.view;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;

import com.tf.cvcalc.base.PropertyEvent;
import com.tf.cvcalc.doc.OutlineRange;
import com.tf.cvcalc.doc.OutlineLayout;
import com.tf.cvcalc.doc.OutlineState;
import com.tf.cvcalc.view.ui.outline.OutlineButtons;

/**
 * The level-number buttons of an outline band, in the corner beside the header: button n shows
 * the groups of the first n - 1 levels expanded and collapses the deeper ones.
 */
public class OutlineNumberPanel extends JComponent {
	/** The distance between two levels across the band, as the outline headers place them. */
	private static final int LEVEL_SIZE = 13;

	private final SheetView view;
	private final boolean vertical;

	public OutlineNumberPanel(SheetView view, boolean vertical) {
		this.view = view;
		this.vertical = vertical;
		addMouseListener(new MouseAdapter() {
			public void mousePressed(MouseEvent e) {
				int level = ((OutlineNumberPanel.this.vertical ? e.getX() : e.getY()) - 2) / LEVEL_SIZE + 1;
				if (level >= 1 && level <= getLevelCount() + 1) {
					showLevels(level);
				}
			}
		});
	}

	/** Returns the band's thickness: room for a button per level plus the detail level. */
	public int getThickness() {
		return LEVEL_SIZE * (getLevelCount() + 1) + 3;
	}

	private int getLevelCount() {
		OutlineLayout groups = view.getSheet().getOutline().getLayout(null, vertical);
		// The groups are ordered by level, so the last one is the deepest.
		return groups.size() == 0 ? 0 : groups.get(groups.size() - 1).getLevel();
	}

	/** Expands the groups above level and collapses the others, outer groups first. */
	private void showLevels(int level) {
		OutlineState outline = view.getSheet().getOutline();
		OutlineLayout groups = outline.getLayout(null, vertical);
		for (int i = 0; i < groups.size(); i++) {
			OutlineRange group = groups.get(i);
			outline.setCollapsed(group, vertical, group.getLevel() >= level);
		}
		view.getEventSupport().propertyChange(new PropertyEvent(this, "outlineChanged", null, null));
		view.revalidate();
		view.repaint();
	}

	protected void paintComponent(Graphics g) {
		int count = getLevelCount() + 1;
		int side = LEVEL_SIZE - 1;
		int along = Math.max(0, ((vertical ? getHeight() : getWidth()) - side) / 2);
		for (int level = 1; level <= count; level++) {
			int across = 2 + (level - 1) * LEVEL_SIZE;
			int x = vertical ? across : along;
			int y = vertical ? along : across;
			g.setColor(Color.WHITE);
			g.fillRect(x, y, side, side);
			g.setColor(Color.GRAY);
			g.drawRect(x, y, side - 1, side - 1);
			g.setColor(Color.BLACK);
			String label = String.valueOf(level);
			g.drawString(label, x + (side - g.getFontMetrics().stringWidth(label)) / 2, y + side - 2);
		}
	}

	public void addNotify() {
		super.addNotify();
		OutlineButtons.add(this);
	}

	public void removeNotify() {
		super.removeNotify();
		OutlineButtons.remove(this);
	}
}
