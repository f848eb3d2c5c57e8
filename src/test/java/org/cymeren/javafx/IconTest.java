/*
 * Tests FontIcon, PathIcon and SymbolIcon. Each is checked to mirror its glyph, font family or
 * path data into its inner Text or SVGPath, also after later changes. Symbol names are also
 * checked to resolve regardless of case.
 */
package org.cymeren.javafx;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.layout.HBox;
import javafx.scene.shape.SVGPath;
import javafx.scene.text.Text;

import org.junit.jupiter.api.Test;

public class IconTest {

	@Test
	public void iconsShowAndFollowTheirGlyphFontAndPath() throws Exception {
		FX.run(() -> {
			FontIcon font = new FontIcon("A", "Serif");
			PathIcon path = new PathIcon("M0,0 L10,10");
			boolean[] clicked = {false};
			Button button = new Button(null, new SymbolIcon("back"));
			button.setOnAction(ev -> clicked[0] = true);
			HBox root = new HBox(font, path, button);
			new Scene(root);
			root.applyCss();

			Text text = FX.find(font, Text.class);
			assertEquals("A", text.getText());
			// The font family appears quoted in the inner Text's inline style.
			assertTrue(text.getStyle().contains("'Serif'"));
			font.setGlyph("B");
			font.setFontFamily("Segoe MDL2 Assets");
			assertEquals("B", text.getText());
			assertTrue(text.getStyle().contains("'Segoe MDL2 Assets'"));

			SVGPath svg = FX.find(path, SVGPath.class);
			assertEquals("M0,0 L10,10", svg.getContent());
			path.setData("M0,0 L5,5");
			assertEquals("M0,0 L5,5", svg.getContent());

			// A click on an icon that is a button's graphic reaches the button.
			FX.click(FX.find((SymbolIcon) button.getGraphic(), Text.class));
			assertTrue(clicked[0]);
		});
	}

	@Test
	public void symbolsAreLookedUpIgnoringCase() {
		// Both spellings must give the same glyph.
		assertEquals("\uE72B", new SymbolIcon("back").getGlyph());
		assertEquals("\uE72B", new SymbolIcon("Back").getGlyph());
		// valueOf is a static lookup that gives the same kind of icon as the constructor.
		assertEquals("\uE712", SymbolIcon.valueOf("More").getGlyph());
		assertEquals("Segoe MDL2 Assets", new SymbolIcon("MORE").getFontFamily());
		// A name missing from the symbol table is rejected with IllegalArgumentException.
		assertThrows(IllegalArgumentException.class, () -> new SymbolIcon("Forward"));
	}

}
