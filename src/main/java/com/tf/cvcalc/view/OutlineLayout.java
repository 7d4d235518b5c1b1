/*
 * Lays out an outline area from three named child panels: a number panel at the origin, plus main
 * and sub header views placed by geometry computed from the controller context. Children are
 * stored under the name given when added and looked up by the NUMBER, MAIN and SUB keys, so those
 * panels must be registered before layout runs.
 */
package com.tf.cvcalc.view;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.LayoutManager;
import java.util.HashMap;
import java.util.Iterator;

public class OutlineLayout implements LayoutManager {

  public static final String NUMBER_OUTLINE = "OUTLINE_NUMBER";
  public static final String MAIN_OUTLINE = "OUTLINE_MAIN";
  public static final String SUB_OUTLINE = "OUTLINE_SUB";
  public static final String TEST_OUTLINE = "OUTLINE_TEST";

  private HashMap components = new HashMap(2);
  private ControllerContext owner;
  private boolean vertical;

  public OutlineLayout(ControllerContext owner, boolean vertical) {
    this.owner = owner;
    this.vertical = vertical;
  }

  public void addLayoutComponent(String name, Component component) {
    components.put(name, component);
  }


  public Component getComponent(String name) {
    return (Component) components.get(name);
  }


  public void layoutContainer(Container parent) {
    // Geometry is recomputed on each layout pass so it follows the current state of the context.
    OutlineGeometry info = new OutlineGeometry(owner, vertical);

    OutlineNumberPanel numberPanel = (OutlineNumberPanel) getComponent(NUMBER_OUTLINE);

    // The vertical flag swaps axes: the panel spans its thickness across and the computed length
    // along.
    if (vertical)
      numberPanel.setBounds(0,0,numberPanel.getThickness(),info.getLength());
    else
      numberPanel.setBounds(0,0,info.getLength(),numberPanel.getThickness());

    OutlineHeaderView mainPanel = (OutlineHeaderView) getComponent(MAIN_OUTLINE);

    // Hidden header views keep their previous bounds.
    if (mainPanel.isVisible())
      mainPanel.setBounds(info.getMainX(),info.getMainY(),info.getMainWidth(),info.getMainHeight());

    OutlineHeaderView subPanel = (OutlineHeaderView) getComponent(SUB_OUTLINE);

    if (subPanel.isVisible())
      subPanel.setBounds(info.getSubX(),info.getSubY(),info.getSubWidth(),info.getSubHeight());
  }

  public Dimension minimumLayoutSize(Container parent) {
    return preferredLayoutSize(parent);
  }

  public Dimension preferredLayoutSize(Container parent) {
    return ((OutlineNumberPanel)components.get(NUMBER_OUTLINE)).getPreferredSize();
  }

  /**
   * Removes every name mapped to the component, using the iterator's remove so the map can change
   * while iterating.
   */
  public void removeLayoutComponent(Component comp) {
    Iterator iter = components.keySet().iterator();
    while (iter.hasNext()) {
      String name = (String) iter.next();
      Component c = (Component) components.get(name);
      if (c.equals(comp)) {
        iter.remove();
      }
    }
  }

}
