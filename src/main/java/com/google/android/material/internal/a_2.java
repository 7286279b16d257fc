/*
 * Tracks which registered checkable items are checked, by id: e puts each item in map a and routes
 * its check changes into g (check) or p (uncheck), which keep the checked-id set b. When b changes
 * through those callbacks or f, a copy is passed to the listener set by m. The single-selection
 * flag d makes checking one item uncheck the previous one, and flag e keeps the last checked item
 * from being unchecked.
 */
package com.google.android.material.internal;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class a_2<T extends d_2<T>> {
   private final Map<Integer, T> a = new HashMap<>();
   private b_2 c;
   private final Set<Integer> b = new HashSet<>();
   private boolean d;
   private boolean e;

   /**
    * Returns false if the id is already checked. In single-selection mode i() gives the current
    * checked id, so that item is unchecked first; otherwise i() is -1 and the lookup finds no item
    * unless one has id -1.
    */
   private boolean g(d_2<T> check) {
      int checkableId = check.getId();
      if (this.b.contains(checkableId)) {
         return false;
      } else {
         T oldCheckedItem = this.a.get(this.i());
         if (oldCheckedItem != null) {
            this.p(oldCheckedItem, false);
         }

         boolean result = this.b.add(checkableId);
         if (!check.isChecked()) {
            check.setChecked(true);
         }

         return result;
      }
   }

   /**
    * The listener gets a copy, so it cannot change b.
    */
   private void k() {
      if (this.c != null) {
         this.c.a(new HashSet<>(this.b));
      }

   }

   /**
    * With forceUnchecked, the only checked item is checked again rather than removed, e.g. b of
    * {4} and unchecking 4 leaves {4} and returns false.
    */
   private boolean p(d_2<T> uncheck, boolean forceUnchecked) {
      int checkableId = uncheck.getId();
      if (!this.b.contains(checkableId)) {
         return false;
      } else if (forceUnchecked && this.b.size() == 1 && this.b.contains(checkableId)) {
         uncheck.setChecked(true);
         return false;
      } else {
         boolean result = this.b.remove(checkableId);
         if (uncheck.isChecked()) {
            uncheck.setChecked(false);
         }

         return result;
      }
   }

   public void e(T checkable) {
      this.a.put(checkable.getId(), checkable);
      if (checkable.isChecked()) {
         this.g(checkable);
      }

      // The listener is called only when g or p actually changed b.
      checkable.setInternalOnCheckedChangeListener(new d_2.a_2<T>() {
         @Override
         public void a(T item, boolean isChecked) {
            boolean isStateChanged;
            if (isChecked) {
               isStateChanged = a_2.this.g(item);
            } else {
               isStateChanged = a_2.this.p(item, a_2.this.e);
            }

            if (isStateChanged) {
               a_2.this.k();
            }

         }
      });
   }

   public void f(int id) {
      T item = this.a.get(id);
      if (item != null) {
         if (this.g(item)) {
            this.k();
         }

      }
   }

   /**
    * Gives the checked ids in the group's child order, skipping children that are not d_2 or whose
    * id is not in b.
    */
   public List<Integer> h(ViewGroup group) {
      Set<Integer> checkedIdsCopy = new HashSet<>(this.b);
      List<Integer> checkedChildrenIncludingUntrackedChildren = new ArrayList<>();

      for(int i = 0; i < group.getChildCount(); ++i) {
         View child = group.getChildAt(i);
         if (child instanceof d_2 && checkedIdsCopy.contains(child.getId())) {
            checkedChildrenIncludingUntrackedChildren.add(child.getId());
         }
      }

      return checkedChildrenIncludingUntrackedChildren;
   }

   public int i() {
      // -1 when single selection is off or nothing is checked.
      return this.d && !this.b.isEmpty() ? (Integer)this.b.iterator().next() : -1;
   }

   public boolean j() {
      return this.d;
   }

   /**
    * Drops the item from both collections without notifying the listener.
    */
   public void l(T checkable) {
      checkable.setInternalOnCheckedChangeListener(null);
      this.a.remove(checkable.getId());
      this.b.remove(checkable.getId());
   }

   public void m(b_2 listener) {
      this.c = listener;
   }

   public void n(boolean selectionRequired) {
      this.e = selectionRequired;
   }

   /**
    * A mode switch unchecks every item and notifies once, only if anything was checked.
    */
   public void o(boolean singleSelection) {
      if (this.d != singleSelection) {
         this.d = singleSelection;
         boolean hasChecks = !this.b.isEmpty();

         for(T item : this.a.values()) {
            this.p(item, false);
         }

         if (hasChecks) {
            this.k();
         }

      }
   }

   public interface b_2 {
      void a(Set<Integer> itemIds);
   }
}
