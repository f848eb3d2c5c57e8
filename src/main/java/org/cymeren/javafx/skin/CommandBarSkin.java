/*
 * Shows a CommandBar as one horizontal row: the control's content, one node per primary command,
 * and a menu bar holding the "More" menu for overflow. The constructor builds the parts, fills the
 * row with refreshLayout and then registers listeners. convertToNode caches one node per MenuItem
 * in mapping, and calculateMatchingItems looks nodes up there by item. Width changes run
 * calculateMatchingItems, which moves commands that don't fit, and every secondary command, into
 * the More menu. Changes to the command list or the content rebuild the row, and the open flag
 * switches labels between the control's content display and graphic only.
 */
package org.cymeren.javafx.skin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javafx.collections.ListChangeListener;
import javafx.geometry.Insets;
import javafx.geometry.Orientation;
import javafx.geometry.Pos;
import javafx.scene.Node;
import javafx.scene.Parent;
import javafx.scene.control.Button;
import javafx.scene.control.ContentDisplay;
import javafx.scene.control.Labeled;
import javafx.scene.control.Menu;
import javafx.scene.control.MenuBar;
import javafx.scene.control.MenuItem;
import javafx.scene.control.Separator;
import javafx.scene.control.SkinBase;
import javafx.scene.control.ToggleButton;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.layout.Region;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.cymeren.javafx.AppBarSeperator;
import org.cymeren.javafx.AppBarToggleButton;
import org.cymeren.javafx.CommandBar;
import org.cymeren.javafx.SymbolIcon;

public class CommandBarSkin extends SkinBase<CommandBar> {

	protected final static Logger logger = LogManager.getLogger("cymeren.jfx");
	
	/**
	 * Style class put on the node of each command that has moved into the More menu; each width
	 * pass first removes it, then adds it again if the command still overflows.
	 */
	private static final String OVERFLOW_ITEM = "overflow-item";
	private HBox layout;
	private Menu moreMenu;
	private MenuBar moreMenuBar;
	/**
	 * One node per command, reused by every later layout pass so bindings are made once; nothing
	 * in this class removes entries.
	 */
	private Map<MenuItem, Node> mapping;

	//--------------------------------------------------------------------
	public CommandBarSkin(CommandBar control) {
		// initComponents must run first because refreshLayout adds to layout and moreMenuBar; the
		// loop below needs the row already filled.
		super(control);
		mapping = new HashMap<>();
		initComponents();
		refreshLayout();
		initInteractivity();
		// Sets the initial content display because the open listener fires only on later changes.
		// The user content keeps its own content display.
		for (Node button : layout.getChildrenUnmodifiable()) {
			// Separators and the menu bar are not Labeled, so they are skipped.
			if (button instanceof Labeled && button!=control.getContent()) {
				((Labeled)button).setContentDisplay(
						control.isOpen()?control.getContentDisplay():ContentDisplay.GRAPHIC_ONLY);
			}
		}
	}

	//--------------------------------------------------------------------
	private void initComponents() {
		layout = new HBox();
		layout.setStyle("-fx-spacing: 2em; -fx-min-height: 2em;");
		layout.setMaxWidth(Double.MAX_VALUE);
		layout.setAlignment(Pos.CENTER_LEFT);
		getChildren().add(layout);
		
		moreMenu = new Menu(null, SymbolIcon.valueOf("More"));
		moreMenuBar = new MenuBar(moreMenu);
		moreMenuBar.getStyleClass().add("app-bar-button");
	}

