/*
 * Fans one proxy call out to several servers and merges the replies into a single return value. On
 * each call the FillUrls callback fills fresh lists of remote and object URLs, and every object
 * URL gets the MethodCall query string appended. RemoteStubCaller.makeCallAsync then receives both
 * lists with the call and the stub's timeout. A ResponsesFilter reduces the resulting Response
 * list to the method's return type.
 */
package cz.talretro.net.rmi;

import cz.talretro.net.rmi.internal.MethodCall;
import cz.talretro.net.rmi.internal.Response;

import java.io.Serializable;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.rmi.Remote;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Base class for all dynamic RMI dynamic proxies.
 */
public class RemoteStubMultiple implements Remote, Serializable, InvocationHandler, net.sf.cglib.proxy.InvocationHandler {

	protected final FillUrls filler;

	protected final Connector connector;

	protected final long timeout;

	protected RemoteStubMultiple(Connector connector,
			FillUrls filler, long timeout) {
		this.connector = connector;
		this.filler = filler;
		this.timeout = timeout;
	}

	@Override
	public Object invoke(Object proxy, Method method, Object[] args)
			throws Exception {
		if ("finalize".equalsIgnoreCase(method.getName())) {
			return null;
		}
		String[] paramClassNames = new String[method.getParameterTypes().length];
		int i = 0;
		for (Class<?> clazz : method.getParameterTypes()) {
			paramClassNames[i++] = clazz.getName();
		}
		List<String> remoteUrls = new ArrayList<>();
		List<String> objectUrls = new ArrayList<>();
		// The lists are new on every call, so the filler always starts from empty lists and
		// nothing carries over between calls.
		this.filler.filUrls(remoteUrls, objectUrls);
		MethodCall methodCall = new MethodCall(method.getName(), args,
				paramClassNames);
		// Add method name to all object URLs
		String queryString = methodCall.buildQueryString();
		// Keeps the filler's order with one entry per object URL, e.g. "u1" and "u2" with "?getX"
		// become "u1?getX" and "u2?getX".
		List<String> objectUrlsWithMethodName = new ArrayList<>(objectUrls.size());
		for (String url: objectUrls) {
			objectUrlsWithMethodName.add(url + queryString);
		}

		MultipleResponsesFilter filterAnnotation =
				method.getAnnotation(MultipleResponsesFilter.class);
		// A MultipleResponsesFilter annotation wins, and its type is instantiated on every call;
		// otherwise a Collection return type collects all responses, and any other type takes the
		// first non-empty one.
		ResponsesFilter filter = filterAnnotation != null ?
				filterAnnotation.type().newInstance() :
				(Collection.class.isAssignableFrom(method.getReturnType()) ?
						new ResponsesFilter.CollectResponses() :
						new ResponsesFilter.FirstNonEmptyResponse());

		List<Response> responses = RemoteStubCaller.makeCallAsync(this.connector, remoteUrls,
				objectUrlsWithMethodName, methodCall, this.timeout);
		return filter.process(method.getReturnType(), responses);
	}


// -------------------------------------------------------------------------------------------------------------------

	public interface FillUrls {

		void filUrls(List<String> remoteUrls, List<String> objectUrls);
	}
}
