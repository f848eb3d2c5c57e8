package org.cymeren.javafx.skin;

import javafx.scene.Node;
import javafx.scene.control.SkinBase;

import org.cymeren.javafx.FlipControl;

//-------------------------------------------------------------------
/**
 * Stacks the control's items with only the first one visible.
 */
public abstract class FlipControlSkinBase extends SkinBase<FlipControl> {

	//-------------------------------------------------------------------
	protected FlipControlSkinBase(FlipControl control) {
		super(control);
		// The children are the items themselves, as listed at this moment.
		getChildren().setAll(control.getItems());
		// Only the first item starts visible, and FlipControl.flip relies on this to find the
		// front. On an empty list the loop never runs, so get(0) is not reached.
		for (Node item : control.getItems())
			item.setVisible(item==control.getItems().get(0));
	}

	//-------------------------------------------------------------------
	/**
	 * Turns the control over from the front node to the back node.
	 */
	public abstract void flip(Node front, Node back);

}
