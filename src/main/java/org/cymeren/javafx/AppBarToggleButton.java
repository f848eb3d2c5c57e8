package org.cymeren.javafx;

import javafx.scene.Node;
import javafx.scene.control.MenuItem;

//-------------------------------------------------------------------
/**
 * A command bar entry that is shown as a toggle button.
 */
public class AppBarToggleButton extends MenuItem {

	//-------------------------------------------------------------------
	public AppBarToggleButton(String text, Node graphic) {
		// The command bar decides whether the text, the graphic or both are shown.
		super(text, graphic);
	}

}
