package org.cymeren.javafx;

import java.util.Locale;
import java.util.Map;

//-------------------------------------------------------------------
/**
 * A named symbol of the "Segoe MDL2 Assets" icon font. Where that font is not installed, the glyph
 * shows as a box.
 */
public class SymbolIcon extends FontIcon {

	/**
	 * A subclass of FontIcon, so the glyph is drawn in this font family.
	 */
	private static final String FONT_FAMILY = "Segoe MDL2 Assets";
	/** The symbols the library uses, keyed by their lower case names. */
	private static final Map<String, String> SYMBOLS = Map.of(
			"more", "\uE712",
			"back", "\uE72B",
			"globalnavigationbutton", "\uE700");

	//-------------------------------------------------------------------
	/**
	 * @param name the symbol's name, case ignored
	 * @throws IllegalArgumentException if the name is not a known symbol
	 */
	public SymbolIcon(String name) {
		super(glyphOf(name), FONT_FAMILY);
	}

	//-------------------------------------------------------------------
	public static SymbolIcon valueOf(String name) {
		return new SymbolIcon(name);
	}

	//-------------------------------------------------------------------
	private static String glyphOf(String name) {
		// Lower-cased with Locale.ROOT, so "More" matches "more" whatever the default locale is. A
		// null name throws NullPointerException.
		String glyph = SYMBOLS.get(name.toLowerCase(Locale.ROOT));
		if (glyph==null)
			throw new IllegalArgumentException("Unknown symbol "+name);
		return glyph;
	}

}
