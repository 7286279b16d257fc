/*
 * Sorts TypeSumMoneyBean items by sum, largest first, by the same rule as TypeSumDescComparator;
 * only INSTANCE exists, since the constructor is private.
 */
package app.pig.data;

import com.caldazo.pig.database.bean.TypeSumMoneyBean;

import java.util.Comparator;

/**
 * Singleton comparator that sorts TypeSumMoneyBean descending by amount.
 */
public final class TypeSumSortComparator implements Comparator<TypeSumMoneyBean> {

    public static final TypeSumSortComparator INSTANCE = new TypeSumSortComparator();

    private TypeSumSortComparator() {
    }

    @Override
    public final int compare(TypeSumMoneyBean a, TypeSumMoneyBean b) {
        // Equal sums return 0, so a stable sort keeps their existing order.
        return b.getTypeSumMoney().compareTo(a.getTypeSumMoney());
    }
}
