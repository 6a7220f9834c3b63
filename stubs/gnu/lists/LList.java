// Stand-in for Kawa's gnu.lists.LList: a Scheme list; LList.Empty is the empty list.
package gnu.lists;

import java.util.ArrayList;
import java.util.List;

public class LList {
   public static final LList Empty = new LList();

   LList() {}

   public static LList makeList(Object[] items, int start) {
      LList list = Empty;
      for (int i = items.length; --i >= start; ) {
         list = new Pair(items[i], list);
      }
      return list;
   }

   public static LList list1(Object item1) {
      return new Pair(item1, Empty);
   }

   public static LList list2(Object item1, Object item2) {
      return new Pair(item1, list1(item2));
   }

   public static LList list4(Object item1, Object item2, Object item3, Object item4) {
      return new Pair(item1, new Pair(item2, list2(item3, item4)));
   }

   public static LList reverseInPlace(Object list) {
      LList reversed = Empty;
      while (list != Empty) {
         Pair pair = (Pair) list;
         list = pair.cdr;
         pair.cdr = reversed;
         reversed = pair;
      }
      return reversed;
   }

   /** The items of a proper list. */
   public Object[] toArray() {
      List<Object> items = new ArrayList<>();
      for (Object list = this; list != Empty; list = ((Pair) list).cdr) {
         items.add(((Pair) list).car);
      }
      return items.toArray();
   }
}
