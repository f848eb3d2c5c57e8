/*
 * Tests SlideInBorderPane. Firing or clicking a panel's handle makes that panel the visible one on
 * its side and puts its content into the scene. Choosing another panel removes the previous
 * content, setting null clears the side, and each side keeps its own visible panel.
 */
package org.cymeren.javafx;

import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import javafx.scene.Scene;
import javafx.scene.control.Label;

import org.junit.jupiter.api.Test;

public class SlideInBorderPaneTest {

	private SlideInBorderPane pane;
	private SlideInPanel left1, left2, right, top, bottom;

	//-------------------------------------------------------------------
	private void create() {
		left1 = new SlideInPanel("Left 1", new Label("left 1"));
		left2 = new SlideInPanel("Left 2", new Label("left 2"));
		right = new SlideInPanel("Right", new Label("right"));
		top = new SlideInPanel("Top", new Label("top"));
		bottom = new SlideInPanel("Bottom", new Label("bottom"));
		pane = new SlideInBorderPane();
		pane.setCenter(new Label("center"));
		// Two left panels let the test switch between panels on one side.
		pane.getLeftPanels().addAll(left1, left2);
		pane.getRightPanels().add(right);
		pane.getTopPanels().add(top);
		pane.getBottomPanels().add(bottom);
		new Scene(pane, 400, 300);
		pane.applyCss();
	}

	@Test
	public void handleShowsItsPanelOnItsSide() throws Exception {
		FX.run(() -> {
			create();
			assertNotNull(pane.getCenter().getScene());
			assertNotNull(left2.getScene());
			// The handle is in the scene from the start; its content joins only while the panel is
			// visible.
			assertNull(left2.getContent().getScene());

			FX.click(left2);
			assertSame(left2, pane.getVisibleLeft());
			assertNotNull(left2.getContent().getScene());
			FX.click(left1);
			assertSame(left1, pane.getVisibleLeft());
			assertNotNull(left1.getContent().getScene());
			// Switching panels takes the previous content out of the slot.
			assertNull(left2.getContent().getScene());

			// fire() selects a panel the same way a click does.
			top.fire();
			bottom.fire();
			assertSame(top, pane.getVisibleTop());
			assertSame(bottom, pane.getVisibleBottom());
			assertNotNull(top.getContent().getScene());
			assertNotNull(bottom.getContent().getScene());

			// Setting null empties the left slot.
			pane.setVisibleLeft(null);
			assertNull(left1.getContent().getScene());
		});
	}

	@Test
	public void sidesAreIndependent() throws Exception {
		FX.run(() -> {
			create();
			left2.fire();
			right.fire();
			assertSame(right, pane.getVisibleRight());
			assertSame(left2, pane.getVisibleLeft());
			assertNotNull(right.getContent().getScene());
			assertNotNull(left2.getContent().getScene());
		});
	}

}
