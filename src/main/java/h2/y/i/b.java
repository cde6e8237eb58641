package h2.y.i;

import h2.b0.c.p;
import h2.v;

/**
 * Static helpers: c forwards to d, while b and a forward their arguments unchanged to c.
 */
public final class b extends d {

	public static Object c() {
		return d.c();
	}

	public static <T> h2.y.d<T> b(h2.y.d<? super T> continuation) {
		return c.b(continuation);
	}

	public static <R, T> h2.y.d<v> a(p<? super R, ? super h2.y.d<? super T>, ? extends Object> block, R receiver,
			h2.y.d<? super T> continuation) {
		return c.a(block, receiver, continuation);
	}
}
