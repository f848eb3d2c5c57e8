/*
 * Tests NavigationViewSkin's width-driven modes. Above 1400 the pane is full, from 641 to 1400 it
 * is compact, and at 640 or less it is hidden with the heading's menu shown. create builds a view
 * with three items and a ResponsiveLabel as content that records each WindowMode it is sent. It
 * takes the pane from the skin and finds the heading by search; resize lays out at once. Further
 * tests cover menu toggling, the overlay, and explicit display modes.
 */
package org.cymeren.javafx.skin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import javafx.css.PseudoClass;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.ContentDisplay;
import javafx.scene.control.Label;
import javafx.scene.control.MenuItem;
import javafx.scene.layout.VBox;

import org.cymeren.javafx.FX;
import org.cymeren.javafx.NavigationView;
import org.cymeren.javafx.NavigationView.DisplayMode;
import org.cymeren.javafx.ResponsiveControl;
import org.cymeren.javafx.WindowMode;
import org.junit.jupiter.api.Test;

public class NavigationViewSkinTest {

	private NavigationView view;
	private NavigationPane pane;
	private NavigationViewHeadingLine heading;
	/**
	 * Collects every mode sent to the content, in order, so the tests can check the sequence.
	 */
	private List<WindowMode> modes = new ArrayList<>();

	//-------------------------------------------------------------------
	private class ResponsiveLabel extends Label implements ResponsiveControl {
		@Override public void setResponsiveMode(WindowMode mode) { modes.add(mode); }
	}

	//-------------------------------------------------------------------
	private void create(double width) {
		view = new NavigationView();
		view.setHeader("Header");
		view.setContent(new ResponsiveLabel());
		view.getItems().addAll(new MenuItem("One"), new MenuItem("Two"), new MenuItem("Three"));
		new Scene(view);
		view.applyCss();
		pane = ((NavigationViewSkin) view.getSkin()).getNavigationPane();
		heading = FX.find(view, NavigationViewHeadingLine.class);
		resize(width);
	}

	//-------------------------------------------------------------------
	private void resize(double width) {
		view.resize(width, 600);
		view.layout();
	}

	//-------------------------------------------------------------------
	private boolean overlaid() {
		// Overlaid means the pane is the first child of a visible parent that does not also hold
		// the heading's parent. Docked, the pane sits beside the heading's parent in one
		// container.
		return pane.getParent().isVisible() && pane.getParent().getChildrenUnmodifiable().get(0)==pane
				&& !pane.getParent().getChildrenUnmodifiable().contains(heading.getParent());
	}

	//-------------------------------------------------------------------
	/**
	 * The pane's buttons: back, menu, then one per item.
	 */
	private Button paneButton(int index) {
		pane.applyCss();
		// Index 0 is back, 1 is the menu, and item buttons start at 2.
		return (Button) FX.find(pane, VBox.class).getChildren().get(index);
	}

	//-------------------------------------------------------------------
	private void pressPaneMenu() {
		paneButton(1).fire();
	}

	@Test
	public void itemsSelectAndDisplayModesFollowTheWidth() throws Exception {
		FX.run(() -> {
			create(1500);
			boolean[] ran = {false};
			view.getItems().get(1).setOnAction(ev -> ran[0] = true);
			// Index 3 is the button of the second item, because back and menu come first.
			Button two = paneButton(3);
			two.fire();
			assertTrue(ran[0]);
			assertSame(view.getItems().get(1), view.getSelectionModel().getSelectedItem());
			assertTrue(two.getPseudoClassStates().contains(PseudoClass.getPseudoClass("selected")));

			assertTrue(pane.isVisible() && !pane.isCompact());
			resize(1000);
			assertTrue(pane.isVisible() && pane.isCompact());
			assertEquals(ContentDisplay.GRAPHIC_ONLY, two.getContentDisplay());
			resize(500);
			assertFalse(pane.isVisible() || pane.isManaged());
			assertTrue(heading.isMenuVisible());
			// Widths 1500, 1000 and 500 each produce one mode change, giving three entries.
			assertEquals(List.of(WindowMode.EXPANDED, WindowMode.COMPACT, WindowMode.MINIMAL), modes);

			int[] back = {0};
			view.setOnBackAction(ev -> back[0]++);
			// The heading's back button and the pane's back button both reach the view's handler,
			// so the count reaches 2.
			heading.getBackButton().fire();
			paneButton(0).fire();
			assertEquals(2, back[0]);
		});
	}

	@Test
	public void modeThresholdsAre640And1400() throws Exception {
		FX.run(() -> {
			// 640 is still minimal and 1400 still compact; the modes change only at 641 and 1401.
			create(640);
			assertFalse(pane.isVisible());
			resize(641);
			assertTrue(pane.isVisible() && pane.isCompact());
			resize(1400);
			assertTrue(pane.isCompact());
			resize(1401);
			assertFalse(pane.isCompact());
		});
	}

	@Test
	public void menuTogglesThePanePerMode() throws Exception {
		FX.run(() -> {
			create(1500);
			// LEFT: the menu switches between full and compact.
			pressPaneMenu();
			assertTrue(pane.isCompact());
			pressPaneMenu();
			assertFalse(pane.isCompact());

			// Compact up to 1400: the menu shows the full pane as an overlay, the same as the view.
			resize(1200);
			pressPaneMenu();
			assertTrue(overlaid() && !pane.isCompact());
			pressPaneMenu();
			assertTrue(!overlaid() && pane.isVisible() && pane.isCompact());

			// Minimal: the heading's menu opens the overlay; the pane's menu closes it, hidden again.
			resize(500);
			heading.getMenuButton().fire();
			assertTrue(overlaid() && pane.isVisible() && !pane.isCompact());
			pressPaneMenu();
			assertFalse(overlaid() || pane.isVisible() || pane.isManaged());
			assertTrue(heading.isMenuVisible());
		});
	}

	@Test
	public void crossingAThresholdDocksTheOverlaidPaneAgain() throws Exception {
		FX.run(() -> {
			create(1200);
			pressPaneMenu();
			// Crossing into the full range ends the overlay and docks the pane beside the
			// heading's parent, uncompacted.
			resize(1500);
			assertFalse(overlaid());
			assertEquals(List.of(pane, heading.getParent()), pane.getParent().getChildrenUnmodifiable());
			assertTrue(pane.isVisible() && !pane.isCompact());
		});
	}

	@Test
	public void explicitModeIsKeptUntilAutoAppliesTheWidthAgain() throws Exception {
		FX.run(() -> {
			create(500);
			// An explicit mode applies at once and ignores later width changes.
			view.setDisplayMode(DisplayMode.LEFT_COMPACT);
			assertTrue(pane.isVisible() && pane.isCompact());
			resize(1500);
			assertTrue(pane.isCompact());
			// Going back to AUTO reapplies the current width of 1500 and sends EXPANDED to the
			// content.
			view.setDisplayMode(DisplayMode.AUTO);
			assertFalse(pane.isCompact());
			assertEquals(WindowMode.EXPANDED, modes.get(modes.size()-1));
		});
	}

}
