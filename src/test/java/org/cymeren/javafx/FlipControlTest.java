/*
 * Tests FlipControl by flipping, sleeping past the animation off the FX thread, then reading which
 * single item is visible. Each step is its own FX.run call, so the FX thread is free to run the
 * animation in between.
 */
package org.cymeren.javafx;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javafx.scene.Scene;
import javafx.scene.control.Label;
import javafx.scene.transform.Rotate;

import org.junit.jupiter.api.Test;

public class FlipControlTest {

	private FlipControl flip;

	//-------------------------------------------------------------------
	private void create(String... faces) throws Exception {
		FX.run(() -> {
			flip = new FlipControl();
			for (String face : faces)
				flip.getItems().add(new Label(face));
			new Scene(flip, 200, 100);
			flip.applyCss();
		});
	}

	//-------------------------------------------------------------------
	/**
	 * Flips and waits for the 500 ms animation; returns the text of the one visible face.
	 */
	private String flipAndWait() throws Exception {
		FX.run(() -> flip.flip());
		// The sleep runs on the test thread; inside FX.run it would block the FX thread and stall
		// the animation. 1500 ms is three times the 500 ms animation.
		Thread.sleep(1500);
		String[] visible = new String[1];
		FX.run(() -> {
			// Exactly one face must be visible after a flip.
			assertEquals(1, flip.getItems().filtered(item -> item.isVisible()).size());
			visible[0] = ((Label) flip.getItems().filtered(item -> item.isVisible()).get(0)).getText();
		});
		return visible[0];
	}

	@Test
	public void flipTurnsOverToTheBackAndBack() throws Exception {
		create("A", "B");
		FX.run(() -> {
			assertTrue(flip.getItems().get(0).isVisible());
			assertFalse(flip.getItems().get(1).isVisible());
		});
		assertEquals("B", flipAndWait());
		FX.run(() -> {
			// The first transform holds the rotation angle. A second transform is present only
			// while the back face shows.
			assertEquals(180, ((Rotate) flip.getTransforms().get(0)).getAngle());
			// The back rotation keeps the back face from being mirrored.
			assertEquals(2, flip.getTransforms().size());
		});
		assertEquals("A", flipAndWait());
		FX.run(() -> {
			assertEquals(0, ((Rotate) flip.getTransforms().get(0)).getAngle());
			assertEquals(1, flip.getTransforms().size());
		});
	}

	@Test
	public void flipAfterTheLastFaceShowsTheFirst() throws Exception {
		create("A", "B", "C");
		assertEquals("B", flipAndWait());
		assertEquals("C", flipAndWait());
		// Flipping past the last of three faces wraps back to the first.
		assertEquals("A", flipAndWait());
	}

}
