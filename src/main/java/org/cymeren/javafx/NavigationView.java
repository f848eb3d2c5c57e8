/*
 * Holds the state of a navigation view and leaves drawing to NavigationViewSkin: a list of
 * MenuItem entries with a single selection, a content node, a header string, a display mode and a
 * back button. Selection indexes count every entry in getItems(), headers and separators included.
 * Nothing in this class ties the selection to the content; Example sets the content from each
 * item's action instead.
 */
package org.cymeren.javafx;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.scene.Node;
import javafx.scene.control.Control;
import javafx.scene.control.MenuItem;
import javafx.scene.control.SingleSelectionModel;
import javafx.scene.control.Skin;

import org.cymeren.javafx.skin.NavigationViewSkin;

//-------------------------------------------------------------------
/**
 * A navigation pane of items beside a content column with a heading line.
 */
public class NavigationView extends Control {

	//-------------------------------------------------------------------
	/**
	 * How the navigation pane is shown: AUTO follows the width, LEFT docks the full pane,
	 * LEFT_COMPACT docks it with graphics only, LEFT_MINIMAL hides it behind a menu button.
	 */
	public enum DisplayMode {
		AUTO,
		LEFT,
		LEFT_COMPACT,
		LEFT_MINIMAL
	}

	private ObjectProperty<Node> content = new SimpleObjectProperty<>(this, "content");
	private StringProperty header = new SimpleStringProperty(this, "header");
	private ObjectProperty<DisplayMode> displayMode = new SimpleObjectProperty<>(this, "displayMode", DisplayMode.AUTO);
	/**
	 * Starts false, because SimpleBooleanProperty defaults to false when it is given no initial
	 * value.
	 */
	private BooleanProperty backButtonVisible = new SimpleBooleanProperty(this, "backButtonVisible");
	/**
	 * Holds the back action's handler; its value is null until setOnBackAction is called.
	 */
	private ObjectProperty<EventHandler<ActionEvent>> onBackAction = new SimpleObjectProperty<>(this, "onBackAction");
	/**
	 * Takes any MenuItem subtype, so NavigationItemHeader and SeparatorMenuItem entries sit in the
	 * same list as the clickable items.
	 */
	private ObservableList<MenuItem> items = FXCollections.observableArrayList();
	/**
	 * Reads items live on every call, so the model sees additions and removals without a copy.
	 * SingleSelectionModel.select(int) checks getItemCount() and ignores indexes outside 0..size-1
	 * before getModelItem is reached. With Example's list, index 0 is the header, 1 the separator
	 * and 2 the first command item.
	 */
	private SingleSelectionModel<MenuItem> selectionModel = new SingleSelectionModel<MenuItem>() {
		@Override protected MenuItem getModelItem(int index) { return items.get(index); }
		@Override protected int getItemCount() { return items.size(); }
	};

	//-------------------------------------------------------------------
	@Override
	protected Skin<?> createDefaultSkin() {
		return new NavigationViewSkin(this);
	}

	//-------------------------------------------------------------------
	public ObjectProperty<Node> contentProperty() { return content; }
	public Node getContent() { return content.get(); }
	public void setContent(Node value) { content.set(value); }

	//-------------------------------------------------------------------
	public StringProperty headerProperty() { return header; }
	public String getHeader() { return header.get(); }
	public void setHeader(String value) { header.set(value); }

	//-------------------------------------------------------------------
	public ObjectProperty<DisplayMode> displayModeProperty() { return displayMode; }
	public DisplayMode getDisplayMode() { return displayMode.get(); }
	public void setDisplayMode(DisplayMode value) { displayMode.set(value); }

	//-------------------------------------------------------------------
	public BooleanProperty backButtonVisibleProperty() { return backButtonVisible; }
	public boolean isBackButtonVisible() { return backButtonVisible.get(); }
	public void setBackButtonVisible(boolean value) { backButtonVisible.set(value); }

	//-------------------------------------------------------------------
	public ObjectProperty<EventHandler<ActionEvent>> onBackActionProperty() { return onBackAction; }
	public EventHandler<ActionEvent> getOnBackAction() { return onBackAction.get(); }
	public void setOnBackAction(EventHandler<ActionEvent> value) { onBackAction.set(value); }

	//-------------------------------------------------------------------
	public ObservableList<MenuItem> getItems() { return items; }

	//-------------------------------------------------------------------
	public SingleSelectionModel<MenuItem> getSelectionModel() { return selectionModel; }

}
