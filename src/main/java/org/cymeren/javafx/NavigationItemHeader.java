package org.cymeren.javafx;

import javafx.scene.control.MenuItem;

//-------------------------------------------------------------------
/**
 * A heading among the items of a navigation view.
 */
public class NavigationItemHeader extends MenuItem {

	//-------------------------------------------------------------------
	public NavigationItemHeader(String text) {
		// A header has text only, no graphic.
		super(text);
	}

}
