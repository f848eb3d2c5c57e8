/*
 * Tests ManagedDialog as shown through a ScreenManager in a 400 by 300 scene. showAndWait blocks
 * in a nested event loop, so showAndRun queues the checks with runLater before calling it. The
 * checks then run inside that loop while the dialog is on screen. A failing check closes the
 * dialog with null so that showAndWait returns, and the failure is rethrown afterwards.
 */
package org.cymeren.javafx;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javafx.application.Platform;
import javafx.scene.Node;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.Label;

import org.cymeren.javafx.skin.ManagedDialogSkin;
import org.junit.jupiter.api.Test;

public class ManagedDialogTest {

	private ScreenManager screens;
	private ManagedDialog dialog;

	//-------------------------------------------------------------------
	private void create(Node content) {
		screens = new ScreenManager();
		screens.getChildren().add(new Label("below"));
		new Scene(screens, 400, 300);
		dialog = new ManagedDialog("Question", content, CloseType.OK, CloseType.CANCEL);
	}

	//-------------------------------------------------------------------
	private Button button(String text) {
		dialog.applyCss();
		// The preceding applyCss builds the skin so lookupAll can find the buttons. get() throws
		// NoSuchElementException when no button has the text.
		return (Button) dialog.lookupAll(".button").stream()
				.filter(node -> text.equals(((Button) node).getText())).findFirst().get();
	}

	//-------------------------------------------------------------------
	/**
	 * Shows the dialog and runs the block in the nested event loop while it is shown; a failure
	 * of the block closes the dialog and is thrown here.
	 */
	private CloseType showAndRun(FX.Block whileShown) throws Exception {
		Exception[] failure = {null};
		// Queued before showAndWait so it runs inside the nested loop. Queued after, it would not
		// run until the dialog had already closed.
		Platform.runLater(() -> {
			try {
				whileShown.run();
			} catch (Exception | AssertionError e) {
				// An AssertionError is wrapped so it can be rethrown as an Exception.
				failure[0] = e instanceof Exception ? (Exception) e : new Exception(e);
				// Without this close, showAndWait would never return after a failed check.
				screens.close(dialog, null);
			}
		});
		CloseType type = screens.showAndWait(dialog);
		if (failure[0]!=null)
			throw failure[0];
		return type;
	}

	@Test
	public void buttonClosesTheDialogAndShowAndWaitReturnsItsType() throws Exception {
		FX.run(() -> {
			Label oldContent = new Label("old");
			Label newContent = new Label("new");
			create(oldContent);
			assertEquals(CloseType.CANCEL, showAndRun(() -> {
				assertTrue(screens.getChildren().contains(dialog));
				dialog.applyCss();
				assertEquals("Question", FX.find(dialog, Label.class).getText());
				dialog.setContent(newContent);
				// Replacing the content detaches the old node.
				assertNull(oldContent.getParent());
				// The new content becomes the second child of its container.
				assertSame(newContent, newContent.getParent().getChildrenUnmodifiable().get(1));
				button("Cancel").fire();
			}));
			assertFalse(screens.getChildren().contains(dialog));
		});
	}

	@Test
	public void handlerForATypeRunsInsteadOfClosing() throws Exception {
		FX.run(() -> {
			create(null);
			boolean[] handled = {false};
			// A handler registered for OK runs in place of closing, so the dialog stays shown
			// until Cancel.
			dialog.setOnAction(CloseType.OK, ev -> handled[0] = true);
			assertEquals(CloseType.CANCEL, showAndRun(() -> {
				button("OK").fire();
				assertTrue(handled[0]);
				assertTrue(screens.getChildren().contains(dialog));
				button("Cancel").fire();
			}));
		});
	}

	@Test
	public void predicateEnablesAndDisablesButtons() throws Exception {
		FX.run(() -> {
			create(null);
			// The dialog is added directly, without showAndWait, so its skin can be built and
			// inspected.
			screens.getChildren().add(dialog);
			// The predicate returns FALSE for OK and null for every other type. Cancel stays
			// enabled under null.
			dialog.setButtonPredicateCheck(type -> type==CloseType.OK ? Boolean.FALSE : null);
			dialog.applyCss();
			ManagedDialogSkin skin = (ManagedDialogSkin) dialog.getSkin();
			// refreshButtons is called explicitly to apply the predicate before checking.
			skin.refreshButtons();
			assertTrue(button("OK").isDisabled());
			assertFalse(button("Cancel").isDisabled());
			skin.setDisabled(CloseType.CANCEL, true);
			assertTrue(button("Cancel").isDisabled());
		});
	}

}
