package h2.x;

import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.functions.Function1;

import java.util.Comparator;

/**
 * Static helpers that forward every argument unchanged to kotlin.comparisons and return its result.
 */
public final class a {

   public static <T extends Comparable<?>> int c(T first, T second) {
      return ComparisonsKt.compareValues(first, second);
   }

   public static <T extends Comparable<? super T>> Comparator<T> e() {
      return ComparisonsKt.naturalOrder();
   }

   public static <T> Comparator<T> b(Function1<? super T, ? extends Comparable<?>>... selectors) {
      return ComparisonsKt.compareBy(selectors);
   }
}
