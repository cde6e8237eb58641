package h2.x;

import h2.b0.c.l;

import java.util.Comparator;

/**
 * Static helpers that forward every argument unchanged to b and return its result.
 */
public final class a extends d {

   public static <T extends Comparable<?>> int c(T first, T second) {
      return b.c(first, second);
   }

   public static <T extends Comparable<? super T>> Comparator<T> e() {
      return b.e();
   }

   public static <T> Comparator<T> b(l<? super T, ? extends Comparable<?>>... selectors) {
      return b.b(selectors);
   }
}
