/*
 * Draws a TableView as a GridPane rather than a virtualized flow, with one header Label per column
 * in grid row 0 and one TableCell per item below it. rebuildAll clears the grid, makes one fresh
 * TableRow per item in the rows map and then fills each column through rebuildColumn, which looks
 * up those rows. That order matters, because each cell must find its item's row in the map.
 * Column, item and "recreateKey" property changes each trigger a full rebuild. Hover and selection
 * are shown by toggling the "rowhover" and "selected" pseudo-classes on every cell that shares a
 * row.
 */
package org.cymeren.javafx.skin;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.collections.ListChangeListener;
import javafx.collections.MapChangeListener;
import javafx.css.PseudoClass;
import javafx.scene.Node;
import javafx.scene.control.Label;
import javafx.scene.control.SkinBase;
import javafx.scene.control.TableCell;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableRow;
import javafx.scene.control.TableView;
import javafx.scene.layout.ColumnConstraints;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.Priority;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

//-------------------------------------------------------------------
public class GridPaneTableViewSkin<S> extends SkinBase<TableView<S>>{

	/**
	 * Key in the control's properties map; any change to it forces a full rebuild.
	 */
	private final static String REFRESH_PROPERTY = "recreateKey";

	protected static final Logger logger = LogManager.getLogger("cymeren.jfx");

	//-------------------------------------------------------------------
	private GridPane grid;
	/**
	 * Maps each item to the one TableRow shared by all of its cells. Equal items collapse to a
	 * single key, so they share the row made last.
	 */
	private Map<S, TableRow<S>> rows;
	/**
	 * The row under the mouse; its listener moves the "rowhover" pseudo-class from the old row's
	 * cells to the new one's.
	 */
	private ObjectProperty<TableRow<S>> highlightRow;

	//-------------------------------------------------------------------
	public GridPaneTableViewSkin(TableView<S> control) {
		super(control);
		rows = new HashMap<S, TableRow<S>>();
		highlightRow = new SimpleObjectProperty<TableRow<S>>();
		initComponents();
		initLayout();
		initInteractivity();
		rebuildAll();
	}

	//-------------------------------------------------------------------
	private void initComponents() {
		grid  = new GridPane();
	}

	//-------------------------------------------------------------------
	private void initLayout() {
		getChildren().add(grid);
	}

	//-------------------------------------------------------------------
	private void initInteractivity() {
		ListChangeListener<TableColumn<S,?>> colList = new ListChangeListener<TableColumn<S,?>>() {
			@Override
			public void onChanged(ListChangeListener.Change<? extends TableColumn<S, ?>> change) {
				// Each sub-change rebuilds the whole grid again, so one batched change with
				// several parts rebuilds several times.
				while (change.next()) {
					logger.info("Change "+change);
					rebuildAll();
				}
			}
		};
		getSkinnable().getColumns().addListener(colList);
		getSkinnable().getItems().addListener(new ListChangeListener<S>() {
			@Override
			public void onChanged(ListChangeListener.Change<? extends S> change) {
				rebuildAll();
			}
		});

		highlightRow.addListener( (ov,o,n) -> {
			if (o!=null) {
				getCellsOfRow(o).forEach(cell -> cell.pseudoClassStateChanged(PseudoClass.getPseudoClass("rowhover"), false));
			}
			if (n!=null) {
				getCellsOfRow(n).forEach(cell -> cell.pseudoClassStateChanged(PseudoClass.getPseudoClass("rowhover"), true));
			}
		});

		// Selection is tracked by item, so the item is mapped back to its current TableRow before
		// its cells get the "selected" pseudo-class.
		getSkinnable().getSelectionModel().selectedItemProperty().addListener( (ov,o,n) -> {
			if (o!=null) {
				getCellsOfRow(rows.get(o)).forEach(cell -> cell.pseudoClassStateChanged(PseudoClass.getPseudoClass("selected"), false));
			}
			if (n!=null) {
				getCellsOfRow(rows.get(n)).forEach(cell -> cell.pseudoClassStateChanged(PseudoClass.getPseudoClass("selected"), true));
			}
		});
		grid.prefWidthProperty().bind(getSkinnable().prefWidthProperty());

		getSkinnable().getProperties().addListener(new MapChangeListener<Object,Object>() {
			public void onChanged(Change<? extends Object, ? extends Object> change) {
				// String.valueOf allows non-String and null keys without throwing.
				if (String.valueOf(change.getKey()).equals(REFRESH_PROPERTY)) {
					rebuildAll();
					// Resets the key so that a later write of it is seen as a change and triggers
					// another rebuild.
					getSkinnable().getProperties().put(REFRESH_PROPERTY, Boolean.FALSE);
				}
			}
		});
	}