	//--------------------------------------------------------------------
	private Node convertToNode(MenuItem item) {
		if (item==null) {
			throw new NullPointerException("Item is null");
		}
		// A cached item returns its existing node, so rebuilding the row never binds a second
		// button to the same item.
		if (mapping.containsKey(item))
			return mapping.get(item);
		
		// The two subtype checks come before the fallback, so every other MenuItem becomes a plain
		// Button.
		if (item instanceof AppBarToggleButton) {
			ToggleButton button = new ToggleButton(item.getText(), item.getGraphic());
			button.setWrapText(false);
			// The item kept as user data lets calculateMatchingItems turn a placed node back into
			// its command when that command must move into the More menu.
			button.setUserData(item);
			button.getStyleClass().add("app-bar-toggle-button");
			// Bound properties follow the item, so the item, not the button, must be changed to
			// update text, graphic, action or disabled state.
			button.textProperty().bind(item.textProperty());
			button.graphicProperty().bind(item.graphicProperty());
			button.onActionProperty().bind(item.onActionProperty());
			button.mnemonicParsingProperty().bind(item.mnemonicParsingProperty());
			button.setContentDisplay(getSkinnable().isOpen()?getSkinnable().getContentDisplay():ContentDisplay.GRAPHIC_ONLY);
			button.disableProperty().bind(item.disableProperty());
			mapping.put(item, button);
			logger.debug("Converted "+item.getClass()+" to "+button);
			return button;
		} else if (item instanceof AppBarSeperator) {
			Separator separator = new Separator(Orientation.VERTICAL);
			separator.setUserData(item);
			mapping.put(item, separator);
			logger.debug("Converted "+item.getClass()+" to "+separator);
			return separator;
		} else {
			Button button = new Button();
			button.setUserData(item);
			button.getStyleClass().add("app-bar-button");
			button.textProperty().bind(item.textProperty());
			button.graphicProperty().bind(item.graphicProperty());
			button.onActionProperty().bind(item.onActionProperty());
			button.mnemonicParsingProperty().bind(item.mnemonicParsingProperty());
			// Any preferred width set on the button also becomes its minimum.
			button.minWidthProperty().bind(button.prefWidthProperty());
			button.setContentDisplay(getSkinnable().isOpen()?getSkinnable().getContentDisplay():ContentDisplay.GRAPHIC_ONLY);
			button.disableProperty().bind(item.disableProperty());
			mapping.put(item, button);
			logger.debug("Converted "+item.getClass()+" to "+button);
			return button;
		}
	}

	//--------------------------------------------------------------------
	private void refreshLayout() {
		logger.trace("refreshLayout");
		// Full rebuild: content first, growing into spare width, then each primary command in list
		// order, then the More bar.
		layout.getChildren().clear();

		if (getSkinnable().getContent()!=null) {
			Node node = getSkinnable().getContent();
			HBox.setHgrow(node, Priority.ALWAYS);
			layout.getChildren().add(node);
			HBox.setMargin(node, new Insets(3));
		}
		
		for (MenuItem item : getSkinnable().getPrimaryCommands()) {
			logger.debug("Add item "+item);
			Node node = convertToNode(item);
			layout.getChildren().add(node);
		}
		// The More bar is always appended here; the next width pass drops it if the menu would be
		// empty.
		layout.getChildren().add(moreMenuBar);
	}

	//--------------------------------------------------------------------
	private void changeModeRecursivly(Parent parent, boolean isOpen) {
		// The content is skipped and not walked into, so user content keeps its own content
		// display; other Parents, such as the menu bar, are searched for Labeled nodes.
		for (Node tmp : parent.getChildrenUnmodifiable()) {
			if (tmp==getSkinnable().getContent())
				continue;
			if (tmp instanceof Labeled) {
				((Labeled)tmp).setContentDisplay(isOpen?getSkinnable().getContentDisplay():ContentDisplay.GRAPHIC_ONLY);
			} else if (tmp instanceof Parent) {
				changeModeRecursivly((Parent)tmp, isOpen);
			} else {
				logger.warn("Don't know how to handle COMPACT for "+tmp.getClass());
			}
		}
	}

	//--------------------------------------------------------------------
	private void initInteractivity() {
		getSkinnable().widthProperty().addListener( (ov,o,n) -> {
			logger.trace("Width of "+ov+" changed from "+o+" to "+n);
			// Both branches make the same call, so any grow or shrink recalculates the row.
			if ((double)n < (double)o)
				calculateMatchingItems( (double)n);
			if ((double)n > (double)o)
				calculateMatchingItems( (double)n);
		});
		// A single listener instance is kept so the listener at 169 can remove it from a replaced
		// list.
		ListChangeListener<MenuItem> commandsListener = c -> {
			logger.debug("List changed "+c);
			refreshLayout();
		};
		getSkinnable().getPrimaryCommands().addListener(commandsListener);
		getSkinnable().primaryCommandsProperty().addListener( (ov,o,n) -> {
			// The list listener moves to the new list, so later changes in it rebuild the layout too.
			if (o!=null) o.removeListener(commandsListener);
			if (n!=null) n.addListener(commandsListener);
			refreshLayout();
		});
		getSkinnable().contentProperty().addListener( (ov,o,n) -> {
			refreshLayout();
		});
		getSkinnable().openProperty().addListener( (ov,o,n) -> {
			logger.debug("openProperty changed to "+n);
			changeModeRecursivly(layout, n);
		});

		getSkinnable().displayStateProperty().addListener( (ov,o,n) -> {
			// A null state is ignored; only HIDDEN unmanages the row, so it takes no space.
			if (n==null) return;
			switch (n) {
			case HIDDEN:
				layout.setVisible(false);
				layout.setManaged(false);
				break;
			default:
				layout.setVisible(true);
				layout.setManaged(true);
			}
		});

	}

