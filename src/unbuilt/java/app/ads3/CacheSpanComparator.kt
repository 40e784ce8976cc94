package app.ads3

import wb.k_2

// Orders spans by their long field first and falls back to the span's own comparison on a tie.
internal object CacheSpanComparator : Function2<k_2, k_2, Int> {
   override fun invoke(lhs: k_2, rhs: k_2): Int {
      val lhsValue: Long = lhs.f;
      val rhsValue: Long = rhs.f;
      // Subtracting before comparing keeps a zero difference as the tie, where the span's own
      // comparison decides the order.
      return if (lhsValue - rhsValue == 0L) lhs.a(rhs) else if (lhsValue < rhsValue) -1 else 1;
   }
}
