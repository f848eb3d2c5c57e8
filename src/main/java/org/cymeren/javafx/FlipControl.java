/*
 * Keeps a list of nodes and an orientation, and asks its skin to turn over between two of them.
 * flip() scans the items for the visible one and hands it, with the next item, to the skin, which
 * must be a FlipControlSkinBase. The items' visibility flags are the shared state that marks which
 * face is the front.
 */
package org.cymeren.javafx;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.geometry.Orientation;
import javafx.scene.Node;
import javafx.scene.control.Control;
import javafx.scene.control.Skin;

import org.cymeren.javafx.skin.FlipControlBehavior;
import org.cymeren.javafx.skin.FlipControlSkin;
import org.cymeren.javafx.skin.FlipControlSkinBase;

//-------------------------------------------------------------------
/**
 * Stacks its items as faces of which one is visible, and turns over to the next one.
 */
public class FlipControl extends Control {

	private ObservableList<Node> items = FXCollections.observableArrayList();
	private ObjectProperty<Orientation> orientation =
			new SimpleObjectProperty<>(this, "orientation", Orientation.HORIZONTAL);

	//-------------------------------------------------------------------
	@Override
	protected Skin<?> createDefaultSkin() {
		return new FlipControlSkin(this, new FlipControlBehavior(this));
	}

	//-------------------------------------------------------------------
	/**
	 * Turns from the visible item to the next one; after the last comes the first.
	 */
	public void flip() {
		// Searches from the start for the first visible item; with no items, or none visible,
		// items.get throws IndexOutOfBoundsException. For three items with the third visible,
		// index is 2 and the back is (2+1)%3 = 0, the first item.
		int index = 0;
		while (!items.get(index).isVisible())
			index++;
		((FlipControlSkinBase)getSkin()).flip(items.get(index), items.get((index+1)%items.size()));
	}

	//-------------------------------------------------------------------
	public ObservableList<Node> getItems() { return items; }

	//-------------------------------------------------------------------
	public ObjectProperty<Orientation> orientationProperty() { return orientation; }
	public Orientation getOrientation() { return orientation.get(); }
	public void setOrientation(Orientation value) { orientation.set(value); }

}
