/*
 * Serializes one method call once, posts the same bytes to each object URL on its own pool thread,
 * and reads each answer through a MarshallInputStream so returned stubs call back to the server
 * that sent them. Answers are gathered against one shared deadline, and failures become error
 * responses instead of exceptions, so each URL gets exactly one entry.
 */
package cz.talretro.net.rmi;

import cz.talretro.net.rmi.internal.MethodCall;
import cz.talretro.net.rmi.internal.Response;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Sends one method call to several servers at once and collects their responses.
 */
final class RemoteStubCaller {

	private static final Logger LOG = LoggerFactory.getLogger(RemoteStubCaller.class);

	private RemoteStubCaller() {
	}

	/**
	 * Posts the call to every object URL in parallel. A server that fails or does not answer
	 * within the timeout (in milliseconds; zero or less waits without limit) gives a response
	 * holding a {@link RemoteException}.
	 *
	 * @return responses in the order of the URLs
	 */
	static List<Response> makeCallAsync(final Connector connector, final List<String> remoteUrls,
			final List<String> objectUrls, MethodCall methodCall, final long timeout) throws IOException {
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		try (ObjectOutputStream out = new ObjectOutputStream(buffer)) {
			out.writeObject(methodCall);
		}
		final byte[] content = buffer.toByteArray();

		List<Response> responses = new ArrayList<>(objectUrls.size());
		// No URLs means no pool, since newFixedThreadPool rejects a size of zero.
		if (objectUrls.isEmpty()) {
			return responses;
		}
		// One thread per URL so all posts run at once; remoteUrls needs at least as many entries
		// as objectUrls, matched by index.
		ExecutorService executor = Executors.newFixedThreadPool(objectUrls.size());
		try {
			List<Future<Response>> futures = new ArrayList<>(objectUrls.size());
			for (int i = 0; i < objectUrls.size(); i++) {
				final String remoteUrl = remoteUrls.get(i);
				final String objectUrl = objectUrls.get(i);
				futures.add(executor.submit(() -> {
					byte[] resp = connector.getPostConnection(objectUrl, content);
					try (ObjectInputStream in = new MarshallInputStream(connector, remoteUrl,
							new ByteArrayInputStream(resp), timeout)) {
						return (Response) in.readObject();
					}
				}));
			}
			// One deadline for all calls, not a timeout each: with 5000 ms, if the first answer
			// takes 3000 ms, the second may wait only about 2000 ms more.
			long deadline = System.currentTimeMillis() + timeout;
			for (int i = 0; i < futures.size(); i++) {
				Future<Response> future = futures.get(i);
				try {
					if (timeout > 0) {
						// Clamped at zero, so once the deadline has passed each remaining future
						// is only checked, not waited on.
						long wait = Math.max(0L, deadline - System.currentTimeMillis());
						responses.add(future.get(wait, TimeUnit.MILLISECONDS));
					} else {
						responses.add(future.get());
					}
				} catch (TimeoutException e) {
					future.cancel(true);
					LOG.warn("RMI call to {} timed out", objectUrls.get(i));
					responses.add(new Response(null, new RemoteException("Timeout of RMI call to " + objectUrls.get(i), e)));
				} catch (ExecutionException e) {
					LOG.warn("RMI call to {} failed", objectUrls.get(i), e.getCause());
					responses.add(new Response(null, new RemoteException("RMI call to " + objectUrls.get(i) + " failed", e.getCause())));
				} catch (InterruptedException e) {
					// Restores the flag, so each later get also throws at once and the remaining
					// URLs get interrupted responses too.
					Thread.currentThread().interrupt();
					responses.add(new Response(null, new RemoteException("RMI call to " + objectUrls.get(i) + " interrupted", e)));
				}
			}
		} finally {
			// Interrupts any thread still posting, also when the loop left early by an exception.
			executor.shutdownNow();
		}
		return responses;
	}
}
