package org.cymeren.javafx;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javafx.application.Platform;
import javafx.event.Event;
import javafx.event.EventType;
import javafx.scene.Node;
import javafx.scene.Parent;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;

//-------------------------------------------------------------------
/**
 * Starts the JavaFX toolkit once and runs test code on its thread.
 */
public final class FX {

	/**
	 * Platform.startup may run only once per JVM. This flag is read and set only inside the
	 * synchronized run.
	 */
	private static boolean started;

	//-------------------------------------------------------------------
	public interface Block {
		void run() throws Exception;
	}

	//-------------------------------------------------------------------
	/**
	 * Runs the block on the FX thread and waits for it; what it throws is thrown here.
	 */
	public static synchronized void run(Block block) throws Exception {
		if (!started) {
			CountDownLatch latch = new CountDownLatch(1);
			Platform.startup(latch::countDown);
			// The wait lets the toolkit finish starting before runLater queues work.
			latch.await();
			started = true;
		}
		// run must not be called from the FX thread: the block could not start until get returned,
		// so the call would only end at the timeout.
		CompletableFuture<Void> done = new CompletableFuture<>();
		Platform.runLater(() -> {
			try {
				block.run();
				done.complete(null);
			} catch (Throwable e) {
				done.completeExceptionally(e);
			}
		});
		try {
			// A block running longer than 10 seconds throws TimeoutException here while it keeps
			// running.
			done.get(10, TimeUnit.SECONDS);
		} catch (java.util.concurrent.ExecutionException e) {
			if (e.getCause() instanceof Exception)
				throw (Exception) e.getCause();
			// Block.run declares only Exception, so any other cause is an Error.
			throw (Error) e.getCause();
		}
	}

	//-------------------------------------------------------------------
	/**
	 * Presses and releases the primary mouse button on the node, as a click does.
	 */
	public static void click(Node node) {
		// The press comes before the release; only the press marks the primary button as down.
		for (EventType<MouseEvent> type : java.util.List.of(MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED))
			Event.fireEvent(node, new MouseEvent(type, 0, 0, 0, 0, MouseButton.PRIMARY, 1,
					false, false, false, false, type==MouseEvent.MOUSE_PRESSED, false, false, true, false, true, null));
	}

	//-------------------------------------------------------------------
	/**
	 * Returns the first node of the type below the parent, depth first.
	 */
	public static <T> T find(Parent parent, Class<T> type) {
		for (Node node : parent.getChildrenUnmodifiable()) {
			if (type.isInstance(node))
				return type.cast(node);
			// A child's subtree is searched before the next sibling; the parent itself is never
			// matched.
			T found = node instanceof Parent ? find((Parent) node, type) : null;
			if (found!=null)
				return found;
		}
		return null;
	}

}
