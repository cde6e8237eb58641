/*
 * Thin static wrappers over the Kotlin coroutine intrinsics. They cover the suspension marker,
 * wrapping a continuation with its interceptor, and creating an unintercepted coroutine for a
 * block that takes a receiver. Each call returns the library result unchanged.
 */
package h2.y.i;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function2;

/**
 * Static helpers that forward their arguments unchanged to kotlin.coroutines.intrinsics.
 */
public final class b {

	public static Object c() {
		return IntrinsicsKt.getCOROUTINE_SUSPENDED();
	}

	public static <T> Continuation<T> b(Continuation<? super T> continuation) {
		return IntrinsicsKt.intercepted(continuation);
	}

	public static <R, T> Continuation<Unit> a(Function2<? super R, ? super Continuation<? super T>, ? extends Object> block, R receiver,
			Continuation<? super T> continuation) {
		return IntrinsicsKt.createCoroutineUnintercepted(block, receiver, continuation);
	}
}
