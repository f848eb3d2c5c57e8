/*
 * Draws a FontIcon's glyph as one Text node whose font family comes from an inline style;
 * listeners keep the text and style current when the glyph or font family changes.
 */
package org.cymeren.javafx.skin;

import javafx.scene.control.SkinBase;
import javafx.scene.text.Text;

import org.cymeren.javafx.FontIcon;

public class FontIconSkin extends SkinBase<FontIcon> {

	private Text icon;

	//--------------------------------------------------------------------
	public FontIconSkin(FontIcon control) {
		super(control);
		icon = new Text();
		icon.setText(getSkinnable().getGlyph());
		icon.getStyleClass().add("font-icon-text");
		// Each call replaces the whole inline style of the Text.
		icon.setStyle("-fx-font-family: '"+getSkinnable().getFontFamily()+"'");
		
		getSkinnable().glyphProperty().addListener( (ov,o,n) -> {
			icon.setText(getSkinnable().getGlyph());
		});
		getSkinnable().fontFamilyProperty().addListener( (ov,o,n) -> {
			icon.setStyle("-fx-font-family: '"+getSkinnable().getFontFamily()+"'");
		});

		getChildren().add(icon);
		// Icons are mostly the graphic of a button, which must still get the clicks on them.
		consumeMouseEvents(false);
	}

}
