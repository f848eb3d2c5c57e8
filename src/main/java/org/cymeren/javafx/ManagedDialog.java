package org.cymeren.javafx;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;
import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.scene.Node;
import javafx.scene.control.Control;
import javafx.scene.control.Skin;
import javafx.util.Callback;

import org.cymeren.javafx.skin.ManagedDialogSkin;

//-------------------------------------------------------------------
/**
 * A dialog with a title, content and one button per close type, shown inside the window by a
 * {@link ScreenManager}.
 */
public class ManagedDialog extends Control {

	private StringProperty title = new SimpleStringProperty(this, "title");
	private ObjectProperty<Node> content = new SimpleObjectProperty<>(this, "content");
	/**
	 * Unmodifiable, and in the order given to the constructor; the skin makes one button per
	 * entry.
	 */
	private List<CloseType> buttons;
	/**
	 * Holds at most one handler per close type; getOnAction gives null for types without one.
	 */
	private Map<CloseType, EventHandler<ActionEvent>> onActions = new HashMap<>();
	/**
	 * Null until set.
	 */
	private Callback<CloseType, Boolean> buttonPredicateCheck;
	/**
	 * Null until ScreenManager.showAndWait sets it; the skin needs it to close the dialog.
	 */
	private ScreenManager screenManager;

	//-------------------------------------------------------------------
	public ManagedDialog(String title, Node content, CloseType... buttons) {
		setTitle(title);
		setContent(content);
		// List.of copies the varargs, so later changes to the array do not reach the dialog. A
		// null entry throws NullPointerException.
		this.buttons = List.of(buttons);
	}

	//-------------------------------------------------------------------
	@Override
	protected Skin<?> createDefaultSkin() {
		return new ManagedDialogSkin(this);
	}

	//-------------------------------------------------------------------
	public StringProperty titleProperty() { return title; }
	public String getTitle() { return title.get(); }
	public void setTitle(String value) { title.set(value); }

	//-------------------------------------------------------------------
	public ObjectProperty<Node> contentProperty() { return content; }
	public Node getContent() { return content.get(); }
	public void setContent(Node value) { content.set(value); }

	//-------------------------------------------------------------------
	/**
	 * The close types the dialog has buttons for, in order.
	 */
	public List<CloseType> getButtons() { return buttons; }

	//-------------------------------------------------------------------
	/**
	 * The handler run by the button of the type instead of closing the dialog; null when none.
	 */
	public EventHandler<ActionEvent> getOnAction(CloseType type) { return onActions.get(type); }
	/**
	 * Replaces any earlier handler for the type; a null handler is stored and reads back as none.
	 */
	public void setOnAction(CloseType type, EventHandler<ActionEvent> handler) { onActions.put(type, handler); }

	//-------------------------------------------------------------------
	/**
	 * Answers per close type whether its button is enabled; applied by the skin's refreshButtons().
	 */
	public Callback<CloseType, Boolean> getButtonPredicateCheck() { return buttonPredicateCheck; }
	public void setButtonPredicateCheck(Callback<CloseType, Boolean> value) { buttonPredicateCheck = value; }

	//-------------------------------------------------------------------
	public ScreenManager getScreenManager() { return screenManager; }
	/**
	 * Package-private so that only ScreenManager sets it, when it shows the dialog.
	 */
	void setScreenManager(ScreenManager value) { screenManager = value; }

}
