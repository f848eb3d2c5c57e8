/*
 * A control for the navigation column. It keeps its own compact flag, back-button visibility, back
 * handler and menu item. Items and the selection model are read through from the NavigationView it
 * was built with. Its default skin builds the buttons from these values and listens to them, so
 * the pane holds no item list of its own.
 */
package org.cymeren.javafx.skin;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.collections.ObservableList;
import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.scene.control.Control;
import javafx.scene.control.MenuItem;
import javafx.scene.control.SingleSelectionModel;
import javafx.scene.control.Skin;

import org.cymeren.javafx.NavigationView;
import org.cymeren.javafx.SymbolIcon;

//-------------------------------------------------------------------
/**
 * The column of a navigation view with its back button, menu button and item buttons.
 */
public class NavigationPane extends Control {

	/**
	 * The view owns the item list and selection model. getItems and getSelectionModel return the
	 * view's objects on each call, so with a null view they throw NullPointerException.
	 */
	private NavigationView view;
	/**
	 * The skin fires this item from its menu button and binds the button's graphic to the item's
	 * graphic. Behaviour is attached with the item's own setOnAction.
	 */
	private MenuItem menuItem = new MenuItem(null, new SymbolIcon("GlobalNavigationButton"));
	private BooleanProperty compact = new SimpleBooleanProperty(this, "compact");
	/**
	 * Defaults to false, so the back button stays hidden and takes no space until this is set.
	 */
	private BooleanProperty backButtonVisible = new SimpleBooleanProperty(this, "backButtonVisible");
	/**
	 * The skin binds the back button's onAction to this property. Handlers must be set here,
	 * because setting the bound button property directly throws.
	 */
	private ObjectProperty<EventHandler<ActionEvent>> onBackAction = new SimpleObjectProperty<>(this, "onBackAction");

	//-------------------------------------------------------------------
	public NavigationPane(NavigationView view) {
		this.view = view;
	}

	//-------------------------------------------------------------------
	@Override
	protected Skin<?> createDefaultSkin() {
		return new NavigationPaneSkin(this);
	}

	//-------------------------------------------------------------------
	/**
	 * The item fired by the pane's menu button.
	 */
	public MenuItem getMenuItem() { return menuItem; }

	//-------------------------------------------------------------------
	/**
	 * While compact, the buttons show their graphic only.
	 */
	public BooleanProperty compactProperty() { return compact; }
	public boolean isCompact() { return compact.get(); }
	public void setCompact(boolean value) { compact.set(value); }

	//-------------------------------------------------------------------
	public BooleanProperty backButtonVisibleProperty() { return backButtonVisible; }

	//-------------------------------------------------------------------
	public ObjectProperty<EventHandler<ActionEvent>> onBackActionProperty() { return onBackAction; }

	//-------------------------------------------------------------------
	public ObservableList<MenuItem> getItems() { return view.getItems(); }

	//-------------------------------------------------------------------
	public SingleSelectionModel<MenuItem> getSelectionModel() { return view.getSelectionModel(); }

}
