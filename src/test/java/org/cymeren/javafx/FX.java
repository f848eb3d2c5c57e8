package org.cymeren.javafx;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javafx.application.Platform;

//-------------------------------------------------------------------
/**
 * Starts the JavaFX toolkit once and runs test code on its thread.
 */
public final class FX {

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
			latch.await();
			started = true;
		}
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
			done.get(10, TimeUnit.SECONDS);
		} catch (java.util.concurrent.ExecutionException e) {
			if (e.getCause() instanceof Exception)
				throw (Exception) e.getCause();
			throw (Error) e.getCause();
		}
	}

}
