/*
 * Tests GridPaneTableViewSkin, which draws a TableView as a GridPane: header labels in row 0, then
 * one TableCell per item and column from row 1. create builds a two-column, three-row table of
 * string arrays and installs the skin explicitly before the scene exists. The grid is read as the
 * table's first child. Mouse handlers are called directly with null events instead of simulated
 * clicks.
 */
package org.cymeren.javafx.skin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.stream.Collectors;

import javafx.beans.property.ReadOnlyStringWrapper;
import javafx.css.PseudoClass;
import javafx.scene.Group;
import javafx.scene.Scene;
import javafx.scene.control.Label;
import javafx.scene.control.TableCell;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.layout.GridPane;

import org.cymeren.javafx.FX;
import org.junit.jupiter.api.Test;

public class GridPaneTableViewSkinTest {

	private TableView<String[]> table;
	private GridPane grid;

	//-------------------------------------------------------------------
	private void create() {
		table = new TableView<>();
		for (int i=0; i<2; i++) {
			int index = i;
			TableColumn<String[], String> column = new TableColumn<>("Column "+i);
			// index is copied into an effectively final local so the lambda can capture it.
			column.setCellValueFactory(cell -> new ReadOnlyStringWrapper(cell.getValue()[index]));
			table.getColumns().add(column);
		}
		table.getItems().addAll(new String[] {"a", "1"}, new String[] {"b", "2"}, new String[] {"c", "3"});
		table.setSkin(new GridPaneTableViewSkin<>(table));
		new Scene(table);
		table.applyCss();
		grid = (GridPane) table.getChildrenUnmodifiable().get(0);
	}

	//-------------------------------------------------------------------
	private TableCell<?,?> cell(int row, int column) {
		return (TableCell<?,?>) grid.getChildren().stream()
				.filter(node -> node instanceof TableCell && GridPane.getRowIndex(node)==row+1 && GridPane.getColumnIndex(node)==column)
				.findFirst().get();
	}

	//-------------------------------------------------------------------
	private boolean marked(int row, String pseudoClass) {
		// A row counts as marked only when both of its cells carry the pseudo-class.
		return cell(row, 0).getPseudoClassStates().contains(PseudoClass.getPseudoClass(pseudoClass))
				&& cell(row, 1).getPseudoClassStates().contains(PseudoClass.getPseudoClass(pseudoClass));
	}

	@Test
	public void tableIsDrawnAsAGridOfItsColumnsAndItems() throws Exception {
		FX.run(() -> {
			create();
			List<String> heads = grid.getChildren().stream().filter(node -> node instanceof Label)
					.map(node -> ((Label) node).getText()).collect(Collectors.toList());
			assertEquals(List.of("Column 0", "Column 1"), heads);
			assertEquals("a", cell(0, 0).getText());
			assertEquals("3", cell(2, 1).getText());
			// Three items times two columns gives six cells.
			assertEquals(6, grid.getChildren().stream().filter(node -> node instanceof TableCell).count());

			// The handler is called with a null event, so this path must not read its event.
			cell(1, 0).getOnMouseClicked().handle(null);
			assertEquals("b", table.getSelectionModel().getSelectedItem()[0]);
			assertTrue(marked(1, "selected"));

			table.getItems().add(new String[] {"d", "4"});
			// A new item adds cells on the next grid row, here row 3 of the items.
			assertEquals("d", cell(3, 0).getText());
		});
	}

	@Test
	public void selectionAndHoverMarkTheWholeRowOnly() throws Exception {
		FX.run(() -> {
			create();
			cell(0, 1).getOnMouseClicked().handle(null);
			// The second click moves the selection, and row 0 must lose its mark.
			cell(2, 1).getOnMouseClicked().handle(null);
			assertTrue(marked(2, "selected"));
			assertFalse(cell(0, 0).getPseudoClassStates().contains(PseudoClass.getPseudoClass("selected")));

			cell(1, 0).getOnMouseEntered().handle(null);
			// Hover marks follow the last row entered; the previously hovered row is cleared.
			cell(0, 0).getOnMouseEntered().handle(null);
			assertTrue(marked(0, "rowhover"));
			assertFalse(cell(1, 1).getPseudoClassStates().contains(PseudoClass.getPseudoClass("rowhover")));
		});
	}

	@Test
	public void recreateKeyRebuildsTheGrid() throws Exception {
		FX.run(() -> {
			create();
			// Changing the array in place fires no list change, so the cell keeps showing "1".
			table.getItems().get(0)[1] = "changed";
			assertEquals("1", cell(0, 1).getText());
			// Putting recreateKey into the table's properties rebuilds the grid, which then shows
			// the changed value and Group nodes for grid lines.
			table.getProperties().put("recreateKey", Boolean.TRUE);
			assertEquals("changed", cell(0, 1).getText());
			assertTrue(grid.getChildren().stream().anyMatch(node -> node instanceof Group), "grid lines");
		});
	}

}
