/*
 * Holds the heading text and two visibility flags for the row above the content; backVisible and
 * menuVisible both start false. The skin is created in the constructor and owns the back and menu
 * buttons. getBackButton and getMenuButton reach those buttons by casting getSkin(), so they work
 * before the control is in a scene.
 */
package org.cymeren.javafx.skin;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;
import javafx.scene.control.Button;
import javafx.scene.control.Control;

//-------------------------------------------------------------------
/**
 * The row above a navigation view's content: back button, menu button and heading text.
 */
public class NavigationViewHeadingLine extends Control {

	private StringProperty text = new SimpleStringProperty(this, "text");
	private BooleanProperty backVisible = new SimpleBooleanProperty(this, "backVisible", false);
	private BooleanProperty menuVisible = new SimpleBooleanProperty(this, "menuVisible", false);

	//-------------------------------------------------------------------
	public NavigationViewHeadingLine() {
		// The skin is set at once, because its buttons are asked for before any scene exists.
		setSkin(new NavigationViewHeadingLineSkin(this));
	}

	//-------------------------------------------------------------------
	public StringProperty textProperty() { return text; }
	public String getText() { return text.get(); }
	public void setText(String value) { text.set(value); }

	//-------------------------------------------------------------------
	public BooleanProperty backVisibleProperty() { return backVisible; }
	public boolean isBackVisible() { return backVisible.get(); }
	public void setBackVisible(boolean value) { backVisible.set(value); }

	//-------------------------------------------------------------------
	public BooleanProperty menuVisibleProperty() { return menuVisible; }
	public boolean isMenuVisible() { return menuVisible.get(); }
	public void setMenuVisible(boolean value) { menuVisible.set(value); }

	//-------------------------------------------------------------------
	public Button getMenuButton() {
		// This works only while the skin is a NavigationViewHeadingLineSkin. Another skin type
		// throws ClassCastException, and a null skin throws NullPointerException.
		return ((NavigationViewHeadingLineSkin)getSkin()).getMenuButton();
	}

	//-------------------------------------------------------------------
	public Button getBackButton() {
		return ((NavigationViewHeadingLineSkin)getSkin()).getBackButton();
	}

}
