package org.cymeren.javafx;

import javafx.scene.control.MenuItem;

//-------------------------------------------------------------------
/**
 * A command bar entry that is shown as a vertical separator.
 */
public class AppBarSeperator extends MenuItem {

}
