package com.pritator.framework.basic;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

/**
 * Interface stand-ins for the tests (servlet request, session, response): each named method
 * answers with its value, or with the function of its arguments; the rest answer null.
 */
public final class Stub {

	@SuppressWarnings("unchecked")
	public static <T> T of(Class<T> type, Object... answers) {
		Map<String, Object> byName = new HashMap<String, Object>();
		// Answers are name/value pairs; an unpaired last element is ignored and a repeated name
		// keeps the later value.
		for (int i = 0; i + 1 < answers.length; i += 2) {
			byName.put((String) answers[i], answers[i + 1]);
		}
		return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
			// Matching is by method name alone, so overloads share one answer; other methods
			// return null, which fails for primitive return types.
			Object answer = byName.get(method.getName());
			if (answer instanceof Function) {
				// args is null for methods with no parameters.
				return ((Function<Object[], Object>) answer).apply(args);
			}
			return answer;
		});
	}

	/** A session keeping its attributes in a map. */
	public static javax.servlet.http.HttpSession session(Object... answers) {
		Map<Object, Object> attributes = new HashMap<Object, Object>();
		// Six extra slots hold the three attribute pairs, placed after the caller's answers so
		// they win over the same names.
		Object[] all = new Object[answers.length + 6];
		System.arraycopy(answers, 0, all, 0, answers.length);
		Function<Object[], Object> get = a -> attributes.get(a[0]);
		Function<Object[], Object> set = a -> attributes.put(a[0], a[1]);
		Function<Object[], Object> remove = a -> attributes.remove(a[0]);
		System.arraycopy(new Object[] {"getAttribute", get, "setAttribute", set, "removeAttribute", remove}, 0, all, answers.length, 6);
		return of(javax.servlet.http.HttpSession.class, all);
	}
}
