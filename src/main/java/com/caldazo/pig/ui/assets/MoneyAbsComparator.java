package com.caldazo.pig.ui.assets;

import com.caldazo.pig.database.entity.Assets;

import java.util.Comparator;

import comparison.BigDecimalComparator;

// Orders assets by the absolute value of their money, largest first
public final class MoneyAbsComparator<T> implements Comparator {
   @Override
   public final int compare(Object first, Object second) {
      // Swapped arguments give descending order; a null money throws here.
      return BigDecimalComparator.compare(((Assets)second).getMoney().abs(), ((Assets)first).getMoney().abs());
   }
}
