/*
 * Carries a glyph string and a font family name as properties and lets FontIconSkin draw them;
 * SymbolIcon builds on it with a fixed family.
 */
package org.cymeren.javafx;

import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;
import javafx.scene.control.Control;
import javafx.scene.control.Skin;

import org.cymeren.javafx.skin.FontIconSkin;

//-------------------------------------------------------------------
/**
 * Shows one glyph of a font family.
 */
public class FontIcon extends Control {

	/**
	 * The glyph is a String rather than a char, so a glyph outside the Basic Multilingual Plane
	 * fits as a surrogate pair.
	 */
	private StringProperty glyph = new SimpleStringProperty(this, "glyph");
	private StringProperty fontFamily = new SimpleStringProperty(this, "fontFamily");

	//-------------------------------------------------------------------
	public FontIcon(String glyph, String fontFamily) {
		// The setters accept null for either value, and nothing here checks that the family exists
		// or contains the glyph.
		setGlyph(glyph);
		setFontFamily(fontFamily);
	}

	//-------------------------------------------------------------------
	@Override
	protected Skin<?> createDefaultSkin() {
		return new FontIconSkin(this);
	}

	//-------------------------------------------------------------------
	public StringProperty glyphProperty() { return glyph; }
	public String getGlyph() { return glyph.get(); }
	public void setGlyph(String value) { glyph.set(value); }

	//-------------------------------------------------------------------
	public StringProperty fontFamilyProperty() { return fontFamily; }
	public String getFontFamily() { return fontFamily.get(); }
	public void setFontFamily(String value) { fontFamily.set(value); }

}
