/*
 * Holds the state of a border layout in which each of the four sides keeps a list of SlideInPanel
 * handles, plus a property naming the panel whose content that side shows. The center node and all
 * eight side members are plain properties and lists. SlideInBorderPaneSkin draws them, and
 * SlideInBorderPaneBehaviour is built with both the control and that skin. Callers fill the panel
 * lists and pick a visible panel for each side, or leave it null.
 */
package org.cymeren.javafx;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.scene.Node;
import javafx.scene.control.Control;
import javafx.scene.control.Skin;

import org.cymeren.javafx.skin.SlideInBorderPaneBehaviour;
import org.cymeren.javafx.skin.SlideInBorderPaneSkin;

//-------------------------------------------------------------------
/**
 * A center node with panels on each side, of which each side shows the content of its visible
 * panel.
 */
public class SlideInBorderPane extends Control {

	private ObjectProperty<Node> center = new SimpleObjectProperty<>(this, "center");
	/**
	 * Each side keeps its panels in its own list, in insertion order, and nothing here stops one
	 * panel from sitting in several lists.
	 */
	private ObservableList<SlideInPanel> leftPanels = FXCollections.observableArrayList();
	private ObservableList<SlideInPanel> rightPanels = FXCollections.observableArrayList();
	private ObservableList<SlideInPanel> topPanels = FXCollections.observableArrayList();
	private ObservableList<SlideInPanel> bottomPanels = FXCollections.observableArrayList();
	/**
	 * Starts null on each side. Nothing here checks that the value is one of the matching list's
	 * panels, so a side can name a panel it does not hold.
	 */
	private ObjectProperty<SlideInPanel> visibleLeft = new SimpleObjectProperty<>(this, "visibleLeft");
	private ObjectProperty<SlideInPanel> visibleRight = new SimpleObjectProperty<>(this, "visibleRight");
	private ObjectProperty<SlideInPanel> visibleTop = new SimpleObjectProperty<>(this, "visibleTop");
	private ObjectProperty<SlideInPanel> visibleBottom = new SimpleObjectProperty<>(this, "visibleBottom");

	//-------------------------------------------------------------------
	@Override
	protected Skin<?> createDefaultSkin() {
		// The behaviour is built with the skin before that skin is returned and installed, so
		// while the behaviour is being constructed the control does not yet have this skin. The
		// behaviour object is not kept in a field here.
		SlideInBorderPaneSkin skin = new SlideInBorderPaneSkin(this);
		new SlideInBorderPaneBehaviour(this, skin);
		return skin;
	}

	//-------------------------------------------------------------------
	public ObjectProperty<Node> centerProperty() { return center; }
	public Node getCenter() { return center.get(); }
	public void setCenter(Node value) { center.set(value); }

	//-------------------------------------------------------------------
	public ObservableList<SlideInPanel> getLeftPanels() { return leftPanels; }
	public ObservableList<SlideInPanel> getRightPanels() { return rightPanels; }
	public ObservableList<SlideInPanel> getTopPanels() { return topPanels; }
	public ObservableList<SlideInPanel> getBottomPanels() { return bottomPanels; }

	//-------------------------------------------------------------------
	public ObjectProperty<SlideInPanel> visibleLeftProperty() { return visibleLeft; }
	public SlideInPanel getVisibleLeft() { return visibleLeft.get(); }
	public void setVisibleLeft(SlideInPanel value) { visibleLeft.set(value); }

	//-------------------------------------------------------------------
	public ObjectProperty<SlideInPanel> visibleRightProperty() { return visibleRight; }
	public SlideInPanel getVisibleRight() { return visibleRight.get(); }
	public void setVisibleRight(SlideInPanel value) { visibleRight.set(value); }

	//-------------------------------------------------------------------
	public ObjectProperty<SlideInPanel> visibleTopProperty() { return visibleTop; }
	public SlideInPanel getVisibleTop() { return visibleTop.get(); }
	public void setVisibleTop(SlideInPanel value) { visibleTop.set(value); }

	//-------------------------------------------------------------------
	public ObjectProperty<SlideInPanel> visibleBottomProperty() { return visibleBottom; }
	public SlideInPanel getVisibleBottom() { return visibleBottom.get(); }
	public void setVisibleBottom(SlideInPanel value) { visibleBottom.set(value); }

}
