/*
 * Sets the visibility of a flip control's items by index.
 */
package org.cymeren.javafx.skin;

import org.cymeren.javafx.FlipControl;

//-------------------------------------------------------------------
public class FlipControlBehavior {

	private FlipControl control;

	//-------------------------------------------------------------------
	public FlipControlBehavior(FlipControl control) {
		this.control = control;
	}

	//-------------------------------------------------------------------
	/**
	 * Shows the item at the index and hides all others.
	 */
	public void makeVisible(int index) {
		// An index outside 0..size-1 hides every item, after which FlipControl.flip finds no front
		// and throws.
		for (int i=0; i<control.getItems().size(); i++)
			control.getItems().get(i).setVisible(i==index);
	}

}