	//--------------------------------------------------------------------
	private void calculateMatchingItems(double n) {
		// Example with no content, spacing 10 and 40-wide buttons at n = 300: the used width
		// starts at the 200 floor; the first button fits (240) and the used width becomes 250; the
		// second needs 290 and fits, giving 300; the third needs 340 and overflows. The check at
		// 250 then finds 300 + 20 > 300 and moves the second button into the menu as well.
		logger.trace("START: calculateMatchingItems "+n);
		try {
			moreMenu.getItems().clear();
			// Room assumed for the More button when deciding whether the last placed command must
			// also move.
			double reservedForMore = 20; 
			double prefWidth = 0;
			List<Node> placeInLayout = new ArrayList<>();
			
			// First process content
			Node content = getSkinnable().getContent();
			if (content!=null) {
				// Content must be a Region here, or the cast throws.
				double widthPerNode = ((Region)content).getWidth();
				placeInLayout.add(content);
				prefWidth += widthPerNode;
				prefWidth += layout.getSpacing();
				// A new spacer is made on each pass and takes spare width between the content and
				// the commands.
				Region buffer = new Region();
				HBox.setHgrow(buffer, Priority.ALWAYS);
				buffer.setMaxWidth(Double.MAX_VALUE);
				placeInLayout.add(buffer);
			}
			// The used width never starts below 200, so with little or no content that much width
			// is treated as taken before commands are placed.
			if (prefWidth<200)
				prefWidth=200;
			
			boolean stopTrying = false;
			// Place items which fit
			for (MenuItem tmp : getSkinnable().getPrimaryCommands()) {
				if (tmp==moreMenu)
					continue;
				Node node = mapping.get(tmp);
				// Only commands already converted by refreshLayout have a node.
				if (node==null) {
					logger.error("Missing mapped item for MenuItem "+tmp);
					continue;
				}
				node.getStyleClass().remove(OVERFLOW_ITEM);
				double widthPerNode = (node!=null)?((Region)node).getWidth():20;
				boolean doesNotMatch = (prefWidth+widthPerNode)>n;
				
				// After the first command that doesn't fit, all later ones overflow too, so the
				// More menu keeps the original command order.
				if (doesNotMatch || stopTrying) {
					moreMenu.getItems().add(tmp);
					node.getStyleClass().add(OVERFLOW_ITEM);
					stopTrying = true;
				} else {
					placeInLayout.add(node);
					prefWidth += widthPerNode;
					prefWidth += layout.getSpacing();
				}
			}
			if (stopTrying) {
				// If adding the "more" button triggered the overflow, it might
				// be possible, that it doesn't fit anymore. Only a command moves, never the content
				// or its spacer.
				if (prefWidth+reservedForMore > n && !placeInLayout.isEmpty()
						&& placeInLayout.get(placeInLayout.size()-1).getUserData() instanceof MenuItem) {
					Node last = placeInLayout.remove(placeInLayout.size()-1);
					MenuItem item = (MenuItem)last.getUserData();
					if (item!=null) {
						// Inserted at index 0 so it comes before the commands that overflowed
						// earlier.
						moreMenu.getItems().add(0, item);
						last.getStyleClass().add(OVERFLOW_ITEM);
					}
				}
			}
			
			// Place secondary items
			moreMenu.getItems().addAll(getSkinnable().getSecondaryCommands());
			if (!moreMenu.getItems().isEmpty())
				placeInLayout.add(moreMenuBar);
			
			// Children are only replaced when the placement differs, which avoids clearing and
			// re-adding identical nodes.
			boolean changed = !layout.getChildren().equals(placeInLayout);
			if (changed) {
				layout.getChildren().clear();
				if (logger.isTraceEnabled())logger.trace("placeInLayout = "+placeInLayout);
				layout.getChildren().addAll(placeInLayout);
			}
			
			
		} finally {
			logger.trace("STOP : calculateMatchingItems "+n);
		}
	}

}