	//-------------------------------------------------------------------
	private Collection<TableCell<S,?>> getCellsOfRow(TableRow<S> row) {
		List<TableCell<S,?>> ret = new ArrayList<>();
		// Scans every grid child and matches rows by identity, so the cost grows with the grid's
		// size. Header Labels are skipped by the instanceof check.
		for (Node node : grid.getChildren()) {
			if (node instanceof TableCell) {
				if ( ((TableCell<S,?>)node).getTableRow()==row)
					ret.add( (TableCell<S,?>)node );
			}
		}
		return ret;
	}

	//-------------------------------------------------------------------
	private <T> void rebuildColumn(TableColumn<S,T> col, int x) {
		// A null column is skipped, but the caller has already used up its grid column index, so
		// that grid column stays empty.
		if (col==null) return;

		int y = 0;
		Label lbHead = new Label(col.getText());
		lbHead.getStyleClass().addAll("table-head", "base");
		lbHead.textProperty().bind(col.textProperty());
		lbHead.prefWidthProperty().bind(col.prefWidthProperty());
		lbHead.minWidthProperty().bind(col.minWidthProperty());
		lbHead.maxWidthProperty().bind(col.maxWidthProperty());

		grid.add(lbHead, x, y);

		// Item number i (from 0) goes into grid row i+1, under the header. For example, the third
		// item lands in row 3 with updateIndex(2).
		for (S item : getSkinnable().getItems()) {
			y++;
			// y is raised first so that a skipped item still keeps its grid row, which keeps later
			// rows aligned with item positions.
			if (col.getCellValueFactory()==null) continue;
			// Create table cell and update content
			TableCell<S,T> cell = col.getCellFactory().call(col);
			cell.getStyleClass().add("table-column");
			cell.setMaxSize(Double.MAX_VALUE, Double.MAX_VALUE);
			cell.updateTableColumn(col);
			cell.updateTableView(getSkinnable());
			// Needs rebuildAll to have filled rows for this item beforehand.
			cell.updateTableRow(rows.get(item));
			rows.get(item).setItem(item);
			cell.updateIndex(y-1);
			String mergedStyle =
					((col.getStyle()!=null) && (col.getStyle().length()>1))?(col.getStyle()+";"):"";
			if (cell.getStyle()!=null)
				mergedStyle+=cell.getStyle();
			cell.setStyle(mergedStyle);
			cell.prefWidthProperty().bind(col.prefWidthProperty());
			cell.minWidthProperty().bind(col.minWidthProperty());
			cell.maxWidthProperty().bind(col.maxWidthProperty());
			cell.applyCss();
			grid.add(cell, x, y);
			GridPane.setVgrow(cell, Priority.NEVER);
			GridPane.setHgrow(cell, Priority.SOMETIMES);

			cell.setOnMouseEntered(ev -> {
				highlightRow.setValue(cell.getTableRow());
			});

			// Selection mechanism
			cell.setOnMouseClicked(ev -> {
				// Selects by index, which holds because updateIndex set the item's position in the
				// items list.
				getSkinnable().getSelectionModel().select(cell.getIndex());
			});

		}

		// One constraint is added per call, so the constraint list lines up with the column index
		// x only while no column was skipped as null.
		ColumnConstraints cons = new ColumnConstraints();
		grid.getColumnConstraints().add(cons);
		cons.setMinWidth(col.getMinWidth());
		cons.setPrefWidth(col.getPrefWidth());
		cons.setMaxWidth(col.getMaxWidth());
		cons.prefWidthProperty().addListener( (ov,o,n) -> logger.error("Column "+col.getId()+" changes pref width to "+n));
	}

	//-------------------------------------------------------------------
	private void rebuildAll() {
		grid.getChildren().clear();
		// Clearing the children also drops the grid lines, which come back only when they are
		// switched off and on again.
		grid.setGridLinesVisible(false);
		grid.setGridLinesVisible(true);
		grid.getColumnConstraints().clear();
		// Old rows are dropped, so any existing highlight or selection refers to TableRow objects
		// that no longer have cells.
		rows.clear();
		for (S item : getSkinnable().getItems()) {
			TableRow<S> row = new TableRow<S>();
			rows.put(item, row);
		}

		// Starts at -1 so the first increment gives grid column 0.
		int x = -1;
		for (TableColumn<S,?> col : getSkinnable().getColumns()) {
			x++;
			rebuildColumn(col, x);
		}
	}

}
