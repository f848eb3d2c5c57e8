/*
 * Holds the state of a command bar as JavaFX properties and lists, and leaves all drawing to the
 * CommandBarSkin built in createDefaultSkin. Callers fill getPrimaryCommands() and
 * getSecondaryCommands() with MenuItem entries, among them AppBarToggleButton and AppBarSeperator.
 * The skin reads these together with content, open, contentDisplay and displayState. The class
 * runs no logic itself, so every effect of a change here comes from listeners on these properties.
 */
package org.cymeren.javafx;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.scene.Node;
import javafx.scene.control.ContentDisplay;
import javafx.scene.control.Control;
import javafx.scene.control.MenuItem;
import javafx.scene.control.Skin;

import org.cymeren.javafx.skin.CommandBarSkin;

//-------------------------------------------------------------------
/**
 * A row of content and primary commands; commands that do not fit, and all secondary commands,
 * go into a trailing "more" menu.
 */
public class CommandBar extends Control {

	//-------------------------------------------------------------------
	public enum DisplayState {
		VISIBLE,
		HIDDEN
	}

	private ObjectProperty<Node> content = new SimpleObjectProperty<>(this, "content");
	/**
	 * The list sits inside an ObjectProperty, so primaryCommandsProperty().set(...) can swap in a
	 * whole new list. It starts as an empty observable list rather than null.
	 */
	private ObjectProperty<ObservableList<MenuItem>> primaryCommands =
			new SimpleObjectProperty<>(this, "primaryCommands", FXCollections.observableArrayList());
	/**
	 * Unlike the primary commands, this list is a plain field, so callers can change its entries
	 * but can never replace the list.
	 */
	private ObservableList<MenuItem> secondaryCommands = FXCollections.observableArrayList();
	private BooleanProperty open = new SimpleBooleanProperty(this, "open", false);
	private ObjectProperty<ContentDisplay> contentDisplay =
			new SimpleObjectProperty<>(this, "contentDisplay", ContentDisplay.TOP);
	/**
	 * Starts as VISIBLE; nothing in this class acts on either state.
	 */
	private ObjectProperty<DisplayState> displayState =
			new SimpleObjectProperty<>(this, "displayState", DisplayState.VISIBLE);

	//-------------------------------------------------------------------
	@Override
	protected Skin<?> createDefaultSkin() {
		return new CommandBarSkin(this);
	}

	//-------------------------------------------------------------------
	public ObjectProperty<Node> contentProperty() { return content; }
	public Node getContent() { return content.get(); }
	public void setContent(Node value) { content.set(value); }

	//-------------------------------------------------------------------
	public ObjectProperty<ObservableList<MenuItem>> primaryCommandsProperty() { return primaryCommands; }
	/**
	 * Returns whatever list the property holds now, so after primaryCommandsProperty().set(null)
	 * this returns null.
	 */
	public ObservableList<MenuItem> getPrimaryCommands() { return primaryCommands.get(); }

	//-------------------------------------------------------------------
	public ObservableList<MenuItem> getSecondaryCommands() { return secondaryCommands; }

	//-------------------------------------------------------------------
	/**
	 * While open, the command buttons show text and graphic as the content display says;
	 * otherwise only their graphic.
	 */
	public BooleanProperty openProperty() { return open; }
	public boolean isOpen() { return open.get(); }
	public void setOpen(boolean value) { open.set(value); }

	//-------------------------------------------------------------------
	public ObjectProperty<ContentDisplay> contentDisplayProperty() { return contentDisplay; }
	public ContentDisplay getContentDisplay() { return contentDisplay.get(); }
	public void setContentDisplay(ContentDisplay value) { contentDisplay.set(value); }

	//-------------------------------------------------------------------
	public ObjectProperty<DisplayState> displayStateProperty() { return displayState; }
	public DisplayState getDisplayState() { return displayState.get(); }
	public void setDisplayState(DisplayState value) { displayState.set(value); }

}
