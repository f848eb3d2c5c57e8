/*
 * Tests CommandBar's skin through its first child, an HBox. The HBox holds the content, one node
 * per primary command, and a final MenuBar whose first menu collects overflowing primary commands
 * followed by the secondary ones. createBar builds a fixed four-command bar, gives it a scene so
 * CSS and the skin apply, and lays it out 2000 wide. node() finds a command's node by its user
 * data. Every test body runs on the FX thread through FX.run.
 */
package org.cymeren.javafx;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.scene.Node;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.ContentDisplay;
import javafx.scene.control.Labeled;
import javafx.scene.control.MenuBar;
import javafx.scene.control.MenuItem;
import javafx.scene.control.Separator;
import javafx.scene.control.TextField;
import javafx.scene.control.ToggleButton;
import javafx.scene.layout.HBox;
import javafx.scene.text.Text;

import org.junit.jupiter.api.Test;

public class CommandBarTest {

	private CommandBar bar;
	private HBox layout;
	private List<MenuItem> commands;
	private MenuItem secondary = new MenuItem("Settings");

	//-------------------------------------------------------------------
	private void createBar(Node content) {
		bar = new CommandBar();
		bar.setContent(content);
		// The order is a button with a graphic, a toggle, a separator, then a plain button;
		// node(i) uses these indexes.
		commands = List.of(new MenuItem("Add", new FontIcon("+", "System")), new AppBarToggleButton("Bold", null),
				new AppBarSeperator(), new MenuItem("Delete"));
		bar.getPrimaryCommands().addAll(commands);
		bar.getSecondaryCommands().add(secondary);
		new Scene(bar);
		bar.applyCss();
		// The cast relies on the skin's row being the bar's first child.
		layout = (HBox) bar.getChildrenUnmodifiable().get(0);
		// 2000 is wide enough for all four commands to sit in the row.
		resize(2000);
	}

	//-------------------------------------------------------------------
	private void resize(double width) {
		bar.resize(width, 40);
		// layout() runs layout now rather than on the next pulse, so widths and overflow can be
		// asserted at once.
		bar.layout();
	}

	//-------------------------------------------------------------------
	private Node node(int command) {
		// Matches by identity on user data. It returns null when the command has no node in the
		// row, for example after it moved to the more menu.
		return layout.getChildren().stream().filter(n -> n.getUserData()==commands.get(command)).findFirst().orElse(null);
	}

	//-------------------------------------------------------------------
	private List<MenuItem> moreMenu() {
		// Relies on the MenuBar being the row's last child.
		return ((MenuBar) layout.getChildren().get(layout.getChildren().size()-1)).getMenus().get(0).getItems();
	}

	@Test
	public void barShowsCommandsInARowAndRunsTheirActions() throws Exception {
		FX.run(() -> {
			TextField search = new TextField();
			createBar(search);
			boolean[] ran = {false};
			commands.get(0).setOnAction(ev -> ran[0] = true);

			assertTrue(layout.getChildren().contains(search));
			assertTrue(node(0) instanceof Button);
			assertTrue(node(1) instanceof ToggleButton);
			assertTrue(layout.getChildren().stream().anyMatch(n -> n instanceof Separator));
			assertTrue(node(3) instanceof Button);
			assertEquals(List.of(secondary), moreMenu());

			// Clicking the Text inside the button checks that the press and release reach the
			// button and run the command's action.
			FX.click(FX.find((Button) node(0), Text.class));
			assertTrue(ran[0]);
		});
	}

	@Test
	public void commandsThatDoNotFitGoToTheMoreMenuInOrder() throws Exception {
		FX.run(() -> {
			createBar(null);
			// With no content the row starts at 200; all but the last command fit, with room for the
			// more button.
			Node separator = FX.find(layout, Separator.class);
			// The widths are read from the 2000-wide layout, where every command has its full
			// size. The sum leaves space for the first three commands and the 21 that the comment
			// above reserves, but not for Delete.
			resize(200 + ((Button) node(0)).getWidth() + ((ToggleButton) node(1)).getWidth()
					+ separator.getLayoutBounds().getWidth() + 3*layout.getSpacing() + 21);
			assertTrue(node(0)!=null && node(1)!=null && layout.getChildren().contains(separator));
			assertEquals(List.of(commands.get(3), secondary), moreMenu());

			// 150 is below the 200 where the row starts, so no command fits. All four, separator
			// included, go to the menu in their original order, ahead of the secondary command.
			resize(150);
			assertEquals(List.of(commands.get(0), commands.get(1), commands.get(2), commands.get(3), secondary), moreMenu());

			// Widening again brings every primary command back into the row and leaves only the
			// secondary one in the menu.
			resize(2000);
			assertTrue(node(0)!=null && node(1)!=null && node(3)!=null);
			assertEquals(List.of(secondary), moreMenu());
		});
	}

	@Test
	public void aReplacedCommandListIsFollowed() throws Exception {
		FX.run(() -> {
			createBar(null);
			ObservableList<MenuItem> replaced = FXCollections.observableArrayList(new MenuItem("Copy"));
			// The whole list is replaced, and then the new list is changed; the skin must follow
			// the new list, not the old one.
			bar.primaryCommandsProperty().set(replaced);
			// commands is reassigned so that node(0) looks for the Paste item.
			commands = List.of(new MenuItem("Paste"));
			replaced.add(commands.get(0));
			assertTrue(node(0) instanceof Button);
		});
	}

	@Test
	public void openShowsLabelsAndHiddenHidesTheBar() throws Exception {
		FX.run(() -> {
			createBar(null);
			Labeled add = (Labeled) node(0);
			assertEquals(ContentDisplay.GRAPHIC_ONLY, add.getContentDisplay());
			bar.setOpen(true);
			// TOP puts the label below the graphic.
			assertEquals(ContentDisplay.TOP, add.getContentDisplay());
			bar.setOpen(false);
			assertEquals(ContentDisplay.GRAPHIC_ONLY, add.getContentDisplay());

			bar.setDisplayState(CommandBar.DisplayState.HIDDEN);
			// HIDDEN both hides the row and removes it from layout.
			assertFalse(layout.isVisible() || layout.isManaged());
			bar.setDisplayState(CommandBar.DisplayState.VISIBLE);
			assertTrue(layout.isVisible() && layout.isManaged());
		});
	}

}
