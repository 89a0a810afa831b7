/*
 * Serves one request per exchange: the body holds a single serialized object, read under a filter
 * compiled once from the pattern given to the constructor, then answered by a lookup or by a call
 * on the object registered under the name in the path. Every outcome, errors included, becomes a
 * Response that is serialized into memory before any header goes out. The registry map is only
 * read here, and call relies on findMethod and remoteInterface to pick the method from the
 * object's remote interface.
 */
package cz.talretro.net.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import cz.talretro.net.rmi.internal.MethodCall;
import cz.talretro.net.rmi.internal.RemoteStubWrapper;
import cz.talretro.net.rmi.internal.Response;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.rmi.NotBoundException;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Server side of {@code cz.talretro.net.rmi}: the registry under {@code /rmi/<name>/}. A posted
 * name is a lookup and gets the {@link RemoteStubWrapper} of the object registered under it; a
 * posted {@link MethodCall} calls the method of that object. Every answer is a serialized
 * {@link Response}; an error travels as {@link RemoteException} whose cause is the exception
 * thrown.
 */
class RmiHandler implements HttpHandler {

	private static final Logger LOG = LoggerFactory.getLogger(RmiHandler.class);

	private final Map<String, Remote> objects;

	/**
	 * Compiled once in the constructor; createFilter throws IllegalArgumentException there if the
	 * pattern is malformed.
	 */
	private final ObjectInputFilter filter;

	RmiHandler(Map<String, Remote> objects, String serialFilter) {
		this.objects = objects;
		this.filter = ObjectInputFilter.Config.createFilter(serialFilter);
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		Response response;
		try {
			String path = exchange.getRequestURI().getPath();
			// /rmi/<name>/
			String name = path.substring("/rmi/".length()).replace("/", "");
			Object request;
			try (InputStream body = exchange.getRequestBody(); ObjectInputStream in = new ObjectInputStream(body)) {
				// Set before readObject so that every class in the stream is checked; a rejected
				// class makes readObject throw InvalidClassException, which the IOException branch
				// below turns into an error answer.
				in.setObjectInputFilter(filter);
				request = in.readObject();
			}
			// The body is always read first, so an unknown name still consumes the whole upload
			// before it is answered.
			Remote object = objects.get(name);
			if (object == null) {
				response = new Response(null, new RemoteException("Not bound: " + name, new NotBoundException(name)));
			} else if (request instanceof MethodCall) {
				response = call(object, (MethodCall) request);
			} else {
				// Any object that is not a MethodCall, such as the posted name, counts as a
				// lookup.
				response = new Response(new RemoteStubWrapper(remoteInterface(object).getName(), name), null);
			}
		} catch (ClassNotFoundException | IOException | RuntimeException e) {
			LOG.error("RMI request {} failed", exchange.getRequestURI(), e);
			response = new Response(null, new RemoteException(e.getMessage(), e));
		}
		// Buffering gives the length the headers need and lets a serialization failure still be
		// replaced by a text-only answer.
		ByteArrayOutputStream buffer = serialize(response);
		if (buffer == null) {
			// the value or the error cannot be serialized: only its text travels
			Object failed = response.exception != null ? response.exception.getCause() : response.returnValue;
			LOG.error("RMI answer to {} cannot be serialized: {}", exchange.getRequestURI(), failed);
			buffer = serialize(new Response(null, new RemoteException(String.valueOf(failed))));
		}
		exchange.getResponseHeaders().set("Content-Type", MethodCall.MINIRMI_CONTENT_TYPE);
		// The status is 200 even for errors, so the client learns of a failure only from the
		// exception field of the Response.
		exchange.sendResponseHeaders(200, buffer.size());
		try (OutputStream out = exchange.getResponseBody()) {
			buffer.writeTo(out);
		}
	}

	/**
	 * Returns null on IOException, for example a NotSerializableException raised by a return
	 * value.
	 */
	private static ByteArrayOutputStream serialize(Response response) {
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		try (ObjectOutputStream out = new ObjectOutputStream(buffer)) {
			out.writeObject(response);
			return buffer;
		} catch (IOException e) {
			return null;
		}
	}

	private static Response call(Object object, MethodCall call) {
		Method method = findMethod(remoteInterface(object), call);
		if (method == null) {
			return new Response(null, new RemoteException("No method " + call.methodName));
		}
		try {
			return new Response(method.invoke(object, call.parameters), null);
		} catch (InvocationTargetException e) {
			Throwable cause = e.getCause();
			// Only unchecked failures are logged; a checked exception is passed to the client as
			// an expected result of the method.
			if (cause instanceof RuntimeException || cause instanceof Error) {
				LOG.error("Remote method {} failed", call.methodName, cause);
			}
			return new Response(null, new RemoteException(String.valueOf(cause.getMessage()), cause));
		} catch (IllegalAccessException | IllegalArgumentException e) {
			return new Response(null, new RemoteException(e.getMessage(), e));
		}
	}

	private static Method findMethod(Class<?> iface, MethodCall call) {
		for (Method method : iface.getMethods()) {
			Class<?>[] types = method.getParameterTypes();
			// Methods are matched by name and parameter count, and the first match in getMethods
			// order is returned.
			if (!method.getName().equals(call.methodName) || types.length != call.paramClassNames.length) {
				continue;
			}
			boolean same = true;
			for (int i = 0; i < types.length && same; i++) {
				// A parameter type matches by either spelling: String[] is "[Ljava.lang.String;"
				// by getName and "java.lang.String[]" by getCanonicalName.
				same = types[i].getName().equals(call.paramClassNames[i])
						|| types[i].getCanonicalName().equals(call.paramClassNames[i]);
			}
			if (same) {
				return method;
			}
		}
		return null;
	}

	/**
	 * @return the interface of the object that extends {@link Remote}
	 */
	@SuppressWarnings("unchecked")
	private static Class<? extends Remote> remoteInterface(Object object) {
		// getInterfaces lists only the interfaces declared by the object's own class, and the
		// first one extending Remote is used.
		for (Class<?> iface : object.getClass().getInterfaces()) {
			if (Remote.class.isAssignableFrom(iface)) {
				return (Class<? extends Remote>) iface;
			}
		}
		throw new IllegalStateException(object.getClass() + " has no remote interface");
	}
}
