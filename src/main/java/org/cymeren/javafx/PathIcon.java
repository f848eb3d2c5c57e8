/*
 * Stores one SVG path string as a property and lets PathIconSkin draw it.
 */
package org.cymeren.javafx;

import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;
import javafx.scene.control.Control;
import javafx.scene.control.Skin;

import org.cymeren.javafx.skin.PathIconSkin;

//-------------------------------------------------------------------
/**
 * Shows an SVG path.
 */
public class PathIcon extends Control {

	private StringProperty data = new SimpleStringProperty(this, "data");

	//-------------------------------------------------------------------
	public PathIcon(String data) {
		// The path text is stored as given and nothing here parses it, so a malformed path only
		// shows up once the skin uses it.
		setData(data);
	}

	//-------------------------------------------------------------------
	@Override
	protected Skin<?> createDefaultSkin() {
		return new PathIconSkin(this);
	}

	//-------------------------------------------------------------------
	public StringProperty dataProperty() { return data; }
	public String getData() { return data.get(); }
	public void setData(String value) { data.set(value); }

}
